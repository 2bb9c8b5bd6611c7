// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.download;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.download.constant.TaskStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

/**
 * One file fetched over HTTP on the manager's executor into the manager's target folder. A paused
 * task resumes with a Range request. Events go to the listener on the main looper.
 */
public class DownloadTask {
    private final DownloadManager manager;
    private final DownloadModel model;
    /** Held by a worker while it writes the file, so a resumed run waits for a stopped one. */
    private final Object fileLock = new Object();
    private volatile DownloadListener listener;
    /** Bumped by every start, pause and delete; a worker stops once it no longer matches. */
    private volatile int run;
    private volatile boolean working;
    private volatile boolean deleted;
    private volatile long speed;

    DownloadTask(DownloadManager manager, DownloadModel model) {
        this.manager = manager;
        this.model = model;
    }

    public DownloadModel getVideoDownloadInfo() {
        return model;
    }

    /** The stand-in fetches the video only, no signal file. */
    public DownloadModel getSignalDownloadInfo() {
        return null;
    }

    public TaskStatus getTaskStatus() {
        return model.status;
    }

    public long getTotalLength() {
        return model.totalLength;
    }

    public long getDownloadedLength() {
        return model.downloadedLength;
    }

    /** Bytes per second while downloading. */
    public long getSpeed() {
        return speed;
    }

    public long getVideoDuration() {
        return model.videoDuration;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    File getFile() {
        return new File(model.targetFolder, model.targetName);
    }

    /** Queues the download (status New until a thread takes it). Finished or running tasks stay as they are. */
    public void start() {
        int id;
        synchronized (this) {
            if (deleted || working || model.status == TaskStatus.Finish) return;
            working = true;
            id = ++run;
            model.status = TaskStatus.New;
        }
        manager.save();
        manager.executor().execute(() -> download(id));
    }

    public void pause() {
        synchronized (this) {
            if (!working) return;
            working = false;
            run++;
            model.status = TaskStatus.Pause;
            speed = 0;
        }
        manager.save();
        post(l -> l.onPaused(this));
    }

    /** Stops the download; the file stays until {@link #deleteFiles()}. */
    public void cancel() {
        pause();
    }

    /** Stops the download, deletes the file and drops the task from the manager. */
    public void deleteFiles() {
        synchronized (this) {
            if (deleted) return;
            deleted = true;
            working = false;
            run++;
            speed = 0;
        }
        getFile().delete();
        manager.remove(this);
        post(l -> l.onDeleted(this));
    }

    private void download(int id) {
        synchronized (fileLock) {
            synchronized (this) {
                if (id != run) return;
                model.status = TaskStatus.Downloading;
            }
            manager.save();
            post(l -> l.onStarted(this));
            File file = getFile();
            HttpURLConnection connection = null;
            try {
                file.getParentFile().mkdirs();
                long have = file.exists() ? file.length() : 0;
                connection = (HttpURLConnection) new URL(manager.urlFor(model)).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (have > 0) connection.setRequestProperty("Range", "bytes=" + have + "-");
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    have = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code + " for " + connection.getURL());
                }
                long length = connection.getContentLengthLong();
                model.totalLength = length < 0 ? 0 : have + length;
                model.downloadedLength = have;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file, have > 0)) {
                    byte[] buffer = new byte[16 * 1024];
                    long markTime = System.currentTimeMillis();
                    long markBytes = have;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (id != run) return;
                        out.write(buffer, 0, n);
                        model.downloadedLength += n;
                        long now = System.currentTimeMillis();
                        if (now - markTime >= 500) {
                            speed = (model.downloadedLength - markBytes) * 1000 / (now - markTime);
                            markTime = now;
                            markBytes = model.downloadedLength;
                            post(l -> l.onProgress(this));
                        }
                    }
                }
                if (model.totalLength <= 0) model.totalLength = model.downloadedLength;
                synchronized (this) {
                    if (id != run) return;
                    working = false;
                    speed = 0;
                    model.status = TaskStatus.Finish;
                }
                manager.save();
                post(l -> l.onProgress(this));
                post(l -> l.onFinish(this));
            } catch (IOException e) {
                synchronized (this) {
                    if (id != run) return;
                    working = false;
                    speed = 0;
                    model.status = TaskStatus.Error;
                }
                manager.save();
                post(l -> l.onError(this, e));
            } finally {
                if (connection != null) connection.disconnect();
                if (deleted) file.delete();
            }
        }
    }

    private void post(Consumer<DownloadListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DownloadListener l = listener;
            if (l != null) event.accept(l);
        });
    }
}
