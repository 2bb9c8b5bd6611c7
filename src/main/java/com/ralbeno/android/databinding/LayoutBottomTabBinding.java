/*
 * Gives typed access to the layout_bottom_tab layout: an ImageView ivIcon and a TextView tvTitle
 * under a LinearLayout root. Both inflate overloads route through bind, which looks the two views
 * up in order and stops at the first one missing.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class LayoutBottomTabBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView ivIcon;

    public final TextView tvTitle;


    private LayoutBottomTabBinding(LinearLayout rootView, ImageView ivIcon, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutBottomTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutBottomTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater; the parent, when given, only shapes layout
        // parameters until the explicit addView.
        View root = inflater.inflate(R.layout.layout_bottom_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutBottomTabBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so the single throw at the end names
        // whichever view was missing first.
        int id = R.id.iv_icon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (ivIcon != null) {
            // Worked case: if iv_icon is found but tv_title is not, id now equals tv_title and the
            // exception message names tv_title rather than iv_icon.
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle != null) {
                return new LayoutBottomTabBinding((LinearLayout) rootView, ivIcon, tvTitle);
            }
        }
        String idResName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idResName));
    }
}
