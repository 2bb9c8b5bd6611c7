/*
 * Routes clicks on the recite-words screen's views to the owning activity. Depending on the view,
 * it opens a dialog, starts another screen with data from the view model's practice home bean, or
 * runs a request under a loading dialog. Being a function from View to Unit, it can be passed
 * wherever a click lambda is expected. The clicked view is matched against the binding's fields,
 * and a view that matches none does nothing.
 */
package com.ralbeno.android.exercise.activity

import android.view.View
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.startActivity
import com.lxj.xpopup.XPopup
import com.ralbeno.android.databinding.ActivityReciteWordsBinding
import com.ralbeno.android.word.WordListActivity
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ui.CommonConfirmCancelDialog

internal class ReciteWordsClickListener(
    private val binding: ActivityReciteWordsBinding,
    private val activity: ReciteWordsActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (v) {
            // Both mode views open the same switch dialog.
            binding.rtvModeSwitch, binding.rtvSelectMode -> {
                activity.showSwitchDialog()
            }
            binding.rtvToggleBook -> {
                // The whole practice home bean is passed as JSON rather than a single id.
                WordBankActivity.start(activity.mViewModel.practiceHomeRespBean.toJson())
            }
            binding.rtvAdjustThePlan -> {
                // Both the request block and its error handler are built from the activity;
                // failures inside the block go to the handler given to catch.
                activity.scopeDialog(block = adjustThePlanRequest(activity))
                    .catch(adjustThePlanErrorHandler(activity))
            }
            binding.rllWordList -> {
                // The lexicon id is read through a nullable chain before conversion, so a missing
                // bean or info still reaches toIntSafe.
                activity.startActivity<WordListActivity>(
                    "lexicon_id" to activity.mViewModel.practiceHomeRespBean?.info?.lexicon_id.toIntSafe()
                )
            }
            binding.rtvOneMoreSet -> {
                activity.fetchResetTodayPlan()
            }
            binding.rtvStart -> {
                // Every failure of the start request is handled the same way, by showing the
                // word-deleted dialog, whatever the exception.
                activity.scopeDialog(block = startPracticeRequest(activity)).catch { _ ->
                    activity.showWordDeletedDialog()
                }
            }
            // If the bean or its info is null, both totals are null and compare equal, so the
            // first message is chosen.
            binding.rtvRelearn -> {
                // The prompt depends on whether every word of the book has been learned
                val message = if (activity.mViewModel.practiceHomeRespBean?.info?.word_total ==
                    activity.mViewModel.practiceHomeRespBean?.info?.learn_words_total) {
                    "\u91cd\u65b0\u5b66\u4e60\u5c06\u6e05\u9664\u5f53\u524d\u5b66\u4e60\u5355\u8bcd\u7684\u6240\u6709\u6570\u636e\uff0c\u662f\u5426\u8981\u91cd\u5b66\uff1f"
                } else {
                    "\u5f53\u524d\u8bcd\u672c\u5df2\u66f4\u65b0\uff0c\u8bf7\u7ee7\u7eed\u5b66\u4e60\uff1f"
                }

                // Confirming resets the plan and then dismisses; cancelling only dismisses.
                val dialog = CommonConfirmCancelDialog(activity, subTitle = message).apply {
                    confirmMethod = {
                        activity.fetchRestPlan()
                        dismiss()
                    }
                    cancelMethod = { dismiss() }
                }
                XPopup.Builder(activity).asCustom(dialog).show()
            }
        }
    }
}
