/*
 * Holds typed references to the question-and-answer panel's root FrameLayout, its RecyclerView
 * list, and the image and tip text for the empty state. The inflate overloads inflate the panel
 * layout and hand the root to bind. bind finds every child once and throws if any is missing.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;

public final class BjyPbFragmentQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fragmentQuestionAnswerList;

  @NonNull
  public final ImageView fragmentQuestionAnswerEmpty;

  @NonNull
  public final TextView fragmentQuestionAnswerEmptyTips;

  private BjyPbFragmentQuestionAnswerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView fragmentQuestionAnswerList, @NonNull ImageView fragmentQuestionAnswerEmpty, @NonNull TextView fragmentQuestionAnswerEmptyTips) {
    this.rootView = rootView;
    this.fragmentQuestionAnswerList = fragmentQuestionAnswerList;
    this.fragmentQuestionAnswerEmpty = fragmentQuestionAnswerEmpty;
    this.fragmentQuestionAnswerEmptyTips = fragmentQuestionAnswerEmptyTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbFragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root gets no layout params from one and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbFragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params; attaching happens below so that bind receives the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.bjy_pb_fragment_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbFragmentQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each setting id first. The first null breaks out with id
    // pointing at that view, and the code after the block turns it into the exception.
    missingId: {
      id = R.id.fragment_question_answer_list;
      RecyclerView fragmentQuestionAnswerList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerList == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_empty;
      ImageView fragmentQuestionAnswerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerEmpty == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_empty_tips;
      TextView fragmentQuestionAnswerEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerEmptyTips == null) {
        break missingId;
      }

      // All three children were found; the cast requires the layout's root to be a FrameLayout.
      return new BjyPbFragmentQuestionAnswerBinding((FrameLayout) rootView, fragmentQuestionAnswerList, fragmentQuestionAnswerEmpty, fragmentQuestionAnswerEmptyTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
