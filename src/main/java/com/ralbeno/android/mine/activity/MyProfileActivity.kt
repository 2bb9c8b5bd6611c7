/*
 * Shows a paged, pull-to-refresh list of entries fetched from "/api/user/publicFileList", each row
 * with a cover, name, file count and comma-separated tags, plus a button that opens
 * DataDetailsActivity for that entry. initView wires the toolbar and the RecyclerView adapter
 * first, then calls fetchData, so the adapter exists before the page layout adds any data.
 */
package com.ralbeno.android.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.getDimension
import com.dylanc.longan.parseColor
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.MyBibleRespBean
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.databinding.ActivityMyProfileBinding
import com.ralbeno.android.databinding.RvItemProfileBinding
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.tagFlowAdapter
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visible
import me.bzcoder.easyglide.EasyGlide

@SuppressLint("SetTextI18n")
class MyProfileActivity : YcBaseActivity<BaseViewModel, ActivityMyProfileBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的宝典", onLeftClick = {
            finish()
        })
        mBind.rv.linear().divider {
            setDivider(1, true)
            setColor(parseColor("#F0F0F0"))
        }.setup {
            addType<MyBibleRespBean>(R.layout.rv_item_profile)
            onBind {
                val binding = getBinding<RvItemProfileBinding>()
                val model = getModel<MyBibleRespBean>(layoutPosition)
                EasyGlide.loadRoundCornerImage(
                    binding.rivCover,
                    this@MyProfileActivity,
                    model.main_image_app,
                    getDimension(R.dimen._4dp).toInt()
                )
                binding.tvName.text = model.class_name.orEmpty()
                binding.tvRefSubjectFileNum.text = "共${model.ref_subject_file_num}份"
                // Tags such as "a,b" split into two chips; rows are recycled, so the null or empty
                // case must set gone explicitly or a reused row would keep stale tags.
                if (!model.tag_name_str.isNullOrEmpty()) {
                    val mutList = model.tag_name_str?.split(",")?.toMutableList()
                    binding.tagClassType.visible()
                    binding.tagClassType.adapter = tagFlowAdapter(mutList ?: mutableListOf())
                } else {
                    binding.tagClassType.gone()
                }
            }

            // Only the tv_view_data child reacts, not the whole row; the model is re-read by
            // layoutPosition at click time.
            onClick(R.id.tv_view_data) {
                val model = getModel<MyBibleRespBean>(layoutPosition)
                val tags = model.tag_name_str
                DataDetailsActivity.start(
                    model.public_class_id.toIntSafe(),
                    model.class_name.orEmpty(),
                    tags.orEmpty(),
                    model.main_image_app
                )
            }
        }
        fetchData()
    }

    private fun fetchData() {
        // The same block serves refresh and load-more, and index is the page currently requested,
        // ten items per page.
        mBind.page.onRefresh {
            scope {
                val list = Post<ResponseWithDataList<MutableList<MyBibleRespBean?>?>>("/api/user/publicFileList") {
                    json("page" to index, "page_size" to 10)
                }.await()
                // A null data field counts as an empty page.
                val data = list.data ?: mutableListOf()
                // More pages load while itemCount is below total: with total 25, 20 items loaded
                // keeps paging, 25 stops it.
                addData(data) {
                    this.itemCount < (list.total ?: 0)
                }
            }
        }.showLoading()
    }
}
