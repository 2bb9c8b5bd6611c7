/*
 * Binds the rv_item_my_favorite layout: a LinearLayout root with a top row (cover, name, three
 * sub-labels, collect-state icon) and a bottom row (join text, total text, go arrow). The inflate
 * overloads and any caller with an existing tree all go through bind. bind resolves eleven
 * children in a fixed order and returns only when every one is found. Otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class RvItemMyFavoriteBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with the LinearLayout type, so callers need no cast.
   */
  private final LinearLayout rootView;

  /**
   * This view is bound by id like the others, so its image can be swapped without touching the
   * rest of the row.
   */
  public final ImageView ivCollectState;

  public final ImageView ivGo;

  /**
   * The top and bottom containers are bound as whole views, separate from the views inside them.
   */
  public final LinearLayout llTop;

  public final RImageView rivCover;

  public final RelativeLayout rlBottom;

  public final TextView tvJoin;

  public final TextView tvName;

  /**
   * The three sub-labels share the RTextView type and are numbered in the order their ids are
   * checked.
   */
  public final RTextView tvSub1;

  public final RTextView tvSub2;

  public final RTextView tvSub3;

  public final TextView tvTotal;

  private RvItemMyFavoriteBinding(LinearLayout rootView, ImageView ivCollectState, ImageView ivGo,
      LinearLayout llTop, RImageView rivCover, RelativeLayout rlBottom, TextView tvJoin,
      TextView tvName, RTextView tvSub1, RTextView tvSub2, RTextView tvSub3, TextView tvTotal) {
    this.rootView = rootView;
    this.ivCollectState = ivCollectState;
    this.ivGo = ivGo;
    this.llTop = llTop;
    this.rivCover = rivCover;
    this.rlBottom = rlBottom;
    this.tvJoin = tvJoin;
    this.tvName = tvName;
    this.tvSub1 = tvSub1;
    this.tvSub2 = tvSub2;
    this.tvSub3 = tvSub3;
    this.tvTotal = tvTotal;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RvItemMyFavoriteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only provides layout params; the later addView runs only
   * when attachToParent is true and then needs a non-null parent.
   */
  public static RvItemMyFavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_my_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout holding all eleven ids below; any other root or a
   * missing id makes this method throw.
   */
  public static RvItemMyFavoriteBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so on break it names the view that failed. If ll_top and
    // tv_total were both missing, the message would name ll_top, since it is checked first.
    missingId: {
      id = R.id.iv_collect_state;
      ImageView ivCollectState = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectState == null) {
        break missingId;
      }
      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // The cast to RImageView is implied by the assignment; a view of another type under
      // riv_cover throws ClassCastException instead of the missing-id error.
      id = R.id.riv_cover;
      RImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }
      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }
      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_sub_1;
      // tv_sub_1 to tv_sub_3 are each checked one at a time, so a layout holding only two of them
      // fails on the third.
      RTextView tvSub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub1 == null) {
        break missingId;
      }
      id = R.id.tv_sub_2;
      RTextView tvSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2 == null) {
        break missingId;
      }
      id = R.id.tv_sub_3;
      RTextView tvSub3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub3 == null) {
        break missingId;
      }
      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }
      // The root is cast here, not looked up, because it is the view passed in; a non-LinearLayout
      // root throws ClassCastException at this point.
      return new RvItemMyFavoriteBinding((LinearLayout) rootView, ivCollectState, ivGo, llTop,
          rivCover, rlBottom, tvJoin, tvName, tvSub1, tvSub2, tvSub3, tvTotal);
    }
    // Only a break reaches this line, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
