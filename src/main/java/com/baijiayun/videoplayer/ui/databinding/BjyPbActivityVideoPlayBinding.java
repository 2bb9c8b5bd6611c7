/*
 * Holds typed references to the views of the bjy_pb_activity_video_play layout so callers need no
 * lookups of their own. Either inflate overload builds the view tree and passes it to bind, or a
 * caller hands an already inflated tree straight to bind. bind resolves every required id, and the
 * private constructor stores the results in final fields that never change afterwards. The root
 * must be a LinearLayout, and it doubles as videoRootContainer, so getRoot() and that field return
 * the same object. A tree that lacks any looked-up id produces a NullPointerException instead of a
 * binding.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RImageView;

public final class BjyPbActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BJYVideoView bjyvideoview;

  @NonNull
  public final RImageView ivTeacherAvatar;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTitle;

  /**
   * Not looked up by id: bind assigns the root view itself here.
   */
  @NonNull
  public final LinearLayout videoRootContainer;

  @NonNull
  public final ViewPager vp;

  /**
   * Private, so bind is the only way to build an instance, and only after every lookup has
   * succeeded.
   */
  private BjyPbActivityVideoPlayBinding(@NonNull LinearLayout rootView,
      @NonNull BJYVideoView bjyvideoview, @NonNull RImageView ivTeacherAvatar,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llTab, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTeacher, @NonNull TextView tvTitle,
      @NonNull LinearLayout videoRootContainer, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.bjyvideoview = bjyvideoview;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.llInfo = llInfo;
    this.llTab = llTab;
    this.tabLayout = tabLayout;
    this.tvTeacher = tvTeacher;
    this.tvTitle = tvTitle;
    this.videoRootContainer = videoRootContainer;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches in a separate step, so the parent only resolves the
    // root's layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bjy_pb_activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming that view; checks run in
    // field order, so if both bjyvideoview and vp are absent, only bjyvideoview is reported.
    missingId: {
      id = R.id.bjyvideoview;
      BJYVideoView bjyvideoview = ViewBindings.findChildViewById(rootView, id);
      if (bjyvideoview == null) {
        break missingId;
      }

      id = R.id.iv_teacher_avatar;
      RImageView ivTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout; the constructor
      // call below repeats the same cast.
      LinearLayout videoRootContainer = (LinearLayout) rootView;

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new BjyPbActivityVideoPlayBinding((LinearLayout) rootView, bjyvideoview,
          ivTeacherAvatar, llInfo, llTab, tabLayout, tvTeacher, tvTitle, videoRootContainer, vp);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
