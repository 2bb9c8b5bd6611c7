/*
 * Shows a drawer popup where the user picks a score on a seek bar, toggles reason tags built from
 * the supplied strings, and types a suggestion. Tag beans hold the selection state. The submit
 * button reads those beans, requires at least one selected tag, passes score, comma-joined tags
 * and text to onPost, then dismisses.
 */
package com.ralbeno.common.ui

import android.content.Context
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.DrawerPopupView
import com.ralbeno.common.R
import com.ralbeno.common.databinding.ItemRatingBinding
import com.ralbeno.common.databinding.PopupRatingLandBinding

class RatingLandPopupView(
    context: Context,
    private val strings: MutableList<String>,
    private val onPost: (rate: Int, reason: String, suggest: String) -> Unit
) : DrawerPopupView(context) {

    /**
     * Called only by the cancel button, before dismiss; submit never calls it.
     */
    var onCancel: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.popup_rating_land

    override fun onCreate() {
        super.onCreate()
        PopupRatingLandBinding.bind(popupImplView).apply {
            sbRating.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                    // Shows the current score as text, e.g. progress 7 shows "7".
                    tvRating.text = sbRating.progress.toString()
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                }
            })
            // Lays out five tags per row, with scrolling turned off inside the drawer.
            rv.grid(5, scrollEnabled = false).divider {
                orientation = DividerOrientation.GRID
                setDivider(10, true)
                startVisible = true
                endVisible = false
            }.setup {
                addType<CourseRatingReasonBean>(R.layout.item_rating)
                onBind {
                    val binding = getBinding<ItemRatingBinding>()
                    val model = getModel<CourseRatingReasonBean>()
                    binding.tag.isSelected = model.isSelected
                    binding.tag.text = model.tag
                }
                // Copies the adapter's checked state into the bean, then redraws so onBind
                // refreshes each tag's selected look.
                onChecked { position, isChecked, _ ->
                    getModel<CourseRatingReasonBean>(position).isSelected = isChecked
                    notifyDataSetChanged()
                }
                // Tapping a tag flips its selection through setChecked, so several tags can be
                // selected at once.
                onClick(R.id.tag) {
                    val bean = getModel<CourseRatingReasonBean>(layoutPosition)
                    setChecked(layoutPosition, !bean.isSelected)
                }
            }.models = strings.mapIndexed { index, s ->
                CourseRatingReasonBean(s, index == 0)
            }
            // Checks the first tag in the adapter as well, matching the bean built with index 0
            // selected.
            rv.bindingAdapter.setChecked(0, true)
            et.doAfterTextChanged {
                // Only updates the counter text, e.g. 12 typed characters shows "12/50". Null text
                // counts as 0.
                tvCount.text = "${it?.length ?: 0}/50"
            }
            go.setOnClickListener {
                val models = rv.bindingAdapter.models
                val selectedTags = models?.filter { it is CourseRatingReasonBean && it.isSelected }
                // If there are no models or no selected tags, the toast shows and onPost is not
                // called.
                if (selectedTags.isNullOrEmpty()) {
                    Toast.makeText(context, "至少选择一个", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The reason string is the selected tags joined by commas, e.g. tags A and C give
                // "A,C".
                onPost.invoke(
                    sbRating.progress,
                    selectedTags.joinToString(",") { (it as CourseRatingReasonBean).tag },
                    et.text.toString()
                )
                dismiss()
            }
            cancel.setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }
        }
    }
}
