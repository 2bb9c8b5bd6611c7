/*
 * Binds each row of a two-level course list. Header rows of type Course show their name and an
 * arrow image that the activity picks from the expanded state. Child rows of type CourseData show
 * a numbered card. The card's background, badge, label, time line, progress, status text and play
 * or lock icon come from subject_type first and, for non-recorded courses, from open_status. The
 * attachment and last-studied markers are then set from their flags, and models of any other type
 * are left as they are.
 */
package com.ralbeno.android.study.activity

import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.drake.brv.BindingAdapter
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.parseColor
import com.ralbeno.android.R
import com.ralbeno.android.databinding.RvItemOnlineCourseFirstBinding
import com.ralbeno.android.databinding.RvItemOpenCourseDetailsLv2Binding
import com.ralbeno.android.study.bean.Course
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone
import me.bzcoder.easyglide.EasyGlide.loadCircleImage

/**
 * Implements the one-argument function type over a view holder, so an instance can be passed as a
 * bind callback; it keeps the adapter for reading models by position and the activity for
 * drawables and the arrow image.
 */
internal class OnBindCourseItem(
  private val adapter: BindingAdapter,
  private val activity: OpenCourseDetailsActivity
) : (BindingAdapter.BindingViewHolder) -> Unit {
  override fun invoke(holder: BindingAdapter.BindingViewHolder) {
    when (val model = holder.getModel<Any>()) {
      is Course -> {
        val binding = holder.getBinding<RvItemOnlineCourseFirstBinding>()
        // The title is read from the adapter's item at layoutPosition while the arrow uses the
        // holder's model, so both are expected to be the same item.
        val course: Course = adapter.getModel(holder.layoutPosition)
        binding.tvTitle.text = course.name ?: ""
        binding.ivUpDown.setImageResource(activity.setUnpackMipmap(model.itemExpand))
      }
      is CourseData -> {
        val courseData: CourseData = adapter.getModel(holder.layoutPosition)
        // 这里我们可以根据不同的 item 进行不同的赋值操作
        val binding: RvItemOpenCourseDetailsLv2Binding = holder.getBinding()
        // Adding one turns the zero-based group position into a count, so the child at position 2
        // is numbered 3 before formatNumber is applied.
        binding.tvNum.text = "${(model.itemGroupPosition.plus(1)).formatNumber()}."

        binding.tvCourseTitle.text = courseData.subject_name ?: ""
        // A null img_url is passed as an empty string, and the default avatar resource is given to
        // the loader as well.
        binding.ivTeacherProfilePicture.loadCircleImage(
          holder.context, courseData.img_url ?: "", R.mipmap.ic_default_avatar
        )
        binding.tvTeacherName.text = courseData.teacher_name ?: ""


        // Any other subject_type, null included, goes to the open_status branches below.
        if (courseData.subject_type == "1") {// 1=录播,2=直播
          binding.llBg.background = activity.getCompatDrawable(
            R.mipmap.ic_recorded_broadcast_bg
          )
          binding.ivSubjectStatus.setBackgroundResource(R.mipmap.ic_subject_type_bg)
          binding.tvSubjectName.text = "\u5f55\u64ad"
          binding.tvStartTime.text = "\u4e0a\u8bfe\u65f6\u957f\uff1a" + courseData.duration_min + "\u5206\u949f"
          // Progress is shown only when current_min converts to a positive number; with
          // current_min 12 and duration_min 45, the blue middle span reads 12/45.
          if (courseData.current_min.toIntSafe() <= 0) {
            binding.tvHaveLearned.gone()
          } else {
            binding.tvHaveLearned.visible()
            binding.tvHaveLearned.text = buildSpannedString {
              color(parseColor("#9EA5BB")) {
                append("\u5df2\u5b66")
              }
              color(parseColor("#2A76FF")) {
                append((courseData.current_min + "/" + courseData.duration_min))
              }
              color(parseColor("#9EA5BB")) {
                append("\u5206\u949f")
              }
            }
          }
          binding.tvStatus.inVisible()
          // Any lock_status other than the exact string 1, null included, shows the lock icon; the
          // same test repeats in every branch.
          if (courseData.lock_status != "1") {// lock_status 1=已解锁
            binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_c_lock)
          } else {
            binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_open_course_details_play)
          }
        } else {
          // Values other than 1 and 2, null included, fall to the else branch and render as a
          // playback card.
          when (courseData.open_status) {
            "1" -> {// open_status  1=未开课  2=直播中  3=已回播
              binding.llBg.background = activity.getCompatDrawable(
                R.mipmap.ic_live_streaming
              )
              binding.ivSubjectStatus.setBackgroundResource(R.mipmap.ic_live_streaming_icon)
              binding.tvSubjectName.text = "\u76f4\u64ad"
              binding.tvStartTime.text = "\u5f00\u8bfe\u65f6\u95f4\uff1a" + courseData.live_start_time
              // Each branch sets progress and status visibility itself, since a reused holder may
              // still show another row's state.
              binding.tvHaveLearned.gone()
              binding.tvStatus.visible()
              binding.tvStatus.text = "\u672a\u5f00\u8bfe"
              binding.tvStatus.setTextColor(parseColor("#8D93A3"))
              binding.tvStartTime.text = "\u5f00\u8bfe\u65f6\u95f4\uff1a" + courseData.live_start_time
              if (courseData.lock_status != "1") {// lock_status 1=已解锁
                binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_c_lock)
              } else {
                // An unlocked course that has not started gets its own play image instead of the
                // usual play icon.
                binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_open_course_play_no)
              }
            }
            "2" -> {
              binding.llBg.background = activity.getCompatDrawable(
                R.mipmap.ic_living_bg
              )
              binding.ivSubjectStatus.setBackgroundResource(R.mipmap.ic_data_living)
              binding.tvSubjectName.text = "\u76f4\u64ad\u4e2d"
              binding.tvStartTime.text = "\u5f00\u8bfe\u65f6\u95f4\uff1a" + courseData.live_start_time
              binding.tvHaveLearned.gone()
              binding.tvStatus.visible()   // on_duty
              // The text comes straight from on_duty and is empty when that is null; its color is
              // decided below by is_duty.
              binding.tvStatus.text = courseData.on_duty ?: ""
              if (courseData.lock_status != "1") {// lock_status 1=已解锁
                binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_c_lock)
              } else {
                binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_open_course_details_play)
              }
              if (courseData.is_duty == "1") {// 是否值班中  0=否,1=是
                // 值班中
                binding.tvStatus.setTextColor(parseColor("#FFA14B"))
              } else {
                binding.tvStatus.setTextColor(parseColor("#FF0000"))
              }
            }
            else -> {
              // Playback repeats the recorded progress display but also shows on_duty as status
              // text, colored by is_duty.
              binding.llBg.background = activity.getCompatDrawable(
                R.mipmap.ic_playback_bg
              )
              binding.ivSubjectStatus.setBackgroundResource(R.mipmap.ic_playback_icon)
              binding.tvSubjectName.text = "\u56de\u653e"
              binding.tvStartTime.text = "\u4e0a\u8bfe\u65f6\u957f\uff1a" + courseData.duration_min + "\u5206\u949f"
              if (courseData.current_min.toIntSafe() <= 0) {
                binding.tvHaveLearned.gone()
              } else {
                binding.tvHaveLearned.visible()
                binding.tvHaveLearned.text = buildSpannedString {
                  color(parseColor("#9EA5BB")) {
                    append("\u5df2\u5b66")
                  }
                  color(parseColor("#2A76FF")) {
                    append((courseData.current_min + "/" + courseData.duration_min))
                  }
                  color(parseColor("#9EA5BB")) {
                    append("\u5206\u949f")
                  }
                }
              }
              binding.tvStatus.visible()   // on_duty
              binding.tvStatus.text = courseData.on_duty ?: ""
              if (courseData.lock_status != "1") {// lock_status 1=已解锁
                binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_c_lock)
              } else {
                binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_open_course_details_play)
              }

              if (courseData.is_duty == "1") {// 是否值班中  0=否,1=是
                // 值班中
                binding.tvStatus.setTextColor(parseColor("#FFA14B"))
              } else {
                binding.tvStatus.setTextColor(parseColor("#FF0000"))
              }
            }
          }
        }
        // These run after all branches, so the markers follow their flags on recorded, live and
        // playback rows alike; only the string 1 shows each view.
        binding.ivLearningMaterials.visibleOrGone(courseData.is_has_file == "1")
        binding.tvLastStudy.visibleOrGone(courseData.is_last_study_subject == "1")

      }
    }
  }
}
