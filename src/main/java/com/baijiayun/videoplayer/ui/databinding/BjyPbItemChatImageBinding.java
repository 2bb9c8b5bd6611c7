/*
 * Binds the bjy_pb_item_chat_image layout, rooted in a LinearLayout, to final fields for its nine
 * required child views. inflate creates the tree detached from any parent, attaches it only on
 * request, and forwards it to bind, which can also be called on a tree inflated elsewhere. bind
 * checks every id before constructing, so a returned binding never holds a null field. A tree
 * lacking one id fails with a NullPointerException that names it. Besides the seven ids it shares
 * with the emoji and text item layouts, it binds an ImageView and a TextView of its own.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class BjyPbItemChatImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView iv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView pbItemChatImage;

  /**
   * This is checked right after pbItemChatImage, so a layout missing both reports
   * pb_item_chat_image.
   */
  @NonNull
  public final TextView pbItemChatImageExclamation;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvChattime;

  @NonNull
  public final RTextView tvLaoshi;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final RTextView tvZhujiao;

  private BjyPbItemChatImageBinding(@NonNull LinearLayout rootView, @NonNull RImageView iv,
      @NonNull LinearLayout ll, @NonNull ImageView pbItemChatImage,
      @NonNull TextView pbItemChatImageExclamation, @NonNull Space space,
      @NonNull TextView tvChattime, @NonNull RTextView tvLaoshi, @NonNull TextView tvUsername,
      @NonNull RTextView tvZhujiao) {
    this.rootView = rootView;
    this.iv = iv;
    this.ll = ll;
    this.pbItemChatImage = pbItemChatImage;
    this.pbItemChatImageExclamation = pbItemChatImageExclamation;
    this.space = space;
    this.tvChattime = tvChattime;
    this.tvLaoshi = tvLaoshi;
    this.tvUsername = tvUsername;
    this.tvZhujiao = tvZhujiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received; no other view is stored as the root.
    return rootView;
  }

  @NonNull
  public static BjyPbItemChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that addView below does the attaching; attachToParent true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.bjy_pb_item_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemChatImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is reassigned before each lookup, the break leaves it at the first absent id in
    // this fixed order.
    missingId: {
      id = R.id.iv;
      RImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.pb_item_chat_image;
      ImageView pbItemChatImage = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatImage == null) {
        break missingId;
      }

      id = R.id.pb_item_chat_image_exclamation;
      TextView pbItemChatImageExclamation = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatImageExclamation == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_chattime;
      TextView tvChattime = ViewBindings.findChildViewById(rootView, id);
      if (tvChattime == null) {
        break missingId;
      }

      id = R.id.tv_laoshi;
      RTextView tvLaoshi = ViewBindings.findChildViewById(rootView, id);
      if (tvLaoshi == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_zhujiao;
      RTextView tvZhujiao = ViewBindings.findChildViewById(rootView, id);
      if (tvZhujiao == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new BjyPbItemChatImageBinding((LinearLayout) rootView, iv, ll, pbItemChatImage,
          pbItemChatImageExclamation, space, tvChattime, tvLaoshi, tvUsername, tvZhujiao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException rather than a resource exception, so a caller
    // guarding bind against malformed layouts must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
