/*
 * Gives typed access to the three switches of the activity_download_settings layout, inflated here
 * or bound to an existing root. Inflation always funnels into bind, so the inflate and bind routes
 * check views the same way. The switches are fetched one after another. The first one absent stops
 * the lookup and turns into an exception that names it. On success the binding keeps the root and
 * switches in final fields for the life of the object.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbeno.android.R;

public final class ActivityDownloadSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchButton1;

  @NonNull
  public final SwitchCompat switchButton2;

  @NonNull
  public final SwitchCompat switchButton3;

  private ActivityDownloadSettingsBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchButton1, @NonNull SwitchCompat switchButton2, @NonNull SwitchCompat switchButton3) {
    this.rootView = rootView;
    this.switchButton1 = switchButton1;
    this.switchButton2 = switchButton2;
    this.switchButton3 = switchButton3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download_settings, parent, false);
    // Attachment is done by hand after inflating with attach disabled; a null parent with
    // attachToParent true would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching. For example, with switch_button1 and
    // switch_button2 present but switch_button3 absent, the break leaves id at R.id.switch_button3
    // and the exception reports that view's resource name.
    missingId: {
      id = R.id.switch_button1;
      SwitchCompat switchButton1 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton1 == null) {
        break missingId;
      }

      id = R.id.switch_button2;
      SwitchCompat switchButton2 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton2 == null) {
        break missingId;
      }

      id = R.id.switch_button3;
      SwitchCompat switchButton3 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton3 == null) {
        break missingId;
      }

      return new ActivityDownloadSettingsBinding((LinearLayout) rootView, switchButton1, switchButton2, switchButton3);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name so the error
    // message is useful.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
