/*
 * Shows a paged list of messages of one type, taken from the launching intent, and uses that type
 * for both the toolbar title and every list request. initView sets up the row divider and binding,
 * then fetchList registers the refresh handler and starts the first load. Each page is posted to
 * the list endpoint and appended until the server's total is reached. Tapping a row's top area
 * sends a mark-as-read request without waiting for it and opens the detail screen with the same
 * message log id.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNet
import com.dylanc.longan.getDimension
import com.dylanc.longan.intentExtras
import com.dylanc.longan.parseColor
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.MessageData
import com.ralbeno.android.common.bean.MessageExtData
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.databinding.ActivityClassNewsBinding
import com.ralbeno.android.databinding.RvItemClassNewsBinding
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visible
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

/**
 * 班级消息各类；  系统消息，上课提醒，班级消息
 * 3 班级消息
 * 8 上课提醒
 * 12 系统消息
 */
class ClassNewsActivity : YcBaseActivity<BaseViewModel, ActivityClassNewsBinding>() {

    /**
     * Comes from the intent's "type" extra and falls back to an empty string when the extra is
     * absent.
     */
    private val type: String by intentExtras("type", "")

    override fun initView(savedInstanceState: Bundle?) {
        // Any other value gives a blank title, but the raw value is still sent with the list
        // request.
        val title = when (type) {
            "3" -> "班级消息"
            "8" -> "上课提醒"
            "12" -> "系统消息"
            else -> ""
        }
        mToolbar.initBack(title, onLeftClick = { finish() })

        with(mBind.rv) {
            linear().divider {
                setDivider(1, true)
                setColor(parseColor("#EDEDED"))
            }.setup {
                addType<MessageData>(R.layout.rv_item_class_news)
                // Rows are recycled, so visibility is set both ways for the cover and the extra
                // panel; otherwise views left from an earlier item would stay shown.
                onBind {
                    val item = getModel<MessageData>()
                    val binding = getBinding<RvItemClassNewsBinding>()
                    binding.tvTitle.text = item.title.orEmpty()
                    binding.tvContent.text = item.content.orEmpty()
                    binding.tvTime.text = item.create_time.orEmpty()

                    //图片
                    if (item.img_url.isNullOrEmpty()) {
                        binding.rivCover.gone()
                    } else {
                        binding.rivCover.visible()
                        binding.rivCover.loadRoundCornerImage(
                            context,
                            item.img_url,
                            getDimension(R.dimen._4dp).toInt()
                        )
                    }

                    //内容
                    val extraData = item.message_ext_data
                    // An extra object equal to a freshly constructed MessageExtData counts as
                    // empty, so the panel is hidden just as for null.
                    if (extraData != null && extraData != MessageExtData()) {
                        binding.rrlExtraData.visible()
                        when (extraData.ext_type) {
                            //课程
                            "1" -> {
                                // Course extras, type "1", hide the avatar and use the learn link
                                // text; types "2" and "3" load the main image into the avatar
                                // instead.
                                binding.rivAvatar.gone()
                                binding.tvCourseTitle.text = extraData.subject_name.orEmpty()
                                binding.tvAtOnce.text = "立即学习>>"
                            }

                            "2", "3" -> {
                                binding.rivAvatar.visible()
                                binding.rivAvatar.loadRoundCornerImage(
                                    context,
                                    extraData.main_image_app,
                                    getDimension(R.dimen._4dp).toInt()
                                )
                                binding.tvCourseTitle.text = extraData.name.orEmpty()
                                binding.tvAtOnce.text = "立即查看>>"
                            }
                        }
                    } else {
                        binding.rrlExtraData.gone()
                    }
                }

                // Only taps on ll_top react. The read request runs in the background, so the
                // detail screen opens even if that request fails.
                onClick(R.id.ll_top) {
                    val item = getModel<MessageData>()
                    fetchRead(item.message_log_id)
                    ClassNewsDetailsActivity.start(item.message_log_id)
                }
            }
        }

        fetchList()
    }

    private fun fetchList() {
        // onRefresh only registers the loader; the showLoading call chained after it triggers the
        // first load.
        mBind.page.onRefresh {
            scope {
                // index is the refresh layout's current page number, and each request asks for 10
                // rows.
                val result = Post<ResponseWithDataList<MutableList<MessageData?>?>>("/api/message/getList") {
                    json(
                        "page" to index,
                        "page_size" to 10,
                        "type" to type.toIntSafe()
                    )
                }.await()

                // A null list is added as empty. More pages are allowed while the loaded count is
                // below total. With a total of 25, loading stops after the third page brings the
                // count to 25. A missing total counts as 0, which ends paging after the first
                // page.
                addData(result.data.orEmpty()) {
                    itemCount < (result.total ?: 0)
                }
            }
        }.showLoading()
    }

    private fun fetchRead(id: String?) {
        scopeNet {
            Post<Any>("/api/message/readSet") {
                json("message_log_id" to id.toIntSafe())
            }.await()
        }.catch {
            // marking as read is best effort, failures are ignored
        }
    }
}
