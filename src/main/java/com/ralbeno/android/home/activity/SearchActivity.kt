/*
 * Runs a search screen with a keyword box, a saved search history and a server-provided hot-search
 * list. Submitting a keyword from the keyboard saves it to history, stores it in the view model's
 * keyWord, hides the default panel and rebuilds four result fragments under the tab layout.
 * Tapping a history tag takes the same path but does not save anything. History is a JSON array of
 * strings in MMKV, stored oldest first, capped at 50 and shown newest first. Which MMKV store is
 * used is decided from UserHelper.isLogin at each call, so logged-in and logged-out histories stay
 * separate.
 */
package com.ralbeno.android.home.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.inSpans
import androidx.core.text.toSpanned
import androidx.fragment.app.Fragment
import com.arc.fast.view.FastFlowAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.getDimension
import com.dylanc.longan.parseColor
import com.dylanc.longan.pxToDp
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.Toaster
import com.loper7.tab_expand.text.BaseText
import com.lxj.xpopup.XPopup
import com.smallmarker.tagflowlayout.TagFlowAdapter
import com.tencent.mmkv.MMKV
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.databinding.ActivitySearchBinding
import com.ralbeno.android.databinding.RvItemSearchBaodianBinding
import com.ralbeno.android.databinding.RvItemSearchOpenClassBinding
import com.ralbeno.android.databinding.RvItemSearchTopicBinding
import com.ralbeno.android.home.bean.HotSearchBean
import com.ralbeno.android.home.bean.HotSearchData
import com.ralbeno.android.home.fragment.SearchAshoreBibleFragment
import com.ralbeno.android.home.fragment.SearchOpenClassFragment
import com.ralbeno.android.home.fragment.SearchRecommendFragment
import com.ralbeno.android.home.fragment.SearchTopicFragment
import com.ralbeno.android.home.vm.SearchVM
import com.ralbeno.common.ext.formatDateString
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.tagFlowAdapter
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone
import com.ralbeno.common.ui.CommonConfirmCancelDialogV2
import com.ralbeno.common.constant.MMKVKeyConstant
import me.bzcoder.easyglide.EasyGlide

/**
 * 搜索页
 * */
class SearchActivity : YcBaseActivity<SearchVM, ActivitySearchBinding>() {
    override fun shouldHideKeyboardTouchOutside(): Boolean = true
    override fun showToolBar(): Boolean = false

    /**
     * Two independent stores hold the same KEY_HISTORY key, one for logged-out use and one for
     * logged-in use; lazy means each is opened only on first access.
     */
    val mmkvNo: MMKV by lazy { MMKV.mmkvWithID("no_login") }
    val mmkvLogin: MMKV by lazy { MMKV.mmkvWithID("login") }

    companion object {
        //搜索历史记录 key
        const val KEY_HISTORY: String = MMKVKeyConstant.KEY_HISTORY
    }

    /**
     * Index-aligned with the four fragments added in initTabLayout, so the tab order and the
     * fragment order must be changed together.
     */
    private val titleList = mutableListOf("推荐", "公开课", "上岸宝典", "题目")
    /**
     * Cleared and refilled with new fragment instances on every search.
     */
    private val fragmentList = mutableListOf<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            titleBarMarginTop(mBind.llTop)
        }.init()
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH; blank or whitespace-only input is ignored,
        // and returning false leaves the editor's default action handling in place.
        mBind.et.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == 3 && mBind.et.text.toString().trim().isNotEmpty()) {
                when (UserHelper.isLogin) {
                    true -> updateHistory(mmkvLogin)
                    false -> updateHistory(mmkvNo)
                }

                // keyWord is set before initTabLayout so it already holds the new keyword when the
                // fresh fragments are created.
                mViewModel.keyWord = mBind.et.text.toString().trim()
                toggleView(false)
                initTabLayout()
            }
            false
        }
        mBind.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Clamps the trimmed text to 10 characters. For example, eleven typed characters give
            // length 11, so a toast is shown, the field is replaced by the first 10 trimmed
            // characters and the cursor moves to the end. setText triggers this watcher again, but
            // that second pass sees length 10 and changes nothing.
            override fun afterTextChanged(editable: Editable) {
                val length = mBind.et.text.toString().trim().length
                if (length > 10) {
                    Toaster.show("关键词不超10个字")
                    val s = mBind.et.text.toString().trim().substring(0, 10)
                    mBind.et.setText(s)
                    mBind.et.setSelection(mBind.et.text.toString().trim().length)
                }
                // length was measured before any truncation. An empty or all-space field switches
                // back to the default panel with history and hot list.
                if (length<= 0) {
                    toggleView(true)
                }

            }
        })
        // Styles the tab labels as 14 unbolded when unselected and 16 bold when selected; bind()
        // is called last so it applies the settings made above.
        BaseText().apply {
            bindTabLayout(mBind.tabLayout)
            setNormalTextBold(false)
            setSelectTextBold(true)

            setNormalTextSize(14f)
            setSelectTextSize(16f)

            bind()
        }

        // Each time the empty state is shown, its image and message are set for the
        // no-search-results case.
        mBind.state.onEmpty {
            apply {
                setOnclick(findViewById<View>(R.id.iv), findViewById<View>(R.id.msg)) {

                }
                findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_search_empty)
                findViewById<TextView>(R.id.msg).text = "暂无搜索结果"
            }
        }

        //加载历史记录
        val mmkv = when (UserHelper.isLogin) {
            true -> mmkvLogin
            false -> mmkvNo
        }
        // decodeHistoryString returns null only for blank or unparsable stored JSON; in that case
        // the history tags are left as the layout defines them, while an empty list hides them.
        decodeHistoryString(mmkv)?.let { setTagData(it) }
        // The hot list's adapter is set up here, before fetchHotList, so setModels has an adapter
        // to fill when the response arrives.
        initHotRv()

        //请求热门搜索
        fetchHotList()
    }

    /**
     * 切换搜索结果tab
     * */
    private fun initTabLayout() {
        // Without clearing, each new search would append another four fragments behind the old
        // ones.
        fragmentList.clear()
        fragmentList.add(SearchRecommendFragment.newInstance())
        fragmentList.add(SearchOpenClassFragment.newInstance())
        fragmentList.add(SearchAshoreBibleFragment.newInstance())
        fragmentList.add(SearchTopicFragment.newInstance())
        mBind.vp.bindFragment(supportFragmentManager, fragmentList, titleList)
        // The tab labels come from the pager that bindFragment just set up with titleList.
        mBind.tabLayout.setupWithViewPager(mBind.vp)
    }

    /**
     * Sets up the hot-search list as a multi-type list. Each item's layout id doubles as its
     * itemViewType, which both onBind and onClick switch on.
     */
    private fun initHotRv() {
        mBind.rvHot.linear().divider {
            // 15 dp of transparent spacing between items, also drawn before the first item and
            // after the last.
            setDivider(15, true)
            setColor(Color.TRANSPARENT)
            setStartVisible(true)
            setEndVisible(true)
        }.setup {
            //初始化多布局
            addType<HotSearchData> {
                // type 1 maps to an open class card and type 2 to a baodian card; any other value,
                // for example 3, falls through to the question card.
                when (type) {
                    1 -> R.layout.rv_item_search_open_class
                    2 -> R.layout.rv_item_search_baodian
                    else -> R.layout.rv_item_search_topic
                }
            }

            onBind {
                // The model is read by layoutPosition, so it always matches the row being bound.
                val model = this@setup.getModel<HotSearchData>(layoutPosition)
                when (itemViewType) {
                    R.layout.rv_item_search_open_class -> {
                        getBinding<RvItemSearchOpenClassBinding>().apply {
                            EasyGlide.loadRoundCornerImage(
                                rivCover,
                                context,
                                model.public_class_data?.main_image_app,
                                getDimension(R.dimen._4dp).toInt()
                            )

                            tvName.text = model.public_class_data?.class_name ?: ""
                            // The date range is shown only when both start_time and end_time are
                            // present. Each is reformatted to yyyy/MM/dd and the two are joined
                            // with "-". Otherwise inVisible hides the row but keeps its space.
                            if (!model.public_class_data?.start_time.isNullOrEmpty() && !model.public_class_data?.end_time.isNullOrEmpty()) {
                                tvTime.visible()
                                val startTime =
                                    model.public_class_data?.start_time?.formatDateString(
                                        newFormat = "yyyy/MM/dd"
                                    )
                                val endTime =
                                    model.public_class_data?.end_time?.formatDateString(
                                        newFormat = "yyyy/MM/dd"
                                    )
                                tvTime.text = "$startTime-$endTime"
                            } else {
                                tvTime.inVisible()
                            }


                            // tag_name_str is a comma-separated list that is split into one tag
                            // per item. An empty adapter is set in the else branch so a recycled
                            // row does not keep the previous item's tags.
                            if (!model.public_class_data?.tag_name_str.isNullOrEmpty()) {
                                tagFlow.adapter = tagFlowAdapter(model.public_class_data?.tag_name_str?.split(
                                    ","
                                )?.toMutableList() ?: mutableListOf()
                                )
                            } else {
                                tagFlow.adapter = tagFlowAdapter(mutableListOf<String>())
                            }

                            // At most 4 teacher avatars are shown, and ivMore appears only when
                            // there are more than 4. For example, 6 teachers show the first 4 with
                            // ivMore visible, while exactly 4 show all of them with ivMore gone.
                            if (!model.public_class_data?.teacher_list.isNullOrEmpty()) {
                                tagFlowTeacher.visible()
                                ivMore.visibleOrGone((model.public_class_data?.teacher_list?.size
                                    ?: 0) > 4)
                                tagFlowTeacher.adapter = TagFlowAdapter.create(
                                    model.public_class_data?.teacher_list?.take(4)
                                        ?.toMutableList() ?: mutableListOf()
                                ) {
                                    setView { parent, position, item ->
                                        layoutInflater.inflate(
                                            R.layout.tag_item_teacher_avatar,
                                            parent,
                                            false

                                        ).apply {
                                            EasyGlide.loadCircleImage(
                                                findViewById<View>(R.id.riv_avatar) as ImageView,
                                                context,
                                                item?.img_url,
                                                R.mipmap.ic_default_avatar
                                            )
                                        }
                                    }

                                }
                            } else {
                                tagFlowTeacher.gone()
                            }

                            // Status precedence is: is_buy "1" shows enrolled, else is_free "1"
                            // shows free, else the price. Both checks are string comparisons with
                            // "1".
                            if (model.public_class_data?.is_buy == "1") {
                                tvStatus.text = "已报名"
                                tvStatus.setTextColor("#FF3F53".parseColor())
                                tvStatus.setTextSize(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    getDimension(R.dimen._16dp).pxToDp()
                                )
                            } else {
                                if (model.public_class_data?.is_free == "1") {
                                    tvStatus.text = "免费"
                                    tvStatus.setTextColor("#FF3F53".parseColor())
                                    tvStatus.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        getDimension(R.dimen._16dp).pxToDp()
                                    )
                                } else {
                                    // The price text is built from two spans: the currency sign at
                                    // the _16dp size and the amount at _20dp. getDimension returns
                                    // pixels, which AbsoluteSizeSpan takes as-is. The base text
                                    // size set below applies to any text outside these spans.
                                    tvStatus.text = SpannableStringBuilder().apply {
                                        val builder = this
                                        builder.inSpans(
                                            AbsoluteSizeSpan(
                                                getDimension(R.dimen._16dp).toInt()
                                            )
                                        ) {
                                            append("￥")
                                        }
                                        builder.inSpans(
                                            AbsoluteSizeSpan(
                                                getDimension(R.dimen._20dp).toInt()
                                            )
                                        ) {
                                            append(model.public_class_data?.price ?: "")
                                        }
                                    }.toSpanned()
                                    tvStatus.setTextColor("#FA6E14".parseColor())
                                    // setTextSize with COMPLEX_UNIT_DIP needs dp, so the pixel
                                    // dimension is converted back with pxToDp.
                                    tvStatus.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        getDimension(R.dimen._16dp).pxToDp()
                                    )
                                }
                            }
                        }
                    }

                    // Follows the same cover, name, tag and status rules as the open class card,
                    // but without the date row or teacher avatars.
                    R.layout.rv_item_search_baodian -> {
                        getBinding<RvItemSearchBaodianBinding>().apply {
                            EasyGlide.loadRoundCornerImage(
                                rivCover,
                                context,
                                model.public_file_data?.main_image_app,
                                getDimension(R.dimen._4dp).toInt()
                            )
                            tvName.text = model.public_file_data?.class_name ?: ""
                            if (!model.public_file_data?.tag_name_str.isNullOrEmpty()) {
                                tagFlow.adapter = tagFlowAdapter(model.public_file_data?.tag_name_str?.split(
                                    ","
                                )?.toMutableList() ?: mutableListOf()
                                )
                            } else {
                                tagFlow.adapter = tagFlowAdapter(mutableListOf<String>())
                            }

                            if (model.public_file_data?.is_buy == "1") {
                                tvStatus.text = "已报名"
                                tvStatus.setTextColor("#FF3F53".parseColor())
                                tvStatus.setTextSize(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    getDimension(R.dimen._16dp).pxToDp()
                                )
                            } else {
                                if (model.public_file_data?.is_free == "1") {
                                    tvStatus.text = "免费"
                                    tvStatus.setTextColor("#FF3F53".parseColor())
                                    tvStatus.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        getDimension(R.dimen._16dp).pxToDp()
                                    )
                                } else {
                                    tvStatus.text = SpannableStringBuilder().apply {
                                        val builder = this
                                        builder.inSpans(
                                            AbsoluteSizeSpan(
                                                getDimension(R.dimen._16dp).toInt()
                                            )
                                        ) {
                                            append("￥")
                                        }
                                        builder.inSpans(
                                            AbsoluteSizeSpan(
                                                getDimension(R.dimen._20dp).toInt()
                                            )
                                        ) {
                                            // The price here is turned into text with toString,
                                            // unlike the open class price.
                                            append(model.public_file_data?.price?.toString() ?: "")
                                        }
                                    }.toSpanned()

                                    tvStatus.setTextColor("#FA6E14".parseColor())
                                    tvStatus.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        getDimension(R.dimen._16dp).pxToDp()
                                    )
                                }
                            }

                        }
                    }

                    R.layout.rv_item_search_topic -> {
                        getBinding<RvItemSearchTopicBinding>().apply {
                            tvQuestionTypeTxt.text =
                                model.question_data?.question_type_txt ?: ""
                            // question_name is treated as HTML and rendered into styled text.
                            tvQuestionName.text =
                                Html.fromHtml(model.question_data?.question_name ?: "")

                        }
                    }

                }
            }

            // Clicks on root_v are routed by view type. The open class and baodian cards open
            // their detail screens with public_class_id, or an empty string if it is missing. The
            // question card opens a web page built from base_url and the item's top-level
            // question_id.
            onClick(R.id.root_v) {
                val model = this@setup.getModel<HotSearchData>(layoutPosition)
                when (itemViewType) {
                    R.layout.rv_item_search_open_class -> {
                        OpenClassDetailsActivity.start(model.public_class_data?.public_class_id ?: "")
                    }

                    R.layout.rv_item_search_baodian -> {
                        ShoreBibleDetailsActivity.start(model.public_file_data?.public_class_id ?: "")
                    }

                    R.layout.rv_item_search_topic -> YcWebViewActivity.start(
                        mUrl = getString(R.string.base_url) + "edu-h5/#/answerDetails?id=" + model.question_id
                    )
                }
            }
        }
    }

    /**
     * 从网络请求热门搜索
     * */
    private fun fetchHotList() {
        // scopeDialog runs the request inside a dialog-bound scope from the Net library. If the
        // response is null the list is left as it was, and a missing data_list clears it.
        this.scopeDialog {
            val data = Post<HotSearchBean?>("/api/appIndex/hotSearch").await()
            if (data != null) {
                mBind.rvHot.setModels(
                    data.config_info?.data_list ?: mutableListOf()
                )
            }
        }
    }

    /**
     * 对查询历史记录的操作
     * */
    private fun updateHistory(mmkv: MMKV) {
        // 获取并解析已有的历史记录
        val source = mmkv.decodeString(KEY_HISTORY, "")
        // Three outcomes are possible. A null or empty stored value gives a new empty list,
        // non-blank JSON gives the parsed list (or null if Gson fails), and a non-empty blank
        // string gives null. When the result is null nothing is saved and the history tags are
        // left unchanged.
        val parsedList: MutableList<String>? = if (source.isNullOrEmpty()) {
            mutableListOf()
        } else if (!source.isBlank()) {
            runCatching {
                GsonFactory.getSingletonGson()
                    .fromJson<MutableList<String>>(source, object : TypeToken<List<String>>() {}.type)
            }.getOrNull()
        } else null

        // The entry is the trimmed text, as on submit. A repeated keyword is neither added again
        // nor moved to the end, so the order reflects first use.
        val input = mBind.et.text.toString().trim()
        if (parsedList != null) {
            if (!parsedList.contains(input)) {
                // Because duplicates are never stored, removing the first element's value drops
                // exactly the oldest entry. For example, a full list of 50 loses its oldest entry
                // and gains the new one, so it stays at 50.
                if (parsedList.size >= 50) parsedList.remove(parsedList.first())
                parsedList.add(input)
                // The store is written only when the list actually changed.
                mmkv.encode(KEY_HISTORY, parsedList.toJson())
            }
        }

        // asReversed gives a newest-first view for the tags without changing the stored order.
        parsedList?.asReversed()?.let { setTagData(it) }
    }

    /**
     * Uses the same parsing rules as updateHistory. An empty stored value returns an empty list, a
     * blank or unparsable value returns null, and otherwise it returns a newest-first view of the
     * stored list.
     */
    private fun decodeHistoryString(mmkv: MMKV): List<String>? {
        val historyJson = mmkv.decodeString(KEY_HISTORY, "")
        if (historyJson.isNullOrEmpty()) return mutableListOf()

        val parsed = if (!historyJson.isBlank()) {
            runCatching {
                GsonFactory.getSingletonGson()
                    .fromJson<MutableList<String>>(
                        historyJson,
                        object : TypeToken<List<String>>() {}.type
                    )
            }.getOrNull()
        } else null

        return parsed?.asReversed()
    }


    /**
     * 设置搜索历史
     * */
    fun setTagData(data: List<String>) {
        // An empty list hides both the tag flow and its header, and a non-empty list shows both.
        mBind.fastFlowHis.visibleOrGone(data.isNotEmpty())
        mBind.flHis.visibleOrGone(data.isNotEmpty())
        // Tapping a tag puts it in the input, sets keyWord and rebuilds the result tabs without
        // calling updateHistory, so history order is not affected. The expand control swaps its
        // icon according to isEx.
        mBind.fastFlowHis.adapter = FastFlowAdapter(
            layoutId = R.layout.tag_item_history,
            models = data,
            onBinding = { helper, tag, _ ->
                helper.findViewById<TextView>(R.id.tv_tag).text = tag
            },
            onClick = { helper, tag, _ ->
                mBind.et.setText(tag)
                mBind.et.setSelection(tag.length)
                mViewModel.keyWord = mBind.et.text.toString().trim()
                toggleView(false)
                initTabLayout()
            },
            expandLayoutId = R.layout.tag_item_history_switch,
            onExpandClick = { helper, isEx ->
                helper.findViewById<ImageView>(R.id.iv_tag).apply {
                    if (isEx) {
                        setImageResource(R.mipmap.ic_unwind)
                    } else {
                        setImageResource(R.mipmap.ic_pack_up)
                    }
                }
                false
            }
        )
    }

    /**
     * Cancel finishes the screen. Clear asks for confirmation first, then removes KEY_HISTORY from
     * the store matching the current login state and passes an empty list to setTagData, which
     * hides the history views.
     */
    override fun onBindViewClick() {
        super.onBindViewClick()
        setOnclick(mBind.tvCancel, mBind.ivClear) {
            when (it) {
                mBind.tvCancel -> finish()
                mBind.ivClear -> {
                    val v = CommonConfirmCancelDialogV2(
                        this,
                        "记录删除后无法恢复，是否继续删除？"
                    ).apply {
                        confirmMethod = {
                            when (UserHelper.isLogin) {
                                true -> mmkvLogin
                                false -> mmkvNo
                            }.remove(KEY_HISTORY)
                            setTagData(mutableListOf())
                            dismiss()
                        }
                        cancelMethod = { dismiss() }
                    }

                    XPopup.Builder(this).asCustom(v).show()
                }
            }
        }

    }

    /**
     * Passing true shows the default panel and hides the result state area, and passing false does
     * the opposite. Search submits and tag taps pass false, and emptying the input passes true.
     */
    fun toggleView(isShowDefault: Boolean = true) {
        if (isShowDefault) {
            mBind.llDefault.visible()
            mBind.state.gone()
        } else {
            mBind.llDefault.gone()
            mBind.state.visible()
        }
    }
}
