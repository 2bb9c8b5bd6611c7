/*
 * Gives typed access to the views of the item_city layout: each inflate overload builds the view
 * tree and passes it to bind. bind looks up the one required TextView, tv_name, and wraps it
 * together with the root LinearLayout, so callers reach both through fields instead of repeated
 * lookups.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class ItemCityBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvName;


    private ItemCityBinding(LinearLayout rootView, TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, while parent still supplies layout
        // parameters; attaching is done by hand below, so attachToParent true with a null parent
        // fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.item_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCityBinding bind(View rootView) {
        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
        if (tvName == null) {
            String idResName = rootView.getResources().getResourceName(R.id.tv_name);
            // The message carries the full resource name of tv_name, so a layout missing that id
            // fails here and not later on a null field.
            throw new NullPointerException("Missing required view with ID: ".concat(idResName));
        }
        return new ItemCityBinding((LinearLayout) rootView, tvName);
    }
}
