package com.ralbeno.android.home.fragment

import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.dylanc.longan.startActivity
import com.ralbeno.android.R
import com.ralbeno.android.common.ThirdPartyHelper
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.exercise.activity.ReciteWordsActivity
import com.ralbeno.android.home.activity.OpenClassDetailsActivity
import com.ralbeno.android.home.activity.ShoreBibleDetailsActivity
import com.ralbeno.android.home.bean.HomeBannerData
import com.ralbeno.android.study.activity.ClassScheduleActivity

class HomeFragment : YcFragment() {

    /** 请求今日计划后进入背单词页面 */
    fun fetchTodayPlan() {
        scopeNetLife {
            Post<Any?>("/api/english/todayPlan").await()
            // Reached only after the POST returns without throwing; its response body is not used.
            ReciteWordsActivity.start()
        }
    }

    private class RefreshHandler(private val fragment: HomeFragment) : () -> Unit {
        override fun invoke() {
            fragment.fetchTodayPlan()
        }
    }

    private class QuestionnaireHandler(private val fragment: HomeFragment) : () -> Unit {
        override fun invoke() {
            YcWebViewActivity.start(
                fragment.getString(R.string.base_url) + "edu-h5/#/questionnaire",
                isShowToolbar = false,
                isFullScreen = true,
            )
        }
    }

    /**
     * Needs no fragment state, so one shared instance serves every call.
     */
    private object ClassScheduleHandler : () -> Unit {
        override fun invoke() {
            startActivity<ClassScheduleActivity>()
        }
    }

    private class BannerClickHandler(private val item: Any?) : () -> Unit {
        override fun invoke() {
            // item must be a non-null HomeBannerData; anything else throws ClassCastException
            // here.
            val data = item as HomeBannerData
            // Jump types outside 1 to 4 leave the click with no effect.
            when (data.jump_type) {
                // A missing mini program path is passed as an empty string.
                1 -> ThirdPartyHelper.INSTANCE.handleMiniProgram(data.mp_appid, data.mp_apppath ?: "")
                2 -> YcWebViewActivity.start(data.jump_url)
                3 -> OpenClassDetailsActivity.start(data.public_class_id.toString())
                4 -> ShoreBibleDetailsActivity.start(data.public_file_id.toString())
            }
        }
    }
}
