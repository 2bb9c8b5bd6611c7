/*
 * Binds the views of the personal-details layout, a LinearLayout root, to typed final fields: one
 * RImageView, eight RelativeLayout containers and seven TextViews. inflate builds the view from
 * R.layout.activity_personal_details and delegates to bind, which looks up these sixteen child
 * views by ID in a fixed order. The private constructor runs only after every lookup has
 * succeeded. The binding holds only references and adds no listeners or state of its own.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ralbeno.android.R;

public final class ActivityPersonalDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot, and kept private so the root is reached only through the ViewBinding
   * interface method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView rivAvatar;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlInstitutionAttended;

  @NonNull
  public final RelativeLayout rlMajor;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlTargetInstitution;

  @NonNull
  public final RelativeLayout rlTargetMajor;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvInstitutionAttended;

  @NonNull
  public final TextView tvMajor;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTargetInstitution;

  @NonNull
  public final TextView tvTargetMajor;

  @NonNull
  public final TextView tvTime;

  private ActivityPersonalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RImageView rivAvatar, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlInstitutionAttended, @NonNull RelativeLayout rlMajor,
      @NonNull RelativeLayout rlNickname, @NonNull RelativeLayout rlSex,
      @NonNull RelativeLayout rlTargetInstitution, @NonNull RelativeLayout rlTargetMajor,
      @NonNull RelativeLayout rlTime, @NonNull TextView tvInstitutionAttended,
      @NonNull TextView tvMajor, @NonNull TextView tvNickname, @NonNull TextView tvSex,
      @NonNull TextView tvTargetInstitution, @NonNull TextView tvTargetMajor,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rivAvatar = rivAvatar;
    this.rlAvatar = rlAvatar;
    this.rlInstitutionAttended = rlInstitutionAttended;
    this.rlMajor = rlMajor;
    this.rlNickname = rlNickname;
    this.rlSex = rlSex;
    this.rlTargetInstitution = rlTargetInstitution;
    this.rlTargetMajor = rlTargetMajor;
    this.rlTime = rlTime;
    this.tvInstitutionAttended = tvInstitutionAttended;
    this.tvMajor = tvMajor;
    this.tvNickname = tvNickname;
    this.tvSex = tvSex;
    this.tvTargetInstitution = tvTargetInstitution;
    this.tvTargetMajor = tvTargetMajor;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. getRoot() then has no parent and
    // must be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Inflating with attach set
    // to false keeps the returned view as the LinearLayout itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_personal_details, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDetailsBinding bind(@NonNull View rootView) {
    // id is declared before the labeled block so its value survives a break and names the view
    // that failed.
    int id;
    // Sixteen lookups follow in field order. The first one that returns null breaks out of the
    // block, leaving the remaining views unresolved and skipping construction.
    missingId: {
      id = R.id.riv_avatar;
      // The view under riv_avatar is assigned as an RImageView. If it is another class, the
      // assignment throws ClassCastException instead of the missing-view error.
      RImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_institution_attended;
      RelativeLayout rlInstitutionAttended = ViewBindings.findChildViewById(rootView, id);
      if (rlInstitutionAttended == null) {
        break missingId;
      }

      id = R.id.rl_major;
      RelativeLayout rlMajor = ViewBindings.findChildViewById(rootView, id);
      if (rlMajor == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      RelativeLayout rlNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.rl_target_institution;
      RelativeLayout rlTargetInstitution = ViewBindings.findChildViewById(rootView, id);
      if (rlTargetInstitution == null) {
        break missingId;
      }

      id = R.id.rl_target_major;
      RelativeLayout rlTargetMajor = ViewBindings.findChildViewById(rootView, id);
      if (rlTargetMajor == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_institution_attended;
      TextView tvInstitutionAttended = ViewBindings.findChildViewById(rootView, id);
      if (tvInstitutionAttended == null) {
        break missingId;
      }

      id = R.id.tv_major;
      TextView tvMajor = ViewBindings.findChildViewById(rootView, id);
      if (tvMajor == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_target_institution;
      TextView tvTargetInstitution = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetInstitution == null) {
        break missingId;
      }

      id = R.id.tv_target_major;
      TextView tvTargetMajor = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetMajor == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all the lookups. A root of another type
      // therefore fails at this point, even if every child was found.
      return new ActivityPersonalDetailsBinding((LinearLayout) rootView, rivAvatar, rlAvatar,
          rlInstitutionAttended, rlMajor, rlNickname, rlSex, rlTargetInstitution, rlTargetMajor,
          rlTime, tvInstitutionAttended, tvMajor, tvNickname, tvSex, tvTargetInstitution,
          tvTargetMajor, tvTime);
    }
    // For example, if rl_time is missing, id holds R.id.rl_time and getResourceName returns its
    // package:id/rl_time name. The exception message is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
