/*
 * Shows the user's study history as a paged list in which each day's label heads the course rows
 * recorded for it. The activity first sets up the toolbar, the empty state and a two-type adapter,
 * then registers a refresh handler on the page layout and starts it with a loading state. Each
 * load posts the page index to the record endpoint, flattens the days into strings and CourseData
 * entries and appends them. Rows bind by model type, and tapping continue opens the class for that
 * course.
 */
package com.ralbeno.android.study.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.getCompatDrawable
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityLearningRecordBinding
import com.ralbeno.android.databinding.RvItemLearningRecordBinding
import com.ralbeno.android.databinding.RvItemLearningRecordHoverBinding
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.android.study.bean.StudyRecordResp
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.toDoubleSafe
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visible
import me.bzcoder.easyglide.EasyGlide.loadCircleImage

class LearningRecordActivity : YcBaseActivity<BaseViewModel, ActivityLearningRecordBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("学习记录", onLeftClick = { finish() })
        // The empty-state lambda runs with the empty view as receiver, so these lookups find that
        // view's children.
        mBind.page.onEmpty {
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_learning_record_empty)
            findViewById<TextView>(R.id.msg).text = "你暂无学习记录，快去学习吧"
        }
        initRv()
        // initRv runs first so the adapter is already attached when the first load calls addData.
        fetchList()
    }

    private fun fetchList() {
        mBind.page.onRefresh {
            scope {
                val resp =
                    Post<MutableList<StudyRecordResp?>?>("/api/subject/viewRecordList") {
                        json(
                            "page" to index,
                            "page_size" to 10,
                        )
                    }.await()
                // A null response adds nothing to the list.
                resp?.apply {
                    // Flatten each day into a header followed by its courses
                    val list: MutableList<Any> = arrayListOf()
                    forEach {
                        // A null day still yields an empty-string header, and a null course
                        // becomes a default CourseData, so no day is skipped.
                        list.add(it?.day ?: "")
                        it?.course_list?.forEach { data -> list.add(data ?: CourseData()) }
                    }
                    // The trailing lambda decides whether another page may load, by comparing a
                    // size against the 10 sent as page_size.
                    addData(list) {
                        size >= 10
                    }
                }
            }
        }.showLoading()
    }

    private fun initRv() {
        mBind.rv.linear().setup {
            // Headers are plain Strings and courses are CourseData, so these two types must match
            // what fetchList puts into the list.
            addType<String>(AddTypeLayout3(R.layout.rv_item_learning_record_hover))
            addType<CourseData>(AddTypeLayout4(R.layout.rv_item_learning_record))
            onBind {
                when (val item = getModel<Any>()) {
                    is CourseData -> {
                        val model = getModel<CourseData>(layoutPosition)
                        this.getBinding<RvItemLearningRecordBinding>().apply {
                            tvSubjectName.text = model.subject_name ?: ""
                            // Order matters: subject_type "1" wins, so a course with subject_type
                            // "1" and open_status "2" shows the recorded icon, not the live one.
                            when {
                                model.subject_type == "1" -> ivStatus.background =
                                    this@LearningRecordActivity.getCompatDrawable(R.mipmap.ic_recorded_broadcast)
                                model.open_status == "1" || model.open_status == "2" -> ivStatus.background =
                                    this@LearningRecordActivity.getCompatDrawable(R.mipmap.ic_live_broadcast)
                                else -> ivStatus.background =
                                    this@LearningRecordActivity.getCompatDrawable(R.mipmap.ic_playback)
                            }
                            ivAvatar.loadCircleImage(context, model.teacher_logo, R.mipmap.ic_default_avatar)
                            tvTeacherName.text = model.teacher_name ?: ""
                            // Progress at or below zero hides the line; for current_min "12" and
                            // duration_min "45" it shows 12/45 minutes.
                            if (model.current_min.toDoubleSafe() <= 0.0) {
                                tvTime.gone()
                            } else {
                                tvTime.visible()
                                tvTime.text = "已学${model.current_min}/${model.duration_min}分钟"
                            }
                        }
                    }
                    is String -> this.getBinding<RvItemLearningRecordHoverBinding>().apply {
                        tvTime.text = item
                    }
                }
            }
            onClick(R.id.rtv_continue_learning) {
                // The click is on a view inside the course layout, so the model at that position
                // is read as CourseData.
                val model = getModel<CourseData>(layoutPosition)
                // subject_id is a string in the model and is converted to the Int that
                // ClassroomInfo takes.
                val classroom = ClassroomInfo(
                    model.subject_id.toIntSafe(),
                    model.subject_name,
                    model.teacher_name,
                    model.img_url,
                )
                // gotoClass receives both the raw record and the built ClassroomInfo.
                CourseHelper.gotoClass(context, model, classroom)
            }
        }
    }
}
