/*
 * Gives typed access to the popup_guide_1 layout: a RelativeLayout root holding LinearLayouts l1
 * and l2, FrameLayouts l3 and l4, and an RTextView skip. Both inflate overloads feed bind, which
 * resolves the five ids in a fixed order inside nested checks. A binding is built only when all
 * five are found; otherwise one NullPointerException names the first missing id.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class PopupGuide1Binding implements ViewBinding {

    private final RelativeLayout rootView;

    public final LinearLayout l1;

    public final LinearLayout l2;

    public final FrameLayout l3;

    public final FrameLayout l4;

    public final RTextView skip;


    private PopupGuide1Binding(RelativeLayout rootView, LinearLayout l1, LinearLayout l2,
                               FrameLayout l3, FrameLayout l4, RTextView skip) {
        this.rootView = rootView;
        this.l1 = l1;
        this.l2 = l2;
        this.l3 = l3;
        this.l4 = l4;
        this.skip = skip;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static PopupGuide1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupGuide1Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Attachment is never delegated to the inflater; the explicit addView below is the only
        // way the view joins parent.
        View root = inflater.inflate(R.layout.popup_guide_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupGuide1Binding bind(View rootView) {
        // id is reassigned before every lookup, so when a check fails it still holds the id that
        // failed, and the shared throw reports it.
        int id = R.id.l1;
        LinearLayout l1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.l1);
        if (l1 != null) {
            id = R.id.l2;
            LinearLayout l2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.l2);
            if (l2 != null) {
                id = R.id.l3;
                FrameLayout l3 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.l3);
                if (l3 != null) {
                    // Worked case: l1, l2 and l3 found but l4 missing, so id equals l4, skip is
                    // never searched, and the message names l4.
                    id = R.id.l4;
                    FrameLayout l4 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.l4);
                    if (l4 != null) {
                        id = R.id.skip;
                        // The cast assumes the skip id belongs to an RTextView in the layout;
                        // another widget type there throws ClassCastException.
                        RTextView skip = (RTextView) ViewBindings.findChildViewById(rootView, R.id.skip);
                        if (skip != null) {
                            // Reached only when all five lookups succeed; the root must also be a
                            // RelativeLayout for the cast to hold.
                            return new PopupGuide1Binding((RelativeLayout) rootView, l1, l2, l3, l4, skip);
                        }
                    }
                }
            }
        }
        String idResName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idResName));
    }
}
