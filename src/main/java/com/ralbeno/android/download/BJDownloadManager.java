/*
 * Keeps one process-wide downloader manager: init has BJDownloader load its stored download info,
 * and destroy calls pauseAll and then destroy on BJDownloader and disposes any Rx subscriptions
 * collected through addDisposable.
 */
package com.ralbeno.android.download;

import com.ralbeno.android.study.StudyModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Description: 下载器管理类
 */
public class BJDownloadManager {
    /**
     * volatile makes the double-checked locking in getInstance work, so another thread never sees
     * a partly built instance.
     */
    private static volatile BJDownloadManager mInstance;
    private final StudyModel model = new StudyModel();
    private CompositeDisposable compositeDisposable;

    private BJDownloadManager() {
    }

    public static BJDownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (BJDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new BJDownloadManager();
                }
            }
        }
        return mInstance;
    }

    private boolean isDoingRequest = false;

    public void init() {
        BJDownloader.getInstance().loadDownloadInfo();
    }

    private void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so after destroy a
        // new container is made.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void destroy() {
        BJDownloader.getInstance().pauseAll();
        BJDownloader.getInstance().destroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
