/*
 * Wraps one shared DownloadManager for playback and on-demand video downloads. When the single
 * instance is first built, it sets the manager's base URL, target folder, preferred definitions
 * and a three-thread pool, then loads saved download info. The add methods store the whole
 * AttachBJPlaybackInfo as JSON in each task's extraInfo. The lookup methods scan the manager's
 * task list and read that JSON back through parseInfo, so they match on the fields written at
 * creation. The bulk methods start, pause, cancel or detach listeners across every task.
 */
package com.ralbeno.android.download

import com.baijiayun.constant.VideoDefinition
import com.baijiayun.download.DownloadManager
import com.baijiayun.download.DownloadTask
import com.baijiayun.download.constant.TaskStatus
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.ralbeno.android.R
import com.ralbeno.android.study.AttachBJPlaybackInfo
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ext.toLongSafe
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.Executors

class BJDownloader private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy init means the constructor, and so the manager setup in init, runs
         * once, on the first getInstance call.
         */
        private val INSTANCE: BJDownloader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BJDownloader()
        }

        @JvmStatic
        fun getInstance(): BJDownloader = INSTANCE
    }

    private val manager: DownloadManager = DownloadManager.getInstance(Utils.getApp())
    /**
     * This is the order handed to setPreferredDefinitionList: 720P comes first and 1080P last.
     */
    private val definitionList = listOf(
        VideoDefinition._720P,
        VideoDefinition.SHD,
        VideoDefinition.HD,
        VideoDefinition.SD,
        VideoDefinition._1080P
    )

    /**
     * These steps run in this order on first construction, and loadDownloadInfo(true) comes after
     * the folder and definitions are set.
     */
    init {
        // 下载文件的服务地址
        DownloadManager.baseUrl = Utils.getApp().getString(R.string.base_url) + "files/"
        // 设置下载目录
        manager.setTargetFolder(Utils.getApp().filesDir.absolutePath + "/download/bjy")
        // 设定首选(下载)清晰度分辨率列表
        manager.setPreferredDefinitionList(definitionList)
        // 下载线程池，3个线程
        manager.setExecutorService(Executors.newFixedThreadPool(3))
        // 加载下载信息
        manager.loadDownloadInfo(true)
    }

    /**
     * 加载下载信息
     */
    fun loadDownloadInfo(): () -> Unit {
        return { }
    }

    /**
     * 根据子科目ID查询下载任务
     */
    fun getTask(subSubjectId: Int, roomId: Long): DownloadTask? {
        var task: DownloadTask? = null
        // The loop does not stop at a match, so the last task with the same sub_subject_id wins.
        // Tasks whose extraInfo is missing or unparsable never match.
        manager.allTasks.forEach {
            val parseExtraInfo = parseInfo(it.videoDownloadInfo?.extraInfo)
            if (parseExtraInfo?.sub_subject_id == subSubjectId) {
                task = it
            }
        }
        // The roomId fallback only runs when no sub-subject match was found, and there too the
        // last matching task is kept.
        if (task == null) {
            manager.allTasks.forEach {
                if (it.videoDownloadInfo?.roomId == roomId) {
                    task = it
                }
            }
        }
        return task
    }

    /**
     * 根据多个ID查询下载任务
     * 优先级：子科目ID -> 房间ID/回放ID -> 房间SessionID -> 课件版本
     */
    fun getTaskById(subSubjectId: Int, type: String, roomOrVideoId: Long, sessionId: Long, version: Int): DownloadTask? {
        // Unlike getTask, this stops at the first task whose parsed sub_subject_id matches.
        val task = manager.allTasks.firstOrNull { task ->
            val extraInfo = task.videoDownloadInfo?.extraInfo
            val parseExtraInfo = parseInfo(extraInfo)
            parseExtraInfo?.sub_subject_id == subSubjectId
        }
        if (task != null) {
            return task
        }
        // For type "2", the id is used as a video id through the manager, and sessionId and
        // version are ignored.
        if (type == "2") {
            return manager.getTaskByVideoId(roomOrVideoId)
        }
        return manager.allTasks.firstOrNull { task ->
            val videoDownloadInfo = task.videoDownloadInfo
            if (videoDownloadInfo != null) {
                // A non-positive sessionId or version means it is not compared. For example,
                // sessionId 5 with version 0 requires roomId and sessionId to match, whatever the
                // task's version is.
                when {
                    sessionId > 0 && version > 0 -> videoDownloadInfo.roomId == roomOrVideoId && videoDownloadInfo.sessionId == sessionId && videoDownloadInfo.version == version
                    sessionId > 0 -> videoDownloadInfo.roomId == roomOrVideoId && videoDownloadInfo.sessionId == sessionId
                    version > 0 -> videoDownloadInfo.roomId == roomOrVideoId && videoDownloadInfo.version == version
                    else -> videoDownloadInfo.roomId == roomOrVideoId
                }
            } else {
                false
            }
        }
    }

    /**
     * 获取全部任务
     */
    fun getAllTask(): List<DownloadTask> {
        // The elvis operator turns a null task list from the manager into an empty list.
        return manager.allTasks ?: emptyList()
    }

    /**
     * 获取某个班级的全部任务
     * classType 值为 0 时，只匹配 classId，更加模糊匹配
     */
    fun getTasksByClass(classId: Int, classType: Int = 0): List<DownloadTask> {
        val tasks = mutableListOf<DownloadTask>()
        manager.allTasks?.forEach {
            val taskInfo = parseInfo(it.videoDownloadInfo?.extraInfo)
            // A task with no parsable extra info counts as classId 0 and classType 0, so a query
            // for classId 0 also picks it up.
            val taskClassId = taskInfo?.extra?.classId ?: 0
            val taskClassType = taskInfo?.extra?.classType ?: 0
            if (classType == 0) {
                if (classId == taskClassId) {
                    tasks.add(it)
                }
                // return@forEach skips to the next task, like continue, so the stricter classType
                // check below only applies when classType is non-zero.
                return@forEach
            }
            if (classId == taskClassId && classType == taskClassType) {
                tasks.add(it)
            }
        }
        return tasks
    }

    /**
     * 获取某个科目的全部任务
     * subjectTypeId 值不为 0 时，匹配 全部参数值。值为 0 时，只匹配classId、classType、subjectId，更加模糊匹配
     */
    fun getTasksBySubject(classId: Int, classType: Int, subjectId: Int, subjectTypeId: Int): List<DownloadTask> {
        val tasks = mutableListOf<DownloadTask>()
        manager.allTasks?.forEach {
            val taskInfo = parseInfo(it.videoDownloadInfo?.extraInfo)
            val taskClassId = taskInfo?.extra?.classId ?: 0
            val taskClassType = taskInfo?.extra?.classType ?: 0
            val taskSubjectId = taskInfo?.extra?.subjectId ?: 0
            val taskSubjectTypeId = taskInfo?.extra?.subjectTypeId ?: 0
            // With subjectTypeId 0, a task with any subjectTypeId matches as long as the class and
            // subject fields agree.
            if (subjectTypeId == 0) {
                if (classId == taskClassId &&
                    classType == taskClassType &&
                    subjectId == taskSubjectId
                ) {
                    tasks.add(it)
                }
                return@forEach
            }
            if (classId == taskClassId &&
                classType == taskClassType &&
                subjectId == taskSubjectId &&
                subjectTypeId == taskSubjectTypeId) {
                tasks.add(it)
            }
        }
        return tasks
    }


    /**
     * 新增回放任务
     */
    fun addPlaybackTask(attach: AttachBJPlaybackInfo): Observable<DownloadTask> {
        // The task name is built from sub_subject_id. The serialized attach becomes extraInfo,
        // which the lookup methods parse back, and the ids go through toLongSafe.
        return manager.newPlaybackDownloadTask(
            "课程_${attach.sub_subject_id}",
            attach.roomOrVideoId.toLongSafe(),
            attach.sessionId.toLongSafe(),
            attach.token,
            attach.toJson(),
            attach.version
        )
    }

    /**
     * 新增点播任务
     */
    fun addVideoTask(attach: AttachBJPlaybackInfo): Observable<DownloadTask> {
        return manager.newVideoDownloadTask(
            "课程_${attach.sub_subject_id}",
            attach.roomOrVideoId.toLongSafe(),
            attach.token,
            attach.toJson()
        )
    }

    /**
     * 开始全部任务
     */
    fun startAll() {
        manager.allTasks.forEach {
            // Finished tasks are left alone, and every other status is started.
            if (it.taskStatus != TaskStatus.Finish) {
                it.start()
            }
        }
    }

    /**
     * 暂停全部任务
     */
    fun pauseAll() {
        manager.allTasks.forEach {
            // Only Downloading or New tasks are paused.
            if (it.taskStatus == TaskStatus.Downloading || it.taskStatus == TaskStatus.New) {
                it.pause()
            }
        }
    }

    /**
     * 删除全部任务
     */
    fun cancelAll() {
        manager.allTasks.forEach {
            // Each task is cancelled before its files are deleted.
            it.cancel()
            it.deleteFiles()
        }
    }

    /**
     * 清除下载缓存
     */
    fun clearCache() {
        // This empties the baijiayun folder under filesDir, which is a different folder from the
        // download/bjy target set in init.
        FileUtils.deleteAllInDir(File(Utils.getApp().filesDir.absolutePath + "/baijiayun"))
    }

    /**
     * 移除全部任务的下载监听
     */
    fun destroy() {
        manager.allTasks.forEach {
            // This clears the listener on every task but keeps the tasks themselves.
            it.setDownloadListener(null)
        }
    }

    private fun parseInfo(extraInfo: String?): AttachBJPlaybackInfo? {
        // Null or blank input returns null before Gson is called.
        if (extraInfo == null || extraInfo.isBlank()) {
            return null
        }
        // runCatching turns a parse exception into null, so malformed JSON leaves the task
        // unmatched instead of throwing.
        return runCatching {
            GsonFactory.getSingletonGson().fromJson<AttachBJPlaybackInfo>(
                extraInfo,
                object : TypeToken<AttachBJPlaybackInfo>() {}.type
            )
        }.getOrNull()
    }
}
