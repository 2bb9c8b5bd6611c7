// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.livebase.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that inflates {@link #getLayoutId()} as its content, calls
 * {@link #init(Bundle, Bundle)} once the view exists and lets subclasses shape the window in
 * {@link #setWindowParams(WindowManager.LayoutParams)}.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private FrameLayout root;
    private View contentView;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState, Bundle arguments);

    protected void setWindowParams(WindowManager.LayoutParams windowParams) {
    }

    /** This dialog draws no title bar of its own, so there is nothing to hide. */
    public BaseDialogFragment hideTitleBar() {
        return this;
    }

    public BaseDialogFragment contentBackgroundColor(int color) {
        root.setBackgroundColor(color);
        return this;
    }

    protected View getContentView() {
        return contentView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        contentView = inflater.inflate(getLayoutId(), root, false);
        root.addView(contentView);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState, getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        setWindowParams(params);
        window.setAttributes(params);
    }
}
