/*
 * Shows a paged list of lecturers for one public class. initView sets up the RecyclerView once.
 * lazyLoadData later registers a refresh handler that posts the class id from the shared
 * OpenClassDetailsVM, the page index and a page size of 10, then appends each returned page.
 */
package com.ralbeno.android.home.fragment

import android.graphics.Color
import android.os.Bundle
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.withArguments
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.common.bean.TeacherRespItem
import com.ralbeno.android.databinding.CommonPageRvBinding
import com.ralbeno.android.databinding.RvItemLecturerIntroductionBinding
import com.ralbeno.android.home.vm.OpenClassDetailsVM
import com.ralbeno.common.ext.toIntSafe
import me.bzcoder.easyglide.EasyGlide

/**
 * 讲师介绍
 */
class LecturerIntroductionFragment :
    YcBaseFragment<OpenClassDetailsVM, CommonPageRvBinding>() {

    companion object {
        fun newInstance(): LecturerIntroductionFragment = LecturerIntroductionFragment().withArguments()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRv()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchTeacherList()
    }

    private fun fetchTeacherList() {
        // onRefresh only registers the loader. The trailing showLoading starts the first load, and
        // index is the page layout's current page number.
        mBind.page.onRefresh {
            scope {
                val list = Post<ResponseWithDataList<MutableList<TeacherRespItem?>?>>(
                    "/api/publicClass/teacherGetList"
                ) {
                    json(
                        "public_class_id" to mViewModel.public_class_id.toIntSafe(),
                        "page" to index,
                        "page_size" to 10
                    )
                }.await()
                addData(list.data ?: arrayListOf<TeacherRespItem?>()) {
                    // More pages load while itemCount is below total. A null total counts as 0,
                    // which stops paging after the first page. For example, 10 items against a
                    // total of 25 keeps loading, while 30 against 25 stops.
                    itemCount < (list.total ?: 0)
                }
            }
        }.showLoading()
    }

    private fun initRv() {
        // Pull-to-refresh is turned off, so the user cannot reload the list by dragging from the
        // top.
        mBind.page.setEnableRefresh(false)
        mBind.rv.linear().divider {
            // These are 10 dp transparent gaps, also placed before the first item and after the
            // last, giving spacing without a visible line.
            setDivider(10, true)
            color = Color.TRANSPARENT
            setStartVisible(true)
            setEndVisible(true)
        }.setup {
            addType<TeacherRespItem>(R.layout.rv_item_lecturer_introduction)
            onBind {
                // The model is read as nullable, so each text falls back to an empty string, and
                // the default avatar is passed as the placeholder.
                val model = getModel<TeacherRespItem?>()
                getBinding<RvItemLecturerIntroductionBinding>().run {
                    tvName.text = model?.name ?: ""
                    EasyGlide.loadCircleImage(rivAvatar, context, model?.img_full_url, R.mipmap.ic_default_avatar)
                    tvLevel.text = model?.title ?: ""
                    tvIntro.text = model?.intro ?: ""
                }
            }
        }
    }

}
