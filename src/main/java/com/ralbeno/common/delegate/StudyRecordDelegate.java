/*
 * Tracks study time for one subject while a FragmentActivity is in use, by observing its lifecycle
 * and saving one StudyRecord every 10 seconds. The record is built once, with startTime in epoch
 * seconds and zero duration; each tick adds interval() to duration, stamps endTime and saves it
 * through insertStudyRecord. startRecording must run first; after that, with
 * setAutoLifecycle(true), onPause stops the timer and onResume restarts it, while onDestroy always
 * stops it.
 */
package com.ralbeno.common.delegate;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.gson.factory.GsonFactory;
import com.ralbeno.common.db.YcAppDatabase;
import com.ralbeno.common.db.study_record.StudyRecord;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class StudyRecordDelegate implements DefaultLifecycleObserver {
    /**
     * A single record reused across restarts, so duration keeps growing: three ticks, a pause,
     * then two more ticks give 50 seconds.
     */
    private final StudyRecord record;
    private Disposable disposable;

    private boolean isEnableReport = true;
    private boolean isRunningReport = false;
    /**
     * Set only by startRecording, so onResume never starts the timer before recording was asked
     * for.
     */
    private boolean isInit = false;
    private boolean isAutoLifecycle = false;

    public StudyRecordDelegate(FragmentActivity activity, int subjectId) {
        activity.getLifecycle().addObserver(this);
        this.record = new StudyRecord(System.currentTimeMillis() / 1000L, 1, subjectId, 0, 0);
    }


    public void startRecording() {
        isInit = true;
        enableReport();
    }

    public void stopRecording() {
        release();
    }


    /**
     * 设置是否跟随生命周期自动开始/停止记录
     * @param autoLifecycle 是否跟随生命周期
     */
    public void setAutoLifecycle(boolean autoLifecycle) {
        isAutoLifecycle = autoLifecycle;
    }


    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Log.d("StudyRecordDelegate", "onResume: LifecycleOwner");
        DefaultLifecycleObserver.super.onResume(owner);
        if (isAutoLifecycle && isInit) {
            enableReport();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Log.d("StudyRecordDelegate", "onPause: LifecycleOwner");
        DefaultLifecycleObserver.super.onPause(owner);
        if (isAutoLifecycle) {
            release();
        }
    }

    public void enableReport() {
        isEnableReport = true;
        // Keeps a second interval subscription from starting; release clears the flag so the next
        // call starts a fresh one.
        if (!isRunningReport) {
            autoReport();
            isRunningReport = true;
        }
    }

    /**
     * Only sets the flag and starts no timer, so after release nothing is saved until enableReport
     * runs again.
     */
    public void forceReport() {
        isEnableReport = true;
    }

    private void autoReport() {
        Log.i("StudyRecordDelegate", "开始记录 ...");
        // interval emits 0 at once and the l > 0 filter drops it, so the first save comes 10
        // seconds after each start and each save adds exactly one elapsed interval.
        disposable = Flowable.interval(0, interval(), TimeUnit.SECONDS)
                .filter(l -> isEnableReport && l > 0)
                .doOnNext(l -> Log.d("StudyRecordDelegate", "当前次数 -> " + l + "次（每" + interval() + "秒/次）"))
                .flatMapCompletable(l -> {
                    record.setDuration(record.getDuration() + interval());
                    record.setEndTime(System.currentTimeMillis() / 1000L);
                    Log.d("StudyRecordDelegate", "准备写入数据 -> " + GsonFactory.getSingletonGson().toJson(record));
                    return YcAppDatabase.getInstance().studyRecordDAO().insertStudyRecord(record);
                })
                .subscribe();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.i("StudyRecordDelegate", "onDestroy ...");
        DefaultLifecycleObserver.super.onDestroy(owner);
        release();
    }

    private void release() {
        Log.i("StudyRecordDelegate", "停止记录 release");
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        isEnableReport = false;
        isRunningReport = false;
    }

    private int interval() {
        return 10;
    }
}
