/*
 * View binding for the bjy_pb_activity_playback layout, whose root is a RelativeLayout. inflate
 * builds the layout and hands the root to bind, which looks up each required child by id in a
 * fixed order, wraps an included layout in its own binding and passes everything to the private
 * constructor. If any looked-up child is absent, bind stops at that one and throws a
 * NullPointerException naming its resource id, so a binding that is built has every field
 * non-null.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.baijiayun.videoplayer.ui.widget.CustomerGiftView;
import com.baijiayun.videoplayer.ui.widget.DragFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RImageView;

/**
 * Instances are immutable, with every field final and set once by the constructor.
 */
public final class BjyPbActivityPlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is one child of the root, found by bind under the id matching its name.
   */
  @NonNull
  public final DragFrameLayout activityCloudVideoContainer;

  @NonNull
  public final DragFrameLayout activityDialogQuestionTool;

  /**
   * Holds a nested binding for an included layout rather than a view, so that layout's children
   * are reached through it.
   */
  @NonNull
  public final BjyPbLayoutAlbumEmptyBinding albumEmptyView;

  @NonNull
  public final DragFrameLayout dragFramelayout;

  @NonNull
  public final FrameLayout flPbChatContentContainer;

  @NonNull
  public final BJYPlaybackContainer flPbContainerBig;

  @NonNull
  public final ImageView fragmentLeftMenuAnnouncement;

  @NonNull
  public final ImageView fragmentLeftMenuQuestionAnswer;

  @NonNull
  public final ImageView ivDragClose;

  @NonNull
  public final ImageView ivPbChatSwitch;

  @NonNull
  public final RImageView ivTeacherAvatar;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Two separate BJYVideoView children exist, told apart only by their ids pb_bjy_cloud_video_view
   * and pb_bjy_videoview.
   */
  @NonNull
  public final BJYVideoView pbBjyCloudVideoView;

  @NonNull
  public final LinearLayout pbBjyGiftContainer;

  @NonNull
  public final CustomerGiftView pbBjyGiftView;

  @NonNull
  public final BJYVideoView pbBjyVideoview;

  /**
   * Refers to the same object as rootView, because the root itself carries this id, and it is set
   * without a lookup.
   */
  @NonNull
  public final RelativeLayout pbRoomRootContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vp;

  /**
   * Private so that instances come only from bind, after each view has been found.
   */
  private BjyPbActivityPlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull DragFrameLayout activityCloudVideoContainer,
      @NonNull DragFrameLayout activityDialogQuestionTool,
      @NonNull BjyPbLayoutAlbumEmptyBinding albumEmptyView,
      @NonNull DragFrameLayout dragFramelayout, @NonNull FrameLayout flPbChatContentContainer,
      @NonNull BJYPlaybackContainer flPbContainerBig,
      @NonNull ImageView fragmentLeftMenuAnnouncement,
      @NonNull ImageView fragmentLeftMenuQuestionAnswer, @NonNull ImageView ivDragClose,
      @NonNull ImageView ivPbChatSwitch, @NonNull RImageView ivTeacherAvatar,
      @NonNull LinearLayout llInfo, @NonNull BJYVideoView pbBjyCloudVideoView,
      @NonNull LinearLayout pbBjyGiftContainer, @NonNull CustomerGiftView pbBjyGiftView,
      @NonNull BJYVideoView pbBjyVideoview, @NonNull RelativeLayout pbRoomRootContainer,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTeacher, @NonNull TextView tvTitle,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.activityCloudVideoContainer = activityCloudVideoContainer;
    this.activityDialogQuestionTool = activityDialogQuestionTool;
    this.albumEmptyView = albumEmptyView;
    this.dragFramelayout = dragFramelayout;
    this.flPbChatContentContainer = flPbChatContentContainer;
    this.flPbContainerBig = flPbContainerBig;
    this.fragmentLeftMenuAnnouncement = fragmentLeftMenuAnnouncement;
    this.fragmentLeftMenuQuestionAnswer = fragmentLeftMenuQuestionAnswer;
    this.ivDragClose = ivDragClose;
    this.ivPbChatSwitch = ivPbChatSwitch;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.llInfo = llInfo;
    this.pbBjyCloudVideoView = pbBjyCloudVideoView;
    this.pbBjyGiftContainer = pbBjyGiftContainer;
    this.pbBjyGiftView = pbBjyGiftView;
    this.pbBjyVideoview = pbBjyVideoview;
    this.pbRoomRootContainer = pbRoomRootContainer;
    this.tabLayout = tabLayout;
    this.tvTeacher = tvTeacher;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static BjyPbActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the call returns the layout's own root, then adds it to the
    // parent by hand when asked.
    View root = inflater.inflate(R.layout.bjy_pb_activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbActivityPlaybackBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the error after the block can name whichever
    // one was missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, and only a complete
    // set of views reaches the return inside it.
    missingId: {
      id = R.id.activity_cloud_video_container;
      // ViewBindings.findChildViewById searches the root's descendants for the id and returns null
      // when none is found; the result is assigned to the declared view type.
      DragFrameLayout activityCloudVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCloudVideoContainer == null) {
        break missingId;
      }

      id = R.id.activity_dialog_question_tool;
      DragFrameLayout activityDialogQuestionTool = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogQuestionTool == null) {
        break missingId;
      }

      id = R.id.album_empty_view;
      // Looked up as a plain View because it is the root of an included layout, then handed to
      // that layout's own binding.
      View albumEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (albumEmptyView == null) {
        break missingId;
      }
      BjyPbLayoutAlbumEmptyBinding binding_albumEmptyView = BjyPbLayoutAlbumEmptyBinding.bind(albumEmptyView);

      id = R.id.drag_framelayout;
      DragFrameLayout dragFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (dragFramelayout == null) {
        break missingId;
      }

      id = R.id.fl_pb_chat_content_container;
      FrameLayout flPbChatContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPbChatContentContainer == null) {
        break missingId;
      }

      id = R.id.fl_pb_container_big;
      BJYPlaybackContainer flPbContainerBig = ViewBindings.findChildViewById(rootView, id);
      if (flPbContainerBig == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_announcement;
      ImageView fragmentLeftMenuAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftMenuAnnouncement == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_question_answer;
      ImageView fragmentLeftMenuQuestionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftMenuQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.iv_drag_close;
      ImageView ivDragClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDragClose == null) {
        break missingId;
      }

      id = R.id.iv_pb_chat_switch;
      ImageView ivPbChatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPbChatSwitch == null) {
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

      id = R.id.pb_bjy_cloud_video_view;
      BJYVideoView pbBjyCloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyCloudVideoView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_container;
      LinearLayout pbBjyGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyGiftContainer == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_view;
      CustomerGiftView pbBjyGiftView = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyGiftView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_videoview;
      BJYVideoView pbBjyVideoview = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyVideoview == null) {
        break missingId;
      }

      // No lookup or null check is needed: the root is the view with this id, so it is simply
      // cast.
      RelativeLayout pbRoomRootContainer = (RelativeLayout) rootView;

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

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast to RelativeLayout for
      // both rootView and pbRoomRootContainer.
      return new BjyPbActivityPlaybackBinding((RelativeLayout) rootView, activityCloudVideoContainer,
          activityDialogQuestionTool, binding_albumEmptyView, dragFramelayout,
          flPbChatContentContainer, flPbContainerBig, fragmentLeftMenuAnnouncement,
          fragmentLeftMenuQuestionAnswer, ivDragClose, ivPbChatSwitch, ivTeacherAvatar, llInfo,
          pbBjyCloudVideoView, pbBjyGiftContainer, pbBjyGiftView, pbBjyVideoview,
          pbRoomRootContainer, tabLayout, tvTeacher, tvTitle, vp);
    }
    // getResourceName turns the numeric id back into its package:type/entry name; if tv_title were
    // absent, the message would end with the app package followed by :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
