/*
 * Binds a small row layout with a LinearLayout root and one required image view. bind needs no id
 * bookkeeping because there is only one lookup: if iv_todu is absent it throws at once with that
 * id's resource name, otherwise it wraps the root and the image.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class RvItemCommonDotuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTodu;

  private RvItemCommonDotuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTodu) {
    this.rootView = rootView;
    this.ivTodu = ivTodu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCommonDotuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCommonDotuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind sees this layout's own root; attaching happens next
    // only if asked.
    View root = inflater.inflate(R.layout.rv_item_common_dotu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCommonDotuBinding bind(@NonNull View rootView) {
    ImageView ivTodu = ViewBindings.findChildViewById(rootView, R.id.iv_todu);
    if (ivTodu == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.iv_todu)));
    }

    // ClassCastException if the root is not a LinearLayout.
    return new RvItemCommonDotuBinding((LinearLayout) rootView, ivTodu);
  }
}
