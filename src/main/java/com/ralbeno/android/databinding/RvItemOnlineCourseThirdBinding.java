/*
 * Holds typed references to the root RRelativeLayout and two TextViews of a list-item layout.
 * Callers get an instance either from an inflate overload, which builds the tree from the layout
 * resource, or from bind on an existing root. bind checks the two text views in order and throws a
 * NullPointerException naming the first absent ID.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RRelativeLayout;
import com.ralbeno.android.R;

public final class RvItemOnlineCourseThirdBinding implements ViewBinding {
  @NonNull
  private final RRelativeLayout rootView;

  @NonNull
  public final RRelativeLayout rootV;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSerialNumber;

  private RvItemOnlineCourseThirdBinding(@NonNull RRelativeLayout rootView,
      @NonNull RRelativeLayout rootV, @NonNull TextView tvContent,
      @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.rootV = rootV;
    this.tvContent = tvContent;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOnlineCourseThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOnlineCourseThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent but leaves it
    // detached. The optional addView below then attaches it, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_item_online_course_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOnlineCourseThirdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first and needs no null check. Only the two child lookups can break out
      // of the block.
      RRelativeLayout rootV = (RRelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      return new RvItemOnlineCourseThirdBinding((RRelativeLayout) rootView, rootV, tvContent,
          tvSerialNumber);
    }
    // Reached only by a break, when id holds the ID of the lookup that returned null. For example,
    // if tv_content is found but tv_serial_number is not, the message names tv_serial_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
