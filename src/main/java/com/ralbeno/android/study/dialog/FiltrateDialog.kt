/*
 * Shows a bottom popup listing the subject strings in a two-span grid, with the entry at index
 * `current` pre-checked. onCreate binds the layout given by getImplLayoutId, wires the close
 * button and a layout toggle, then builds the adapter. Tapping an entry flips its check, passes
 * its position to onClick and dismisses the popup.
 */
package com.ralbeno.android.study.dialog

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import com.ralbeno.android.R
import com.ralbeno.android.databinding.DialogFiltrateBinding
import com.ralbeno.android.databinding.RvItemFiltrateBinding
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.visible

class FiltrateDialog(
    context: Context,
    private val current: Int = 0,
    private val subjects: List<String>? = null,
    val onClick: ((Int) -> Unit)? = null
) : BottomPopupView(context) {
    // true: two items per row, false: one item per row
    var isTwoLines = true

    override fun onCreate() {
        super.onCreate()
        val binding = DialogFiltrateBinding.bind(popupImplView)

        binding.ivCancel.setOnClickListener { dismiss() }
        binding.tvSelectSubject.setOnClickListener {
            // The lookup below reads this flag each time it lays out, so the flag must flip before
            // the rebind.
            isTwoLines = !isTwoLines
            (binding.rv.layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With two spans per row, span 1 fits two items per row and span 2 fills
                        // the row with one.
                        return if (isTwoLines) 1 else 2
                    }
                }
            // Rebinding makes the grid lay out again with the new span sizes.
            binding.rv.bindingAdapter.notifyDataSetChanged()
        }

        initRvAdapter(binding)
    }

    private fun initRvAdapter(binding: DialogFiltrateBinding) {
        binding.rv.layoutManager = GridLayoutManager(context, 2)
        // Adds the transparent divider only if none exists, so the gaps don't stack up.
        if (binding.rv.itemDecorationCount <= 0) {
            binding.rv.divider {
                orientation = DividerOrientation.GRID
                this.setDivider(10, true)
                color = Color.TRANSPARENT
            }
        }
        val adapter = binding.rv.setup {
            // Single mode lets the adapter keep at most one item checked.
            setSingleMode(true)
            addType<FiltrateBean>(R.layout.rv_item_filtrate)
            onBind {
                val mBinding = this.getBinding<RvItemFiltrateBinding>()

                val model = getModel<FiltrateBean>()
                mBinding.rtvContent.text = model.content
                if (model.checked) {
                    mBinding.rtvContent.isSelected = true
                    mBinding.icSelectIcon.visible()
                } else {
                    mBinding.rtvContent.isSelected = false
                    mBinding.icSelectIcon.gone()
                }
            }
            onClick(R.id.root_v) {
                val model = getModel<FiltrateBean>()

                // setChecked calls onChecked below, which copies the state into the model and
                // redraws the list.
                setChecked(layoutPosition, !model.checked)
                onClick?.invoke(layoutPosition)
                dismiss()
            }
            onChecked { index, isChecked, allChecked ->
                val model = getModel<FiltrateBean>(index)
                model.checked = isChecked
                notifyDataSetChanged()
            }
        }
        val list = ArrayList<FiltrateBean>()
        // For example, current = 1 with ["Math", "Art"] checks "Art"; null subjects leave the list
        // empty.
        subjects?.forEachIndexed { index, content ->
            list.add(FiltrateBean(current == index, content))
        }
        adapter.setModels(list)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_filtrate
    }

}
