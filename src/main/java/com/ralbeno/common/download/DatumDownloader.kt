/*
 * Tracks file downloads for a list of beans, running at most three transfers at once and queuing
 * the rest first-in first-out. Callers register beans with addTasks, which restores progress from
 * files on disk and from total sizes kept in MMKV. They then start beans with download or
 * startAllDataDownloadBean. Each state or progress change is pushed through liveTask, so observers
 * see one bean at a time, not the whole list. When a transfer ends, its finally block frees a slot
 * and starts the next waiting bean, while pauseTask and cancelAllTask stop transfers through
 * Net.cancelId using the file URL as the request id.
 */
package com.ralbeno.common.download

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.net.Get
import com.drake.net.Net
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.utils.md5
import com.drake.net.utils.runMain
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNet
import com.dylanc.longan.encryptMD5
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV
import com.ralbeno.common.bean.DatumDownloadBean
import com.ralbeno.common.bean.DatumDownloadOtherBean
import com.ralbeno.common.db.YcAppDatabase
import com.ralbeno.common.db.datum_download.CommonConfig
import java.io.File
import java.util.LinkedList

object DatumDownloader {

    /**
     * Upper bound on downloadingTask; a download call beyond it puts the bean in waitTask instead.
     */
    private const val MAX_TASK_COUNT = 3

    /**
     * 文件下载信息
     */
    @JvmStatic
    val liveTask = MutableLiveData<DatumDownloadBean>()

    /**
     * 所有任务
     */
    @JvmStatic
    val allTask = ArrayList<DatumDownloadBean>()


    /**
     * 等待队列
     */
    private val waitTask = LinkedList<DatumDownloadBean>()

    /**
     * 下载中的任务
     */
    private val downloadingTask = LinkedList<DatumDownloadBean>()

    /**
     * 记录所有总长度
     */
    private val lengthMap = HashMap<String, Long>()


    // 添加任务, 并根据已下载的本地文件恢复进度和状态
    @JvmStatic
    fun addTasks(tasks: List<DatumDownloadBean>?) {
        tasks?.let { list ->
            list.forEach { task ->
                if(!allTask.contains(task)) {
                    // The MMKV key is the MD5 of the URL, matching what saveTotalSize writes, so a
                    // size stored earlier is found again; -1 means none was stored.
                    val key = task.file_url.encryptMD5()
                    val totalSize = MMKV.mmkvWithID(CommonConfig.uniqueMark).decodeLong(key, -1)
                    val otherBean = task.otherJson.takeUnless { it.isNullOrBlank() }?.let { json ->
                        runCatching {
                            val gson: Gson = GsonFactory.getSingletonGson()
                            gson.fromJson<DatumDownloadOtherBean>(json, object : TypeToken<DatumDownloadOtherBean>() {}.type)
                        }.getOrNull()
                    }
                    // Progress is restored only when a total size was stored and the local path
                    // from otherJson exists; otherwise the bean keeps the state it came with.
                    if (totalSize != -1L && FileUtils.isFileExists(otherBean?.localPath)) {
                        task.totalSize = totalSize
                        val url = task.file_url ?: ""
                        val localFile = otherBean?.localPath ?: ""
                        val file = File(localFile)
                        task.currentSize = file.length()
                        // For example, a stored total of 2000 bytes and a 500-byte file give
                        // currentSize 500 and progress 500 * 100 / 2000 = 25.
                        task.progress = (task.currentSize * 100 / task.totalSize).toInt()
                        lengthMap[url] = totalSize
                        if (task.currentSize > 0) {
                            // 暂停
                            task.state = FileDownloaderStatus.PAUSED
                        }
                        // This check comes after the paused check, so a full file whose MD5
                        // matches filemd5 ends as COMPLETED rather than PAUSED.
                        if (task.totalSize == task.currentSize && task.filemd5 == file.md5()) {
                            // 已完成
                            task.state = FileDownloaderStatus.COMPLETED
                        }
                    }
                    // Beans already in allTask, as judged by equals, are skipped, so calling
                    // addTasks twice with the same list adds nothing the second time.
                    allTask.add(task)
                }
            }
        }
    }

    // 开始所有未完成且未在下载中的任务
    @JvmStatic
    fun startAllDataDownloadBean() {
        // Only beans that are not completed, running or queued are started, so repeated calls do
        // not enqueue a bean twice.
        allTask.forEach { task ->
            if (task.state != FileDownloaderStatus.COMPLETED && task.state != FileDownloaderStatus.DOWNLOADING && task.state != FileDownloaderStatus.WAITING)
                download(task)
        }
    }

    @JvmStatic
    fun download(task: DatumDownloadBean) {
        // With three beans already running, the new one is marked WAITING and appended to
        // waitTask; the finally block below takes it out later.
        if (downloadingTask.size >= MAX_TASK_COUNT) {
            // 等待下载
            task.state = FileDownloaderStatus.WAITING
            updateTask(task)
            waitTask.offer(task)
            Toaster.show("等待下载")
        } else {
            // 下载中
            task.state = FileDownloaderStatus.DOWNLOADING
            updateTask(task)
            downloadingTask.add(task)
            val otherBean = task.otherJson.takeUnless { it.isNullOrBlank() }?.let { json ->
                runCatching {
                    val gson: Gson = GsonFactory.getSingletonGson()
                    gson.fromJson<DatumDownloadOtherBean>(json, object : TypeToken<DatumDownloadOtherBean>() {}.type)
                }.getOrNull()
            }
            scopeNet {
                Get<File>(task.file_url) {
                    downloadFileName = task.subject_file_name ?: ""
                    downloadDir = otherBean?.localPath ?: ""
                    // The request id is the file URL, which is what pauseTask and cancelAllTask
                    // pass to Net.cancelId.
                    id = task.file_url
                    // 设置进度监听
                    addDownloadListener(
                        object : ProgressListener(1000) {
                            override fun onProgress(p: Progress) {
                                // Progress callbacks are moved to the main thread because
                                // LiveData.setValue in updateTask must run there.
                                runMain {
                                    task.progress = p.progress()
                                    task.currentSize = p.currentByteCount
                                    task.totalSize = p.totalByteCount
                                    updateTask(task)
                                    val url = task.file_url
                                    // The total is written to MMKV only when it changes, so a
                                    // later addTasks call can rebuild progress after a restart.
                                    if (lengthMap[url] != task.totalSize) {
                                        lengthMap[url ?: ""] = task.totalSize
                                        saveTotalSize(lengthMap)
                                    }
                                    // On finish, the bean is stamped with the current time and
                                    // stored through the database DAO.
                                    if (p.finish) {
                                        // 已完成
                                        task.state = FileDownloaderStatus.COMPLETED
                                        task.finishTime = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy.MM.dd HH:mm:ss"))
                                        insertDao(task)
                                    }
                                }
                            }
                        }
                    )
                }.await()
            }.catch {
                // A failure of the request lands here and marks the bean FAIL before the finally
                // block runs.
                Toaster.show("下载失败文件已损坏请联系辅导员")
                // 下载失败
                task.state = FileDownloaderStatus.FAIL
            }.finally {
                // Runs after success and after failure: it publishes the final state, frees the
                // slot and starts the oldest waiting bean, so the queue drains one bean per ended
                // transfer.
                updateTask(task)
                downloadingTask.remove(task)
                // 将等待队列中的任务添加到执行队列
                val nextTask = waitTask.poll()
                if (nextTask != null) {
                    download(nextTask)
                }
            }
        }
    }

    private fun insertDao(task:DatumDownloadBean) {
        scope {
            val dao = YcAppDatabase.getInstance().dataDownloadDao()
            dao.insert(task)
        }
    }

    /**
     * Every entry in the map is rewritten on each call, not only the one that changed.
     */
    private fun saveTotalSize(map: HashMap<String, Long>) {
        for ((key, value) in map) {
            val md5 = key.encryptMD5()
            MMKV.mmkvWithID(CommonConfig.uniqueMark).encode(md5,value)
        }
    }

    /**
     * 取消所有任务
     */
    @JvmStatic
    fun cancelAllTask() {
        // Queued beans are removed through the iterator so the list can shrink while it is walked;
        // they have no running request to cancel.
        val waitTaskIterator = waitTask.iterator()
        while (waitTaskIterator.hasNext()) {
            val task = waitTaskIterator.next()
            // 已删除
            task.state = FileDownloaderStatus.CANCEL
            waitTaskIterator.remove()
            updateTask(task)
        }
        val executeTaskIterator = downloadingTask.iterator()
        while (executeTaskIterator.hasNext()) {
            val task = executeTaskIterator.next()
            executeTaskIterator.remove()
            // Running beans are dropped from downloadingTask and their requests are cancelled by
            // their URL id.
            Net.cancelId(task.file_url)
            task.state = FileDownloaderStatus.CANCEL
            updateTask(task)
        }
    }

    /**
     * 删除等待任务
     */
    @JvmStatic
    fun removeWaitTask(task: DatumDownloadBean) {
        // Only the queue is touched; a bean that is already running keeps its transfer.
        waitTask.remove(task)
        task.state = FileDownloaderStatus.CANCEL
        updateTask(task)
    }

    /**
     * 暂停当前任务
     */
    @JvmStatic
    fun pauseTask(task: DatumDownloadBean) {
        // The bean stays in downloadingTask here; removal is left to the finally block of its
        // download scope.
        Net.cancelId(task.file_url)
        task.state = FileDownloaderStatus.PAUSED
        updateTask(task)
    }
    @JvmStatic
    fun haveTaskExecuting(): Boolean {
        // True while any bean is either queued or running.
        return ( waitTask.size > 0
              || downloadingTask.size > 0
        )
    }

    private fun updateTask(task: DatumDownloadBean) {
        liveTask.value = task
    }
}
