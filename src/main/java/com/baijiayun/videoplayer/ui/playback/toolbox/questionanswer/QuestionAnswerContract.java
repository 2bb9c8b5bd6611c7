package com.baijiayun.videoplayer.ui.playback.toolbox.questionanswer;

import com.baijiayun.playback.bean.models.LPQuestionPullResItem;

/** The questions-and-answers list of a playback room: its view and the presenter feeding it. */
public interface QuestionAnswerContract {

    interface View {
        void notifyDataChange();

        void showEmpty(boolean isShow);

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        /** Starts loading; the view is told through notifyDataChange and showEmpty. */
        void subscribe();

        void destroy();

        /** The question at position, or null for the loading row. */
        LPQuestionPullResItem getQuestion(int position);

        int getCount();
    }
}
