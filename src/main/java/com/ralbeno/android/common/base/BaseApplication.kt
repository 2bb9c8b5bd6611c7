/*
 * Sets up process-wide state at startup, then watches activity lifecycles and uploads stored study
 * records. onCreate assigns app, builds the shared Net client, configures toasts, state layouts
 * and refresh headers, and starts the video, live and push SDKs only when the stored first-run
 * flag is false. A started-activity counter turns lifecycle callbacks into foreground and
 * background events for refreshDelegate. uploadStudyRecord reads every stored record, posts them
 * one at a time, and deletes each one the server accepts. isUploading stops a second upload from
 * starting while one is running.
 */
package com.ralbeno.android.common.base

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.baijiayun.BJYPlayerSDK
import com.baijiayun.livecore.LiveSDK
import com.blankj.utilcode.util.SPUtils
import com.drake.net.NetConfig
import com.drake.net.exception.ResponseException
import com.drake.net.Net
import com.drake.net.okhttp.setDebug
import com.drake.net.okhttp.setConverter
import com.drake.net.okhttp.setDialogFactory
import com.drake.net.okhttp.setErrorHandler
import com.drake.net.okhttp.setRequestInterceptor
import com.drake.statelayout.StateConfig
import com.drake.tooltip.dialog.BubbleDialog
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.ralbeno.android.R
import com.ralbeno.android.common.net.Api
import com.ralbeno.android.common.net.EncryptDataInterceptor
import com.ralbeno.android.common.net.GlobalHeaderInterceptor
import com.ralbeno.android.common.net.GsonConverter
import com.ralbeno.android.common.net.YcNetErrorHandler
import com.ralbeno.android.common.push.PushHelper
import com.ralbeno.android.common.util.KtxActivityLifecycleCallbacks
import com.ralbeno.common.CommonApplication
import com.ralbeno.common.db.YcAppDatabase
import com.ralbeno.common.db.study_record.StudyRecord
import com.ralbeno.common.delegate.RefreshDelegate
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.fields.UserFields
import com.safframework.http.interceptor.AndroidLoggingInterceptor
import io.reactivex.Flowable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BaseApplication : CommonApplication() {

    /**
     * Gets an activity in onActivityCreated and loses it in onActivityDestroyed, so it holds the
     * activities created but not yet destroyed.
     */
    private val activities = ArrayList<Activity>()
    /**
     * Counts activities that are started but not yet stopped. For example, A starts (0→1,
     * foreground event), B starts (2), A stops (1, no event), B stops (0, background event).
     */
    private var activityCount = 0
    private val refreshDelegate = RefreshDelegate()
    /**
     * Set just before an upload stream starts and cleared in its onComplete or onError.
     */
    private var isUploading = false

    override fun onCreate() {
        // Assigned before anything else so every later step here, including delayInitSDK, can read
        // app.
        app = this
        super.onCreate()
        this.registerActivityLifecycleCallbacks(KtxActivityLifecycleCallbacks())
        initNet()
        Toaster.init(this)
        initSmartRefreshLayoutAndState()
        // The flag defaults to true, so a fresh install with nothing stored skips SDK setup here.
        // delayInitSDK is public and static, so it can also be called from elsewhere.
        if (!SPUtils.getInstance().getBoolean(UserFields.FIRST_RUN, true)) {
            delayInitSDK()
        }
        LiveEventBus.config().enableLogger(false)
        registerLifecycleCallback()
    }

    private fun initNet() {
        // Built from the string resource plus the "g-api" suffix. It must be set before
        // NetConfig.initialize reads it on the next line.
        Api.HOST = getString(R.string.base_url) + "g-api"

        NetConfig.initialize(Api.HOST, this) {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            setDebug(false)
            // OkHttp runs application interceptors in the order they are added. The logging
            // interceptor added below therefore sees each request as EncryptDataInterceptor passes
            // it on.
            addInterceptor(EncryptDataInterceptor())
            setRequestInterceptor(GlobalHeaderInterceptor())
            addInterceptor(
                AndroidLoggingInterceptor.build(
                    printAsJson = false,
                    prettyJson = true,
                    requestTag = "YC_Request",
                    responseTag = "YC_Response"
                )
            )
            setConverter(GsonConverter())
            // 请求时加载的弹窗
            setDialogFactory { BubbleDialog(it, "加载中...").apply { setCanceledOnTouchOutside(false) } }
            // 统一的异常处理
            setErrorHandler(YcNetErrorHandler())
        }
    }

    private fun initSmartRefreshLayoutAndState() {
        StateConfig.apply {
            emptyLayout = R.layout.layout_empty
            loadingLayout = R.layout.layout_loading
            errorLayout = R.layout.layout_error
            setRetryIds(R.id.iv, R.id.msg)
            onError {
                // Only a ResponseException tagged "-401" puts its message into the error layout.
                // Any other error keeps the layout's own text.
                if(it is ResponseException && it.tag=="-401"){
                    findViewById<TextView>(R.id.msg).text = it.message
                }
            }
        }
        SmartRefreshLayout.setDefaultRefreshInitializer { _, _ -> }
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MaterialHeader(context) }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    private fun registerLifecycleCallback() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                // A move from 0 to 1 started activities is treated as the app coming to the
                // foreground. This also fires on cold launch, when the first activity starts.
                if (activityCount == 0) {
                    //app 从后台唤醒，进入前台
                    Log.i("APP", "---------> App回到前台")
                    refreshDelegate.onResume()
                }
                activityCount++
            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                // Decrementing before the check means the background event fires only when the
                // last started activity stops.
                activityCount--
                if (activityCount == 0) {
                    //app 从前台切换到后台
                    Log.i("APP", "---------> App切到后台")
                    refreshDelegate.onPause()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }
        })
    }

    @Deprecated("test only", ReplaceWith("StudyRecordDelegate"))
    fun saveStudyRecord(record: StudyRecord) {
        // The insert runs on the io scheduler, and its outcome is only logged.
        YcAppDatabase.getInstance().studyRecordDAO().insertStudyRecord(record).subscribeOn(Schedulers.io()).subscribeBy(
            onError = {
                Log.e("BaseApplication", "saveStudyRecord: ", it)
            },
            onComplete = {
                Log.d("BaseApplication", "saveStudyRecord: ${record.toJson()}")
            }
        )
    }

    override fun uploadStudyRecord() {
        // A call made while an upload runs returns at once. It is not queued, so any records it
        // would have sent wait for the next call.
        if (isUploading) {
            Log.d("BaseApplication", "Another upload task is already running.")
            return
        }

        isUploading = true
        // Loads the whole list in one query. subscribeOn below puts this read on the io scheduler.
        Flowable.fromCallable {
            val list = YcAppDatabase.getInstance().studyRecordDAO().getStudyRecordList()
            Log.d("BaseApplication", "getStudyRecordList size:${list.size}")
            list
        }.flatMapIterable { it }
            .flatMap({
                Flowable.just(it)
                    .delay(1000, TimeUnit.MILLISECONDS)
            }, 1)
            .concatMap { studyRecord ->
                Flowable.just(studyRecord)
                    .doOnNext {
                        Log.d("BaseApplication", "now uploading: ${it.toJson()}")
                        // Runs the request synchronously inside doOnNext, so concatMap emits the
                        // record only after its request returns.
                        val request = Net.post("/api/userSubject/videoOnTimeReport")
                        request.json(
                            "report_type" to it.type,
                            "subject_id" to it.subjectId,
                            "entry_time" to it.startTime,
                            "report_time" to it.endTime,
                            "video_on_time" to it.duration
                        )
                        request.toResult<Boolean>().let { result ->
                            if (result.getOrNull() == true) {
                                // The delete is subscribed without a scheduler or callbacks, and
                                // its result is not waited for.
                                YcAppDatabase.getInstance().studyRecordDAO()
                                    .deleteStudyRecord(studyRecord).subscribe()
                            }
                        }
                    }
            }.subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    isUploading = false
                    Log.e("BaseApplication", "uploadStudyRecord onError: ", it)
                },
                onComplete = {
                    isUploading = false
                    Log.i("BaseApplication", "uploadStudyRecord: onComplete")
                },
                onNext = {
                    Log.i("BaseApplication", "uploadStudyRecord succeeded: ${it.toJson()}")
                }
            )
    }

    companion object {

        @JvmStatic
        fun delayInitSDK() {
            initBJY()
            initUmengSDK()
        }

        private fun initBJY() {
            BJYPlayerSDK.Builder(app) //设置开发者模式
                .setDevelopMode(false) //设置是否启用cc加密点播
                .setEncrypt(true) //禁止使用tbs
                .disableTbsSDK(true).build()
            BJYPlayerSDK.STATIC_PPT_DEFAULT_SIZE = 1080
            //是否使用默认的PPT动画样式
            BJYPlayerSDK.DISABLE_ANIM_PPT = false
            //是否支持画中画
            BJYPlayerSDK.supportPiP = false
            BJYPlayerSDK.CUSTOM_DOMAIN = "your-custom-domain"

            // MMKV is initialized here, just before LiveSDK.init.
            MMKV.initialize(app)
            LiveSDK.init(app)
            LiveSDK.customEnvironmentPrefix = "your-custom-domain"
        }

        private fun initUmengSDK() {
            // 设置Log开关
            UMConfigure.setLogEnabled(true)
            // 预初始化
            PushHelper.preInit(app)

            // preInit has already run synchronously in every process. In the main process the full
            // init then runs on a new thread; other processes run it on the calling thread.
            if (UMUtils.isMainProgress(app)) {
                /**
                 * 主进程UM初始化
                 */
                Thread(Runnable {
                    PushHelper.init(app)
                }).start()
            } else {
                /**
                 * 非主进程UM初始化
                 */
                PushHelper.init(app)
            }
        }
    }
}
