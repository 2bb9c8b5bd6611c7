/*
 * Gives typed access to the layout_empty layout, whose root is a NestedScrollView holding an
 * ImageView iv, a TextView msg and a ConstraintLayout rootEmpty. Both inflate overloads pass the
 * new tree to bind, which resolves the three views in a fixed order and throws on the first id it
 * cannot find.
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

public final class LayoutEmptyBinding implements ViewBinding {

    private final NestedScrollView rootView;

    public final ImageView iv;

    public final TextView msg;

    /**
     * A child found by its own id below the scroll root; it is a different object from the
     * NestedScrollView that getRoot returns.
     */
    public final ConstraintLayout rootEmpty;


    private LayoutEmptyBinding(NestedScrollView rootView, ImageView iv, TextView msg,
                               ConstraintLayout rootEmpty) {
        this.rootView = rootView;
        this.iv = iv;
        this.msg = msg;
        this.rootEmpty = rootEmpty;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    public static LayoutEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates with attach set to false regardless of the flag, then adds the view to parent
        // itself when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutEmptyBinding bind(View rootView) {
        // The nested checks run iv, then msg, then root_empty; id is updated before each lookup so
        // the shared error after the nest reports the exact view that failed.
        int id = R.id.iv;
        ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv);
        if (iv != null) {
            id = R.id.msg;
            TextView msg = (TextView) ViewBindings.findChildViewById(rootView, R.id.msg);
            if (msg != null) {
                // Worked case: with iv and msg present but root_empty absent, control falls out of
                // the innermost if with id equal to root_empty, and the message names that id.
                id = R.id.root_empty;
                ConstraintLayout rootEmpty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.root_empty);
                if (rootEmpty != null) {
                    // The cast requires the root passed in to be a NestedScrollView, otherwise
                    // ClassCastException is thrown.
                    return new LayoutEmptyBinding((NestedScrollView) rootView, iv, msg, rootEmpty);
                }
            }
        }
        String idResName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idResName));
    }
}
