/*
 * Shows a searchable, letter-indexed list of colleges loaded from the server and returns the one
 * the user taps to the caller. fetchList groups colleges by the uppercased first pinyin letter of
 * their name, fills the index bar with those letters and flattens the groups into the shared
 * models list. Each letter header is followed by its colleges. The recycler view draws headers and
 * colleges as two item types. The index bar scrolls to a header, and the search box swaps the
 * shown list for a filtered copy of models.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import android.text.Editable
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
import com.ralbeno.android.common.bean.SelectAcademyBean
import com.ralbeno.android.common.bean.SelectAcademyPackageBean
import com.ralbeno.android.databinding.ActivitySelectiveIndexBinding
import com.ralbeno.android.databinding.ItemCityBinding
import com.ralbeno.android.databinding.ItemCityLetterBinding
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.visible
import java.util.Locale

class ChooseAnInstitutionActivity : YcBaseActivity<BaseViewModel, ActivitySelectiveIndexBinding>() {
    /**
     * Read from the "title" intent extra, or empty if absent; it labels the toolbar and is passed
     * back unchanged in the result.
     */
    val title: String by intentExtras("title", "")

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(title, onLeftClick = { finish() })
        mBind.rv.setup {
            addType<SelectAcademyPackageBean.CityLetter>(R.layout.item_city_letter)
            addType<SelectAcademyBean>(R.layout.item_city)
            onBind {
                when (val model = getModel<Any>()) {
                    is SelectAcademyPackageBean.CityLetter -> {
                        val ctb = getBinding<ItemCityLetterBinding>()
                        ctb.tvName.text = model.letter
                    }

                    is SelectAcademyBean -> {
                        val ctb = getBinding<ItemCityBinding>()
                        ctb.tvName.text = model.college_name
                    }
                }
            }
            onClick(R.id.tv_name) {
                // Header rows also have tv_name, so the safe cast makes clicks on headers do
                // nothing.
                val bean = getModel<Any>() as? SelectAcademyBean ?: return@onClick
                finishWithResult(
                    "name" to bean.college_name,
                    "title" to title,
                    "collage_id" to bean.college_id
                )
            }
        }
        mBind.indexBar.setOnIndexLetterChangedListener(object : IndexBar.OnIndexLetterChangedListener {
            override fun onLetterChanged(tip: CharSequence, position: Int, y: Float) {
                // Looks for a header equal to a new CityLetter of the tapped letter; while a
                // search has filtered headers out, the result is -1 and nothing scrolls.
                val index = mBind.rv.models?.indexOf(SelectAcademyPackageBean.CityLetter(tip.toString())) ?: -1
                if (index != -1) {
                    val linearLayoutManager = mBind.rv.layoutManager as LinearLayoutManager
                    // Offset 0 puts the header at the top of the list.
                    linearLayoutManager.scrollToPositionWithOffset(index, 0)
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

            override fun afterTextChanged(s: Editable?) {
                val string = s!!.toString()
                // Always filters the full models list rather than the shown one, so deleting
                // characters widens the results again. Blank text keeps everything; otherwise
                // headers are dropped and college names are matched ignoring case.
                mBind.rv.models = models.filter {
                    string.isBlank() || when (it) {
                        is SelectAcademyPackageBean.CityLetter -> false
                        is SelectAcademyBean -> it.college_name?.contains(string, true) ?: false
                        else -> true
                    }
                }
                if (string.isBlank()) {
                    mBind.tvSearchShow.gone()
                } else {
                    mBind.tvSearchShow.visible()
                    // With non-blank text the shown list holds colleges only, so its size is the
                    // match count.
                    mBind.tvSearchShow.text = "已搜索出${mBind.rv.models?.size}个院校"
                }
            }
        })
        fetchList()
    }

    /**
     * Full flattened list of headers and colleges, kept as the source that search filters from.
     */
    val models = mutableListOf<Any>()

    private fun fetchList() {
        mBind.state.onRefresh {
            // Runs the request in a coroutine scope; a failed request or an exception ends this
            // block before the list or index bar is touched.
            scope {
                val colleges: List<SelectAcademyBean> =
                    Post<List<SelectAcademyBean>>("/api/collage/getAllList").await()
                val map = mutableMapOf<String, MutableList<SelectAcademyBean>>()
                colleges.forEach { bean ->
                    val char = try {
                        val charOrNull = bean.college_name?.firstOrNull()
                        if (charOrNull != null) {
                            // Takes the first character of the name's pinyin. A name starting with
                            // a digit gives a non-letter and lands in "#". An empty pinyin result
                            // makes substring throw, which the catch also maps to "#".
                            val ch = Pinyin.toPinyin(charOrNull.toString(), "").substring(0, 1)
                                .uppercase(Locale.getDefault())
                            if (ch.first().isLetter()) {
                                ch
                            } else {
                                "#"
                            }
                        } else {
                            "#"
                        }
                    } catch (e: Exception) {
                        "#"
                    }
                    val items = map[char] ?: mutableListOf()
                    items.add(bean)
                    map[char] = items
                }
                // The "#" group is sorted after all letters
                val list = map.keys.sortedBy {
                    // Keys are uppercase, and lowercase "zzz" sorts after them; e.g. {"#", "C",
                    // "A"} orders as A, C, #.
                    if (it == "#") {
                        "zzz"
                    } else {
                        it
                    }
                }
                // The bar shows exactly the header letters, so every tapped letter has a matching
                // header for the scroll lookup.
                mBind.indexBar.setTextArray(list.toTypedArray<CharSequence>())
                val packageBeans = list.map { l ->
                    SelectAcademyPackageBean(
                        l.uppercase(
                            Locale.getDefault()
                        ), map[l]?.map {
                            // Rebuilds each college with only its id and name.
                            SelectAcademyBean(
                                it.college_id,
                                it.college_name
                            )
                        } ?: emptyList()
                    )
                }
                for (cityPackageBean in packageBeans) {
                    // Emits the group's header immediately before its colleges, giving the
                    // sequence the index-bar scroll relies on.
                    models.add(SelectAcademyPackageBean.CityLetter(cityPackageBean.initial))
                    models.addAll(cityPackageBean.list)
                }
                mBind.rv.models = models
            }
        }.showLoading()
    }
}
