/*
 * Shows the screen reached after a successful sign-up, built from intent extras that start writes
 * and the property delegates at the bottom read back. initView sets the toolbar and button label,
 * shows or hides the consult icon, then calls fetchData, which posts the order id and fills in the
 * name from the reply. onBindViewClick routes the three buttons: the data button opens a material
 * page or a course page depending on its label, the home button returns to MainActivity, and the
 * consult icon passes the two jump values to ThirdPartyHelper.
 */
package com.ralbeno.android.home.activity

import android.os.Bundle
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.finishToActivity
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.ralbeno.android.MainActivity
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.OrderListRespBean
import com.ralbeno.android.common.ThirdPartyHelper
import com.ralbeno.android.databinding.ActivityRegistrationResultBinding
import com.ralbeno.android.mine.activity.DataDetailsActivity
import com.ralbeno.android.study.activity.OpenCourseDetailsActivity
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visibleOrGone

/**
 * 注册结果页
 */

class RegistrationResultActivity : YcBaseActivity<BaseViewModel, ActivityRegistrationResultBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("报名成功", onLeftClick = { finish() })
        mBind.rtvViewData.text = mViewName
        // The consult icon shows only when a QR image value was passed; an empty string, which is
        // also the extra's default, hides it.
        mBind.ivConsultCounselor.visibleOrGone(!head_teacher_qr_image.isNullOrEmpty()) //显示在线咨询辅导员转小程序

        fetchData()
    }

    /**
     * 数据请求
     */
    private fun fetchData() {
        // scopeDialog runs the request in a coroutine tied to a loading dialog, so the dialog
        // stays up until the reply arrives or the request fails.
        scopeDialog {
            //订单详情
            val data = Post<OrderListRespBean?>("/api/user/orderDetail") {
                json(
                    "order_id" to mOrderId.toIntSafe()
                )
            }.await()
            // A null reply leaves the name field as it was, and a null name becomes an empty
            // string.
            data?.let {
                mBind.tvName.text = it.name ?: ""
            }
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.apply {
            setOnclick(rtvViewData, rtvHome, ivConsultCounselor) {
                when (it) {
                    rtvViewData -> {
                        // This compares against the exact label text passed in as viewName, so a
                        // caller must pass that same string to reach the material page. Any other
                        // label opens the course details with only the class id.
                        if (mViewName == "查看资料") {
                            DataDetailsActivity.start(mClassId, mClassName, mTagList, mImageUrl) //资料包
                        } else {
                            OpenCourseDetailsActivity.start(mClassId)
                        }
                    }
                    // finishToActivity closes the activities above MainActivity instead of
                    // starting a new one.
                    rtvHome -> finishToActivity(MainActivity::class.java)
                    ivConsultCounselor -> ThirdPartyHelper.INSTANCE.handleMiniProgram(source_appid, jump_url) //跳转微信小程序
                }
            }
        }
    }

    companion object {
        private const val KEY_ORDER_ID = "KEY_ORDER_ID"
        private const val KEY_CLASS_ID = "KEY_CLASS_ID"
        private const val KEY_CLASS_NAME = "KEY_CLASS_NAME"
        private const val KEY_TAG_LIST = "KEY_TAG_LIST"
        private const val KEY_IMAGE = "KEY_IMAGE"
        private const val KEY_VIEW_NAME = "KEY_VIEW_NAME"
        private const val KEY_JUMP_URL = "KEY_JUMP_URL"
        private const val KEY_SOURCE_APPID = "KEY_SOURCE_APPID"
        private const val KEY_HEAD_TEACHER_QR_IMAGE = "KEY_HEAD_TEACHER_QR_IMAGE"
        /**
         * Launches from topActivity, so a caller needs no Context of its own. Each argument is
         * stored under its own key and read back by the matching delegate below.
         */
        fun start(
            orderId: String, classId: Int, className: String, tagList: String, imageUrl: String?, viewName: String,
            jump_url: String, source_appid: String, head_teacher_qr_image: String
        ) {
            topActivity.startActivity<RegistrationResultActivity>(
                KEY_ORDER_ID to orderId,
                KEY_CLASS_ID to classId,
                KEY_CLASS_NAME to className,
                KEY_TAG_LIST to tagList,
                KEY_IMAGE to imageUrl,
                KEY_VIEW_NAME to viewName,
                KEY_JUMP_URL to jump_url,
                KEY_SOURCE_APPID to source_appid,
                KEY_HEAD_TEACHER_QR_IMAGE to head_teacher_qr_image,
            )
        }
    }

    /**
     * Each delegate reads its extra when first accessed and falls back to the given default, an
     * empty string or 0, when the key is absent.
     */
    private val mOrderId: String by intentExtras(KEY_ORDER_ID, "")

    private val mClassId: Int by intentExtras(KEY_CLASS_ID, 0)

    private val mClassName: String by intentExtras(KEY_CLASS_NAME, "")

    private val mTagList: String by intentExtras(KEY_TAG_LIST, "")

    private val mImageUrl: String by intentExtras(KEY_IMAGE, "")

    private val mViewName: String by intentExtras(KEY_VIEW_NAME, "")

    private val jump_url: String by intentExtras(KEY_JUMP_URL, "")

    private val source_appid: String by intentExtras(KEY_SOURCE_APPID, "")

    private val head_teacher_qr_image: String by intentExtras(KEY_HEAD_TEACHER_QR_IMAGE, "")
}
