package com.baijiayun.videoplayer.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.baijiayun.videoplayer.ui.bean.DragControllerModel;

/**
 * Says that dragging past the watched part is not allowed (the model under "CustomUserDialog"
 * gives the text). Its button only calls the listener, which decides when the dialog goes.
 */
public class DragControllerDialog extends DialogFragment {
    private View.OnClickListener positiveListener;

    public void setOnPositiveClickListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DragControllerModel model = getArguments() == null ? null
                : (DragControllerModel) getArguments().getSerializable("CustomUserDialog");
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(model == null ? new DragControllerModel().tip : model.tip)
                .setPositiveButton("知道了", null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (positiveListener != null) positiveListener.onClick(v);
            else dismissAllowingStateLoss();
        }));
        return dialog;
    }
}
