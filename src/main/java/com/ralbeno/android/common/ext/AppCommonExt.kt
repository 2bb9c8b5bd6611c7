/*
 * Top-level helpers shared across screens: a login gate that either runs a callback or asks the
 * user to log in, a builder for a per-user download file path, and a styled wheel option picker.
 * The dialog and the picker take their context from the current top activity when they are called,
 * so they rely on an activity being in the foreground.
 */
package com.ralbeno.android.common.ext

import android.content.res.Resources
import android.util.TypedValue
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.parseColor
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.login.activity.LoginActivity
import com.ralbeno.common.CommonApplication
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ui.CommonConfirmCancelDialog
import java.io.File

/**
 * 检查是否已经登录
 */
fun checkLogin(doAfter: () -> Unit) {
    // The callback runs right away only when the user is logged in. Otherwise it is dropped rather
    // than queued, so the caller's action does not resume after a successful login.
    if (UserHelper.isLogin) {
        doAfter()
    } else {
        val dialog =
            CommonConfirmCancelDialog(ActivityUtils.getTopActivity(), "您未登录！", "是否立即登录", "登录")
                .apply {
                    // Confirm opens the login screen and then dismisses the dialog, so the popup
                    // does not stay open behind the login page.
                    confirmMethod = {
                        topActivity.startActivity<LoginActivity>()
                        dismiss()
                    }

                    cancelMethod = {
                        dismiss()
                    }
                }
        XPopup.Builder(ActivityUtils.getTopActivity())
            .asCustom(dialog)
            .show()
    }
}

/**
 * 获取资料下载路径，不存在默认创建文件夹
 */
fun getDatumDownloadPath(file_url: String): String {
    // The file name is everything after the last slash, so "host/a/b.pdf" gives "b.pdf". A URL
    // with no slash is used whole, and one ending in "/" gives an empty name.
    val fileName = file_url.substringAfterLast("/")
    val parentFile =
        File(CommonApplication.app.filesDir, "data_download_directory")
    // Each user gets a subdirectory keyed by UserHelper.uniqueMark, so one user's downloads
    // stay apart from another's.
    val filePath = File(parentFile, UserHelper.uniqueMark)
    // The parent directory is created first because && short-circuits. If either directory cannot
    // be created, an empty string is returned, and callers must check for it rather than use it as
    // a path.
    return if (FileUtils.createOrExistsDir(parentFile) && FileUtils.createOrExistsDir(filePath)) {
        "${filePath.absolutePath}/${fileName}"
    } else {
        ""
    }
}

/**
 * 调用选项选择器
 */
fun showOptionPicker(data: List<String>, confirmMethod: (String) -> Unit) {
    OptionPicker(topActivity).apply {
        wheelLayout.apply {
            setIndicatorEnabled(true)
            setIndicatorColor(parseColor("#E2E4EA"))
            setTextColor(parseColor("#C5CAD5"))
            // Sizes are converted from dp to pixels with the system display metrics; for example,
            // 16dp at density 2.0 becomes 32 pixels.
            setTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                )
            )
            setSelectedTextColor(parseColor("#2A76FF"))
            setSelectedTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 18f, Resources.getSystem().displayMetrics
                )
            )
            setSelectedTextBold(true)
        }

        // 分割线
        topLineView.gone()

        // 控制按钮
        cancelView.apply {
            setTextColor(parseColor("#9EA5BB"))
            textSize = 16f
        }
        okView.apply {
            setTextColor(parseColor("#2A76FF"))
            textSize = 16f
        }

        // 标题
        titleView.apply {
            setTextColor(parseColor("#111A34"))
            textSize = 18f
        }

        // 背景颜色
        setBackgroundColor(1, 4, topActivity.getCompatColor(R.color.white))

        headerView.apply {
            setBackgroundResource(R.drawable.shape_date_picker_header_view_bg)
            // These padding values are raw pixels and are not scaled by density.
            setPadding(22, 20, 22, 20)
        }

        setData(data)
        // The picked item is passed back through toString, so the original strings from data come
        // back unchanged.
        setOnOptionPickedListener { _, item -> confirmMethod(item.toString()) }
        show()
    }
}
