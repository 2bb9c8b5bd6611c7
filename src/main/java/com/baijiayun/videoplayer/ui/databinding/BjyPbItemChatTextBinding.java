/*
 * Binds the bjy_pb_item_chat_text layout, rooted in a LinearLayout, to final fields for eight
 * required child views. inflate produces the tree and passes it to bind, which resolves each id in
 * a fixed order and calls the private constructor only after all are found, so every public field
 * of a returned binding is non-null. Apart from pbItemChatText, the ids are the same seven used by
 * the emoji and image item bindings, so code touching those shared views reads the same across all
 * three.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class BjyPbItemChatTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView iv;

  @NonNull
  public final LinearLayout ll;

  /**
   * The only id here that is not also bound by the emoji and image items; it is looked up as a
   * plain TextView.
   */
  @NonNull
  public final TextView pbItemChatText;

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

  private BjyPbItemChatTextBinding(@NonNull LinearLayout rootView, @NonNull RImageView iv,
      @NonNull LinearLayout ll, @NonNull TextView pbItemChatText, @NonNull Space space,
      @NonNull TextView tvChattime, @NonNull RTextView tvLaoshi, @NonNull TextView tvUsername,
      @NonNull RTextView tvZhujiao) {
    this.rootView = rootView;
    this.iv = iv;
    this.ll = ll;
    this.pbItemChatText = pbItemChatText;
    this.space = space;
    this.tvChattime = tvChattime;
    this.tvLaoshi = tvLaoshi;
    this.tvUsername = tvUsername;
    this.tvZhujiao = tvZhujiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached here; addView does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_pb_item_chat_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemChatTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // When several ids are absent, only the first in this order is named, so restoring one can
    // expose the next on the following run.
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

      id = R.id.pb_item_chat_text;
      TextView pbItemChatText = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatText == null) {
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

      // The cast succeeds only for a LinearLayout root; otherwise ClassCastException is thrown
      // instead of the missing-view exception.
      return new BjyPbItemChatTextBinding((LinearLayout) rootView, iv, ll, pbItemChatText, space,
          tvChattime, tvLaoshi, tvUsername, tvZhujiao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the absent id in the package:type/entry form
    // that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
