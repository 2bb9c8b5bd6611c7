/*
 * Gives typed access to the views of the item_city_letter layout, which has the same single
 * tv_name TextView under a LinearLayout root as the plain city item. Both inflate overloads hand
 * the inflated tree to bind, and bind fails fast when tv_name is absent.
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

public final class ItemCityLetterBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvName;


    private ItemCityLetterBinding(LinearLayout rootView, TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemCityLetterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCityLetterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only contributes layout parameters; the manual
        // addView then runs only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_city_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCityLetterBinding bind(View rootView) {
        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
        if (tvName == null) {
            String idResName = rootView.getResources().getResourceName(R.id.tv_name);
            throw new NullPointerException("Missing required view with ID: ".concat(idResName));
        }
        // The cast raises ClassCastException if the view passed to bind is not a LinearLayout,
        // such as a view taken from another layout.
        return new ItemCityLetterBinding((LinearLayout) rootView, tvName);
    }
}
