/*
 * Turns the rv_item_word_edit layout into an object with one typed field per required view, so
 * callers need no findViewById calls. inflate builds the view tree and passes its root to bind.
 * bind looks up each required child by id and builds the binding, or throws on the first child it
 * cannot find. The root LinearLayout is kept private behind getRoot. The two text views and the
 * select and speak image views are public final fields, so each binding stays tied to the one tree
 * it was built from.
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

public final class RvItemWordEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chinese;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView text;

  private RvItemWordEditBinding(@NonNull LinearLayout rootView, @NonNull TextView chinese,
      @NonNull ImageView ivSelect, @NonNull ImageView ivSpeak, @NonNull LinearLayout llRoot,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.chinese = chinese;
    this.ivSelect = ivSelect;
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
  public static RvItemWordEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from the XML are not applied; the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the new root rather than the parent,
    // while a non-null parent still supplies layout parameters. When attachToParent is true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rv_item_word_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWordEditBinding bind(@NonNull View rootView) {
    // On the first missing child, fall through and report its resource name.
    int id;
    missingId: {
      id = R.id.chinese;
      // findChildViewById searches the views below rootView and returns null when no view has the
      // id, which sends control to the throw below.
      TextView chinese = ViewBindings.findChildViewById(rootView, id);
      if (chinese == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      // llRoot is the root itself, not a child, so it needs no lookup and cannot be missing; this
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RvItemWordEditBinding((LinearLayout) rootView, chinese, ivSelect, ivSpeak, llRoot,
          text);
    }
    // id still holds the last id tried, so the message names the first missing child. For example,
    // if chinese is found but iv_select is not, the message ends with the resource name of
    // iv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
