/*
 * Inflates or wraps the fragment_system_class_online_course layout into a holder carrying the root
 * LinearLayout and one RecyclerView looked up beneath it. The inflate overloads hand the new root
 * to bind, which either finds that view and builds the holder or throws, naming the id that was
 * absent.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class FragmentSystemClassOnlineCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentSystemClassOnlineCourseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemClassOnlineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the caller must attach the returned root itself, since nothing is added
    // to a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemClassOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root rather than parent; attaching is done only
    // by the addView below, and that call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_system_class_online_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemClassOnlineCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this block with id still set, and control falls to the shared
    // throw.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The constructor is reached only with a found view; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new FragmentSystemClassOnlineCourseBinding((LinearLayout) rootView, rv);
    }
    // The failed id is turned into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
