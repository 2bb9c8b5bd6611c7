/*
 * Shows the details page for one public class, identified by an id taken from the launch intent.
 * Each time the screen resumes, fetchDetails posts the id and stores the response in the view
 * model. It then fills the banner, price area, enrolment count, teacher list and three tabbed
 * fragments from that response. setTvPrice turns the response's purchase and free flags into
 * courseStatus, which the bottom button's click handler reads to choose between a free-enrolment
 * request, opening the study page, or doing nothing. fetchSubmit reads the stored view-model
 * response to pass class data on to the result screen.
 */
package com.ralbeno.android.home.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.getDimension
import com.dylanc.longan.intentExtras
import com.dylanc.longan.parseColor
import com.dylanc.longan.pxToDp
import com.dylanc.longan.topActivity
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.loper7.tab_expand.text.BaseText
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.ReceiveForFreeResp
import com.ralbeno.android.common.bean.ShoreBibleDetailsResp
import com.ralbeno.android.common.bean.TeacherRespItem
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.common.ext.checkLogin
import com.ralbeno.android.common.ui.NumIndicator
import com.ralbeno.android.databinding.ActivityOpenClassDetailsBinding
import com.ralbeno.android.databinding.RvItemLandscapeTeacherBinding
import com.ralbeno.android.home.dialog.ShareDialog
import com.ralbeno.android.home.fragment.CourseCatalogFragment
import com.ralbeno.android.home.fragment.DotuFragment
import com.ralbeno.android.home.fragment.LecturerIntroductionFragment
import com.ralbeno.android.home.vm.OpenClassDetailsVM
import com.ralbeno.android.study.activity.OpenCourseDetailsActivity
import com.ralbeno.common.ext.formatDateString
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.setTvPrice
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ext.visible
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import me.bzcoder.easyglide.EasyGlide.loadCircleImage
import me.bzcoder.easyglide.EasyGlide.loadImage

class OpenClassDetailsActivity : YcBaseActivity<OpenClassDetailsVM, ActivityOpenClassDetailsBinding>() {

    companion object {
        const val KEY_PUBLIC_CLASS_ID = "KEY_PUBLIC_CLASS_ID"
        /**
         * Starts from whatever activity is currently on top, so callers need no Context. The id
         * travels as a String extra under KEY_PUBLIC_CLASS_ID.
         */
        fun start(public_class_id: String) {
            val bundle = bundleOf(
                KEY_PUBLIC_CLASS_ID to public_class_id
            )
            topActivity.startActivity(Intent(topActivity, OpenClassDetailsActivity::class.java).putExtras(bundle))
        }
    }

    /**
     * Falls back to an empty string when the extra is absent.
     */
    private val public_class_id: String by intentExtras(KEY_PUBLIC_CLASS_ID, "")
    /**
     * The titles pair by index with the fragments that fetchDetails adds, so both lists must keep
     * the same order.
     */
    private val titleList = mutableListOf("课程详情", "课程目录", "讲师介绍")

    /**
     * Stays 0 until setTvPrice runs, and is not changed when the class is taken down. The click
     * handler treats 1 as a no-op.
     */
    var courseStatus = 0  // 0=免费  1=付费  2=已报名
    private val fragmentList = ArrayList<Fragment>()

    override fun showToolBar(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // The view model receives the id before any request is made, so its copy matches the one
        // used by fetchDetails and fetchSubmit.
        mViewModel.public_class_id = public_class_id
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
        }.init()
        val tabLayout = mBind.tabLayout
        // The tab text styler is created by reflection. It is bound to the tab layout first; its
        // bold and size settings take effect through the final bind() call.
        val text = BaseText::class.java.newInstance()
        text.bindTabLayout(tabLayout)
        text.setNormalTextBold_2(false)
            .setSelectTextBold_2(true)
            .setNormalTextSize_2(14F)
            .setSelectTextSize_2(16F)
            .bind()
        // The banner starts with an empty image list, and fetchDetails supplies the URLs later.
        // The indicator margins convert 15 dp and 8 dp to pixels with the system display metrics
        // and pass them as the last two margins.
        mBind.banner
            .addBannerLifecycleObserver(this) //添加生命周期观察者
            .setIntercept(false)
            .setAdapter(object : BannerImageAdapter<String?>(mutableListOf()) {
                // Assumes each holder's itemView is an ImageView; any other view type makes the
                // cast throw.
                override fun onBindView(
                        holder: BannerImageHolder?,
                        data: String?,
                        position: Int,
                        size: Int,
                ) {
                    (holder?.itemView as ImageView).loadImage(this@OpenClassDetailsActivity, data)
                }
            })
            .setIndicator(NumIndicator(this))
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            .setIndicatorMargins(
                IndicatorConfig.Margins(0, 0,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        15F,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8F,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            )
        initTeacherRv()
    }

    /**
     * Sets up a vertical list of teachers separated by 30 dp converted to pixels. Rows get their
     * data only when fetchDetails calls setModels.
     */
    private fun initTeacherRv() = mBind.rvTeacher.linear().dividerSpace(
            TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    30F,
                    Resources.getSystem().displayMetrics
            ).toInt()
    ).setup {
        addType<TeacherRespItem>(R.layout.rv_item_landscape_teacher)
        onBind {
            val item = getModel<TeacherRespItem>(layoutPosition)
            val binding = getBinding<RvItemLandscapeTeacherBinding>()
            // Passes a default avatar resource along with the teacher's image URL.
            binding.rivAvatar.loadCircleImage(
                    context, item.img_url, R.mipmap.ic_default_avatar
            )
            binding.tvName.text = item.name ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        // Details are fetched on every resume, not only once, so returning from the result or
        // study screen refreshes the price state.
        fetchDetails()
    }

    /**
     *  当 [isBuy] 为 1 的时候，courseStatus = 2[已报名]；
     *  当 [isFree] 为 1 时,courseStatus = 0[免费]
     *  否则 courseStatus = 1[付钱]
     */
    private fun setTvPrice(isBuy: String?, isFree: String?, price: String?) {
        // Purchase wins over free, so a bought free class shows as enrolled with status 2. The
        // strings are compared exactly, so null or any value other than "1" counts as not bought.
        if (isBuy == "1") { // 已报名
            courseStatus = 2
            mBind.tvPrice.text = "已报名"
            mBind.tvPrice.setTextColor("#FF3F53".parseColor())
            // getDimension gives pixels, and pxToDp converts them back so the value matches the
            // DIP unit passed to setTextSize.
            mBind.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._18dp).pxToDp())

            mBind.tvPriceBottom.text = "已报名"
            mBind.tvPriceBottom.setTextColor("#FF3F53".parseColor())
            mBind.tvPriceBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._18dp).pxToDp())

            mBind.rtvGet.text = "去上课"
        } else {
            if (isFree == "1") {// 免费
                courseStatus = 0
                mBind.tvPrice.text = "免费"
                mBind.tvPrice.setTextColor("#FF3F53".parseColor())
                mBind.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._18dp).pxToDp())

                mBind.tvPriceBottom.text = "免费"
                mBind.tvPriceBottom.setTextColor("#FF3F53".parseColor())
                mBind.tvPriceBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._18dp).pxToDp())

                mBind.rtvGet.text = "免费领取"
            } else {  // 付钱
                courseStatus = 1
                // This five-argument call resolves to the imported extension, not to this
                // three-argument method. The price and the dimension arguments are forwarded to
                // it.
                setTvPrice(
                        price,
                        mBind.tvPrice,
                        getDimension(R.dimen._16dp),
                        getDimension(R.dimen._24dp),
                        getDimension(R.dimen._16dp),
                )
                mBind.tvPrice.setTextColor("#FA6E14".parseColor())
                // Runs after the extension call, so the colour and overall text size set here are
                // applied last.
                mBind.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._16dp).pxToDp())

                setTvPrice(
                        price,
                        mBind.tvPriceBottom,
                        getDimension(R.dimen._15dp),
                        getDimension(R.dimen._24dp),
                        getDimension(R.dimen._18dp),
                )
                mBind.tvPriceBottom.setTextColor("#FA6E14".parseColor())
                mBind.tvPriceBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._16dp).pxToDp())

                mBind.rtvGet.text = "立即领取"
            }
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        // One listener covers the three views, and the branch is chosen by comparing the clicked
        // view.
        setOnclick(mBind.ivBack, mBind.ivShare, mBind.rtvGet) {
            when (it) {
                mBind.ivBack -> {
                    finish()
                }
                mBind.ivShare -> {
                    // Sharing and the bottom button both run only inside checkLogin.
                    checkLogin {
                        XPopup.Builder(this)
                            .asCustom(ShareDialog(this))
                            .show()
                    }
                }
                mBind.rtvGet -> {
                    checkLogin {
                        // Status 0 posts a free enrolment, status 2 opens the study details with
                        // the id converted to Int, and any other value does nothing.
                        when (courseStatus) {
                            0 -> {
                                fetchSubmit()
                            }
                            2 -> {
                                // 跳转学习详情页面
                                OpenCourseDetailsActivity.start(public_class_id.toIntSafe())
                            }
                            else -> { // 付钱
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 免费领取 课程提交
     */
    fun fetchSubmit() {
        scopeDialog {
            // Posts a JSON body whose order_json field is itself a serialized JSON string holding
            // the class id, not a nested object.
            val resp = Post<ReceiveForFreeResp?>("/api/user/orderSubmit") {
                json(
                    "pay_type" to 6,
                    "order_type" to 3,
                    "order_json" to JsonObject().apply {
                        addProperty("public_class_id", public_class_id)
                    }.toJson(),
                )
            }.await()
            resp?.let {
                // Navigation happens only when an order id comes back. A null response or an empty
                // order id leaves the screen unchanged.
                if (!it.order_id.isNullOrEmpty()) {
                    // The class fields come from the details stored by fetchDetails. If that
                    // request has not finished, each field falls back to an empty string, or to
                    // null for the image.
                    RegistrationResultActivity.start(
                            it.order_id ?: "",
                            public_class_id.toIntSafe(),
                            mViewModel.resp?.class_name ?: "",
                            mViewModel.resp?.tag_name_str ?: "",
                            mViewModel.resp?.main_image_app,
                            "查看课程",
                            mViewModel.resp?.jump_url ?: "",
                            mViewModel.resp?.source_appid ?: "",
                            mViewModel.resp?.head_teacher_qr_image ?: "",
                    )
                }
            }
        }
    }

    /**
     * 获取详情
     */
    private fun fetchDetails() {
        // Runs the request in scopeDialog's coroutine, and every view update happens after the
        // await returns.
        scopeDialog {
            val resp = Post<ShoreBibleDetailsResp?>("/api/publicClass/getOne") {
                // Unlike fetchSubmit, this request sends the id as an Int.
                json("public_class_id" to public_class_id.toIntSafe())
            }.await()
            resp?.let {
                mViewModel.resp = it
                // Splits the comma-separated URL string and keeps at most the first five; for
                // "a,b,c,d,e,f" the banner gets a to e. When the field is null or empty, the
                // banner keeps its previous images.
                if (!it.detail_main_image.isNullOrEmpty()) {
                    mBind.banner.setDatas(it.detail_main_image?.split(",")
                        ?.takeIf { t -> t.isNotEmpty() }?.take(5))
                }
                mBind.tvName.text = it.class_name ?: ""
                // Only a listed class (up_status "1") gets price text and a new courseStatus.
                // Otherwise the button is disabled with a taken-down label, and courseStatus keeps
                // its previous value.
                if (it.up_status == "1") {  // 上架
                    setTvPrice(it.is_buy, it.is_free, it.price)
                } else { // 下架
                    mBind.rtvGet.text = "已下架"
                    mBind.rtvGet.isEnabled = false
                }
                // Adds the real and virtual buyer counts after converting each to Int. For
                // example, buy_num "10" and virtual_buy_num "5" show 15.
                mBind.rtvAppliedCount.text = "${it.buy_num.toIntSafe() + it.virtual_buy_num.toIntSafe()}人已报名"
                // The remaining-quota text is written only when the flag is "1"; otherwise the
                // view keeps whatever text it already had.
                if (it.is_show_remainder_number == "1") {
                    mBind.tvSurplusQuota.text = "剩余名额：${it.stock}人"
                }
                mBind.tvTime.text = "课程时间：${it.start_time.formatDateString(newFormat = "yyyy/MM/dd")}-${
                    it.end_time.formatDateString(newFormat = "yyyy/MM/dd")
                }"
                // A null or empty teacher list hides the list view; a later response with teachers
                // shows it again.
                if (it.teacher_list.isNullOrEmpty()) {
                    mBind.rvTeacher.gone()
                } else {
                    mBind.rvTeacher.visible()
                    mBind.rvTeacher.bindingAdapter.setModels(it.teacher_list)
                }
                // Cleared first because this runs on every resume; without it, each resume would
                // append three more fragments.
                fragmentList.clear()
                // Passes the detail image string to the first tab, or an empty string when it is
                // null.
                fragmentList.add(DotuFragment.newInstance(it.detail_image ?: ""))
                fragmentList.add(CourseCatalogFragment.newInstance())
                fragmentList.add(LecturerIntroductionFragment.newInstance())
                mBind.vp.bindFragment(supportFragmentManager, fragmentList, titleList)
                // Linked after bindFragment, so the pager already holds its pages when the tab
                // layout is connected.
                mBind.tabLayout.setupWithViewPager(mBind.vp)
            }
        }
    }
}
