// Part of the app's server stand-in (see AppServer): the lesson files the course downloads fetch.
//
// The download screens call no list endpoint of their own: they pick lessons through StudyRoutes'
// class/getOne, study/modularGetList and class/courseGetList, get a play token through LessonRoutes'
// videoProvider/hasPlayBack and getVideoToken, and then the video SDK's download manager
// (stubs/com/baijiayun/download) fetches the lesson's file from base_url + "files/":
//   GET /files/video/<videoId>?token=…                                  a video (id_type "2")
//   GET /files/playback/<roomId>?session_id=…&version=…&token=…         a replay (id_type "1", live replays)
// Tables read (this file keeps none of its own):
//   lesson_tokens  (LessonRoutes) {token, kind, user_id, subject_id, third_id}: a file is given only for a
//                  "play" token issued for that room or video id; otherwise 403.
//   lesson_media   (LessonRoutes) {subject_id, kind, third_id, …}: the lesson the token was issued for
//                  must still have that room or video id; otherwise 404.
// The body is a small file generated from the ids in the URL (the same bytes for the same lesson).
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Random;

final class DownloadRoutes {

    private DownloadRoutes() {
    }

    static void register(AppServer s) {
        s.route("/files/video/", c -> file(s, c, "video"));
        s.route("/files/playback/", c -> file(s, c, "playback"));
    }

    private static AppServer.Raw file(AppServer s, AppServer.Call c, String kind) {
        String id = c.path.substring(c.path.lastIndexOf('/') + 1);
        JsonObject token = s.find("lesson_tokens", "token", c.param("token"));
        if (token == null || !"play".equals(str(token, "kind")) || !id.equals(str(token, "third_id"))) {
            return refused(403, "无效的下载凭证");
        }
        JsonObject lesson = s.find("lesson_media", "subject_id", str(token, "subject_id"));
        if (lesson == null || !id.equals(str(lesson, "third_id"))) return refused(404, "视频不存在");
        String key = kind + "/" + id;
        if (kind.equals("playback")) key += "/" + c.param("session_id") + "/" + c.param("version");
        return new AppServer.Raw("video/mp4", bytes(key));
    }

    /** 32–95 KB: a header line naming the file, then bytes that follow from it. */
    static byte[] bytes(String key) {
        Random random = new Random(key.hashCode());
        byte[] head = ("BJY " + key + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[(32 + random.nextInt(64)) * 1024];
        random.nextBytes(out);
        System.arraycopy(head, 0, out, 0, head.length);
        return out;
    }

    private static AppServer.Raw refused(int status, String msg) {
        AppServer.Raw raw = new AppServer.Raw("text/plain; charset=utf-8", msg.getBytes(StandardCharsets.UTF_8));
        raw.httpStatus = status;
        return raw;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
