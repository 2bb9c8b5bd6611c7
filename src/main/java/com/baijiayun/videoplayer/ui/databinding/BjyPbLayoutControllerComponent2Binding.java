/*
 * Gives typed access to the player controller layout bjy_pb_layout_controller_component2: its
 * RelativeLayout root plus eighteen child views. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up each required child by resource id in a fixed order, stops at
 * the first one absent and throws naming it. When all are found, bind passes them to the private
 * constructor, which stores them in final fields that are never reassigned. Because both paths end
 * in bind, every view is checked in one place.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.subtitle.SubtitleView;

/**
 * Instances exist only through bind, called directly or from inflate, so every field below refers
 * to a view that was found in the tree.
 */
public final class BjyPbLayoutControllerComponent2Binding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to RelativeLayout; the cast in bind throws
   * ClassCastException if the layout's root is any other view type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView controllerLockIv;

  @NonNull
  public final LinearLayout coverPlayerControllerBottomContainer;

  @NonNull
  public final TextView coverPlayerControllerFrame;

  @NonNull
  public final ImageView coverPlayerControllerImageViewBackIcon;

  @NonNull
  public final ImageView coverPlayerControllerImageViewPlayState;

  @NonNull
  public final ImageView coverPlayerControllerImageViewSwitchScreen;

  @NonNull
  public final TextView coverPlayerControllerRate;

  @NonNull
  public final TextView coverPlayerControllerRoomOutline;

  @NonNull
  public final SeekBar coverPlayerControllerSeekBar;

  /**
   * Declared as the project's SubtitleView, so the view carrying this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SubtitleView coverPlayerControllerSubtitleView;

  @NonNull
  public final TextView coverPlayerControllerTextViewCurrTime;

  @NonNull
  public final TextView coverPlayerControllerTextViewTotalTime;

  @NonNull
  public final TextView coverPlayerControllerTextViewVideoTitle;

  @NonNull
  public final LinearLayout coverPlayerControllerTopContainer;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivToggleSmall;

  @NonNull
  public final ImageView ivToggleSwitch;

  @NonNull
  public final TextView tvRating;

  /**
   * Private so the null checks in bind cannot be skipped; it only copies its arguments into the
   * fields.
   */
  private BjyPbLayoutControllerComponent2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView controllerLockIv,
      @NonNull LinearLayout coverPlayerControllerBottomContainer,
      @NonNull TextView coverPlayerControllerFrame,
      @NonNull ImageView coverPlayerControllerImageViewBackIcon,
      @NonNull ImageView coverPlayerControllerImageViewPlayState,
      @NonNull ImageView coverPlayerControllerImageViewSwitchScreen,
      @NonNull TextView coverPlayerControllerRate,
      @NonNull TextView coverPlayerControllerRoomOutline,
      @NonNull SeekBar coverPlayerControllerSeekBar,
      @NonNull SubtitleView coverPlayerControllerSubtitleView,
      @NonNull TextView coverPlayerControllerTextViewCurrTime,
      @NonNull TextView coverPlayerControllerTextViewTotalTime,
      @NonNull TextView coverPlayerControllerTextViewVideoTitle,
      @NonNull LinearLayout coverPlayerControllerTopContainer, @NonNull ImageView ivDownload,
      @NonNull ImageView ivToggleSmall, @NonNull ImageView ivToggleSwitch,
      @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.controllerLockIv = controllerLockIv;
    this.coverPlayerControllerBottomContainer = coverPlayerControllerBottomContainer;
    this.coverPlayerControllerFrame = coverPlayerControllerFrame;
    this.coverPlayerControllerImageViewBackIcon = coverPlayerControllerImageViewBackIcon;
    this.coverPlayerControllerImageViewPlayState = coverPlayerControllerImageViewPlayState;
    this.coverPlayerControllerImageViewSwitchScreen = coverPlayerControllerImageViewSwitchScreen;
    this.coverPlayerControllerRate = coverPlayerControllerRate;
    this.coverPlayerControllerRoomOutline = coverPlayerControllerRoomOutline;
    this.coverPlayerControllerSeekBar = coverPlayerControllerSeekBar;
    this.coverPlayerControllerSubtitleView = coverPlayerControllerSubtitleView;
    this.coverPlayerControllerTextViewCurrTime = coverPlayerControllerTextViewCurrTime;
    this.coverPlayerControllerTextViewTotalTime = coverPlayerControllerTextViewTotalTime;
    this.coverPlayerControllerTextViewVideoTitle = coverPlayerControllerTextViewVideoTitle;
    this.coverPlayerControllerTopContainer = coverPlayerControllerTopContainer;
    this.ivDownload = ivDownload;
    this.ivToggleSmall = ivToggleSmall;
    this.ivToggleSwitch = ivToggleSwitch;
    this.tvRating = tvRating;
  }

  /**
   * Returns the root held since bind, the same view that inflate produced or that the caller
   * passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the layout attributes on the root into
   * LayoutParams, and the root stays detached until the caller adds it.
   */
  @NonNull
  public static BjyPbLayoutControllerComponent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout attributes become LayoutParams for that parent,
   * but passes false to the inflater and attaches by hand afterwards; had the inflater attached,
   * it would return parent instead, and bind would search and cast the wrong view.
   */
  @NonNull
  public static BjyPbLayoutControllerComponent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_layout_controller_component2, parent, false);
    // addView is called on parent, so setting attachToParent to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a missing view throws after root has already been added to parent.
    return bind(root);
  }

  /**
   * Succeeds only when every lookup returned non-null; otherwise a NullPointerException names the
   * first id that failed. For example, if controller_lock_iv is found but
   * cover_player_controller_bottom_container is not, id holds the bottom container's id at the
   * break and the message names that one, even if later views are missing too.
   */
  @NonNull
  public static BjyPbLayoutControllerComponent2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // findChildViewById searches below rootView, and the result is cast to the declared type on
      // assignment, so a view with this id but another class throws ClassCastException instead of
      // breaking out.
      id = R.id.controller_lock_iv;
      ImageView controllerLockIv = ViewBindings.findChildViewById(rootView, id);
      if (controllerLockIv == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_bottom_container;
      LinearLayout coverPlayerControllerBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerBottomContainer == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_frame;
      TextView coverPlayerControllerFrame = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerFrame == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_back_icon;
      ImageView coverPlayerControllerImageViewBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerImageViewBackIcon == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_play_state;
      ImageView coverPlayerControllerImageViewPlayState = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerImageViewPlayState == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_switch_screen;
      ImageView coverPlayerControllerImageViewSwitchScreen = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerImageViewSwitchScreen == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_rate;
      TextView coverPlayerControllerRate = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerRate == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_room_outline;
      TextView coverPlayerControllerRoomOutline = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerRoomOutline == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_seek_bar;
      SeekBar coverPlayerControllerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSeekBar == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_subtitle_view;
      SubtitleView coverPlayerControllerSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSubtitleView == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_curr_time;
      TextView coverPlayerControllerTextViewCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTextViewCurrTime == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_total_time;
      TextView coverPlayerControllerTextViewTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTextViewTotalTime == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_video_title;
      TextView coverPlayerControllerTextViewVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTextViewVideoTitle == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_top_container;
      LinearLayout coverPlayerControllerTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTopContainer == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_toggle_small;
      ImageView ivToggleSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleSmall == null) {
        break missingId;
      }

      id = R.id.iv_toggle_switch;
      ImageView ivToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleSwitch == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root is cast only here, so a wrong
      // root type surfaces after every child has been found.
      return new BjyPbLayoutControllerComponent2Binding((RelativeLayout) rootView, controllerLockIv,
          coverPlayerControllerBottomContainer, coverPlayerControllerFrame,
          coverPlayerControllerImageViewBackIcon, coverPlayerControllerImageViewPlayState,
          coverPlayerControllerImageViewSwitchScreen, coverPlayerControllerRate,
          coverPlayerControllerRoomOutline, coverPlayerControllerSeekBar,
          coverPlayerControllerSubtitleView, coverPlayerControllerTextViewCurrTime,
          coverPlayerControllerTextViewTotalTime, coverPlayerControllerTextViewVideoTitle,
          coverPlayerControllerTopContainer, ivDownload, ivToggleSmall, ivToggleSwitch, tvRating);
    }
    // Turns the numeric id back into its full resource name, in the form package:type/entry, so
    // the message is readable. The local variable shares its name with the block label, which Java
    // allows because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
