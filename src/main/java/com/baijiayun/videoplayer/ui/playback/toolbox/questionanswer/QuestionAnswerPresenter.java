package com.baijiayun.videoplayer.ui.playback.toolbox.questionanswer;

import com.baijiayun.playback.bean.models.LPQuestionPullResItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a playback room's questions to the view. The room gives the questions it holds; the
 * stand-in room holds none, so the view shows its empty state.
 */
public class QuestionAnswerPresenter implements QuestionAnswerContract.Presenter {
    private final List<LPQuestionPullResItem> questions = new ArrayList<>();
    private QuestionAnswerContract.View view;

    public QuestionAnswerPresenter(QuestionAnswerContract.View view, List<LPQuestionPullResItem> questions) {
        this.view = view;
        this.questions.addAll(questions);
    }

    @Override
    public void subscribe() {
        if (view == null) return;
        view.showEmpty(questions.isEmpty());
        view.notifyDataChange();
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public LPQuestionPullResItem getQuestion(int position) {
        return position < questions.size() ? questions.get(position) : null;
    }

    @Override
    public int getCount() {
        return questions.size();
    }
}
