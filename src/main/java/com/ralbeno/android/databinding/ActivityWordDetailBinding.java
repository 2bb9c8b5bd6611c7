/*
 * Gives typed access to the views of the activity_word_detail layout: its RelativeLayout root plus
 * a FrameLayout, a LinearLayout, a TitleBar and an RTextView. Both inflate overloads build the
 * view tree and hand it to bind, which can also be called on a tree inflated elsewhere. bind finds
 * every child by ID before constructing the binding, so every public field is non-null once an
 * instance exists.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class ActivityWordDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentReplaceContainer;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RTextView tvYes;

  private ActivityWordDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentReplaceContainer, @NonNull LinearLayout llBottom,
      @NonNull TitleBar titleBar, @NonNull RTextView tvYes) {
    this.rootView = rootView;
    this.fragmentReplaceContainer = fragmentReplaceContainer;
    this.llBottom = llBottom;
    this.titleBar = titleBar;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, so parent only supplies layout parameters
    // and bind receives the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.activity_word_detail, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // ID, skipping the constructor.
    missingId: {
      id = R.id.fragment_replace_container;
      FrameLayout fragmentReplaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReplaceContainer == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      RTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new ActivityWordDetailBinding((RelativeLayout) rootView, fragmentReplaceContainer,
          llBottom, titleBar, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
