/*
 * Gives typed access to the views of the fragment_mine layout, so callers reach them without
 * repeated lookups. inflate builds the tree from R.layout.fragment_mine, optionally adds it to a
 * parent, and hands the root to bind. bind resolves twenty-two ids in a fixed order, then passes
 * them with the root to the private constructor, which stores each in a final field. If any id is
 * absent, bind stops at the first missing one and throws a NullPointerException naming it. getRoot
 * returns the root that bind received, cast to RelativeLayout.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

/**
 * An instance holds only the references captured at bind time, each assigned once in the
 * constructor, so a binding stays tied to the one view tree it was built from.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llAboutYc;

  @NonNull
  public final LinearLayout llContactCustomerService;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llLearningData;

  @NonNull
  public final LinearLayout llMyCourses;

  @NonNull
  public final LinearLayout llMyFile;

  @NonNull
  public final LinearLayout llMyOrder;

  @NonNull
  public final LinearLayout llMyProfile;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RImageView rivAvatar;

  @NonNull
  public final RelativeLayout rlPersonalInformation;

  @NonNull
  public final RTextView rtvMoreData;

  @NonNull
  public final RTextView rtvMyFavorite;

  @NonNull
  public final TextView tvClassAttendance;

  @NonNull
  public final TextView tvDoExercise;

  @NonNull
  public final TextView tvLearning;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUnread;

  /**
   * Private, so bind is the only way to build an instance; it does no checks of its own and relies
   * on bind having resolved every view to non-null before the call.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMessage,
      @NonNull ImageView ivRight, @NonNull ImageView ivScan, @NonNull LinearLayout llAboutYc,
      @NonNull LinearLayout llContactCustomerService, @NonNull LinearLayout llFaq,
      @NonNull LinearLayout llLearningData,
      @NonNull LinearLayout llMyCourses, @NonNull LinearLayout llMyFile,
      @NonNull LinearLayout llMyOrder, @NonNull LinearLayout llMyProfile,
      @NonNull LinearLayout llSettings, @NonNull PageRefreshLayout page, @NonNull RImageView rivAvatar,
      @NonNull RelativeLayout rlPersonalInformation, @NonNull RTextView rtvMoreData,
      @NonNull RTextView rtvMyFavorite, @NonNull TextView tvClassAttendance,
      @NonNull TextView tvDoExercise, @NonNull TextView tvLearning, @NonNull TextView tvNickname,
      @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.ivMessage = ivMessage;
    this.ivRight = ivRight;
    this.ivScan = ivScan;
    this.llAboutYc = llAboutYc;
    this.llContactCustomerService = llContactCustomerService;
    this.llFaq = llFaq;
    this.llLearningData = llLearningData;
    this.llMyCourses = llMyCourses;
    this.llMyFile = llMyFile;
    this.llMyOrder = llMyOrder;
    this.llMyProfile = llMyProfile;
    this.llSettings = llSettings;
    this.page = page;
    this.rivAvatar = rivAvatar;
    this.rlPersonalInformation = rlPersonalInformation;
    this.rtvMoreData = rtvMoreData;
    this.rtvMyFavorite = rtvMyFavorite;
    this.tvClassAttendance = tvClassAttendance;
    this.tvDoExercise = tvDoExercise;
    this.tvLearning = tvLearning;
    this.tvNickname = tvNickname;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflater builds no layout params for the root
    // from a parent, and the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // always false. With attach true the inflater would return parent instead of the layout root,
    // and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a view is missing, the exception is thrown
    // with the root already attached to parent.
    return bind(root);
  }

  /**
   * Works on any view, including one inflated elsewhere, provided every id below is found under it
   * and the view itself is a RelativeLayout.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break leaves this block with id still holding the missing view's id. Only the return,
    // reached after all twenty-two lookups succeed, skips the throw.
    missingId: {
      id = R.id.iv_message;
      // Lookups run in this fixed order, so when several views are missing, only the first in the
      // sequence is named; with both iv_message and tv_unread absent, the message names
      // iv_message.
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_about_yc;
      LinearLayout llAboutYc = ViewBindings.findChildViewById(rootView, id);
      if (llAboutYc == null) {
        break missingId;
      }

      id = R.id.ll_contact_customer_service;
      LinearLayout llContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llContactCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_faq;
      LinearLayout llFaq = ViewBindings.findChildViewById(rootView, id);
      if (llFaq == null) {
        break missingId;
      }

      id = R.id.ll_learning_data;
      LinearLayout llLearningData = ViewBindings.findChildViewById(rootView, id);
      if (llLearningData == null) {
        break missingId;
      }

      id = R.id.ll_my_courses;
      LinearLayout llMyCourses = ViewBindings.findChildViewById(rootView, id);
      if (llMyCourses == null) {
        break missingId;
      }

      id = R.id.ll_my_file;
      LinearLayout llMyFile = ViewBindings.findChildViewById(rootView, id);
      if (llMyFile == null) {
        break missingId;
      }

      id = R.id.ll_my_order;
      LinearLayout llMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMyOrder == null) {
        break missingId;
      }

      id = R.id.ll_my_profile;
      LinearLayout llMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (llMyProfile == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      // The generic result is assigned to PageRefreshLayout here, so a view with this id of
      // another class fails with ClassCastException at this line, not with the
      // NullPointerException at the end.
      id = R.id.page;
      PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rl_personal_information;
      RelativeLayout rlPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalInformation == null) {
        break missingId;
      }

      id = R.id.rtv_more_data;
      RTextView rtvMoreData = ViewBindings.findChildViewById(rootView, id);
      if (rtvMoreData == null) {
        break missingId;
      }

      id = R.id.rtv_my_favorite;
      RTextView rtvMyFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rtvMyFavorite == null) {
        break missingId;
      }

      id = R.id.tv_class_attendance;
      TextView tvClassAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvClassAttendance == null) {
        break missingId;
      }

      id = R.id.tv_do_exercise;
      TextView tvDoExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvDoExercise == null) {
        break missingId;
      }

      id = R.id.tv_learning;
      TextView tvLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvLearning == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that holds every id but is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentMineBinding((RelativeLayout) rootView, ivMessage, ivRight, ivScan,
          llAboutYc, llContactCustomerService, llFaq, llLearningData, llMyCourses, llMyFile,
          llMyOrder, llMyProfile, llSettings, page, rivAvatar, rlPersonalInformation, rtvMoreData,
          rtvMyFavorite,
          tvClassAttendance, tvDoExercise, tvLearning, tvNickname, tvUnread);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so an absent
    // tv_unread is reported by that name instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that wants to recover from a missing view must catch NullPointerException; the
    // message carries the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
