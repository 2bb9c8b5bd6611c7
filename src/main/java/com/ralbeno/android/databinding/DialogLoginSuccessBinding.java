/*
 * Binds the dialog_login_success layout: a LinearLayout root with an RTextView rtv_title and a
 * TextView tv_content. bind searches the root's descendants for each id in turn and builds the
 * binding from them, or throws a NullPointerException that names the first one missing. inflate
 * creates the tree, attaches it if asked, and then calls bind.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbeno.android.R;
import com.ruffian.library.widget.RTextView;

public final class DialogLoginSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView rtvTitle;

  @NonNull
  public final TextView tvContent;

  private DialogLoginSuccessBinding(@NonNull LinearLayout rootView, @NonNull RTextView rtvTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.rtvTitle = rtvTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call always passes false for attaching. The addView below is therefore the only
    // place the root can be attached, and it is never attached twice.
    View root = inflater.inflate(R.layout.dialog_login_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rtv_title;
      // rtv_title is checked first, so if both views are absent, only rtv_title is named in the
      // error.
      RTextView rtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogLoginSuccessBinding((LinearLayout) rootView, rtvTitle, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
