/*
 * Gives typed access to the layout_error layout, built like the empty layout: a NestedScrollView
 * root holding an ImageView iv, a TextView msg and a ConstraintLayout rootError. The inflate
 * overloads end in bind, which checks the three ids in order and throws on the first missing one.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class LayoutErrorBinding implements ViewBinding {

    private final NestedScrollView rootView;

    public final ImageView iv;

    public final TextView msg;

    /**
     * Looked up by the root_error id under the scroll root, so it differs from the view returned
     * by getRoot.
     */
    public final ConstraintLayout rootError;


    private LayoutErrorBinding(NestedScrollView rootView, ImageView iv, TextView msg,
                               ConstraintLayout rootError) {
        this.rootView = rootView;
        this.iv = iv;
        this.msg = msg;
        this.rootError = rootError;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    public static LayoutErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Attach is always false here so the parent only informs layout parameters; the explicit
        // addView below is the only attach path.
        View root = inflater.inflate(R.layout.layout_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutErrorBinding bind(View rootView) {
        // id tracks the current lookup; the nesting means a later view is searched only after
        // every earlier one was found.
        int id = R.id.iv;
        ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv);
        if (iv != null) {
            id = R.id.msg;
            TextView msg = (TextView) ViewBindings.findChildViewById(rootView, R.id.msg);
            if (msg != null) {
                // Worked case: if iv is found but msg is missing, id still equals msg when the
                // nest is left, so root_error is never searched and the message names msg.
                id = R.id.root_error;
                ConstraintLayout rootError = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.root_error);
                if (rootError != null) {
                    // Needs the bound root to be a NestedScrollView; any other root type raises
                    // ClassCastException here.
                    return new LayoutErrorBinding((NestedScrollView) rootView, iv, msg, rootError);
                }
            }
        }
        String idResName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idResName));
    }
}
