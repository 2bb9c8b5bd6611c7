package com.baijiayun.videoplayer.ui.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.videoplayer.ui.bean.VideoQuizModel;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The in-video quiz: the quizzes of a video keyed by the second they appear at. Each shows once, as
 * its question with one choice among its options; 提交 sends the answer, 跳过 skips it.
 */
public class VideoQuizDialogFragment extends DialogFragment {

    public interface SubmitClickListener {
        void skip(VideoQuizAnswerModel result);

        void commit(VideoQuizAnswerModel result);

        /** The quiz is over; play goes on from skipTime seconds, or where it is when -1. */
        void finish(int skipTime);
    }

    private final SubmitClickListener listener;
    private final Map<Integer, VideoQuizModel> quizMap = new TreeMap<>();
    private final Set<Integer> shownTimes = new HashSet<>();
    private VideoQuizModel currentQuiz;
    private TextView questionView;
    private RadioGroup optionGroup;

    public VideoQuizDialogFragment(SubmitClickListener listener) {
        this.listener = listener;
        setCancelable(false);
    }

    public void initQuizMap(List<VideoQuizModel> list) {
        quizMap.clear();
        shownTimes.clear();
        for (VideoQuizModel quiz : list) quizMap.put(quiz.showTime, quiz);
    }

    /**
     * The second of a quiz due at this position that has not been shown yet, else -1. That quiz
     * becomes the one the dialog shows next.
     */
    public int isShowTime(int duration) {
        VideoQuizModel quiz = quizMap.get(duration);
        if (quiz == null || !shownTimes.add(duration)) return -1;
        currentQuiz = quiz;
        return duration;
    }

    /** Puts the current quiz into the views, when they exist already. */
    public void updateViewBeforeShow() {
        if (questionView == null || currentQuiz == null) return;
        questionView.setText(currentQuiz.question);
        optionGroup.removeAllViews();
        for (int i = 0; i < currentQuiz.options.size(); i++) {
            RadioButton option = new RadioButton(requireContext());
            option.setId(i + 1);
            option.setText(currentQuiz.options.get(i));
            optionGroup.addView(option);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(48, 48, 48, 48);
        questionView = new TextView(requireContext());
        optionGroup = new RadioGroup(requireContext());
        LinearLayout buttons = new LinearLayout(requireContext());
        Button skip = new Button(requireContext());
        skip.setText("跳过");
        Button submit = new Button(requireContext());
        submit.setText("提交");
        buttons.addView(skip);
        buttons.addView(submit);
        layout.addView(questionView);
        layout.addView(optionGroup);
        layout.addView(buttons);
        skip.setOnClickListener(v -> listener.skip(new VideoQuizAnswerModel()));
        submit.setOnClickListener(v -> {
            if (optionGroup.getCheckedRadioButtonId() == View.NO_ID) {
                Toast.makeText(requireContext(), "请选择答案", Toast.LENGTH_SHORT).show();
                return;
            }
            listener.commit(new VideoQuizAnswerModel());
            listener.finish(-1);
        });
        updateViewBeforeShow();
        return layout;
    }
}
