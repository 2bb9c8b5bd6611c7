/*
 * Gives typed access to fragment_playlist: a LinearLayout root holding a RecyclerView, two
 * RTextView controls, a title TextView and a nested LinearLayout. Either inflate overload creates
 * the tree and passes it to bind. bind looks up the five children by id in a fixed order and
 * throws on the first one absent. The private constructor then stores them unchanged.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.ruffian.library.widget.RTextView;

public final class FragmentPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDownloadMore;

  @NonNull
  public final RecyclerView rv;

  /**
   * RTextView is imported from an outside widget library; the view with id tv_next must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RTextView tvNext;

  @NonNull
  public final RTextView tvPrv;

  @NonNull
  public final TextView tvTitle;

  private FragmentPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDownloadMore, @NonNull RecyclerView rv, @NonNull RTextView tvNext,
      @NonNull RTextView tvPrv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llDownloadMore = llDownloadMore;
    this.rv = rv;
    this.tvNext = tvNext;
    this.tvPrv = tvPrv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below, so the layout's own root, not
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.ll_download_more;
      LinearLayout llDownloadMore = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadMore == null) {
        break missingId;
      }

      // findChildViewById checks rootView's children and their subtrees, so the result does not
      // depend on views with the same id elsewhere in the window.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_prv;
      RTextView tvPrv = ViewBindings.findChildViewById(rootView, id);
      if (tvPrv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all five children have been found.
      return new FragmentPlaylistBinding((LinearLayout) rootView, llDownloadMore, rv, tvNext, tvPrv,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
