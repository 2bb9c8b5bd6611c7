package com.baijiayun.videoplayer.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** Asks the viewer to sign in at a sign point; 签到 confirms and closes it. */
public class SignDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("签到")
                .setMessage("请点击签到，确认正在学习")
                .setPositiveButton("签到", (d, which) ->
                        Toast.makeText(requireContext(), "签到成功", Toast.LENGTH_SHORT).show())
                .create();
    }
}
