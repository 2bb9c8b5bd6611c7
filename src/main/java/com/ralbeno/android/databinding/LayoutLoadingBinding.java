/*
 * Gives typed access to the layout_loading layout: a NestedScrollView root holding one
 * ProgressBar, progress. Both inflate overloads pass the tree to bind, which requires that id.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class LayoutLoadingBinding implements ViewBinding {

    private final NestedScrollView rootView;

    public final ProgressBar progress;


    private LayoutLoadingBinding(NestedScrollView rootView, ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    public static LayoutLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the view is added to parent
        // after inflation, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutLoadingBinding bind(View rootView) {
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
        if (progress == null) {
            // Resolves the numeric progress id to its full resource name so the failure message is
            // readable.
            String idResName = rootView.getResources().getResourceName(R.id.progress);
            throw new NullPointerException("Missing required view with ID: ".concat(idResName));
        }
        // The root passed to bind must be a NestedScrollView or the cast throws
        // ClassCastException.
        return new LayoutLoadingBinding((NestedScrollView) rootView, progress);
    }
}
