/*
 * Shows a paged list of study classes fetched by POST from "/api/study/classGetList" and renders
 * each one as a card with a title, an optional round/major line and comma-separated tags. initView
 * sets up the toolbar, the page's empty state and the RecyclerView adapter, then fetchList
 * registers the refresh handler and starts the first load. The page's index drives paging at ten
 * items per request. Tapping a card opens a detail screen for class_type "1" or a second-level
 * list for "3". The toolbar's right button is visible only while the adapter holds models, checked
 * both on empty and after each load.
 */
package com.ralbeno.android.study.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.ruffian.library.widget.RTextView
import com.smallmarker.tagflowlayout.TagFlowAdapter
import com.ralbeno.android.R
import com.ralbeno.android.common.bean.StudyClassGetListBean
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityLearningMaterialsBinding
import com.ralbeno.android.databinding.RvItemLearningMaterialsBinding
import com.ralbeno.common.bean.SystemClassParameterTransfer
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone

class LearningMaterialsActivity :
    YcBaseActivity<BaseViewModel, ActivityLearningMaterialsBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // The left button closes the screen; the right button opens DataDownloadManageActivity
        // with an empty extras bundle.
        mToolbar.initBack("学习资料", "下载管理", onLeftClick = {
            finish()
        }, onRightClick = {
            startActivity(
                Intent(this@LearningMaterialsActivity, DataDownloadManageActivity::class.java)
                    .putExtras(bundleOf())
            )
        })

        // The empty callback reuses the page's empty layout and swaps in its own image and message
        // through R.id.iv and R.id.msg.
        mBind.page.onEmpty {
            findViewById<ImageView>(R.id.iv)
                .setImageResource(R.mipmap.ic_learning_materials_empty)
            findViewById<TextView>(R.id.msg).text = "暂无资料"

            // The download-manage entry is only shown while the list has items
            mToolbar.rightView.visibleOrGone(!mBind.rv.bindingAdapter.models.isNullOrEmpty())
        }
        // The spacing is 10dp converted to pixels with the system display metrics, so at density
        // 3.0 it gives 30px.
        mBind.rv.linear()
            .dividerSpace(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                ).toInt()
            )
            .setup {
                addType<StudyClassGetListBean>(R.layout.rv_item_learning_materials)
                onBind {
                    val model = getModel<StudyClassGetListBean>()
                    getBinding<RvItemLearningMaterialsBinding>().run {
                        tvGoTo.text = "${model.total}份"
                        // With area_name "A" and class_name "B" the title reads "（A）B"; a missing
                        // area leaves just the class name.
                        if (model.area_name.isNullOrEmpty()){
                            tvName.text = "${model.class_name?:""}"
                        }else{
                            tvName.text = "（${model.area_name?:""}）${model.class_name?:""}"
                        }
                        // The second line is hidden only when both round and major names are
                        // missing; otherwise the round prefix is added only when a round name is
                        // present.
                        if (model.round_name.isNullOrEmpty() && model.major_name.isNullOrEmpty()){
                            tvNameMajor.gone()
                        }else{
                            tvNameMajor.visible()
                            if (model.round_name.isNullOrEmpty()){
                                tvNameMajor.text = "${model.major_name?:""}"
                            }else{
                                tvNameMajor.text = "（${model.round_name}）${model.major_name?:""}"
                            }
                        }
                        // tag_list is one comma-separated string and each piece gets its own
                        // inflated tag view, so "a,b" gives two tags.
                        if (model.tag_list.isNullOrEmpty().not()){
                            tagClassType.visible()
                            val list = model.tag_list?.split(",")?.toMutableList()
                            tagClassType.adapter = TagFlowAdapter.create(list?: mutableListOf()) {
                                setView { parent, _, t ->
                                    layoutInflater.inflate(
                                        R.layout.rtv_tag_name,parent,false
                                    ).apply {
                                        findViewById<RTextView>(R.id.tv_tag).text = t
                                    }
                                }
                            }
                        }else{
                            // Hiding the tags here matters because rows are recycled; without it a
                            // row could still show tags from an earlier model.
                            tagClassType.gone()
                        }
                    }

                }

                onClick(R.id.root_view) {
                    val model = getModel<StudyClassGetListBean>()
                    // Only types "1" and "3" navigate, so any other class_type makes the tap do
                    // nothing. Type "1" passes class_id through toIntSafe, while type "3" keeps it
                    // as a string and forwards the area, major and round fields.
                    if (model.class_type == "1") {
                        DetailsLearningMaterialsActivity.start(
                            model.class_id.toIntSafe(), 1, model.class_name?:"",model.tag_list?:""
                        )
                    } else if (model.class_type == "3") {
                        LearningMaterialsLevel2Activity.start(
                            model.class_id?:"","3", model.class_name?:"",model.tag_list?:"", SystemClassParameterTransfer(
                                area_id = model.area_id,
                                area_name = model.area_name,
                                major_id = model.major_id,
                                major_name = model.major_name,
                                round_id = model.round_id,
                                round_name = model.round_name
                            )
                        )
                    }
                }
            }
        // This must run after setup, because the refresh handler adds data to this adapter.
        fetchList()
    }

    private fun fetchList() {
        // onRefresh is registered first and showLoading then triggers it; later refreshes and
        // load-more calls reuse the same block with the page's current index.
        mBind.page.onRefresh {
            scope {
                val list = Post<MutableList<StudyClassGetListBean?>?>("/api/study/classGetList") {
                    json(
                        "page" to index,
                        "page_size" to 10
                    )
                }.await()
                // A null response adds nothing. Otherwise addData appends the page, and the lambda
                // reports more pages only when a full page of ten came back, so a page of nine
                // ends paging.
                if (list != null) {
                    addData(list) {
                        list.size >= 10
                    }
                }
                // This is checked again after each load, so the download button appears as soon as
                // any item exists.
                mToolbar.rightView.visibleOrGone(!mBind.rv.bindingAdapter.models.isNullOrEmpty())
            }
        }.showLoading()
    }
}
