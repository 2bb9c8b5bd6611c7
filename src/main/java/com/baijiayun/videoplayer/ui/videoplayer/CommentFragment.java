/*
 * Builds the comment tab in code as a vertical column, with an empty-state text above a list, and
 * fills the list from its CommentPresenter. Loading starts through presenter.subscribe(), either
 * in onViewCreated or in setPresenter. Results come back through showComments, which replaces the
 * list and shows or hides the empty text.
 */
package com.baijiayun.videoplayer.ui.videoplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** The comment tab of a video: the comments, or 暂无评论 while there are none. */
public class CommentFragment extends Fragment {
    private CommentPresenter presenter;
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    /** A presenter set after the view is created loads at once. */
    public void setPresenter(CommentPresenter presenter) {
        this.presenter = presenter;
        if (getView() != null) presenter.subscribe();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        emptyView = new TextView(requireContext());
        emptyView.setText("暂无评论");
        ListView listView = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        layout.addView(emptyView);
        // A height of 0 with weight 1 lets the list take all the height left under the empty text.
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is called without a null check, so setPresenter must run before the view
        // is created.
        presenter.subscribe();
    }

    void showComments(List<String> comments) {
        // Comments that arrive before onCreateView has built the adapter are dropped.
        if (adapter == null) return;
        // Clearing first makes each call replace the whole list rather than add to it.
        adapter.clear();
        adapter.addAll(comments);
        emptyView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
