/*
 * Gives typed access to the rv_item_learning_record layout: an RLinearLayout root with an
 * RImageView, an ImageView, an RTextView and three TextViews. Both inflate methods end in bind,
 * which can also wrap a view inflated elsewhere. bind resolves the six children in a fixed order
 * and sets id before each lookup. A break out of the labeled block therefore carries the id of the
 * first absent child into the exception message. The root itself is cast, not looked up, and
 * stored in both rootView and rootV.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class RvItemLearningRecordBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Same object as the private root returned by getRoot.
   */
  @NonNull
  public final RLinearLayout rootV;

  @NonNull
  public final RTextView rtvContinueLearning;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTime;

  private RvItemLearningRecordBinding(@NonNull RLinearLayout rootView,
      @NonNull RImageView ivAvatar, @NonNull ImageView ivStatus, @NonNull RLinearLayout rootV,
      @NonNull RTextView rtvContinueLearning, @NonNull TextView tvSubjectName,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivStatus = ivStatus;
    this.rootV = rootV;
    this.rtvContinueLearning = rtvContinueLearning;
    this.tvSubjectName = tvSubjectName;
    this.tvTeacherName = tvTeacherName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLearningRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLearningRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the root free, and parent contributes layout params
    // only. The addView below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_learning_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLearningRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order iv_avatar, iv_status, rtv_continue_learning, tv_subject_name, tv_teacher_name,
    // tv_time decides which id is reported when several are missing.
    missingId: {
      id = R.id.iv_avatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // This cast sits between lookups but never breaks out. If it fails, the ClassCastException
      // escapes bind directly, before rtv_continue_learning is checked.
      RLinearLayout rootV = (RLinearLayout) rootView;

      id = R.id.rtv_continue_learning;
      RTextView rtvContinueLearning = ViewBindings.findChildViewById(rootView, id);
      if (rtvContinueLearning == null) {
        break missingId;
      }

      id = R.id.tv_subject_name;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new RvItemLearningRecordBinding((RLinearLayout) rootView, ivAvatar, ivStatus, rootV,
          rtvContinueLearning, tvSubjectName, tvTeacherName, tvTime);
    }
    // Example: if iv_avatar and iv_status exist but rtv_continue_learning does not, id holds
    // rtv_continue_learning and the three later children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
