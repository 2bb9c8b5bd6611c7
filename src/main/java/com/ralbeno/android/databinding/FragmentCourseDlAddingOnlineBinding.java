/*
 * Binds the fragment_course_dl_adding_online layout, a RelativeLayout root with four children:
 * llBottom, rv, tvDownload and tvFree. Inflation through either overload ends in bind, which
 * resolves the children by id in that order and builds the binding only when all four are found. A
 * missing child stops the lookups and produces a NullPointerException that names the missing view,
 * so any binding returned has every field set.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class FragmentCourseDlAddingOnlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RTextView tvDownload;

  @NonNull
  public final TextView tvFree;

  private FragmentCourseDlAddingOnlineBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView rv, @NonNull RTextView tvDownload,
      @NonNull TextView tvFree) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rv = rv;
    this.tvDownload = tvDownload;
    this.tvFree = tvFree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseDlAddingOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseDlAddingOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only decides the layout params, and the root is returned
    // unattached unless the next step adds it.
    View root = inflater.inflate(R.layout.fragment_course_dl_adding_online, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseDlAddingOnlineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters for the error: with ll_bottom present but both tv_download and tv_free
    // missing, the loop of checks stops at tv_download and reports that one.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_download;
      // The found view is cast to RTextView, so a view with this id of another type throws
      // ClassCastException rather than the missing-view error.
      RTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentCourseDlAddingOnlineBinding((RelativeLayout) rootView, llBottom, rv,
          tvDownload, tvFree);
    }
    // id is still set to the lookup that failed, which is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
