/*
 * Shows a list of majors for one college, grouped under initial-letter headers, with a side letter
 * bar for jumping and a search box for filtering, and returns the tapped major's name to the
 * caller. initView wires the adapter, the letter bar and the search watcher, then calls fetchList.
 * fetchList posts the college id, groups the returned majors by the pinyin initial of their first
 * character, and fills models with each header followed by its majors. The search watcher always
 * filters from models rather than from what the list currently shows, so clearing the text
 * restores the full grouped list.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.finishWithResult
import com.dylanc.longan.intentExtras
import com.github.promeg.pinyinhelper.Pinyin
import com.lwkandroid.widget.indexbar.IndexBar
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.SelectMajorBean
import com.ralbeno.android.common.bean.SelectMajorPackageBean
import com.ralbeno.android.databinding.ActivityChooseAMajorBinding
import com.ralbeno.android.databinding.ItemCityBinding
import com.ralbeno.android.databinding.ItemCityLetterBinding
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.visible

class ChooseAMajorActivity : YcBaseActivity<BaseViewModel, ActivityChooseAMajorBinding>() {

    /**
     * A missing extra reads as an empty string, never null.
     */
    private val titleDelegate = intentExtras("title", "")
    private val collageIdDelegate = intentExtras("collage_id", "")

    // Renamed on the JVM so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    val title: String get() = titleDelegate.value
    val collage_id: String get() = collageIdDelegate.value

    // Letter headers followed by their majors; the unfiltered source for the search filter
    private val models: MutableList<Any> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(title, onLeftClick = { finish() })
        // Two row types share one list: headers use the letter layout, majors use the city item
        // layout.
        mBind.rv.setup {
            addType<SelectMajorPackageBean.CityLetter>(R.layout.item_city_letter)
            addType<SelectMajorBean>(R.layout.item_city)

            onBind {
                when (val model = getModel<Any>()) {
                    is SelectMajorPackageBean.CityLetter -> {
                        val binding = getBinding<ItemCityLetterBinding>()
                        binding.tvName.text = model.letter
                    }

                    is SelectMajorBean -> {
                        val binding = getBinding<ItemCityBinding>()
                        binding.tvName.text = model.major_name ?: ""
                    }

                    else -> {}
                }
            }

            onClick(R.id.tv_name) {
                val bean = getModel<Any>() as? SelectMajorBean
                // Header rows hold no major, so tapping them does nothing; the result also carries
                // the screen title.
                if (bean != null) finishWithResult("name" to bean.major_name, "title" to title)
            }
        }

        mBind.indexBar.setOnIndexLetterChangedListener(object : IndexBar.OnIndexLetterChangedListener {
            override fun onLetterChanged(indexChar: CharSequence?, index: Int, y: Float) {
                // Finding the header relies on CityLetter equality by letter; a null models list
                // also yields -1, so nothing scrolls.
                val index = mBind.rv.models?.indexOf(SelectMajorPackageBean.CityLetter(indexChar.toString())) ?: -1
                if (index != -1) {
                    (mBind.rv.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(index, 0)
                }
            }

            override fun onTouched(touched: Boolean) {

            }
        })

        mBind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val filter = s.toString()
                // A blank filter keeps every row, headers included. Otherwise headers are dropped
                // and a major stays only if its name contains the text, ignoring case; majors with
                // a null name are dropped. For example, "计算" keeps "计算机科学" and drops its letter
                // header.
                mBind.rv.models = models.filter {
                    filter.isBlank()
                        || (it !is SelectMajorPackageBean.CityLetter
                        && if (it is SelectMajorBean) it.major_name?.contains(filter, true) ?: false else true)
                }
                if (filter.isBlank()) {
                    mBind.tvSearchShow.gone()
                } else {
                    mBind.tvSearchShow.visible()
                    // With a non-blank filter no headers remain, so the size is the number of
                    // matching majors.
                    mBind.tvSearchShow.text = "已搜索出${mBind.rv.models?.size}个专业"
                }
            }
        })

        fetchList()
    }

    private fun fetchList() = mBind.state.onRefresh {
        scope {
            // An empty or non-numeric college id is sent as 0.
            val list = Post<List<SelectMajorBean>>("/api/major/majorGetListByCollageId") {
                json(
                    "collage_id" to if (collage_id.isNotEmpty() && TextUtils.isDigitsOnly(collage_id)) collage_id.toInt() else 0
                )
            }.await()
            if (list.isEmpty()) {
                // An empty result shows the empty state and leaves models and the letter bar
                // unchanged.
                mBind.state.showEmpty()
                return@scope
            }

            // The key is the first letter of the first character's pinyin, upper-cased; for
            // example 数 gives "S". A null or empty name, a non-letter initial, or any exception
            // all fall into "#".
            val groupMap = list.groupBy { item ->
                try {
                    val firstChar = item.major_name?.firstOrNull()
                    if (firstChar != null) {
                        val pinyin = Pinyin.toPinyin(firstChar.toString(), "")
                        val initial = pinyin.substring(0, 1).toUpperCase()
                        if (initial[0].isLetter()) initial else "#"
                    } else {
                        "#"
                    }
                } catch (e: Exception) {
                    "#"
                }
            }

            // "#" sorts as "zzz", after every upper-case letter, so it comes last.
            val sortedKeys = groupMap.keys.sortedBy { if (it == "#") "zzz" else it }

            // The bar offers only letters that have at least one major.
            mBind.indexBar.textArray = sortedKeys.toTypedArray()

            val packages = sortedKeys.map { key ->
                val cityBeans = groupMap[key]?.map { item ->
                    SelectMajorBean(item.major_id, item.major_name)
                } ?: emptyList()
                SelectMajorPackageBean(key.toUpperCase(), cityBeans)
            }

            // Each header is followed directly by its own majors, so scrolling to a header shows
            // its group.
            packages.forEach { pkg ->
                models.add(SelectMajorPackageBean.CityLetter(pkg.initial))
                models.addAll(pkg.list)
            }

            // The list shows the models instance itself, while the search filter always builds a
            // new filtered copy.
            mBind.rv.models = models
        }
    }.showLoading()
}
