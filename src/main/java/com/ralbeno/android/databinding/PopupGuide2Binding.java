/*
 * Gives typed access to the popup_guide_2 layout: a RelativeLayout root holding LinearLayouts l5
 * and l6 and an RTextView skip. Both inflate overloads pass the tree to bind, which resolves l5,
 * l6 and skip in that order and builds the binding only when all three are present.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class PopupGuide2Binding implements ViewBinding {

    private final RelativeLayout rootView;

    public final LinearLayout l5;

    public final LinearLayout l6;

    public final RTextView skip;


    private PopupGuide2Binding(RelativeLayout rootView, LinearLayout l5, LinearLayout l6,
                               RTextView skip) {
        this.rootView = rootView;
        this.l5 = l5;
        this.l6 = l6;
        this.skip = skip;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static PopupGuide2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupGuide2Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Inflation never attaches; the parent, if given, only affects layout parameters until the
        // addView below.
        View root = inflater.inflate(R.layout.popup_guide_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupGuide2Binding bind(View rootView) {
        // id follows the lookup in progress so the single throw at the end names the first id that
        // came back null.
        int id = R.id.l5;
        LinearLayout l5 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.l5);
        if (l5 != null) {
            id = R.id.l6;
            LinearLayout l6 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.l6);
            if (l6 != null) {
                // Worked case: l5 and l6 found but skip missing, so id equals skip and the message
                // names skip.
                id = R.id.skip;
                RTextView skip = (RTextView) ViewBindings.findChildViewById(rootView, R.id.skip);
                if (skip != null) {
                    // The root handed to bind must be a RelativeLayout, otherwise the cast throws
                    // ClassCastException.
                    return new PopupGuide2Binding((RelativeLayout) rootView, l5, l6, skip);
                }
            }
        }
        // The numeric id is resolved to its full resource name so the failure message states which
        // view is absent.
        String idResName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idResName));
    }
}
