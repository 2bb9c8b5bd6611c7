/*
 * Gives typed access to the dialog_word_deleted layout: an RRelativeLayout root plus five children
 * named ivClose, msg, no, title and yes. Both inflate overloads inflate the layout and then
 * delegate to bind, which resolves every child by id and builds the binding only when all five are
 * present. As a result, each public field is non-null for as long as the binding lives.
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

import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class DialogWordDeletedBinding implements ViewBinding {
  @NonNull
  private final RRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView msg;

  @NonNull
  public final RTextView no;

  @NonNull
  public final TextView title;

  @NonNull
  public final RTextView yes;

  /**
   * Reachable only through bind, so no binding can exist with a missing view.
   */
  private DialogWordDeletedBinding(@NonNull RRelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView msg, @NonNull RTextView no, @NonNull TextView title,
      @NonNull RTextView yes) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.msg = msg;
    this.no = no;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWordDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWordDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment is left to the explicit
    // addView below, so getRoot() is always the dialog_word_deleted root.
    View root = inflater.inflate(R.layout.dialog_word_deleted, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWordDeletedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the return to the code after this block, where id still holds the
    // view that was not found. With msg present and no missing, for instance, the error names no
    // and the later ids are never checked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.no;
      RTextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      RTextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The root must be an RRelativeLayout, otherwise this cast throws ClassCastException.
      return new DialogWordDeletedBinding((RRelativeLayout) rootView, ivClose, msg, no, title, yes);
    }
    // Resolves the numeric id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
