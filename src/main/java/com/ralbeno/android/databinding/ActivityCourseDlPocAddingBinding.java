/*
 * Binds a layout rooted at a LinearLayout and exposes six children as public final fields: an app
 * bar, a bottom row, a PageRefreshLayout, a RecyclerView and two text views. inflate creates the
 * tree and hands its root to bind, and bind may also be used alone on an already inflated root.
 * bind finds each child in turn and returns a binding only when all six exist. Otherwise it throws
 * a NullPointerException carrying the missing view's resource name.
 */
package com.ralbeno.android.databinding;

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

import com.drake.brv.PageRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class ActivityCourseDlPocAddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RTextView tvDownload;

  @NonNull
  public final TextView tvFree;

  private ActivityCourseDlPocAddingBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llBottom,
      @NonNull PageRefreshLayout page, @NonNull RecyclerView rv, @NonNull RTextView tvDownload,
      @NonNull TextView tvFree) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llBottom = llBottom;
    this.page = page;
    this.rv = rv;
    this.tvDownload = tvDownload;
    this.tvFree = tvFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDlPocAddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full form with a null parent and attachToParent false. No parent layout
    // params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDlPocAddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means the inflater never attaches the root; the parent only supplies layout
    // params. Attaching happens in the next step when requested. That step needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_course_dl_poc_adding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDlPocAddingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip the return and fall to the error code below.
    // id always names the last view attempted, which on a failure is the missing one. With two
    // views missing, for example ll_bottom and rv, only ll_bottom is reported because it is
    // checked first.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_download;
      RTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The six children are stored in
      // the order the constructor lists them.
      return new ActivityCourseDlPocAddingBinding((LinearLayout) rootView, appBarLayout, llBottom,
          page, rv, tvDownload, tvFree);
    }
    // Converts the id of the first absent view into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
