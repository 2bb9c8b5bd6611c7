/*
 * Binds the bjy_pb_item_chat_emoji layout, whose root is a LinearLayout, to final fields holding
 * its eight required child views. inflate creates the tree detached, adds it to the parent only on
 * request, and passes it to bind; bind can also be called directly on a tree inflated elsewhere.
 * bind looks up each id in turn and only then calls the private constructor, so every field of a
 * returned binding is non-null. Its child ids match those of the text and image item bindings
 * except for the content view pbItemChatEmoji.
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

public final class BjyPbItemChatEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView iv;

  @NonNull
  public final LinearLayout ll;

  /**
   * The only view specific to this item; the other seven ids are shared with the text and image
   * item layouts.
   */
  @NonNull
  public final ImageView pbItemChatEmoji;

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

  private BjyPbItemChatEmojiBinding(@NonNull LinearLayout rootView, @NonNull RImageView iv,
      @NonNull LinearLayout ll, @NonNull ImageView pbItemChatEmoji, @NonNull Space space,
      @NonNull TextView tvChattime, @NonNull RTextView tvLaoshi, @NonNull TextView tvUsername,
      @NonNull RTextView tvZhujiao) {
    this.rootView = rootView;
    this.iv = iv;
    this.ll = ll;
    this.pbItemChatEmoji = pbItemChatEmoji;
    this.space = space;
    this.tvChattime = tvChattime;
    this.tvLaoshi = tvLaoshi;
    this.tvUsername = tvUsername;
    this.tvZhujiao = tvZhujiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static BjyPbItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved while the root stays detached;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bjy_pb_item_chat_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemChatEmojiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so if both iv and tv_zhujiao are absent, the message names iv.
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

      id = R.id.pb_item_chat_emoji;
      ImageView pbItemChatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatEmoji == null) {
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

      // Reached only when all eight lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new BjyPbItemChatEmojiBinding((LinearLayout) rootView, iv, ll, pbItemChatEmoji, space,
          tvChattime, tvLaoshi, tvUsername, tvZhujiao);
    }
    // Resolves the id captured by the last assignment before the break into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
