/*
 * A centered rating dialog built on XPopup: a seek bar sets a score, a three-column grid of tags
 * built from the given strings allows several to be picked, and a text field takes a comment whose
 * length is shown against 50. onCreate wires every view from the popup_rating layout. Each tag's
 * selection lives in the isSelected flag of its CourseRatingReasonBean; the adapter's check
 * callback writes it and the bind callback reads it. Submitting gathers the selected tags, passes
 * the score, the comma-joined tags and the text to onPost, then dismisses. Closing runs onCancel
 * instead.
 */
package com.ralbeno.common.ui

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.SeekBar
import android.widget.Toast
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.CenterPopupView
import com.ralbeno.common.R
import com.ralbeno.common.databinding.ItemRatingBinding
import com.ralbeno.common.databinding.PopupRatingBinding

class RatingPopupView(
    context: Context,
    private val strings: List<String>,
    private val onPost: (score: Int, reasons: String, content: String) -> Unit
) : CenterPopupView(context) {

    /**
     * Optional hook run when the close icon is tapped, just before dismissing; submitting does not
     * call it.
     */
    var onCancel: (() -> Unit)? = null

    override fun getImplLayoutId() = R.layout.popup_rating
    /**
     * 320 dp converted with the system display metrics, e.g. 960 px at density 3.0; getMaxWidth
     * returns the same value.
     */
    override fun getPopupWidth() =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics).toInt()

    override fun getMaxWidth() = popupWidth

    override fun onCreate() {
        super.onCreate()

        val binding = PopupRatingBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }

        binding.sbRating.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                // Mirrors the bar's current progress into the label on every change, whether from
                // the user or from code.
                binding.tvRating.text = binding.sbRating.progress.toString()
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })

        binding.rv.grid(3).divider {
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
            // Stores the new state on the model, then refreshes every row so onBind redraws each
            // tag's selected look.
            onChecked { position, checked, allChecked ->
                getModel<CourseRatingReasonBean>(position).isSelected = checked
                notifyDataSetChanged()
            }
            // A tap toggles the tag through setChecked, so onChecked keeps the model and the view
            // in step.
            onClick(R.id.tag) {
                val model = this@setup.getModel<CourseRatingReasonBean>(layoutPosition)
                setChecked(layoutPosition, !model.isSelected)
            }
        }.models = ArrayList<CourseRatingReasonBean>().apply { strings.forEach { add(CourseRatingReasonBean(it)) } }

        // Starts the dialog with the first reason already selected.
        binding.rv.bindingAdapter.setChecked(0, true)

        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 50, e.g. 12 characters gives "12/50"; null text
                // counts as 0.
                binding.tvCount.text = "${s?.length ?: 0}/50"
            }
        })

        binding.go.setOnClickListener {
            // Keeps only the selected reason beans; a null models list is handled by the empty
            // check below.
            val list = binding.rv.bindingAdapter.models?.filter { it is CourseRatingReasonBean && it.isSelected }
            if (list.isNullOrEmpty()) {
                Toast.makeText(context, "至少选择一个", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Tags are joined in list order, e.g. "A,B".
            onPost.invoke(
                binding.sbRating.progress,
                list.joinToString(",") { (it as CourseRatingReasonBean).tag },
                binding.et.text.toString()
            )
            dismiss()
        }
    }
}
