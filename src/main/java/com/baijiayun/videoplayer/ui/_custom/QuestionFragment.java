/*
 * Lists questions with their replies in a RecyclerView, while all data stays in a
 * QuestionAnswerContract.Presenter injected through setPresenter. Once the view exists the adapter
 * is attached and presenter.subscribe is called, and from then on the adapter reads the row count
 * and each row's item from the presenter. The contract callbacks notifyDataChange and showEmpty
 * refresh the list or swap it for the empty state, and a null item at a position is drawn as a
 * loading row. The presenter is destroyed and released in onDestroy.
 */
package com.baijiayun.videoplayer.ui._custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.playback.bean.models.LPQuestionPullResItem;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentQuestionAnswerBinding;
import com.baijiayun.videoplayer.ui.playback.toolbox.questionanswer.QuestionAnswerContract;
import com.baijiayun.videoplayer.ui.playback.viewsupport.LinearLayoutWrapManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QuestionFragment extends Fragment implements QuestionAnswerContract.View {

    private BjyPbFragmentQuestionAnswerBinding binding;
    /**
     * Protected so subclasses can reach the list, and getLayoutManager can likewise be overridden
     * to change how rows are laid out.
     */
    protected RecyclerView mRecyclerView;
    private QuestionAdapter adapter;
    private QuestionAnswerContract.Presenter presenter;
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutWrapManager(getContext());
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BjyPbFragmentQuestionAnswerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root consumes touches that land on empty parts of the fragment, so they do
        // not reach views beneath it.
        binding.getRoot().setClickable(true);
        adapter = new QuestionAdapter();
        mRecyclerView = binding.fragmentQuestionAnswerList;
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(adapter);
        // presenter must have been set through setPresenter before this point, because it is used
        // here and by every adapter callback.
        presenter.subscribe();
    }

    @Override
    public void notifyDataChange() {
        // The callback carries no positions, so every row is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(boolean isShow) {
        // The list and the two empty-state views are always put in opposite visibility states.
        if (isShow) {
            mRecyclerView.setVisibility(View.GONE);
            binding.fragmentQuestionAnswerEmpty.setVisibility(View.VISIBLE);
            binding.fragmentQuestionAnswerEmptyTips.setVisibility(View.VISIBLE);
        } else {
            binding.fragmentQuestionAnswerEmpty.setVisibility(View.GONE);
            binding.fragmentQuestionAnswerEmptyTips.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(QuestionAnswerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * One formatter shared by question and reply times, using the device's default locale and time
     * zone.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * time is in seconds and is scaled to milliseconds for Date; for example 90 becomes 90000 ms,
     * which prints as 00:01 when the default time zone is UTC.
     */
    private String getTime(long time) {
        Date date = new Date(time * 1000);
        return format.format(date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            // Released after destroy so the fragment no longer holds the presenter.
            presenter = null;
        }
    }

    /**
     * Row count and content come straight from the presenter at bind time, so the adapter keeps no
     * list of its own.
     */
    private class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_QUESTION = 1;
        private static final int VIEW_TYPE_LOADING = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Question rows and loading rows use different layouts and holder classes, chosen by
            // getItemViewType.
            if (viewType == VIEW_TYPE_QUESTION) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjy_pb_item_question_answer, parent, false);
                return new QuestionItem(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjy_pb_item_online_user_loadmore, parent, false);
                return new LoadingViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Fetched for every row; for a loading row it is null but never read, since only the
            // QuestionItem branch uses it.
            LPQuestionPullResItem questionPullResItem = presenter.getQuestion(position);
            if (holder instanceof QuestionItem) {
                QuestionItem item = (QuestionItem) holder;
                // Entry 0 is the question and later entries are its replies. An empty list clears
                // the holder's previous content.
                if (questionPullResItem.itemList.isEmpty()) {
                    item.questionName.setText("");
                    item.questionTime.setText("");
                    item.questionContent.setText("");
                    item.questionReply.setVisibility(View.GONE);
                    return;
                }
                item.questionSymbol.setText("问");
                item.questionSymbol.setBackground(getContext().getResources().getDrawable(R.drawable.ic_item_question_symbol));
                item.questionSymbol.setTextColor(getContext().getResources().getColor(R.color.live_red_question_symbol));
                item.questionName.setText(UtilsKt.getEncodePhoneNumber(questionPullResItem.itemList.get(0).from.getName()));
                item.questionTime.setText(getTime(questionPullResItem.itemList.get(0).time));
                item.questionContent.setText(questionPullResItem.itemList.get(0).content);
                if (questionPullResItem.itemList.size() > 1) {
                    item.questionReply.setVisibility(View.VISIBLE);
                    // Replies from an earlier bind are removed first so a recycled holder does not
                    // pile up rows; with three entries the loop then adds two reply rows.
                    item.questionReply.removeAllViews();
                    // Each further entry is a reply, shown as its own row below the question
                    for (int i = 1; i < questionPullResItem.itemList.size(); i++) {
                        // Reply rows reuse the question item layout and are inflated without a
                        // parent, so their layout params are supplied explicitly when they are
                        // added below.
                        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bjy_pb_item_question_answer, null, false);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.bottomMargin = UtilsKt.getDp(10);
                        layout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_question_answer_reply));
                        TextView symbol = layout.findViewById(R.id.fragment_question_answer_symbol);
                        // The same symbol view is relabelled and recoloured so the reply row reads
                        // as an answer rather than a question.
                        symbol.setText("答");
                        symbol.setTextColor(getContext().getResources().getColor(R.color.live_blue_question_symbol));
                        symbol.setBackground(getContext().getResources().getDrawable(R.drawable.ic_item_answer_symbol));
                        ((TextView) layout.findViewById(R.id.fragment_question_answer_name)).setText(UtilsKt.getEncodePhoneNumber(questionPullResItem.itemList.get(i).from.getName()));
                        ((TextView) layout.findViewById(R.id.fragment_question_answer_time)).setText(getTime(questionPullResItem.itemList.get(i).time));
                        ((TextView) layout.findViewById(R.id.fragment_question_answer_content)).setText(questionPullResItem.itemList.get(i).content);
                        item.questionReply.addView(layout, layoutParams);
                    }
                } else {
                    // A single entry means there are no replies, so the reply container is hidden.
                    item.questionReply.setVisibility(View.GONE);
                }
            } else if (holder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
            }
        }

        @Override
        public int getItemCount() {
            return presenter.getCount();
        }

        @Override
        public int getItemViewType(int position) {
            // A null item marks this position as a loading row.
            if (presenter.getQuestion(position) != null) {
                return VIEW_TYPE_QUESTION;
            }
            return VIEW_TYPE_LOADING;
        }
    }

    /**
     * Holder for a question row; its views are looked up once here so binding does not repeat
     * findViewById.
     */
    private static class QuestionItem extends RecyclerView.ViewHolder {
        TextView questionSymbol;
        TextView questionName;
        TextView questionContent;
        TextView questionTime;
        LinearLayout questionReply;

        public QuestionItem(View itemView) {
            super(itemView);
            questionSymbol = itemView.findViewById(R.id.fragment_question_answer_symbol);
            questionName = itemView.findViewById(R.id.fragment_question_answer_name);
            questionContent = itemView.findViewById(R.id.fragment_question_answer_content);
            questionTime = itemView.findViewById(R.id.fragment_question_answer_time);
            questionReply = itemView.findViewById(R.id.fragment_question_answer_reply);
        }
    }

    /**
     * Holder for the loading row, whose only bound view is the progress bar set to indeterminate
     * in onBindViewHolder.
     */
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.item_online_user_progress);
        }
    }
}
