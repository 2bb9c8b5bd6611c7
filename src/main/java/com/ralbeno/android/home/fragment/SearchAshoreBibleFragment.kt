/*
 * Shows search results as a paged list in a refreshable page, each row a class item with its
 * cover, title, tags and a status or price. Loading waits for the lazy-load hook, which registers
 * a refresh handler and shows loading. The handler posts the page index and the keyword from the
 * shared SearchVM, then appends the rows. Binding reads the same keyword to highlight title
 * matches, and a row tap opens the details screen for that item's id.
 */
package com.ralbeno.android.home.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.getDimension
import com.dylanc.longan.parseColor
import com.dylanc.longan.pxToDp
import com.dylanc.longan.withArguments
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.HomeOpenClassListResp
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.common.util.KeyWordUtil
import com.ralbeno.android.databinding.CommonPageRvBinding
import com.ralbeno.android.databinding.RvItemSearchBaodianBinding
import com.ralbeno.android.home.activity.ShoreBibleDetailsActivity
import com.ralbeno.android.home.vm.SearchVM
import com.ralbeno.common.ext.tagFlowAdapter
import me.bzcoder.easyglide.EasyGlide

class SearchAshoreBibleFragment: YcBaseFragment<SearchVM, CommonPageRvBinding>() {
    companion object{
        fun newInstance(): SearchAshoreBibleFragment {
            return SearchAshoreBibleFragment().withArguments()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initAshoreBibleRV()
    }

    private fun initAshoreBibleRV() {
        // Transparent 8-sized gaps, also before the first and after the last row, so cards are
        // spaced without visible lines.
        mBind.rv.linear().divider {
            startVisible = true
            endVisible = true
            setColor(Color.TRANSPARENT)
            setDivider(8, true)
        }.setup {
            addType<HomeOpenClassListResp> { R.layout.rv_item_search_baodian }
            onBind {
                getModel<HomeOpenClassListResp>(layoutPosition).let {
                    val bindItem = getBinding<RvItemSearchBaodianBinding>()
                    EasyGlide.loadRoundCornerImage(
                        bindItem.rivCover,
                        context,
                        it.main_image_app,
                        this@SearchAshoreBibleFragment.getDimension(R.dimen._4dp).toInt())
                    // Marks the keyword inside the title with the given color; a null name becomes
                    // an empty title.
                    bindItem.tvName.text = KeyWordUtil.matcherSearchTitle(
                        parseColor("#2A76FF"),
                        it.class_name ?: "",
                        mViewModel.keyWord
                    )
                    // 处理 tag_name_str 为 List<String>
                    val tagNameStr = it.tag_name_str
                    // The comma list is split into tags, e.g. "a,b" gives ["a","b"]. Null or empty
                    // gets an empty adapter, so a reused row drops the tags of its earlier item.
                    if (!tagNameStr.isNullOrEmpty()) {
                        val tagNameList = tagNameStr.split(",").toMutableList()
                        bindItem.tagFlow.adapter = tagFlowAdapter(tagNameList)
                    } else {
                        bindItem.tagFlow.adapter = tagFlowAdapter(mutableListOf<String>())
                    }
                    when {
                        it.is_buy == "1" -> {
                            bindItem.tvStatus.text = "已报名"
                            bindItem.tvStatus.setTextColor(parseColor("#FF3F53"))
                            // The dimension comes back in px and is turned into dp to match the
                            // DIP unit, giving the 16dp size.
                            bindItem.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this@SearchAshoreBibleFragment.getDimension(R.dimen._16dp).pxToDp())
                        }
                        it.is_free == "1" -> {
                            bindItem.tvStatus.text = "免费"
                            bindItem.tvStatus.setTextColor(parseColor("#FF3F53"))
                            bindItem.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this@SearchAshoreBibleFragment.getDimension(R.dimen._16dp).pxToDp())
                        }
                        else -> {
                            // AbsoluteSizeSpan takes px, so these spans override the view's text
                            // size for their characters. A price of 99 shows "￥" at 16dp and "99"
                            // at 20dp.
                            bindItem.tvStatus.text = buildSpannedString {
                                inSpans(AbsoluteSizeSpan(this@SearchAshoreBibleFragment.getDimension(R.dimen._16dp).toInt())) {
                                    append("￥")
                                }
                                inSpans(AbsoluteSizeSpan(this@SearchAshoreBibleFragment.getDimension(R.dimen._20dp).toInt())) {
                                    append(it.price.toString())
                                }
                            }
                            bindItem.tvStatus.setTextColor(parseColor("#FA6E14"))
                            bindItem.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this@SearchAshoreBibleFragment.getDimension(R.dimen._16dp).pxToDp())
                        }
                    }
                }
            }
            // A null id is passed on as an empty string.
            R.id.root_v.onClick {
                ShoreBibleDetailsActivity.start(getModel<HomeOpenClassListResp>(layoutPosition).public_class_id ?: "")
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchAshoreBibleList()
    }

    private fun fetchAshoreBibleList() {
        // The callback runs on each refresh and load-more. Index is the page number kept by the
        // page layout, and showLoading below starts the first load.
        mBind.page.onRefresh {
            scope {
                val response = Post<ResponseWithDataList<MutableList<HomeOpenClassListResp?>?>>("/api/publicFile/getList") {
                    json(
                        "page" to index,
                        "page_size" to 10,
                        "public_class_cate_id" to 0,
                        "name" to mViewModel.keyWord,
                        )
                }.await()

                // Rows are added while itemCount is below total: with total 25 and 10 per page,
                // the third load reaches 25 and ends paging. Null data adds nothing, and a null
                // total counts as 0, so paging stops at once.
                addData(response.data ?: mutableListOf()) { itemCount < (response.total ?: 0)
                }
            }
        }.showLoading()
    }

}
