/*
 * Gives typed access to item_c_lv3: a FrameLayout row carrying three images, two LinearLayout
 * groups, a nested RecyclerView and seven text views. bind walks the ids in a fixed order, breaks
 * at the first one not found under the root and throws naming it. When all are found, bind passes
 * them to the private constructor, which stores them once. The inflate overloads create the tree
 * and go through bind, so both paths check the same views.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class ItemCLv3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivZiliao;

  @NonNull
  public final LinearLayout llHaveLearned;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Same object as rootView; bind sets it by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout rootV;

  /**
   * A list nested inside the row; the binding only holds it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvLearned;

  @NonNull
  public final TextView tvLong;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTop;

  private ItemCLv3Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivTop, @NonNull ImageView ivZiliao, @NonNull LinearLayout llHaveLearned,
      @NonNull LinearLayout llTop, @NonNull FrameLayout rootV, @NonNull RecyclerView rv,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvLearned, @NonNull TextView tvLong,
      @NonNull TextView tvNum, @NonNull TextView tvProcess, @NonNull TextView tvStatus,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivTop = ivTop;
    this.ivZiliao = ivZiliao;
    this.llHaveLearned = llHaveLearned;
    this.llTop = llTop;
    this.rootV = rootV;
    this.rv = rv;
    this.tvCourseTitle = tvCourseTitle;
    this.tvLearned = tvLearned;
    this.tvLong = tvLong;
    this.tvNum = tvNum;
    this.tvProcess = tvProcess;
    this.tvStatus = tvStatus;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCLv3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not turn the layout attributes on the root FrameLayout
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCLv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and returning parent; attaching happens below, so
    // bind gets this row's own root.
    View root = inflater.inflate(R.layout.item_c_lv3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks thirteen ids, one per child field except rootV. For example, with every view up to
   * ll_top present and rv absent, the break leaves id equal to rv's id, so the message names rv
   * and not a later missing view such as tv_top.
   */
  @NonNull
  public static ItemCLv3Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_ziliao;
      ImageView ivZiliao = ViewBindings.findChildViewById(rootView, id);
      if (ivZiliao == null) {
        break missingId;
      }

      id = R.id.ll_have_learned;
      LinearLayout llHaveLearned = ViewBindings.findChildViewById(rootView, id);
      if (llHaveLearned == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root needs no lookup and so cannot be missing; the cast throws ClassCastException if
      // the root of item_c_lv3 is not a FrameLayout.
      FrameLayout rootV = (FrameLayout) rootView;

      // The id rv is also declared in fragment_playlist. Only this row's descendants are searched,
      // so that other layout does not affect the result.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_learned;
      TextView tvLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvLearned == null) {
        break missingId;
      }

      id = R.id.tv_long;
      TextView tvLong = ViewBindings.findChildViewById(rootView, id);
      if (tvLong == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; rootView and rootV are the same
      // object, passed twice.
      return new ItemCLv3Binding((FrameLayout) rootView, ivPlay, ivTop, ivZiliao, llHaveLearned,
          llTop, rootV, rv, tvCourseTitle, tvLearned, tvLong, tvNum, tvProcess, tvStatus, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
