/*
 * Holds typed references to nine views of the activity_shore_bible_details layout, beneath a
 * LinearLayout root. The inflate overloads create the tree and delegate to bind. bind looks up
 * each view by id in a set order and stores it in a public final field. If a lookup finds nothing,
 * bind stops and throws a NullPointerException naming that id, so a returned binding never has a
 * null field.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.ralbeno.android.R;

public final class ActivityShoreBibleDetailsBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so any other root type throws ClassCastException;
   * it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RImageView rivCover;

  @NonNull
  public final RTextView rtvGet;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatusBottom;

  @NonNull
  public final TextView tvStatusTop;

  @NonNull
  public final ViewPager vp;

  /**
   * Private so that only bind creates instances, after every lookup has succeeded.
   */
  private ActivityShoreBibleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShare, @NonNull RImageView rivCover, @NonNull RTextView rtvGet,
      @NonNull TabLayout tabLayout, @NonNull TagFlowLayout tagFlow, @NonNull TextView tvName,
      @NonNull TextView tvStatusBottom, @NonNull TextView tvStatusTop, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.rivCover = rivCover;
    this.rtvGet = rtvGet;
    this.tabLayout = tabLayout;
    this.tagFlow = tagFlow;
    this.tvName = tvName;
    this.tvStatusBottom = tvStatusBottom;
    this.tvStatusTop = tvStatusTop;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoreBibleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoreBibleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives this layout's root rather than the parent;
    // passing parent still lets the root's layout attributes take effect for that parent.
    View root = inflater.inflate(R.layout.activity_shore_bible_details, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoreBibleDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null lookup, with id still holding that lookup's id.
    // For example, if iv_share, riv_cover and rtv_get resolve but tab_layout does not, the message
    // names tab_layout and the remaining five lookups are skipped.
    missingId: {
      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.riv_cover;
      RImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.rtv_get;
      RTextView rtvGet = ViewBindings.findChildViewById(rootView, id);
      if (rtvGet == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tag_flow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status_bottom;
      TextView tvStatusBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBottom == null) {
        break missingId;
      }

      id = R.id.tv_status_top;
      TextView tvStatusTop = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTop == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only after all nine views are found.
      return new ActivityShoreBibleDetailsBinding((LinearLayout) rootView, ivShare, rivCover,
          rtvGet, tabLayout, tagFlow, tvName, tvStatusBottom, tvStatusTop, vp);
    }
    // The resource name comes from the id left over when the block exited, since no view was found
    // for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
