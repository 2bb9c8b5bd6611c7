package com.baijiayun.liveuiee

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.baijiayun.glide.Glide
import com.baijiayun.livebase.models.LPSignEnterRoomModel
import com.baijiayun.liveuiee.databinding.BjyEeActivityLiveRoomBinding
import com.drake.net.Net
import com.drake.net.utils.scopeNetLife
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.delegate.StudyRecordDelegate
import com.ralbeno.common.ext.showToastStyleToSuccess
import com.ralbeno.common.ui.RatingPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The portrait live room of a lesson (extras "classroomInfo" and "enterRoomModel"). With no live
 * service behind it, the video area shows the lesson's title; the room counts study time while
 * open. Leaving asks for a rating of the lesson first unless it has one; 评价 rates at any time.
 */
class LiveEERoomActivity : AppCompatActivity() {

    companion object {
        const val KEY_CLASSROOM_INFO = "classroomInfo"
        const val KEY_ENTER_ROOM_MODEL = "enterRoomModel"
    }

    var classroomInfo: ClassroomInfo? = null
        private set

    private lateinit var binding: BjyEeActivityLiveRoomBinding

    /** Set by a back press: the rating then ends by leaving the room. */
    private var isExit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BjyEeActivityLiveRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        classroomInfo = intent.getSerializableExtra(KEY_CLASSROOM_INFO) as ClassroomInfo?
        val model = intent.getSerializableExtra(KEY_ENTER_ROOM_MODEL) as LPSignEnterRoomModel?

        binding.roomTitleTv.text = classroomInfo?.title
        binding.tvTitle.text = classroomInfo?.title
        binding.tvTeacher.text = classroomInfo?.teacher
        binding.coverPlayerControllerTextViewVideoTitle.text = classroomInfo?.title ?: model?.roomId?.toString()
        Glide.with(binding.ivTeacherAvatar).load(classroomInfo?.avatar).into(binding.ivTeacherAvatar)

        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.tvRating.setOnClickListener { requestRating() }

        StudyRecordDelegate(this, classroomInfo?.subjectId ?: 0).apply {
            setAutoLifecycle(true)
            startRecording()
        }
    }

    /** Leaving: a lesson not yet rated asks for a rating, else the exit dialog comes. */
    override fun onBackPressed() {
        isExit = true
        scopeNetLife { loadRatingState(this@LiveEERoomActivity) }.catch(ExitOnErrorHandler(this))
    }

    /** 评价: a lesson rated already says so, else the rating popup comes. */
    private fun requestRating() {
        scopeNetLife {
            val isComment = withContext(Dispatchers.IO) {
                postInt("/api/subject/isComment", null, SubjectIdBody(this@LiveEERoomActivity))
            }
            if (isComment == 1) {
                Toaster.show("已完成评价，无需再次评价")
            } else {
                showRatingPopup(withContext(Dispatchers.IO) {
                    postStringList("/api/subject/getCommentData", null, EmptyJsonBody)
                })
            }
        }.catch { Toaster.show(it.message) }
    }

    fun showExitDialog() {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("确定要退出直播间吗？")
            .setPositiveButton("退出") { _, _ -> finish() }
            .setNegativeButton("取消", null)
            .show()
    }

    /** The rating popup with the given rating options; on the way out, cancelling leaves. */
    fun showRatingPopup(commentData: List<String>) {
        val popup = RatingPopupView(this, commentData) { score, reasons, content -> fetchRating(score, reasons, content) }
        popup.onCancel = { if (isExit) finish() }
        XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show()
    }

    private fun fetchRating(score: Int, comment: String, advice: String) {
        scopeNetLife {
            withContext(Dispatchers.IO) {
                Net.post("/api/subject/comment").apply(FetchRatingBody(this@LiveEERoomActivity, score, comment, advice))
                    .execute<String>()
            }
            showToastStyleToSuccess("提交成功！")
            if (isExit) finish()
        }.catch {
            Toaster.show(it.message)
            if (isExit) finish()
        }
    }
}
