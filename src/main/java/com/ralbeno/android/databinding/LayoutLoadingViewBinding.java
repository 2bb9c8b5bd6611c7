/*
 * Gives typed access to the layout_loading_view layout: a CardView root holding an
 * AppCompatTextView loadingTips and a ProgressBar progressBar. Both inflate overloads finish in
 * bind, which resolves loading_tips first and progressBar second, and throws on the first one it
 * cannot find.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class LayoutLoadingViewBinding implements ViewBinding {

    private final CardView rootView;

    public final AppCompatTextView loadingTips;

    /**
     * Bound from the id progressBar, which is written in mixed case in the layout ids, unlike the
     * underscore ids used elsewhere.
     */
    public final ProgressBar progressBar;


    private LayoutLoadingViewBinding(CardView rootView, AppCompatTextView loadingTips,
                                     ProgressBar progressBar) {
        this.rootView = rootView;
        this.loadingTips = loadingTips;
        this.progressBar = progressBar;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static LayoutLoadingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutLoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent only shapes layout parameters during inflation; the attach step is done
        // separately below and only when requested.
        View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutLoadingViewBinding bind(View rootView) {
        // id starts at loading_tips and moves to progressBar only after loading_tips is found, so
        // the closing error always names the first absent view.
        int id = R.id.loading_tips;
        AppCompatTextView loadingTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.loading_tips);
        if (loadingTips != null) {
            // Worked case: loadingTips found, progressBar missing, so the message names
            // progressBar; if loading_tips itself is missing, progressBar is never searched.
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar != null) {
                // The cast requires a CardView root; passing a view from another layout throws
                // ClassCastException.
                return new LayoutLoadingViewBinding((CardView) rootView, loadingTips, progressBar);
            }
        }
        String idResName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idResName));
    }
}
