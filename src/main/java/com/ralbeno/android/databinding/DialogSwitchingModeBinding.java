/*
 * Gives typed access to the fourteen child views of the dialog_switching_mode layout and to its
 * RLinearLayout root. Callers either inflate the layout through one of the two inflate overloads
 * or pass an already inflated root to bind. Both paths end in bind, which looks up every child by
 * id and hands the results to the private constructor. A binding exists only when all fourteen
 * views were found, so each public field is non-null and never changes afterwards.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRadioButton;
import com.ruffian.library.widget.RTextView;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.ralbeno.android.R;

public final class DialogSwitchingModeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * RLinearLayout type.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RRadioButton rrbRecitingMode;

  @NonNull
  public final RRadioButton rrbStudyMode;

  @NonNull
  public final RTextView rtvCancel;

  @NonNull
  public final RTextView rtvConfirm;

  @NonNull
  public final SwitchCompat switchRecitation;

  @NonNull
  public final SwitchCompat switchStudy;

  @NonNull
  public final TagFlowLayout tagRecitation;

  @NonNull
  public final TagFlowLayout tagStudy;

  @NonNull
  public final TextView tvLearn;

  @NonNull
  public final TextView tvRecite;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ViewFlipper vf;

  /**
   * Private so that bind is the only way to build a binding, which ensures every argument came
   * from a successful lookup in the same view tree.
   */
  private DialogSwitchingModeBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RadioGroup rg, @NonNull RRadioButton rrbRecitingMode,
      @NonNull RRadioButton rrbStudyMode, @NonNull RTextView rtvCancel,
      @NonNull RTextView rtvConfirm, @NonNull SwitchCompat switchRecitation,
      @NonNull SwitchCompat switchStudy, @NonNull TagFlowLayout tagRecitation,
      @NonNull TagFlowLayout tagStudy, @NonNull TextView tvLearn, @NonNull TextView tvRecite,
      @NonNull TextView tvTip, @NonNull ViewFlipper vf) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rg = rg;
    this.rrbRecitingMode = rrbRecitingMode;
    this.rrbStudyMode = rrbStudyMode;
    this.rtvCancel = rtvCancel;
    this.rtvConfirm = rtvConfirm;
    this.switchRecitation = switchRecitation;
    this.switchStudy = switchStudy;
    this.tagRecitation = tagRecitation;
    this.tagStudy = tagStudy;
    this.tvLearn = tvLearn;
    this.tvRecite = tvRecite;
    this.tvTip = tvTip;
    this.vf = vf;
  }

  /**
   * Overrides ViewBinding's View-returning method with a narrower return type, so callers need no
   * cast to use RLinearLayout features.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller has to attach getRoot() itself.
   */
  @NonNull
  public static DialogSwitchingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater uses it only to build
    // matching layout params. Attaching happens separately below, which keeps the returned view
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_switching_mode, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that needs a non-null parent or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, not only on one produced by inflate, and
   * either returns a complete binding or throws.
   */
  @NonNull
  public static DialogSwitchingModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the error path with id still set to the missing view. Lookups run in a fixed
    // order, so only the first gap is reported: if tv_learn and vf were both absent, the message
    // names tv_learn.
    missingId: {
      id = R.id.iv_close;
      // The result is cast to the declared field type, so an id that exists but belongs to a
      // different kind of view throws ClassCastException instead of breaking out.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rrb_reciting_mode;
      RRadioButton rrbRecitingMode = ViewBindings.findChildViewById(rootView, id);
      if (rrbRecitingMode == null) {
        break missingId;
      }

      id = R.id.rrb_study_mode;
      RRadioButton rrbStudyMode = ViewBindings.findChildViewById(rootView, id);
      if (rrbStudyMode == null) {
        break missingId;
      }

      id = R.id.rtv_cancel;
      RTextView rtvCancel = ViewBindings.findChildViewById(rootView, id);
      if (rtvCancel == null) {
        break missingId;
      }

      id = R.id.rtv_confirm;
      RTextView rtvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rtvConfirm == null) {
        break missingId;
      }

      id = R.id.switch_recitation;
      SwitchCompat switchRecitation = ViewBindings.findChildViewById(rootView, id);
      if (switchRecitation == null) {
        break missingId;
      }

      id = R.id.switch_study;
      SwitchCompat switchStudy = ViewBindings.findChildViewById(rootView, id);
      if (switchStudy == null) {
        break missingId;
      }

      id = R.id.tag_recitation;
      TagFlowLayout tagRecitation = ViewBindings.findChildViewById(rootView, id);
      if (tagRecitation == null) {
        break missingId;
      }

      id = R.id.tag_study;
      TagFlowLayout tagStudy = ViewBindings.findChildViewById(rootView, id);
      if (tagStudy == null) {
        break missingId;
      }

      id = R.id.tv_learn;
      TextView tvLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvLearn == null) {
        break missingId;
      }

      id = R.id.tv_recite;
      TextView tvRecite = ViewBindings.findChildViewById(rootView, id);
      if (tvRecite == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vf;
      ViewFlipper vf = ViewBindings.findChildViewById(rootView, id);
      if (vf == null) {
        break missingId;
      }

      // The cast needs the root itself to be an RLinearLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new DialogSwitchingModeBinding((RLinearLayout) rootView, ivClose, rg, rrbRecitingMode,
          rrbStudyMode, rtvCancel, rtvConfirm, switchRecitation, switchStudy, tagRecitation,
          tagStudy, tvLearn, tvRecite, tvTip, vf);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, such
    // as one ending in id/vf.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull promise that bind makes to its
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
