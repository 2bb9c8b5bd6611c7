/*
 * Binds the topic search row from R.layout.rv_item_search_topic to typed fields. inflate creates
 * the row and calls bind, which casts the root and looks up the two text views by id. Instances
 * come only from bind, so every public field refers to a view that was found; rootV is the root
 * itself.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class RvItemSearchTopicBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RLinearLayout rootV;

  @NonNull
  public final TextView tvQuestionName;

  @NonNull
  public final RTextView tvQuestionTypeTxt;

  private RvItemSearchTopicBinding(@NonNull RLinearLayout rootView, @NonNull RLinearLayout rootV,
      @NonNull TextView tvQuestionName, @NonNull RTextView tvQuestionTypeTxt) {
    this.rootView = rootView;
    this.rootV = rootV;
    this.tvQuestionName = tvQuestionName;
    this.tvQuestionTypeTxt = tvQuestionTypeTxt;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the row. addView then attaches it without
    // the inflater returning parent in its place.
    View root = inflater.inflate(R.layout.rv_item_search_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSearchTopicBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      // Unlike the other bindings, this cast runs before any lookup. A root of another class
      // therefore throws ClassCastException before a missing child can be reported.
      RLinearLayout rootV = (RLinearLayout) rootView;

      id = R.id.tv_question_name;
      TextView tvQuestionName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionName == null) {
        break missingId;
      }

      id = R.id.tv_question_type_txt;
      // The view is expected as an RTextView, so a plain TextView with this id fails the cast.
      RTextView tvQuestionTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTypeTxt == null) {
        break missingId;
      }

      return new RvItemSearchTopicBinding((RLinearLayout) rootView, rootV, tvQuestionName,
          tvQuestionTypeTxt);
    }
    // id still holds the last id tried, which is the absent one. For example, it is
    // R.id.tv_question_type_txt when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
