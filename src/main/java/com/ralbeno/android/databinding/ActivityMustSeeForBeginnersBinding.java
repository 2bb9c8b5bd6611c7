/*
 * Gives typed access to the title bar, paging refresh container and list inside the
 * activity_must_see_for_beginners layout. bind, reached directly or through either inflate
 * overload, looks up title_bar, then page, then rv below the root. It constructs the binding only
 * when all three exist. Otherwise it throws, naming the first that was absent, so every field of a
 * returned binding is set.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drake.brv.PageRefreshLayout;
import com.hjq.bar.TitleBar;
import com.ralbeno.android.R;

public final class ActivityMustSeeForBeginnersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Found by ID as a child here, unlike layouts where the refresh container is the root itself and
   * cannot be looked up that way.
   */
  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  private ActivityMustSeeForBeginnersBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull PageRefreshLayout page, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.page = page;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMustSeeForBeginnersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMustSeeForBeginnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left off here and done below only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_must_see_for_beginners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMustSeeForBeginnersBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so the error path knows which lookup broke out.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      // If title_bar and page are present but rv is absent, id stays R.id.rv and the exception
      // reports rv's resource name.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; anything else fails with
      // ClassCastException at this cast.
      return new ActivityMustSeeForBeginnersBinding((LinearLayout) rootView, titleBar, page, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
