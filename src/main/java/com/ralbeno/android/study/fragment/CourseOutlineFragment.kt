/*
 * Shows a course outline as a collapsible list of up to four levels and loads it from the server.
 * newInstance stores the module id in the arguments, and the modular_id delegate reads it back.
 * initView builds the adapter, and lazyLoadData later calls fetchData, which fills that adapter's
 * models. This order matters because the adapter must exist before fetchData assigns models. Each
 * row's layout comes from its level string, and rows from levels 1 to 3 expand or collapse when
 * tapped.
 */
package com.ralbeno.android.study.fragment

import android.os.Bundle
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.arguments
import com.dylanc.longan.withArguments
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.databinding.FragmentCourseOutlineBinding
import com.ralbeno.android.databinding.RvItemCourseOutlineLv1Binding
import com.ralbeno.android.databinding.RvItemCourseOutlineLv2Binding
import com.ralbeno.android.databinding.RvItemCourseOutlineLv3Binding
import com.ralbeno.android.databinding.RvItemCourseOutlineLv4Binding
import com.ralbeno.android.study.bean.CourseOutlineChildrenRespBean
import com.ralbeno.android.study.bean.CourseOutlineRespBean
import com.ralbeno.common.ext.toIntSafe

/**
 * 课纲
 */
class CourseOutlineFragment : YcBaseFragment<BaseViewModel, FragmentCourseOutlineBinding>() {

	/**
	 * Falls back to an empty string when the argument is missing, and fetchData passes it through
	 * toIntSafe before sending it.
	 */
	private val modular_id by arguments(KEY_MODULAR_ID, "")

	companion object {
		const val KEY_MODULAR_ID = "KEY_MODULAR_ID"
		fun newInstance(modular_id: String) = CourseOutlineFragment().withArguments(KEY_MODULAR_ID to modular_id)
	}

	override fun initView(savedInstanceState: Bundle?) {
		initRv()
	}

	override fun lazyLoadData() {
		super.lazyLoadData()
		fetchData()
	}

	private fun initRv() {
		mBind.rv.linear().setup {
			// Expanding and collapsing rows change the list without the expand animation.
			expandAnimationEnabled = false
			addType<CourseOutlineChildrenRespBean> {
				// The level is compared as a string, so "1" to "4" pick their own layout and any
				// other value falls to the else branch. For example, level "5" is drawn with the
				// level-1 layout.
				when (level) {
					"1" -> R.layout.rv_item_course_outline_lv1
					"2" -> R.layout.rv_item_course_outline_lv2
					"3" -> R.layout.rv_item_course_outline_lv3
					"4" -> R.layout.rv_item_course_outline_lv4
					else -> R.layout.rv_item_course_outline_lv1
				}
			}

			onBind {
				// The row's model is read from the adapter at the holder's current layoutPosition.
				val resp = getModel<CourseOutlineChildrenRespBean>(layoutPosition)
				when (itemViewType) {
					R.layout.rv_item_course_outline_lv1 -> {
						val itemBind = getBinding<RvItemCourseOutlineLv1Binding>()
						itemBind.tvTitle.text = resp.name ?: ""
						// The arrow icon depends on itemExpand only when the row is bound, so it
						// changes when the row is bound again after expandOrCollapse.
						itemBind.ivUpDown.setImageResource(setUnpackMipmapLv1(resp.itemExpand))
					}
					R.layout.rv_item_course_outline_lv2 -> {
						val itemBind = getBinding<RvItemCourseOutlineLv2Binding>()
						itemBind.tvTitle.text = resp.name ?: ""
						itemBind.ivUpDown.setImageResource(setUnpackMipmapLv2(resp.itemExpand))
					}
					R.layout.rv_item_course_outline_lv3 -> {
						val itemBind = getBinding<RvItemCourseOutlineLv3Binding>()
						itemBind.tvTitle.text = resp.name ?: ""
						itemBind.ivUpDown.setImageResource(setUnpackMipmapLv3(resp.itemExpand))
					}
					// Level-4 rows have no arrow, and onClick has no branch for them, so they
					// never expand.
					R.layout.rv_item_course_outline_lv4 -> {
						val itemBind = getBinding<RvItemCourseOutlineLv4Binding>()
						itemBind.tvTitle.text = resp.name ?: ""
					}
				}
			}

			// Only the level 1 to 3 layouts handle this click, and rows from unknown levels use
			// the level-1 layout, so they toggle too.
			onClick(R.id.root_v) {
				when (itemViewType) {
					R.layout.rv_item_course_outline_lv1 -> {
						expandOrCollapse()
					}
					R.layout.rv_item_course_outline_lv2 -> {
						expandOrCollapse()
					}
					R.layout.rv_item_course_outline_lv3 -> {
						expandOrCollapse()
					}
				}
			}

		}
	}

	private fun fetchData() {
		// The block runs on each refresh of the page, and showLoading starts the first one, so
		// each reload sends the same modular_id again.
		mBind.page.onRefresh {
			scope {
				Post<CourseOutlineRespBean>("/api/class/outlineGetList") {
					// A null cate_data clears the list. A null response leaves the current rows in
					// place.
					json("modular_id" to modular_id.toIntSafe())
				}.await()?.let { resp ->
					mBind.rv.bindingAdapter.models = resp.cate_data ?: arrayListOf()
				}
			}
		}.showLoading()
	}

	/**
	 * Picks the unfold icon when the row is expanded and the pack-up icon otherwise. The Lv2 and
	 * Lv3 versions do the same with their own level's icons.
	 */
	private fun setUnpackMipmapLv1(itemExpand: Boolean): Int {
		return if (itemExpand) R.mipmap.ic_course_outline_lv1_unfold else R.mipmap.ic_course_outline_lv1_pack_up
	}

	private fun setUnpackMipmapLv2(itemExpand: Boolean): Int {
		return if (itemExpand) R.mipmap.ic_course_outline_lv2_unfold else R.mipmap.ic_course_outline_lv2_pack_up
	}

	private fun setUnpackMipmapLv3(itemExpand: Boolean): Int {
		return if (itemExpand) R.mipmap.ic_course_outline_lv3_unfold else R.mipmap.ic_course_outline_lv3_pack_up
	}
}
