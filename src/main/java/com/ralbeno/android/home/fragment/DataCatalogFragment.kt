/*
 * Shows a list of files grouped under expandable headers for one class id. initView sets up the
 * RecyclerView adapter with two row types. lazyLoadData then starts the list request. Its result
 * replaces the adapter's models, and clicking a row toggles its group open or closed.
 */
package com.ralbeno.android.home.fragment

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.arguments
import com.dylanc.longan.getDimension
import com.dylanc.longan.withArguments
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.databinding.CommonPageRvBinding
import com.ralbeno.android.databinding.RvItemDataCatalogBinding
import com.ralbeno.android.databinding.RvItemOnlineCourseFirstBinding
import com.ralbeno.android.home.vm.ShoreBibleDetailsVM
import com.ralbeno.android.study.bean.OnlineCourseLV1Bean
import com.ralbeno.common.bean.DatumDownloadBean
import com.ralbeno.common.ext.formatNumber

class DataCatalogFragment : YcBaseFragment<ShoreBibleDetailsVM, CommonPageRvBinding>() {

    companion object {
        private const val KEY_CLASS_ID = "KEY_CLASS_ID"

        fun newInstance(classId: Int): DataCatalogFragment = DataCatalogFragment().withArguments(KEY_CLASS_ID to classId)
    }

    /**
     * This falls back to 0 when the fragment is built without newInstance, and that 0 is then sent
     * as class_id.
     */
    private val mClassId by arguments(KEY_CLASS_ID, 0)

    /**
     * The adapter must exist before fetchList assigns bindingAdapter.models, so setup happens here
     * rather than on load.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchList()
    }

    private fun fetchList() {
        // onRefresh only registers this block. showLoading runs it once with the loading state,
        // and later pull-to-refresh gestures rerun the same request.
        mBind.page.onRefresh {
            scope {
                // Page 1 with page_size 5000 asks for the whole catalogue in one call, which is
                // why load-more is turned off in initAdapter.
                val list = Post<MutableList<OnlineCourseLV1Bean>?>("/api/study/fileGetList") {
                    json(
                        "page" to 1, "page_size" to 5000,
                        "type" to 1,
                        "class_id" to mClassId, "class_type" to 2
                    )
                }.await()
                // A null body leaves the previous models on screen, so a failed or empty refresh
                // keeps the old list.
                if (list != null) {
                    mBind.rv.bindingAdapter.models = list
                }
            }
        }.showLoading()
    }

    private fun initAdapter() {
        mBind.page.setEnableLoadMore(false)
        mBind.rv.setPadding(getDimension(R.dimen._15dp).toInt(), 0, getDimension(R.dimen._15dp).toInt(), 0)
        // The 10dp gap is converted with the system display metrics; at density 3 it becomes 30px.
        mBind.rv.linear().dividerSpace(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
        ).setup {
            expandAnimationEnabled = false
            addType<OnlineCourseLV1Bean> { R.layout.rv_item_online_course_first }
            addType<DatumDownloadBean> { R.layout.rv_item_data_catalog }
            onBind {
                // The model's class picks the binding, so each branch must match the layout
                // registered for that type above.
                when (val m = getModel<Any>()) {
                    is OnlineCourseLV1Bean -> {
                        getBinding<RvItemOnlineCourseFirstBinding>().apply {
                            tvTitle.text = m.name ?: ""
                            ivUpDown.setImageResource(setUnpackMipmap(m.itemExpand))
                        }
                    }
                    is DatumDownloadBean -> {
                        getBinding<RvItemDataCatalogBinding>().apply {
                            tvFileName.text = m.subject_file_name ?: ""
                            // The number is the row's place within its group, as in the other
                            // catalogues; e.g. the first file under a header shows
                            // (1).formatNumber().
                            tvNum.text = "${(m.itemGroupPosition + 1).formatNumber()}."
                            tvFileSize.text = "资料大小：${m.file_size}"
                        }
                    }
                }
            }
            // A click anywhere on root_v toggles the clicked item, and the header arrow is picked
            // from itemExpand when the row is bound.
            onClick(R.id.root_v) {
                expandOrCollapse()
            }
        }
    }

    // Arrow icon for the group header depending on its expanded state
    private fun setUnpackMipmap(itemExpand: Boolean): Int =
        if (itemExpand) R.mipmap.ic_unwind else R.mipmap.ic_pack_up

}
