package com.ralbeno.android.mine

import android.content.Intent
import android.os.Bundle
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.startActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.auth.UserInfoBean
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.PersonalFileBean
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.common.ext.checkLogin
import com.ralbeno.android.common.util.YcPermissionInterceptor
import com.ralbeno.android.databinding.FragmentMineBinding
import com.ralbeno.android.exercise.bean.DurationRespBean
import com.ralbeno.android.mine.activity.AboutYcActivity
import com.ralbeno.android.mine.activity.ContactCustomerServiceActivity
import com.ralbeno.android.mine.activity.FAQActivity
import com.ralbeno.android.mine.activity.FirstPersonalFileActivity
import com.ralbeno.android.mine.activity.MineMessageActivity
import com.ralbeno.android.mine.activity.MineScanActivity
import com.ralbeno.android.mine.activity.MyFavoriteActivity
import com.ralbeno.android.mine.activity.MyOrderActivity
import com.ralbeno.android.mine.activity.MyProfileActivity
import com.ralbeno.android.mine.activity.PersonalDetailsActivity
import com.ralbeno.android.mine.activity.PersonalFileActivity
import com.ralbeno.android.mine.activity.SettingActivity
import com.ralbeno.android.mine.bean.UnreadResp
import com.ralbeno.android.study.OpenLearningMaterialsAction
import com.ralbeno.android.study.OpenMyCoursesAction
import com.ralbeno.common.ext.secondsToHours
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visibleOrGone
import com.ralbeno.common.constant.LiveEventConstant
import kotlinx.coroutines.CoroutineScope
import me.bzcoder.easyglide.EasyGlide

/**
 * 我的: the profile header (avatar, nickname), the unread-message badge, the cumulative study
 * figures and the entries to the Mine screens. Everything but About, FAQ and Settings asks a
 * guest to log in first.
 */
class MineFragment : YcBaseFragment<BaseViewModel, FragmentMineBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBind.page.setEnableLoadMore(false)
        // Content is marked shown first, so a failed reload only ends the pull instead of
        // replacing the page with the error view.
        mBind.page.showContent()
        mBind.page.onRefresh {
            scope {
                fetchUserInfo()
                fetchUnread()
                fetchStudyDuration()
            }
        }
    }

    /**
     * The header is redrawn from the cached user on every resume (login, logout and profile
     * edits happen in other screens), and a logged-in user's data is reloaded.
     */
    override fun onResume() {
        super.onResume()
        showUserInfo(UserHelper.userInfo)
        // A guest has nothing to reload.
        mBind.page.setEnableRefresh(UserHelper.isLogin)
        if (UserHelper.isLogin) {
            mBind.page.refresh()
        } else {
            showUnread(0)
            showStudyDuration(null)
        }
    }

    private suspend fun CoroutineScope.fetchUserInfo() {
        val bean = Post<UserInfoBean?>("/api/user/info").await() ?: return
        UserHelper.updateUserInfo(bean)
        showUserInfo(bean)
    }

    private suspend fun CoroutineScope.fetchUnread() {
        val resp = Post<UnreadResp?>("/api/message/notReadNum").await()
        showUnread(resp?.not_read_total_num.toIntSafe())
    }

    /**
     * 累计学习数据 (type 2): total, class and question time.
     */
    private suspend fun CoroutineScope.fetchStudyDuration() {
        val resp = Post<ResponseWithData<DurationRespBean?>?>("/api/user/studyDuration") {
            json("type" to 2)
        }.await()
        showStudyDuration(resp?.data)
    }

    private fun showUserInfo(bean: UserInfoBean?) {
        EasyGlide.loadCircleImage(mBind.rivAvatar, requireContext(), bean?.headimg_url, R.mipmap.ic_default_avatar)
        mBind.tvNickname.text = when {
            !UserHelper.isLogin || bean == null -> "立即登录"
            !bean.nickname.isNullOrEmpty() -> bean.nickname
            else -> bean.phone.orEmpty()
        }
    }

    /** Counts above 99 are shown as 99+; none hides the badge. */
    private fun showUnread(count: Int) {
        mBind.tvUnread.visibleOrGone(count > 0)
        mBind.tvUnread.text = if (count > 99) "99+" else count.toString()
    }

    /** Hours with one decimal; a guest or a failed request shows 0. */
    private fun showStudyDuration(data: DurationRespBean?) {
        mBind.tvLearning.text = (data?.total_use_time ?: 0).toLong().secondsToHours().toString()
        mBind.tvClassAttendance.text = (data?.class_use_time ?: 0).toLong().secondsToHours().toString()
        mBind.tvDoExercise.text = (data?.question_use_time ?: 0).toLong().secondsToHours().toString()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            setOnclick(rlPersonalInformation, rivAvatar, tvNickname) {
                checkLogin { startActivity<PersonalDetailsActivity>() }
            }
            setOnclick(ivScan) { checkLogin { openScan() } }
            setOnclick(ivMessage) { checkLogin { startActivity<MineMessageActivity>() } }
            setOnclick(llMyCourses) { checkLogin(OpenMyCoursesAction) }
            setOnclick(llLearningData) { checkLogin(OpenLearningMaterialsAction) }
            setOnclick(llMyProfile) { checkLogin { startActivity<MyProfileActivity>() } }
            setOnclick(llMyFile) { checkLogin { openPersonalFile() } }
            setOnclick(llMyOrder) { checkLogin { startActivity<MyOrderActivity>() } }
            setOnclick(rtvMyFavorite) { checkLogin { MyFavoriteActivity.start() } }
            // 更多数据: the learning dashboard on the 练习 tab.
            setOnclick(rtvMoreData) { LiveEventBus.get<Int>(LiveEventConstant.KEY_FRAGMENT_POSITION).post(2) }
            setOnclick(llFaq) { startActivity<FAQActivity>() }
            setOnclick(llContactCustomerService) { startActivity<ContactCustomerServiceActivity>() }
            setOnclick(llAboutYc) { startActivity<AboutYcActivity>() }
            setOnclick(llSettings) { startActivity<SettingActivity>() }
        }
    }

    /**
     * The scanner needs the camera; without it only a toast is shown.
     */
    private fun openScan() {
        XXPermissions.with(requireActivity())
            .interceptor(YcPermissionInterceptor("授权获取手机相机权限，以便为你提供扫码登录功能"))
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                    if (all) startActivity(Intent(requireContext(), MineScanActivity::class.java))
                }

                override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                    Toaster.show("未授予相机权限，无法扫码")
                }
            })
    }

    /**
     * 个人档案: the first visit (no name filed yet) opens the first-time form, later ones the
     * archive.
     */
    private fun openPersonalFile() {
        scopeDialog {
            val file = Post<ResponseWithData<PersonalFileBean?>?>("/api/user/filesDetail").await()?.data
            if (file?.real_name.isNullOrEmpty()) {
                FirstPersonalFileActivity.start()
            } else {
                startActivity(Intent(requireContext(), PersonalFileActivity::class.java))
            }
        }
    }
}
