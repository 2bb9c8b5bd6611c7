/*
 * Gives typed access to the layout_titlebar_view layout: a LinearLayout root holding one TitleBar
 * found by the title_bar id. Both inflate overloads inflate without attaching and then pass the
 * tree to bind.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.ralbeno.android.R;

public final class LayoutTitlebarViewBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TitleBar titleBar;


    private LayoutTitlebarViewBinding(LinearLayout rootView, TitleBar titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutTitlebarViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutTitlebarViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout parameters; addView runs afterwards
        // only when attachToParent is true, and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_titlebar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutTitlebarViewBinding bind(View rootView) {
        // The cast assumes the view with id title_bar is a TitleBar, and a view of another type
        // there raises ClassCastException.
        TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, R.id.title_bar);
        if (titleBar == null) {
            // On a miss the numeric id is turned into its resource name for the exception text.
            String idResName = rootView.getResources().getResourceName(R.id.title_bar);
            throw new NullPointerException("Missing required view with ID: ".concat(idResName));
        }
        return new LayoutTitlebarViewBinding((LinearLayout) rootView, titleBar);
    }
}
