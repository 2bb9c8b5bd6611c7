/*
 * Gives typed access to the popup_play_setting layout: an RLinearLayout root holding ImageViews
 * iv1 and iv2, LinearLayouts l1 and l2, and RTextViews rtvCancel and rtvConfirm. Both inflate
 * overloads pass the tree to bind, which checks the six ids from iv1 to rtv_confirm in nested
 * order. A binding exists only when every lookup succeeds, so any field of a built instance can be
 * used without a null check.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class PopupPlaySettingBinding implements ViewBinding {

    private final RLinearLayout rootView;

    public final ImageView iv1;

    public final ImageView iv2;

    public final LinearLayout l1;

    public final LinearLayout l2;

    public final RTextView rtvCancel;

    public final RTextView rtvConfirm;


    private PopupPlaySettingBinding(RLinearLayout rootView, ImageView iv1, ImageView iv2,
                                    LinearLayout l1, LinearLayout l2, RTextView rtvCancel,
                                    RTextView rtvConfirm) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.l1 = l1;
        this.l2 = l2;
        this.rtvCancel = rtvCancel;
        this.rtvConfirm = rtvConfirm;
    }

    @Override
    public RLinearLayout getRoot() {
        return this.rootView;
    }

    public static PopupPlaySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupPlaySettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflater is always asked not to attach; addView below attaches only when the flag is
        // true, and a null parent with the flag set throws NullPointerException.
        View root = inflater.inflate(R.layout.popup_play_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupPlaySettingBinding bind(View rootView) {
        // id is reassigned ahead of each of the six lookups, so the throw after the nest names the
        // view that stopped the chain.
        int id = R.id.iv1;
        ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv1);
        if (iv1 != null) {
            id = R.id.iv2;
            ImageView iv2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv2);
            if (iv2 != null) {
                id = R.id.l1;
                LinearLayout l1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.l1);
                if (l1 != null) {
                    // Worked case: iv1, iv2 and l1 found but l2 missing, so id equals l2, neither
                    // RTextView is searched, and the message names l2.
                    id = R.id.l2;
                    LinearLayout l2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.l2);
                    if (l2 != null) {
                        id = R.id.rtv_cancel;
                        RTextView rtvCancel = (RTextView) ViewBindings.findChildViewById(rootView, R.id.rtv_cancel);
                        if (rtvCancel != null) {
                            // rtv_confirm is the last lookup; if only it is missing, the error
                            // names rtv_confirm after the five earlier views were found.
                            id = R.id.rtv_confirm;
                            RTextView rtvConfirm = (RTextView) ViewBindings.findChildViewById(rootView, R.id.rtv_confirm);
                            if (rtvConfirm != null) {
                                // The root must be an RLinearLayout for this cast; any other root
                                // type raises ClassCastException instead of the missing-view
                                // error.
                                return new PopupPlaySettingBinding((RLinearLayout) rootView, iv1, iv2, l1, l2,
                                        rtvCancel, rtvConfirm);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null, and it turns that id into a resource name
        // for the message.
        String idResName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idResName));
    }
}
