// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.livebase.widgets.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * The visitor prompt: a cancel and a confirm button. The buttons only call their listeners; the
 * listeners decide whether the dialog goes away.
 */
public class CustomUserDialog extends DialogFragment {
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    public void setOnNegativeClickListener(View.OnClickListener listener) {
        negativeListener = listener;
    }

    public void setOnPositiveClickListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnShowListener(d -> {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (negativeListener != null) negativeListener.onClick(v);
            });
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (positiveListener != null) positiveListener.onClick(v);
            });
        });
        return dialog;
    }
}
