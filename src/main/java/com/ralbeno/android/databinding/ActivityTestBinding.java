/*
 * Collects the one EditText and eight TextViews of the activity_test layout into final fields
 * beneath a LinearLayout root. Creation flows from either inflate overload to bind. bind resolves
 * et_h5_url first, then the text views in declaration order, and hands them all to the private
 * constructor only when none is missing. A missing id ends the lookup at once with a
 * NullPointerException naming it.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

/**
 * 测试
 */
public final class ActivityTestBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; the cast in bind fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable view in this binding; it is typed EditText, so the view under et_h5_url must
   * be an EditText or a subclass.
   */
  @NonNull
  public final EditText etH5Url;

  @NonNull
  public final TextView tvDlAdd;

  @NonNull
  public final TextView tvDlDel;

  @NonNull
  public final TextView tvDlTest;

  /**
   * Distinct from tvDlTest: the ids tv_dl_test and tv_dl_test2 are looked up separately, and each
   * must exist.
   */
  @NonNull
  public final TextView tvDlTest2;

  @NonNull
  public final TextView tvH5Save;

  @NonNull
  public final TextView tvLiveTest;

  @NonNull
  public final TextView tvPbTest;

  @NonNull
  public final TextView tvVTest;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull EditText etH5Url,
      @NonNull TextView tvDlAdd, @NonNull TextView tvDlDel, @NonNull TextView tvDlTest,
      @NonNull TextView tvDlTest2, @NonNull TextView tvH5Save, @NonNull TextView tvLiveTest,
      @NonNull TextView tvPbTest, @NonNull TextView tvVTest) {
    this.rootView = rootView;
    this.etH5Url = etH5Url;
    this.tvDlAdd = tvDlAdd;
    this.tvDlDel = tvDlDel;
    this.tvDlTest = tvDlTest;
    this.tvDlTest2 = tvDlTest2;
    this.tvH5Save = tvH5Save;
    this.tvLiveTest = tvLiveTest;
    this.tvPbTest = tvPbTest;
    this.tvVTest = tvVTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned binding's root is not attached to any
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root; passing true would
    // return the parent, and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_h5_url;
      EditText etH5Url = ViewBindings.findChildViewById(rootView, id);
      if (etH5Url == null) {
        break missingId;
      }

      id = R.id.tv_dl_add;
      TextView tvDlAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvDlAdd == null) {
        break missingId;
      }

      id = R.id.tv_dl_del;
      TextView tvDlDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDlDel == null) {
        break missingId;
      }

      id = R.id.tv_dl_test;
      TextView tvDlTest = ViewBindings.findChildViewById(rootView, id);
      if (tvDlTest == null) {
        break missingId;
      }

      id = R.id.tv_dl_test2;
      TextView tvDlTest2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDlTest2 == null) {
        break missingId;
      }

      id = R.id.tv_h5_save;
      TextView tvH5Save = ViewBindings.findChildViewById(rootView, id);
      if (tvH5Save == null) {
        break missingId;
      }

      id = R.id.tv_live_test;
      TextView tvLiveTest = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTest == null) {
        break missingId;
      }

      id = R.id.tv_pb_test;
      TextView tvPbTest = ViewBindings.findChildViewById(rootView, id);
      if (tvPbTest == null) {
        break missingId;
      }

      id = R.id.tv_v_test;
      TextView tvVTest = ViewBindings.findChildViewById(rootView, id);
      if (tvVTest == null) {
        break missingId;
      }

      // All nine views were found. Their order here must follow the constructor parameters, and
      // the compiler cannot catch swapped TextViews.
      return new ActivityTestBinding((LinearLayout) rootView, etH5Url, tvDlAdd, tvDlDel, tvDlTest,
          tvDlTest2, tvH5Save, tvLiveTest, tvPbTest, tvVTest);
    }
    // Example: with et_h5_url and tv_dl_add present but tv_dl_del absent, id is R.id.tv_dl_del and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
