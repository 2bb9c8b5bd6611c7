/*
 * Shows the detail screen for one study material whose id comes from the launching intent. Each
 * onResume posts that id to the detail endpoint. The response fills the cover, name, tags and
 * status views, rebuilds the two pager pages, and is stored in the view model for the click
 * handlers. setTvStatus turns the purchase flags into courseStatus. The get button reads
 * courseStatus to decide whether to submit a free order or open the study screen. A free order
 * that returns an id opens the registration result screen, built from the stored response.
 */
package com.ralbeno.android.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.getDimension
import com.dylanc.longan.intentExtras
import com.dylanc.longan.parseColor
import com.dylanc.longan.pxToDp
import com.dylanc.longan.topActivity
import com.google.gson.JsonObject
import com.loper7.tab_expand.text.BaseText
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.ReceiveForFreeResp
import com.ralbeno.android.common.bean.ShoreBibleDetailsResp
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.common.ext.checkLogin
import com.ralbeno.android.databinding.ActivityShoreBibleDetailsBinding
import com.ralbeno.android.home.dialog.ShareDialog
import com.ralbeno.android.home.fragment.DataCatalogFragment
import com.ralbeno.android.home.fragment.DotuFragment
import com.ralbeno.android.home.vm.ShoreBibleDetailsVM
import com.ralbeno.android.mine.activity.DataDetailsActivity
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.setTvPrice
import com.ralbeno.common.ext.tagFlowAdapter
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ext.visible

import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

class ShoreBibleDetailsActivity: YcBaseActivity<ShoreBibleDetailsVM, ActivityShoreBibleDetailsBinding>() {

    /**
     * Read from the intent extras. It goes through toIntSafe for the detail request and the
     * catalog fragment, but is sent as the raw string inside order_json.
     */
    private val public_class_id by intentExtras(KEY_PUBLIC_CLASS_ID, "")

    /**
     * 课程状态：0免费未报名；1付费未报名；2已报名
     */
    private var courseStatus = 0

    companion object{
        const val KEY_PUBLIC_CLASS_ID = "KEY_PUBLIC_CLASS_ID"
        fun start(public_class_id: String) {
            val bundle = bundleOf(Pair(KEY_PUBLIC_CLASS_ID, public_class_id))
            // Uses the library's current top activity as the context, so callers do not need their
            // own Context.
            val context = topActivity
            context.startActivity(Intent(context, ShoreBibleDetailsActivity::class.java).putExtras(bundle))
        }
    }

    /**
     * 标题
     */
    private val titleList = mutableListOf("资料详情", "资料目录")

    /**
     * 存放所有的Fragment
     */
    private val fragmentList = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.apply {
            initBack("上岸宝典", onLeftClick = { finish() })
        }
        //粗体
        val tabLayout = mBind.tabLayout
        // Tabs are styled here, before the pager has pages. The tabs themselves are created later
        // by setupWithViewPager in fetchDetails.
        BaseText::class.java.newInstance().apply {
            //关联tabLayout
            bindTabLayout(tabLayout)
            setNormalTextBold_2(false)//设置普通状态下是否粗体
                .setSelectTextBold_2(true)//设置选择状态下是否粗体
                .setNormalTextSize_2(14f)//设置普通状态下字体大小
                .setSelectTextSize_2(16f)//设置选中状态下字体大小
                .bind() //这个必须调用
        }
    }

    override fun onResume() {
        super.onResume()
        // The details are fetched again on every resume, so coming back from the result or study
        // screen shows the current is_buy state.
        fetchDetails()
    }

    /**
     * 获取详情
     */
    private fun fetchDetails() {
        scopeDialog {
            val resp = Post<ShoreBibleDetailsResp?>("/api/publicFile/getOne") {
                // The id is sent as an int here, unlike in fetchSubmit.
                json("public_class_id" to public_class_id.toIntSafe())
            }.await()
            // A null response leaves the whole screen unchanged, including the status views,
            // courseStatus and the pager.
            resp?.apply {
                mViewModel.shoreBibleDetailsResp = resp
                // The corner radius is the _4dp dimension in pixels, cut to an int.
                mBind.rivCover.loadRoundCornerImage(this@ShoreBibleDetailsActivity, main_image_app, getDimension(R.dimen._4dp).toInt())
                mBind.tvName.text = class_name.orEmpty()
                val tagStr = tag_name_str
                // Tags are split on commas, so "a,b" gives two tags. A null or empty string hides
                // the flow layout.
                if (tagStr.isNullOrEmpty()) {
                    mBind.tagFlow.gone()
                } else {
                    mBind.tagFlow.visible()
                    mBind.tagFlow.adapter = tagFlowAdapter(tagStr.split(",").toMutableList())
                }
                // Only up_status "1" sets the purchase status. Any other value disables the button
                // and leaves courseStatus at its previous value.
                if (up_status == "1") {
                    setTvStatus(is_buy, is_free, price)
                } else {
                    mBind.rtvGet.text = "已下架"
                    mBind.rtvGet.isEnabled = false
                }

                fragmentList.apply {
                    // The list is cleared before each fill, so repeated resumes replace the two
                    // pages instead of adding more. Their order matches titleList: detail images
                    // first, then the catalog.
                    clear()
                    add(DotuFragment.newInstance(detail_image.orEmpty()))
                    add(DataCatalogFragment.newInstance(public_class_id.toIntSafe()))
                }.run {
                    mBind.vp.bindFragment(
                        supportFragmentManager, fragmentList, titleList
                    )
                    mBind.tabLayout.setupWithViewPager(mBind.vp)
                }
            }
        }
    }

    /**
     * Checks run in order, so isBuy wins over isFree. For example, isBuy "1" with isFree "1" gives
     * courseStatus 2, not 0.
     */
    private fun setTvStatus(isBuy: String?, isFree: String?, price: String?) {
        val mBind = mBind
        when {
            isBuy == "1" -> {
                courseStatus = 2
                mBind.tvStatusTop.text = "已报名"
                mBind.tvStatusTop.setTextColor(parseColor("#FF3F53"))
                // getDimension returns pixels and pxToDp turns them back into dp before they are
                // applied as DIP, so the text ends up at the _16dp size.
                mBind.tvStatusTop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pxToDp(getDimension(R.dimen._16dp)))
                mBind.tvStatusBottom.text = "已报名"
                mBind.tvStatusBottom.setTextColor(parseColor("#FF3F53"))
                mBind.tvStatusBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pxToDp(getDimension(R.dimen._16dp)))
                mBind.rtvGet.text = "去学习"
            }
            isFree == "1" -> {
                courseStatus = 0
                mBind.tvStatusTop.text = "免费"
                mBind.tvStatusTop.setTextColor(parseColor("#FF3F53"))
                mBind.tvStatusTop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pxToDp(getDimension(R.dimen._16dp)))
                mBind.tvStatusBottom.text = "免费"
                mBind.tvStatusBottom.setTextColor(parseColor("#FF3F53"))
                mBind.tvStatusBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pxToDp(getDimension(R.dimen._16dp)))
                mBind.rtvGet.text = "免费领取"
            }
            else -> {
                courseStatus = 1
                // The paid case writes the price into both status views through setTvPrice, with
                // different size sets for the top and bottom views.
                setTvPrice(price, mBind.tvStatusTop, getDimension(R.dimen._15dp), getDimension(R.dimen._20dp), getDimension(R.dimen._16dp))
                mBind.tvStatusTop.setTextColor(parseColor("#FA6E14"))
                mBind.tvStatusTop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pxToDp(getDimension(R.dimen._16dp)))
                setTvPrice(price, mBind.tvStatusBottom, getDimension(R.dimen._15dp), getDimension(R.dimen._24dp), getDimension(R.dimen._18dp))
                mBind.tvStatusBottom.setTextColor(parseColor("#FA6E14"))
                mBind.tvStatusBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pxToDp(getDimension(R.dimen._16dp)))
                mBind.rtvGet.text = "立即领取"
            }
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.apply {
            // A single listener serves both views and tells them apart by view identity.
            setOnclick(ivShare, rtvGet) {
                when(it) {
                    // Both the share action and the get action run only through checkLogin.
                    ivShare -> checkLogin {
                        XPopup.Builder(this@ShoreBibleDetailsActivity).asCustom(ShareDialog(this@ShoreBibleDetailsActivity)).show()
                    }
                    rtvGet -> checkLogin {
                        // Status 0 submits a free order and 2 opens the study screen. Status 1 has
                        // no branch, so a click on a paid item does nothing here.
                        when(courseStatus){
                            0 -> fetchSubmit()// 免费领取
                            2 -> {
                                mViewModel.shoreBibleDetailsResp.apply {
                                    DataDetailsActivity.start(
                                        this?.public_class_id.toIntSafe(),this?.class_name.orEmpty(),this?.tag_name_str.orEmpty(), this?.main_image_app
                                    )
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    private fun fetchSubmit() {
        scopeDialog {
            // The order is submitted with pay_type 6 and order_type 4.
            val res = Post<ReceiveForFreeResp?>("/api/user/orderSubmit") {
                json(
                    "pay_type" to 6,
                    "order_type" to 4,
                    "order_json" to JsonObject().apply { addProperty("public_class_id", public_class_id) }.toJson()
                )
            }.await()
            res?.apply {
                // The result screen opens only when an order id comes back. Otherwise the click
                // shows no visible result.
                if (!order_id.isNullOrEmpty()) {
                    val resp = mViewModel.shoreBibleDetailsResp
                    // The intent's id is combined with the display, jump and QR fields of the last
                    // detail response. "查看资料" is passed as the result screen's button text.
                    RegistrationResultActivity.start(
                        order_id.orEmpty(),
                        this@ShoreBibleDetailsActivity.public_class_id.toIntSafe(),
                        resp?.class_name.orEmpty(),
                        resp?.tag_name_str.orEmpty(),
                        resp?.main_image_app,
                        "查看资料",
                        resp?.jump_url.orEmpty(),
                        resp?.source_appid.orEmpty(),
                        resp?.head_teacher_qr_image.orEmpty()
                    )
                }
            }
        }
    }
}
