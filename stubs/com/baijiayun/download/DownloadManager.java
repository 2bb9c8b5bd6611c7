// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.download;

import android.content.Context;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.constant.TaskStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;

/**
 * Keeps the download tasks and saves them as tasks.json in the target folder, so a later
 * manager (after a restart) sees them again via {@link #loadDownloadInfo(boolean)}.
 * <p>
 * Files come from {@link #baseUrl}:
 * {@code <baseUrl>video/<videoId>?token=<token>} for a video and
 * {@code <baseUrl>playback/<roomId>?session_id=<sessionId>&version=<version>&token=<token>}
 * for a playback.
 */
public class DownloadManager {
    /** Where task files are fetched from, e.g. "http://127.0.0.1:8080/bjy/". Unset, tasks fail. */
    public static String baseUrl;

    private static DownloadManager instance;

    private final List<DownloadTask> tasks = new ArrayList<>();
    private String targetFolder;
    private ExecutorService executor;

    private DownloadManager(Context context) {
        targetFolder = new File(context.getFilesDir(), "bjy_download").getAbsolutePath();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context.getApplicationContext());
        return instance;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    /** The stand-in fetches one file per task, so there is no definition to choose. */
    public void setPreferredDefinitionList(List<VideoDefinition> definitions) {
    }

    public synchronized void setExecutorService(ExecutorService executor) {
        this.executor = executor;
    }

    synchronized ExecutorService executor() {
        if (executor == null) executor = Executors.newFixedThreadPool(3);
        return executor;
    }

    /** Reads the task list saved in the target folder, replacing the tasks held now. */
    public synchronized void loadDownloadInfo(boolean reload) {
        tasks.clear();
        File file = new File(targetFolder, "tasks.json");
        if (!file.exists()) return;
        List<DownloadModel> models;
        try (Reader reader = new FileReader(file)) {
            models = new Gson().fromJson(reader, new TypeToken<List<DownloadModel>>() {}.getType());
        } catch (IOException | RuntimeException e) {
            return;
        }
        if (models == null) return;
        for (DownloadModel model : models) {
            // Nothing is running after a restart.
            if (model.status == TaskStatus.Downloading) model.status = TaskStatus.Pause;
            DownloadTask task = new DownloadTask(this, model);
            if (model.status != TaskStatus.Finish) model.downloadedLength = task.getFile().length();
            tasks.add(task);
        }
    }

    public synchronized List<DownloadTask> getAllTasks() {
        return new ArrayList<>(tasks);
    }

    public synchronized DownloadTask getTaskByVideoId(long videoId) {
        for (DownloadTask task : tasks) {
            DownloadModel model = task.getVideoDownloadInfo();
            if (!model.playback && model.videoId == videoId) return task;
        }
        return null;
    }

    /** Emits the new task, or the task already kept for this video. */
    public Observable<DownloadTask> newVideoDownloadTask(String fileName, long videoId, String token, String extraInfo) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                DownloadTask existing = getTaskByVideoId(videoId);
                if (existing != null) return existing;
                DownloadModel model = new DownloadModel();
                model.videoId = videoId;
                return add(model, fileName, String.valueOf(videoId), token, extraInfo);
            }
        });
    }

    /** Emits the new task, or the task already kept for this playback. */
    public Observable<DownloadTask> newPlaybackDownloadTask(String fileName, long roomId, long sessionId,
                                                            String token, String extraInfo, int version) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                for (DownloadTask task : tasks) {
                    DownloadModel m = task.getVideoDownloadInfo();
                    if (m.playback && m.roomId == roomId && m.sessionId == sessionId && m.version == version) {
                        return task;
                    }
                }
                DownloadModel model = new DownloadModel();
                model.playback = true;
                model.roomId = roomId;
                model.sessionId = sessionId;
                model.version = version;
                return add(model, fileName, roomId + "_" + sessionId + "_" + version, token, extraInfo);
            }
        });
    }

    private DownloadTask add(DownloadModel model, String fileName, String key, String token, String extraInfo) {
        model.token = token;
        model.extraInfo = extraInfo;
        model.targetFolder = targetFolder;
        model.targetName = (fileName == null ? "" : fileName.replace('/', '_')) + "_" + key + ".mp4";
        DownloadTask task = new DownloadTask(this, model);
        tasks.add(task);
        save();
        return task;
    }

    synchronized void remove(DownloadTask task) {
        tasks.remove(task);
        save();
    }

    String urlFor(DownloadModel model) throws IOException {
        String base = baseUrl;
        if (base == null) throw new IOException("DownloadManager.baseUrl is not set");
        if (!base.endsWith("/")) base += "/";
        String token = encode(model.token);
        if (model.playback) {
            return base + "playback/" + model.roomId + "?session_id=" + model.sessionId
                    + "&version=" + model.version + "&token=" + token;
        }
        return base + "video/" + model.videoId + "?token=" + token;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    synchronized void save() {
        List<DownloadModel> models = new ArrayList<>();
        for (DownloadTask task : tasks) models.add(task.getVideoDownloadInfo());
        File folder = new File(targetFolder);
        folder.mkdirs();
        try (Writer writer = new FileWriter(new File(folder, "tasks.json"))) {
            new Gson().toJson(models, writer);
        } catch (IOException ignored) {
            // The list is saved again on the next change.
        }
    }
}
