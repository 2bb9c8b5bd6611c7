/*
 * Shows the album as a single-choice list built in code, one row per video, and reports the tapped
 * index to its listener. currentIndex lives in the fragment, so a mark set before the list exists,
 * or chosen by a tap, is applied when the list is built. The window is placed and sized in onStart
 * according to the landscape flag given at construction.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.baijiayun.videoplayer.bean.AlbumInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of an album as 第N集 rows, the current one checked; a tap picks a video and closes the
 * list. In landscape it is a panel on the right, else a sheet at the bottom.
 */
public class VideoAlbumDialogFragment extends DialogFragment {

    public interface OnAlbumItemClickListener {
        void onItemClick(int itemIndex);
    }

    /**
     * Only its size is read. Row i is titled with i + 1, so the first video shows as 第1集.
     */
    private final List<AlbumInfoModel> albumList;
    private final boolean isLandscape;
    private OnAlbumItemClickListener listener;
    private ListView listView;
    private int currentIndex;

    public VideoAlbumDialogFragment(List<AlbumInfoModel> albumList, boolean isLandscape) {
        this.albumList = albumList;
        this.isLandscape = isLandscape;
    }

    public void setOnAlbumItemClickListener(OnAlbumItemClickListener listener) {
        this.listener = listener;
    }

    /** Marks the video at currentIndex; kept for when the list is not built yet. */
    public void updateList(int currentIndex) {
        this.currentIndex = currentIndex;
        // Before onCreateView the list is null and only the index is stored; onCreateView applies
        // it later.
        if (listView != null) listView.setItemChecked(currentIndex, true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < albumList.size(); i++) titles.add("第" + (i + 1) + "集");
        listView = new ListView(requireContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, titles));
        listView.setItemChecked(currentIndex, true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Recorded so the tapped row stays marked if the list is built again.
            currentIndex = position;
            if (listener != null) listener.onItemClick(position);
            // The listener runs before the dismiss. The state-loss variant lets the list close
            // even after the activity's state was saved.
            dismissAllowingStateLoss();
        });
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Layout params are applied here, after the dialog window exists. With no dialog or no
        // window the default size is kept.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        if (isLandscape) {
            params.gravity = Gravity.END;
            // A third of the screen width, so 640 px on a display 1920 px wide.
            params.width = getResources().getDisplayMetrics().widthPixels / 3;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
    }
}
