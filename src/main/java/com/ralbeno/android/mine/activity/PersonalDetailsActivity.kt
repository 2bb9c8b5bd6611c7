/*
 * Shows the signed-in user's profile and lets the user edit it. On creation it posts to the
 * user-info endpoint, renders the nickname, avatar and sex, and stores the result in UserHelper.
 * Each row opens a chooser screen, a bottom list, a text-input screen or an image picker.
 * Institution, major and year choices only change the views and the two college id fields.
 * Nickname, sex and avatar changes go through fetchUpdateUser, which posts all three fields and
 * then calls fetchUserInfo so the screen and the cache are refreshed.
 */
package com.ralbeno.android.mine.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UriUtils
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.activityresult.registerForStartActivityResult
import com.dylanc.longan.topActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.auth.UserInfoBean
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.net.YcCommonHttpUtils
import com.ralbeno.android.common.ui.CommonInputActivity
import com.ralbeno.android.common.util.YcPermissionInterceptor
import com.ralbeno.android.common.util.yc_picture_selector.GlideEngine
import com.ralbeno.android.common.util.yc_picture_selector.ImageFileCropEngine
import com.ralbeno.android.databinding.ActivityPersonalDetailsBinding
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import me.bzcoder.easyglide.EasyGlide
import java.io.File
import java.util.Calendar

class PersonalDetailsActivity : YcBaseActivity<BaseViewModel, ActivityPersonalDetailsBinding>() {
    /**
     * Holds the id returned by the attended-institution chooser; while it is empty the
     * attended-major row refuses to open its chooser.
     */
    private var attend_collage_id = ""
    /**
     * Holds the id from the target-institution chooser and gates the target-major row the same
     * way.
     */
    private var target_collage_id = ""

    /**
     * Both chooser screens report back through this one launcher, and the returned "title" extra
     * picks which row to fill. It must therefore equal one of the four titles used in the launch
     * intents; a missing or different title updates nothing. Only the two institution branches
     * read "collage_id".
     */
    private val startActivityLauncher = registerForStartActivityResult { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data
            when (data?.getStringExtra("title")) {
                "选择就读专业" -> {
                    mBind.tvMajor.text = result.data?.getStringExtra("name")
                }

                "选择就读院校" -> {
                    mBind.tvInstitutionAttended.text = result.data?.getStringExtra("name")
                    // A missing id is stored as empty, which keeps the matching major row blocked.
                    attend_collage_id = result.data?.getStringExtra("collage_id") ?: ""
                }

                "选择目标专业" -> {
                    mBind.tvTargetMajor.text = result.data?.getStringExtra("name")
                }

                "选择目标院校" -> {
                    mBind.tvTargetInstitution.text = result.data?.getStringExtra("name")
                    target_collage_id = result.data?.getStringExtra("collage_id") ?: ""
                }
            }
        }
    }

    /**
     * A cancelled result or an empty or missing KEY_OUTPUT_CONTENT sends nothing. Otherwise only
     * the nickname is passed, so fetchUpdateUser fills avatar and sex from the cached user info.
     */
    private val commonInputResult = registerForStartActivityResult { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (!result.data?.getStringExtra("KEY_OUTPUT_CONTENT").isNullOrEmpty()) {
                //更新昵称
                fetchUpdateUser(nickname = result.data?.getStringExtra("KEY_OUTPUT_CONTENT"))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The profile is reloaded from the server on every creation; the college ids and year are
        // not loaded and start empty.
        mToolbar.initBack("个人信息", onLeftClick = { finish() })
        //更新用户信息
        fetchUserInfo()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        // One listener serves all eight rows, and the when below compares the clicked view with
        // each row to choose the action.
        setOnclick(
            mBind.rlAvatar, mBind.rlSex, mBind.rlTime, mBind.rlInstitutionAttended, mBind.rlMajor,
            mBind.rlTargetInstitution, mBind.rlTargetMajor, mBind.rlNickname
        ) {
            when (it) {
                mBind.rlAvatar -> {
                    //头像
                    openAlbumOrPhotoShoot()
                }

                mBind.rlSex -> {
                    //性别
                    selectiveSex()
                }

                mBind.rlTime -> {
                    selectTime()
                }

                mBind.rlInstitutionAttended -> {
                    startActivityLauncher.launch(
                        Intent(topActivity, ChooseAnInstitutionActivity::class.java)
                            .putExtras(bundleOf("title" to "选择就读院校"))
                    )
                }

                mBind.rlMajor -> {
                    // Both the shown name and the stored id are checked, so a name without an id,
                    // for example after a result with no collage_id, still blocks the major
                    // chooser.
                    if (mBind.tvInstitutionAttended.text.isEmpty() || attend_collage_id.isEmpty()) {
                        Toaster.show("请先选择就读院校")
                        // This leaves only the click lambda; the major chooser is not launched.
                        return@setOnclick
                    }
                    // The stored college id goes with the request so the major chooser receives
                    // the institution it belongs to.
                    startActivityLauncher.launch(
                        Intent(topActivity, ChooseAMajorActivity::class.java)
                            .putExtras(bundleOf("title" to "选择就读专业", "collage_id" to attend_collage_id))
                    )
                }

                mBind.rlTargetInstitution -> {
                    startActivityLauncher.launch(
                        Intent(topActivity, ChooseAnInstitutionActivity::class.java)
                            .putExtras(bundleOf("title" to "选择目标院校"))
                    )
                }

                mBind.rlTargetMajor -> {
                    if (mBind.tvTargetInstitution.text.isEmpty() || target_collage_id.isEmpty()) {
                        Toaster.show("请先选择目标院校")
                        return@setOnclick
                    }
                    startActivityLauncher.launch(
                        Intent(topActivity, ChooseAMajorActivity::class.java)
                            .putExtras(bundleOf("title" to "选择目标专业", "collage_id" to target_collage_id))
                    )
                }

                mBind.rlNickname -> {
                    // The title, hint, note and regex are handed to CommonInputActivity, and its
                    // output returns through commonInputResult.
                    commonInputResult.launch(
                        Intent(topActivity, CommonInputActivity::class.java).putExtras(
                            bundleOf(
                                "KEY_TITLE" to "设置昵称",
                                "KEY_INPUT_HINT" to "请输入昵称",
                                "KEY_MARKED_WORDS" to "昵称最多输入2-8个字符，只能输入汉字或字母",
                                "KEY_REGEX_TYPE" to "[[\\u4e00-\\u9fa5]|[a-zA-Z]]*"
                            )
                        )
                    )
                }
            }
        }
    }

    private fun selectTime() {
        // The list offers the current year and the next year. The choice is written only to tvTime
        // and is never sent in fetchUpdateUser.
        XPopup.Builder(this)
            .asBottomList(null, arrayOf(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy")), getNextYearDate())) { position, text ->
                mBind.tvTime.text = text
            }.show()
    }

    private fun getNextYearDate(): String {
        val calendar = Calendar.getInstance()
        // Adds one year to the current time before formatting, so the result is the current
        // four-digit year plus one.
        calendar.add(Calendar.YEAR, 1)
        return TimeUtils.getSafeDateFormat("yyyy").format(calendar.time)
    }


    private fun selectiveSex() {
        XPopup.Builder(this)
            .asBottomList(null, arrayOf("男", "女")) { position, text ->
                //更新用户信息
                fetchUpdateUser(sex = when (text) {
                    "男" -> "1"
                    "女" -> "2"
                    else -> "0"
                })
            }.show()
    }

    private fun openAlbumOrPhotoShoot() {
        // Requests camera and read-storage permissions together, with the interceptor showing the
        // reason text before the system prompt.
        XXPermissions.with(this)
            .interceptor(YcPermissionInterceptor("授权获取手机相机和媒体权限，以便为你提供修改头像功能"))
            .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                    // On a partial grant a toast is shown and the picker is never opened.
                    if (!all) {
                        Toaster.show("获取部分权限成功，但部分权限未正常授予")
                        return
                    }
                    // 跳转到图片选择器
                    PictureSelector.create(this@PersonalDetailsActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .setCropEngine(ImageFileCropEngine())
                        .setSandboxFileEngine { context: Context?, srcPath: String?, mineType: String?, call: OnKeyValueResultCallbackListener? ->
                            // 如果你需要，可以处理沙盒文件保存
                            if (call != null) {
                                // Copies the chosen file into the app sandbox and reports the
                                // source path paired with the sandbox path; a null callback is
                                // skipped.
                                call.onCallback(
                                    srcPath, SandboxTransformUtils.copyPathToSandbox(
                                        context, srcPath, mineType
                                    )
                                )
                            }
                        }
                        .forResult(object : OnResultCallbackListener<LocalMedia?> {
                            override fun onResult(result: ArrayList<LocalMedia?>) {
                                // setMaxSelectNum(1) caps the selection, so only the first entry
                                // is read.
                                val localMedia = result[0]
                                // Only the cropped path from the crop engine is used; a null or
                                // empty value means nothing is uploaded.
                                val imagePath = localMedia?.cutPath
                                if (imagePath.isNullOrEmpty())
                                    return

                                scopeDialog {
                                    val file = if (imagePath.startsWith("content://")) {
                                        UriUtils.uri2File(Uri.parse(imagePath))
                                    } else {
                                        File(imagePath)
                                    }
                                    // The upload runs inside the dialog scope and is awaited. Its
                                    // full_path, or an empty string when it is null, becomes the
                                    // new avatar URL.
                                    val uploadFileResultBean =
                                        YcCommonHttpUtils.uploadFiles(scope = this, file, "images", "user_img").await()
                                    //更新用户信息
                                    fetchUpdateUser(headimg_url = uploadFileResultBean.full_path.orEmpty())
                                }

                            }

                            // Cancelling the picker leaves the profile unchanged.
                            override fun onCancel() {
                            }
                        })
                }

                override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                    // When never is true the permission was denied permanently, so the app's
                    // permission settings page is opened instead of asking again.
                    if (never) {
                        Toaster.show("被永久拒绝授权，请手动授予读写权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@PersonalDetailsActivity, permissions)
                    } else {
                        Toaster.show("获取手机相机和媒体权限失败")
                    }
                }
            })
    }

    /**
     * 获取用户信息
     */
    fun fetchUserInfo() {
        scopeDialog {
            // The request runs under scopeDialog. A null body returns early, leaving the views and
            // the cached user info unchanged.
            val userInfoBean: UserInfoBean? = Post<UserInfoBean?>("/api/user/info").await()
            if (userInfoBean == null)
                return@scopeDialog

            mBind.tvNickname.text = userInfoBean.nickname ?: ""
            EasyGlide.loadCircleImage(mBind.rivAvatar, this@PersonalDetailsActivity, userInfoBean.headimg_url, R.mipmap.ic_default_avatar)
            // Server codes "1" and "2" map to the two sex labels; "0" and any other value show the
            // unknown label.
            mBind.tvSex.text = when (userInfoBean.sex) {
                "0" -> "未知"
                "1" -> "男"
                "2" -> "女"
                else -> "未知"
            }
            //更新缓存用户信息
            UserHelper.updateUserInfo(userInfoBean)
        }
    }

    /**
     * 更新用户信息，传递什么更新什么
     */
    private fun fetchUpdateUser(
        headimg_url: String = UserHelper.userInfo?.headimg_url ?: "",
        nickname: String? = UserHelper.userInfo?.nickname ?: "",
        sex: String = UserHelper.userInfo?.sex ?: "0"
    ) {
        // The default arguments are read from UserHelper's cache at call time. For example, a call
        // with only sex = "2" resends the cached avatar URL and nickname together with "2".
        scopeDialog {
            Post<Any>("/api/user/update") {
                // All three fields go in one JSON body, so every update overwrites the avatar,
                // nickname and sex on the server together.
                json("headimg_url" to headimg_url, "nickname" to nickname, "sex" to sex)
            }.await()
            //更新用户信息,重新渲染UI
            fetchUserInfo()
        }
    }
}
