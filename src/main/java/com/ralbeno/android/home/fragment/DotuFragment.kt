/*
 * Shows a vertical list of images built from one comma-separated string passed in the fragment
 * arguments: newInstance stores the string, and initView sets up the list and fills it with one
 * row per entry.
 */
package com.ralbeno.android.home.fragment

import android.os.Bundle
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dylanc.longan.arguments
import com.dylanc.longan.withArguments
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.databinding.CommonRvBinding
import com.ralbeno.android.databinding.RvItemCommonDotuBinding
import me.bzcoder.easyglide.EasyGlide.loadImage

class DotuFragment : YcBaseFragment<BaseViewModel, CommonRvBinding>() {

    /**
     * Defaults to empty when the argument is absent, which leaves the list without models.
     */
    private val imageUrl: String by arguments(KEY_IMAGE_URL, "")

    override fun initView(savedInstanceState: Bundle?) {
        initRv()
    }

    private fun initRv() {
        mBind.rv.linear().setup {
            addType<String> { R.layout.rv_item_common_dotu }
            // Each row loads the string model at its position into the row's image view.
            onBind {
                getBinding<RvItemCommonDotuBinding>().ivTodu.loadImage(
                    context,
                    getModel<String>(layoutPosition)
                )
            }
        }
        // For example, "x,,y" splits into three parts; the empty middle piece is dropped, giving
        // two rows.
        if (imageUrl.isNotEmpty()) {
            mBind.rv.bindingAdapter.models =
                imageUrl.split(",").filter { it.isNotEmpty() }.toMutableList()
        }
    }
    companion object {
        private const val KEY_IMAGE_URL = "KEY_IMAGE_URL"

        fun newInstance(imageUrl: String) = DotuFragment().withArguments(KEY_IMAGE_URL to imageUrl)
    }
}
