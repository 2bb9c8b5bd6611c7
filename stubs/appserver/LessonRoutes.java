// Part of the app's server stand-in (see AppServer): the endpoints of the lesson screens (live room,
// playback, video, rating, study time).
//
// Tables:
//   lesson_media        one row per playable lesson, keyed by the id the app sends as sub_subject_id
//                       (the course row's sub_subject_id, else its subject_id):
//                       subject_id, title, kind ("live" | "playback" | "video"), third_id (the video
//                       SDK's room or video id), session_id, version, live_status (live lessons:
//                       1 not started, 2 on air, 3 ended), has_play_back (0/1: a replay exists)
//   lesson_tokens       the play tokens handed out: token, kind ("live" | "play" | "comment"),
//                       user_id, subject_id, third_id
//   rating_reasons      the tags a rating can pick: reason
//   lesson_ratings      one rating per user and lesson: user_id, subject_id, score, comment (the
//                       picked tags, comma-joined), advice, create_time
//   study_time_reports  watched time, one row per user, lesson and viewing (entry_time): user_id,
//                       report_type, subject_id, entry_time, report_time, video_on_time (seconds);
//                       a later report of the same viewing replaces its times
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class LessonRoutes {

    private LessonRoutes() {
    }

    static void register(AppServer s) {
        s.route("/api/videoProvider/getLiveVideoToken", c -> {
            JsonObject user = c.requireUser();
            JsonObject lesson = lesson(s, c);
            if (!"live".equals(str(lesson, "kind"))) throw new AppServer.Failure("1", "该课程不是直播课");
            switch (str(lesson, "live_status")) {
                case "1":
                    throw new AppServer.Failure("1", "直播尚未开始");
                case "3":
                    throw new AppServer.Failure("1", "直播已结束");
                default:
                    return token(s, user, lesson, "live");
            }
        });
        s.route("/api/videoProvider/hasPlayBack", c -> {
            c.requireUser();
            JsonObject out = new JsonObject();
            out.addProperty("has_play_back", hasPlayBack(lesson(s, c)) ? 1 : 0);
            return out;
        });
        s.route("/api/videoProvider/getVideoToken", c -> {
            JsonObject user = c.requireUser();
            JsonObject lesson = lesson(s, c);
            if (!hasPlayBack(lesson)) throw new AppServer.Failure("1", "直播回放生成中，请稍后");
            return token(s, user, lesson, "play");
        });
        s.route("/api/videoProvider/getCommentToken", c -> {
            JsonObject user = c.requireUser();
            JsonObject lesson = lesson(s, c);
            JsonObject out = new JsonObject();
            if ("video".equals(str(lesson, "kind"))) {
                out.addProperty("comment_token", issue(s, user, lesson, "comment"));
            }
            return out;
        });

        s.route("/api/subject/isComment", c -> rating(s, c.requireUser(), c.param("subject_id")) == null ? 0 : 1);
        s.route("/api/subject/getCommentData", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("rating_reasons")) out.add(str(e.getAsJsonObject(), "reason"));
            return out;
        });
        s.route("/api/subject/comment", c -> {
            JsonObject user = c.requireUser();
            String subjectId = c.param("subject_id");
            if (rating(s, user, subjectId) != null) throw new AppServer.Failure("1", "已完成评价，无需再次评价");
            JsonObject row = new JsonObject();
            row.addProperty("user_id", str(user, "user_id"));
            row.addProperty("subject_id", subjectId);
            row.addProperty("score", Integer.parseInt(c.param("score").isEmpty() ? "0" : c.param("score")));
            row.addProperty("comment", c.param("comment"));
            row.addProperty("advice", c.param("advice"));
            row.addProperty("create_time", System.currentTimeMillis() / 1000);
            s.table("lesson_ratings").add(row);
            return "提交成功";
        });

        s.route("/api/userSubject/videoOnTimeReport", c -> {
            JsonObject user = c.requireUser();
            String userId = str(user, "user_id");
            JsonObject row = null;
            for (JsonElement e : s.table("study_time_reports")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "user_id").equals(userId) && str(o, "subject_id").equals(c.param("subject_id"))
                        && str(o, "entry_time").equals(c.param("entry_time"))) {
                    row = o;
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", userId);
                row.addProperty("subject_id", c.param("subject_id"));
                row.addProperty("entry_time", Long.parseLong(c.param("entry_time")));
                s.table("study_time_reports").add(row);
            }
            row.addProperty("report_type", c.param("report_type"));
            row.addProperty("report_time", Long.parseLong(c.param("report_time")));
            row.addProperty("video_on_time", Integer.parseInt(c.param("video_on_time")));
            return true;
        });
    }

    private static JsonObject lesson(AppServer s, AppServer.Call c) {
        JsonObject lesson = s.find("lesson_media", "subject_id", c.param("sub_subject_id"));
        if (lesson == null) throw new AppServer.Failure("1", "课程不存在");
        return lesson;
    }

    /** Recorded lessons always have one; a live lesson once its replay is made. */
    private static boolean hasPlayBack(JsonObject lesson) {
        return !"live".equals(str(lesson, "kind")) || "1".equals(str(lesson, "has_play_back"));
    }

    /** A play token for the lesson's room or video, with the viewer the SDK shows. */
    private static JsonObject token(AppServer s, JsonObject user, JsonObject lesson, String kind) {
        JsonObject info = new JsonObject();
        info.addProperty("realname", str(user, "realname").isEmpty() ? str(user, "nickname") : str(user, "realname"));
        info.addProperty("user_number", str(user, "user_id"));
        info.addProperty("headimg_url", str(user, "headimg_url"));
        JsonObject out = new JsonObject();
        out.addProperty("token", issue(s, user, lesson, kind));
        out.addProperty("session_id", str(lesson, "session_id"));
        out.add("user_info", info);
        return out;
    }

    private static String issue(AppServer s, JsonObject user, JsonObject lesson, String kind) {
        String key = kind + ":" + str(user, "user_id") + ":" + str(lesson, "subject_id") + ":" + str(lesson, "third_id");
        String token = UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        if (s.find("lesson_tokens", "token", token) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("token", token);
            row.addProperty("kind", kind);
            row.addProperty("user_id", str(user, "user_id"));
            row.addProperty("subject_id", str(lesson, "subject_id"));
            row.addProperty("third_id", str(lesson, "third_id"));
            s.table("lesson_tokens").add(row);
        }
        return token;
    }

    private static JsonObject rating(AppServer s, JsonObject user, String subjectId) {
        for (JsonElement e : s.table("lesson_ratings")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(str(user, "user_id")) && str(o, "subject_id").equals(subjectId)) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
