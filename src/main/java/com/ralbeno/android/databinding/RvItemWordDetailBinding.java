/*
 * Binds a word detail row from R.layout.rv_item_word_detail. inflate creates the row, and bind
 * finds the chinese and text text views and the iv_speak image by id. llRoot is the root cast to
 * LinearLayout, so llRoot and getRoot return the same view. The fields are set once by the private
 * constructor and never change.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class RvItemWordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chinese;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView text;

  private RvItemWordDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView chinese,
      @NonNull ImageView ivSpeak, @NonNull LinearLayout llRoot, @NonNull TextView text) {
    this.rootView = rootView;
    this.chinese = chinese;
    this.ivSpeak = ivSpeak;
    this.llRoot = llRoot;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that root is the row; with attachToRoot true, the inflater would return
    // parent and bind would search it instead.
    View root = inflater.inflate(R.layout.rv_item_word_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks chinese, then iv_speak, then text. Any absent child stops the search and leaves its id
   * in id.
   */
  @NonNull
  public static RvItemWordDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.chinese;
      TextView chinese = ViewBindings.findChildViewById(rootView, id);
      if (chinese == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      // This cast runs only after chinese and iv_speak have been found; a root of another class
      // throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RvItemWordDetailBinding((LinearLayout) rootView, chinese, ivSpeak, llRoot, text);
    }
    // For example, with only text absent, the message carries the resource name of R.id.text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
