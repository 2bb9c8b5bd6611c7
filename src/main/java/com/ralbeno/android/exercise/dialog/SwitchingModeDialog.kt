/*
 * A bottom-sheet dialog for choosing between a study mode and a reciting mode, each with its own
 * auto switch and row of timing tags, all prefilled from the given Mode or from fallback labels.
 * The radio group decides which ViewFlipper page shows and which mode's settings are sent. Confirm
 * posts that mode's settings to the switchModes endpoint, then shows a success toast, dismisses
 * and fires onConfirm.
 */
package com.ralbeno.android.exercise.dialog

import android.content.Context
import android.view.LayoutInflater
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.lxj.xpopup.core.BottomPopupView
import com.ruffian.library.widget.RTextView
import com.smallmarker.tagflowlayout.TagFlowAdapter
import com.ralbeno.android.R
import com.ralbeno.android.databinding.DialogSwitchingModeBinding
import com.ralbeno.android.exercise.bean.Mode
import com.ralbeno.common.ext.showToastStyleToSuccess
import com.ralbeno.common.ext.toIntSafe

class SwitchingModeDialog(context: Context, private val mode: Mode?) : BottomPopupView(context) {

    /**
     * Runs only after the save request completes and the dialog is dismissed; when left null,
     * nothing extra happens.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        DialogSwitchingModeBinding.bind(popupImplView).apply {
            ivClose.setOnClickListener { dismiss() }

            rtvCancel.setOnClickListener { dismiss() }

            tvTip.text = mode?.tip ?: ""
            tvLearn.text = mode?.mode_name?.learn ?: ""
            tvRecite.text = mode?.mode_name?.recite ?: ""

            // Only the string "1" turns a switch on; null or any other value leaves it off.
            switchStudy.isChecked = mode?.data?.learn?.is_auto == "1"
            switchRecitation.isChecked = mode?.data?.recite?.is_auto == "1"

            // The preselected tag is the one whose position equals time_type run through
            // toIntSafe.
            tagStudy.adapter = tagFlowAdapter(
                mode?.time_name?.learn ?: mutableListOf("3s", "5s", "7s"),
                mode?.data?.learn?.time_type.toIntSafe()
            )
            tagRecitation.adapter = tagFlowAdapter(
                mode?.time_name?.recite ?: mutableListOf("0s", "3s", "5s"),
                mode?.data?.recite?.time_type.toIntSafe()
            )

            // Registered before the default mode is checked below, so that initial check also
            // moves the flipper; any id other than the study button shows the recitation page.
            rg.setOnCheckedChangeListener { radioGroup, i ->
                when (i) {
                    R.id.rrb_study_mode -> vf.displayedChild = VF_STUDY
                    else -> vf.displayedChild = VF_RECITATION
                }
            }
            // "2" selects study and "1" reciting; any other value leaves both buttons unchecked.
            rrbStudyMode.isChecked = mode?.default_mode == "2"
            rrbRecitingMode.isChecked = mode?.default_mode == "1"

            rtvConfirm.setOnClickListener {
                scopeNet {
                    // Only the selected mode is sent: study gives mode 2 with the study tag order
                    // and switch, reciting gives mode 1 with its own; is_auto is 1 when that
                    // switch is on, else 2.
                    Post<Any?>("/api/english/switchModes") {
                        json(
                            "type" to 1,
                            "time_type" to if (rrbStudyMode.isChecked) tagStudy.checkedTagOrder else tagRecitation.checkedTagOrder,
                            "is_auto" to if (if (rrbStudyMode.isChecked) switchStudy.isChecked else switchRecitation.isChecked) 1 else 2,
                            "mode" to if (rrbStudyMode.isChecked) 2 else 1,
                        )
                    }.await()
                    // Reached only after await returns, so a failed request skips the toast,
                    // dismissal and callback.
                    showToastStyleToSuccess("保存成功！")
                    dismiss()
                    onConfirm?.invoke()
                }
            }
        }
    }

    private fun tagFlowAdapter(tagList: List<String>, checked: Int) =
        TagFlowAdapter.create(tagList) {
            setView { parent, _, t ->
                LayoutInflater.from(parent.context).inflate(
                    R.layout.tag_textview_radius_4dp_bg_2a76ff, parent, false
                ).apply {
                    findViewById<RTextView>(R.id.rtv_second).text = t
                }
            }
            // Marks only the tag whose index equals checked.
            setChecked { i, t -> i == checked }
        }

    override fun getImplLayoutId() = R.layout.dialog_switching_mode

    companion object {
        private const val VF_STUDY = 0
        private const val VF_RECITATION = 1
    }
}
