/*
 * Inflates or wraps the class-schedule layout and holds eight required views under a LinearLayout
 * root: a CalendarLayout, a CalendarView, a NestedScrollView, a RecyclerView, a StateLayout, a
 * RelativeLayout and two TextViews. Every inflate call ends in bind, which looks the ids up in
 * declaration order. It either returns a binding with all eight set or throws naming the first
 * missing id. Fields are final and public, so callers read views straight off the binding with no
 * further lookups.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ralbeno.android.R;

public final class ActivityClassScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvToday;

  /**
   * Private; only bind constructs instances, after confirming all eight views exist.
   */
  private ActivityClassScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView rv, @NonNull StateLayout state,
      @NonNull RelativeLayout topView, @NonNull TextView tvCurrentDate, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.nsv = nsv;
    this.rv = rv;
    this.state = state;
    this.topView = topView;
    this.tvCurrentDate = tvCurrentDate;
    this.tvToday = tvToday;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent. Attaching is
    // done separately below, only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_class_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassScheduleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Order matters for the error: a layout lacking both top_view and tv_today reports top_view,
      // because id holds R.id.top_view when the break exits the block.
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.top_view;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_current_date;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityClassScheduleBinding((LinearLayout) rootView, calendarLayout, calendarView,
          nsv, rv, state, topView, tvCurrentDate, tvToday);
    }
    // Turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it needs no declaration and aborts the
    // enclosing inflate call too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
