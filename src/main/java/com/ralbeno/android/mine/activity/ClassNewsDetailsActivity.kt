/*
 * Shows one message loaded by id: its title, its time and a body that is rendered as HTML when it
 * contains a closing tag. When the message carries a non-empty ext object of type 1, 2 or 3, a
 * bottom card is filled and the object is kept in extraData. A tap on the card or on its button
 * then opens the lesson list, the open class or the materials pack. In every other case the card
 * stays hidden. The body TextView is built lazily and appended to the scroll view's first child on
 * first use.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.getDimension
import com.dylanc.longan.intentExtras
import com.dylanc.longan.parseColor
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.MessageData
import com.ralbeno.android.common.bean.MessageExtData
import com.ralbeno.android.databinding.ActivityClassNewsDetailsBinding
import com.ralbeno.android.home.activity.OpenClassDetailsActivity
import com.ralbeno.android.home.activity.ShoreBibleDetailsActivity
import com.ralbeno.android.study.OpenMyCoursesAction
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visible
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

/**
 * 消息详情: one message of ClassNewsActivity, fetched by its message_log_id. The card at the
 * bottom (message_ext_data) leads on: ext_type 1 a lesson (my courses), 2 an open class, 3 a
 * materials pack.
 */
class ClassNewsDetailsActivity : YcBaseActivity<BaseViewModel, ActivityClassNewsDetailsBinding>() {

    /**
     * Defaults to an empty string when the extra is absent; it goes through toIntSafe before being
     * sent.
     */
    private val messageLogId: String by intentExtras(KEY_MESSAGE_LOG_ID, "")

    /**
     * Stays null until a non-empty ext object arrives, and while it is null taps on the card do
     * nothing.
     */
    private var extraData: MessageExtData? = null

    /** 正文, added below the title and time inside the scroll view. */
    private val tvContent by lazy {
        // Built in code, not in the layout. The first access, which happens in fetchDetails, adds
        // it under the scroll view's first child, so that child must be a ViewGroup.
        TextView(this).apply {
            textSize = 15f
            setTextColor(parseColor("#333333"))
            setLineSpacing(0f, 1.3f)
            (mBind.nsv.getChildAt(0) as ViewGroup).addView(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("消息详情", onLeftClick = { finish() })
        // The card is hidden until the loaded details show whether there is anything to put in it.
        mBind.llBottom.gone()
        fetchDetails()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        setOnclick(mBind.rrlExtraData, mBind.tvAtOnce) {
            // Taps before the details arrive, or on a message without a card, do nothing.
            val data = extraData ?: return@setOnclick
            // For types 2 and 3 the same public_class_id field carries either the open class id or
            // the materials pack id.
            when (data.ext_type) {
                "1" -> OpenMyCoursesAction()
                "2" -> OpenClassDetailsActivity.start(data.public_class_id.orEmpty())
                "3" -> ShoreBibleDetailsActivity.start(data.public_class_id.orEmpty())
            }
        }
    }

    private fun fetchDetails() {
        scopeDialog {
            val item = Post<MessageData?>("/api/message/getOne") {
                json("message_log_id" to messageLogId.toIntSafe())
            }.await() ?: return@scopeDialog
            mBind.tvTitle.text = item.title.orEmpty()
            mBind.tvTime.text = item.create_time.orEmpty()
            val content = item.content.orEmpty()
            // Rich-text messages carry HTML tags; plain ones are shown as they are.
            tvContent.text = if (content.contains("</")) {
                HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                content
            }

            // As in the list, an ext object equal to an empty MessageExtData counts as absent.
            val data = item.message_ext_data
            // Data-class equality compares every field, so an object whose fields all equal the
            // constructor defaults is treated as no card.
            if (data == null || data == MessageExtData()) {
                mBind.llBottom.gone()
                return@scopeDialog
            }
            extraData = data
            mBind.llBottom.visible()
            when (data.ext_type) {
                //课程
                "1" -> {
                    // Lessons have no cover image, so the avatar is hidden and the subject name
                    // becomes the card title.
                    mBind.rivAvatar.gone()
                    mBind.tvCourseTitle.text = data.subject_name.orEmpty()
                    mBind.tvAtOnce.text = "立即学习>>"
                }

                "2", "3" -> {
                    mBind.rivAvatar.visible()
                    // The corner radius is the _4dp dimension, truncated to whole pixels.
                    mBind.rivAvatar.loadRoundCornerImage(
                        this@ClassNewsDetailsActivity,
                        data.main_image_app,
                        getDimension(R.dimen._4dp).toInt()
                    )
                    mBind.tvCourseTitle.text = data.name.orEmpty()
                    mBind.tvAtOnce.text = "立即查看>>"
                }

                else -> mBind.llBottom.gone()
            }
        }
    }

    companion object {
        private const val KEY_MESSAGE_LOG_ID = "message_log_id"

        /**
         * A null id becomes an empty string, which is the same value the page reads when the extra
         * is missing.
         */
        fun start(messageLogId: String?) {
            topActivity.startActivity<ClassNewsDetailsActivity>(KEY_MESSAGE_LOG_ID to messageLogId.orEmpty())
        }
    }
}
