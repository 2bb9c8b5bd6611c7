// Part of the app's server stand-in (see AppServer): the endpoints of the study screens (the study
// tab's calendar and classes, the timetable, the learning record, my courses, the class pages and
// their outline, and the learning materials with their files).
//
// Tables (data.json) read or written here, with the fields these endpoints use:
// - classes (shared with HomeRoutes, which documents the open classes, class_type "1"): the
//   systematic classes are the rows with class_type "3": class_id, class_type, class_name,
//   tag_name_str, teacher_ids (comma-separated teachers.teacher_id), area_id, area_name, major_id,
//   major_name, round_id, round_name, exam_year, head_teacher_qr_image (the class teacher's QR
//   image url), source_appid and jump_url (the class teacher's WeChat mini program), and modules:
//   [{modular_id, name, outline: [{outline_id, name, level "1".."4", children: [...]}]}].
//   An open class's class_id is its public_class_id; its service days run from start_time to
//   end_time.
// - schedules: the systematic classes on a user's timetable: id, user_id, class_id, class_type "3",
//   valid_start_date, valid_end_date (yyyy-MM-dd: the days the class is in service), is_sign,
//   sign_time, create_time. A user's open classes are their paid order_type "3" orders (HomeRoutes).
// - courses (lessons, shared with HomeRoutes): subject_id, class_id, class_type, type ("1" online
//   course, "2" knowledge video), modular_id (systematic classes), chapter_id / chapter_name (the
//   first level of a list), section_id / section_name (the second level of a knowledge video
//   list), subject_name, teacher_name, teacher_logo, img_url, subject_type ("1" recorded, "2" live),
//   video_type, open_status ("1" not started, "2" on air, "3" ended), open_status_name, course_type
//   ("1" live, "2" recorded, "3" playback), lock_status ("1" open), live_start_time, live_end_time
//   (the lesson's day on the timetable), duration_min (else duration in seconds), third_info_json (the video SDK's ids; the
//   media itself is LessonRoutes' lesson_media by subject_id). The lists add id (= subject_id),
//   sub_subject_id (where a row has none, = subject_id), the one of duration_min and duration (in
//   seconds) a row lacks, class_name, start_time_for_hour, is_has_file, is_last_study_subject,
//   is_live, live_name, current_min and is_on_study, computed from the user's study time.
// - files (the learning materials, shared with HomeRoutes, whose packs are class_type "2"):
//   subject_file_id, subject_file_name, file_url, class_id, class_type, type ("1" online course /
//   目录资料, "2" knowledge video / 课程资料, "3" class data), modular_id, subject_id (the lesson a
//   file belongs to), chapter_id / chapter_name, section_id / section_name. A file_url under
//   "/materials/" is served here (GET /materials/<subject_file_id>.pdf: a one-page PDF made from
//   the row); its file_size and filemd5 are computed from those bytes.
// - study_records: the user's past study time: user_id, subject_id, day (yyyy-MM-dd),
//   video_on_time (seconds). LessonRoutes' study_time_reports (what the players report: user_id,
//   subject_id, entry_time in epoch seconds, video_on_time) count as well.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

final class StudyRoutes {

    private StudyRoutes() {
    }

    static void register(AppServer s) {
        // The study tab and the timetable
        s.route("/api/schedule/learningClassGetList", c -> {
            JsonObject user = c.requireUser();
            String day = c.param("day");
            JsonArray list = new JsonArray();
            for (JsonObject cls : userClasses(s, user)) {
                if (!inService(s, user, cls, day)) continue;
                JsonObject item = classInfo(s, cls);
                item.addProperty("main_id", "1".equals(str(cls, "class_type")) ? str(cls, "public_class_id") : str(cls, "class_id"));
                item.addProperty("user_id", str(user, "user_id"));
                list.add(item);
            }
            return wrap(list);
        });
        s.route("/api/schedule/todayCourseGetList", c -> {
            // A guest has no lessons; a user has the lessons on that day of the classes they are in.
            JsonArray list = new JsonArray();
            if (c.user == null) return wrap(list);
            String day = c.param("day");
            boolean onlyLive = "1".equals(c.param("is_only_live"));
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject cls : userClasses(s, c.user)) {
                lessons.addAll(rows(s, "courses", o -> sameClass(o, cls) && str(o, "live_start_time").startsWith(day)
                        && !(onlyLive && "1".equals(str(o, "subject_type")))));
            }
            lessons.sort(Comparator.comparing(o -> str(o, "live_start_time")));
            Map<String, Integer> seconds = studySeconds(s, c.user);
            for (JsonObject o : lessons) list.add(lesson(s, o, seconds, ""));
            return wrap(list);
        });
        s.route("/api/schedule/getList", c -> {
            JsonObject user = c.requireUser();
            String month = String.format("%04d-%02d", num(c.param("year")), num(c.param("month")));
            Map<String, Integer> seconds = studySeconds(s, user);
            // day → whether every lesson of that day has been studied
            Map<String, Boolean> days = new TreeMap<>();
            for (JsonObject cls : userClasses(s, user)) {
                for (JsonObject o : rows(s, "courses", o -> sameClass(o, cls) && str(o, "live_start_time").startsWith(month))) {
                    String day = str(o, "live_start_time").substring(0, 10);
                    boolean studied = seconds.getOrDefault(str(o, "subject_id"), 0) > 0;
                    days.put(day, days.getOrDefault(day, true) && studied);
                }
            }
            JsonArray study = new JsonArray();
            JsonArray finished = new JsonArray();
            days.forEach((day, done) -> (done ? finished : study).add(day));
            JsonObject out = new JsonObject();
            out.add("study_day_list", study);
            out.add("finished_study_day_list", finished);
            return wrap(out);
        });

        // The learning record and the last lesson learned
        s.route("/api/subject/viewRecordList", c -> {
            JsonObject user = c.requireUser();
            Map<String, Integer> seconds = studySeconds(s, user);
            // newest day first; within a day, lessons in the order they were studied
            Map<String, List<String>> byDay = new TreeMap<>(Comparator.reverseOrder());
            for (String[] record : records(s, user)) {
                List<String> ids = byDay.computeIfAbsent(record[1], d -> new ArrayList<>());
                if (!ids.contains(record[0])) ids.add(record[0]);
            }
            JsonArray days = new JsonArray();
            byDay.forEach((day, ids) -> {
                JsonArray courses = new JsonArray();
                for (String id : ids) {
                    JsonObject o = s.find("courses", "subject_id", id);
                    if (o != null) courses.add(lesson(s, o, seconds, ""));
                }
                if (courses.size() == 0) return;
                JsonObject item = new JsonObject();
                item.addProperty("day", day);
                item.add("course_list", courses);
                days.add(item);
            });
            return pageOf(days, c).getAsJsonArray("data");
        });
        s.route("/api/subject/lastLearning", c -> {
            JsonObject user = c.requireUser();
            JsonObject cls = classOf(s, c);
            JsonObject last = null;
            if (cls != null) {
                for (String[] record : records(s, user)) {
                    JsonObject o = s.find("courses", "subject_id", record[0]);
                    if (o != null && sameClass(o, cls)) last = o;
                }
            }
            JsonObject out = new JsonObject();
            out.add("data", last == null ? JsonNull.INSTANCE : lesson(s, last, studySeconds(s, user), ""));
            return out;
        });

        // My courses
        s.route("/api/user/classList", c -> {
            JsonObject user = c.requireUser();
            JsonArray items = new JsonArray();
            for (JsonObject row : rows(s, "schedules", o -> str(o, "user_id").equals(str(user, "user_id")))) {
                JsonObject cls = find(s, str(row, "class_id"), "3");
                if (cls == null) continue;
                JsonObject item = classInfo(s, cls);
                for (String f : new String[]{"id", "user_id", "valid_start_date", "valid_end_date", "is_sign", "sign_time", "create_time"}) {
                    item.addProperty(f, str(row, f));
                }
                item.addProperty("name", str(cls, "class_name"));
                items.add(item);
            }
            return pageOf(items, c);
        });
        s.route("/api/user/publicClassList", c -> {
            JsonObject user = c.requireUser();
            JsonArray items = new JsonArray();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (JsonObject cls : userClasses(s, user)) {
                if (!"1".equals(str(cls, "class_type"))) continue;
                JsonObject item = classInfo(s, cls);
                item.addProperty("public_class_id", str(cls, "public_class_id"));
                item.addProperty("name", str(cls, "class_name"));
                item.addProperty("main_image_app", str(cls, "main_image_app"));
                item.addProperty("create_time", str(cls, "start_time"));
                // "1" in service, "2" over
                item.addProperty("class_status", str(cls, "end_time").compareTo(today) < 0 ? "2" : "1");
                items.add(item);
            }
            return pageOf(items, c);
        });

        // A class page: the class, its modules, its lessons and its outline
        s.route("/api/class/getOne", c -> {
            JsonObject cls = classOf(s, c);
            if (cls == null) throw new AppServer.Failure("1", "课程不存在");
            JsonObject data = new JsonObject();
            data.addProperty("class_id", str(cls, "class_id"));
            data.addProperty("class_name", str(cls, "class_name"));
            data.addProperty("head_teacher_qr_image", str(cls, "head_teacher_qr_image"));
            JsonObject out = new JsonObject();
            out.add("data", data);
            out.addProperty("tag_list", str(cls, "tag_name_str"));
            out.addProperty("jump_url", str(cls, "jump_url"));
            out.addProperty("source_appid", str(cls, "source_appid"));
            return out;
        });
        s.route("/api/study/modularGetList", c -> {
            JsonObject cls = classOf(s, c);
            if (cls == null) throw new AppServer.Failure("1", "课程不存在");
            // type 1: the modules' learning materials; type 2: their lessons
            boolean materials = "1".equals(c.param("type"));
            JsonObject out = new JsonObject();
            if ("1".equals(str(cls, "class_type"))) {
                JsonObject data = new JsonObject();
                data.addProperty("is_directory", flag(!rows(s, "files", o -> sameClass(o, cls) && "1".equals(str(o, "type"))).isEmpty()));
                data.addProperty("is_course", flag(!rows(s, "files", o -> sameClass(o, cls) && "2".equals(str(o, "type"))).isEmpty()));
                out.add("data", data);
                out.add("name", names("目录资料", "课程资料"));
                return out;
            }
            String table = materials ? "files" : "courses";
            JsonArray modules = new JsonArray();
            boolean knowledge = false;
            for (JsonElement e : array(cls, "modules")) {
                JsonObject m = e.getAsJsonObject();
                String id = str(m, "modular_id");
                boolean online = !rows(s, table, o -> sameClass(o, cls) && id.equals(str(o, "modular_id")) && "1".equals(str(o, "type"))).isEmpty();
                boolean video = !rows(s, table, o -> sameClass(o, cls) && id.equals(str(o, "modular_id")) && "2".equals(str(o, "type"))).isEmpty();
                knowledge |= video;
                JsonObject item = new JsonObject();
                item.addProperty("modular_id", id);
                item.addProperty("name", str(m, "name"));
                item.addProperty("is_online_courses", flag(online));
                item.addProperty("is_knowledge_video", flag(video));
                modules.add(item);
            }
            out.add("data", modules);
            out.addProperty("is_hac_class_file", flag(!rows(s, "files", o -> sameClass(o, cls) && "3".equals(str(o, "type"))).isEmpty()));
            out.addProperty("is_hac_knowledge_video", flag(knowledge));
            out.add("name", materials ? names("在线课程", "知识点视频", "班级资料") : names("在线课程", "知识点视频"));
            return out;
        });
        s.route("/api/class/courseGetList", c -> {
            JsonObject cls = classOf(s, c);
            if (cls == null) throw new AppServer.Failure("1", "课程不存在");
            String type = c.param("type").isEmpty() ? "1" : c.param("type");
            String modular = c.param("modular_id");
            Map<String, Integer> seconds = c.user == null ? new LinkedHashMap<>() : studySeconds(s, c.user);
            List<JsonObject> lessons = rows(s, "courses", o -> sameClass(o, cls) && type.equals(str(o, "type"))
                    && (num(modular) == 0 || modular.equals(str(o, "modular_id"))));
            JsonArray items = new JsonArray();
            for (JsonObject o : lessons) items.add(lesson(s, o, seconds, c.param("last_study_subject_id")));
            return "2".equals(type) ? tree(items, "id", "cate_name", "cate_id") : groups(items);
        });
        s.route("/api/class/outlineGetList", c -> {
            JsonObject out = new JsonObject();
            JsonArray outline = new JsonArray();
            for (JsonElement e : s.table("classes")) {
                for (JsonElement m : array(e.getAsJsonObject(), "modules")) {
                    if (str(m.getAsJsonObject(), "modular_id").equals(c.param("modular_id"))) {
                        outline = outline(array(m.getAsJsonObject(), "outline"), "0");
                    }
                }
            }
            out.add("cate_data", outline);
            return out;
        });

        // Learning materials
        s.route("/api/study/classGetList", c -> {
            JsonObject user = c.requireUser();
            JsonArray items = new JsonArray();
            for (JsonObject cls : userClasses(s, user)) {
                int total = rows(s, "files", o -> sameClass(o, cls)).size();
                if (total == 0) continue;
                JsonObject item = classInfo(s, cls);
                item.remove("teacher_list");
                item.addProperty("tag_list", str(cls, "tag_name_str"));
                item.addProperty("total", String.valueOf(total));
                items.add(item);
            }
            return pageOf(items, c).getAsJsonArray("data");
        });
        s.route("/api/study/fileGetList", c -> {
            String type = c.param("type");
            String lesson = c.param("subject_id").isEmpty() ? c.param("id") : c.param("subject_id");
            Predicate<JsonObject> inClass = o -> str(o, "class_id").equals(c.param("class_id"))
                    && (c.param("class_type").isEmpty() || str(o, "class_type").equals(c.param("class_type")));
            String host = c.headers.getOrDefault("host", "localhost");
            if (num(lesson) != 0) {
                // One lesson's files
                return files(s, rows(s, "files", o -> inClass.test(o) && lesson.equals(str(o, "subject_id"))), host);
            }
            String modular = c.param("modular_id");
            JsonArray items = files(s, rows(s, "files", o -> inClass.test(o) && type.equals(str(o, "type"))
                    && (num(modular) == 0 || str(o, "modular_id").isEmpty() || modular.equals(str(o, "modular_id")))), host);
            if ("3".equals(type)) return items;
            if ("2".equals(type) && "3".equals(c.param("class_type"))) return tree(items, "id", "cate_name", "cate_id");
            return groups(items);
        });
        s.route("/materials/", c -> {
            String name = c.path.substring(c.path.lastIndexOf('/') + 1);
            JsonObject file = s.find("files", "subject_file_id", name.replaceFirst("\\.pdf$", ""));
            if (file == null) {
                AppServer.Raw missing = new AppServer.Raw("text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
                missing.httpStatus = 404;
                return missing;
            }
            return new AppServer.Raw("application/pdf", pdf(file));
        });
    }

    // ---- classes and the user's classes

    /** The class a call names by class_id and class_type (open classes by their public_class_id). */
    private static JsonObject classOf(AppServer s, AppServer.Call c) {
        return find(s, c.param("class_id"), c.param("class_type"));
    }

    private static JsonObject find(AppServer s, String classId, String classType) {
        for (JsonElement e : s.table("classes")) {
            JsonObject o = e.getAsJsonObject();
            String id = "1".equals(str(o, "class_type")) ? str(o, "public_class_id") : str(o, "class_id");
            if (id.equals(classId) && (classType.isEmpty() || classType.equals(str(o, "class_type")))) return o;
        }
        return null;
    }

    /** The user's classes: open classes with a paid order, systematic classes on their timetable. */
    private static List<JsonObject> userClasses(AppServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("classes")) {
            JsonObject cls = e.getAsJsonObject();
            if (schedule(s, user, cls) != null || openOrder(s, user, cls)) out.add(cls);
        }
        return out;
    }

    private static JsonObject schedule(AppServer s, JsonObject user, JsonObject cls) {
        if (!"3".equals(str(cls, "class_type"))) return null;
        for (JsonElement e : s.table("schedules")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(str(user, "user_id")) && str(o, "class_id").equals(str(cls, "class_id"))) return o;
        }
        return null;
    }

    private static boolean openOrder(AppServer s, JsonObject user, JsonObject cls) {
        if (!"1".equals(str(cls, "class_type"))) return false;
        for (JsonElement e : s.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(str(user, "user_id")) && "3".equals(str(o, "order_type"))
                    && "1".equals(str(o, "order_status")) && str(o, "public_class_id").equals(str(cls, "public_class_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the class is in service for the user on that day (yyyy-MM-dd). */
    private static boolean inService(AppServer s, JsonObject user, JsonObject cls, String day) {
        JsonObject row = schedule(s, user, cls);
        String from = row != null ? str(row, "valid_start_date") : str(cls, "start_time");
        String to = row != null ? str(row, "valid_end_date") : str(cls, "end_time");
        return (from.isEmpty() || from.substring(0, 10).compareTo(day) <= 0) && (to.isEmpty() || to.substring(0, 10).compareTo(day) >= 0);
    }

    /** A class card: its names, area, major, round, tags and teachers. */
    private static JsonObject classInfo(AppServer s, JsonObject cls) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"class_id", "class_type", "class_name", "tag_name_str", "exam_year", "area_id", "area_name",
                "major_id", "major_name", "round_id", "round_name"}) {
            out.addProperty(f, str(cls, f));
        }
        out.addProperty("create_time", str(cls, "start_time"));
        JsonArray teachers = new JsonArray();
        for (String id : str(cls, "teacher_ids").split(",")) {
            JsonObject t = s.find("teachers", "teacher_id", id.trim());
            if (t == null) continue;
            JsonObject item = t.deepCopy();
            item.addProperty("img_full_url", str(t, "img_url"));
            teachers.add(item);
        }
        out.add("teacher_list", teachers);
        return out;
    }

    /** Whether a lesson or file row belongs to the class. */
    private static boolean sameClass(JsonObject row, JsonObject cls) {
        return str(row, "class_type").equals(str(cls, "class_type")) && str(row, "class_id").equals(str(cls, "class_id"));
    }

    // ---- lessons and study time

    /** A lesson as the lists show it to this user. */
    private static JsonObject lesson(AppServer s, JsonObject row, Map<String, Integer> seconds, String lastStudied) {
        JsonObject out = row.deepCopy();
        String id = str(row, "subject_id");
        out.addProperty("id", id);
        if (!out.has("sub_subject_id")) out.addProperty("sub_subject_id", id);
        JsonObject cls = find(s, str(row, "class_id"), str(row, "class_type"));
        if (cls != null) out.addProperty("class_name", str(cls, "class_name"));
        String start = str(row, "live_start_time");
        out.addProperty("start_time_for_hour", start.length() >= 16 ? start.substring(11, 16) : "");
        String status = str(row, "open_status");
        if (!out.has("open_status_name") && !"1".equals(str(row, "subject_type"))) {
            out.addProperty("open_status_name", "1".equals(status) ? "未开课" : "2".equals(status) ? "直播中" : "已结束");
        }
        out.addProperty("is_live", flag("2".equals(status) && !"1".equals(str(row, "subject_type"))));
        if ("2".equals(status)) out.addProperty("live_name", "直播中");
        out.addProperty("is_has_file", flag(s.find("files", "subject_id", id) != null));
        out.addProperty("is_last_study_subject", flag(!lastStudied.isEmpty() && lastStudied.equals(id)));
        if (!out.has("duration_min") && out.has("duration")) out.addProperty("duration_min", String.valueOf(num(str(row, "duration")) / 60));
        if (!out.has("duration") && out.has("duration_min")) out.addProperty("duration", String.valueOf(num(str(row, "duration_min")) * 60));
        int learned = seconds.getOrDefault(id, 0);
        out.addProperty("current_min", String.valueOf(learned / 60));
        out.addProperty("is_on_study", flag(learned > 0));
        return out;
    }

    /** The user's study records, oldest first: {subject_id, day}. */
    private static List<String[]> records(AppServer s, JsonObject user) {
        List<String[]> out = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonElement e : s.table("study_records")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(str(user, "user_id"))) out.add(new String[]{str(o, "subject_id"), str(o, "day"), str(o, "video_on_time")});
        }
        for (JsonElement e : s.table("study_time_reports")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "user_id").equals(str(user, "user_id"))) continue;
            long entry = (long) Double.parseDouble(str(o, "entry_time").isEmpty() ? "0" : str(o, "entry_time"));
            out.add(new String[]{str(o, "subject_id"), day.format(new Date(entry * 1000)), str(o, "video_on_time")});
        }
        out.sort(Comparator.comparing(r -> r[1]));
        return out;
    }

    /** subject_id → the seconds the user has studied it. */
    private static Map<String, Integer> studySeconds(AppServer s, JsonObject user) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (String[] r : records(s, user)) out.merge(r[0], num(r[2]), Integer::sum);
        return out;
    }

    // ---- lists

    /** Items grouped by chapter: [{id, name, data: [...]}]. */
    private static JsonArray groups(JsonArray items) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            groups.computeIfAbsent(str(o, "chapter_id"), id -> {
                JsonObject g = new JsonObject();
                g.addProperty("id", id);
                g.addProperty("name", str(o, "chapter_name"));
                g.add("data", new JsonArray());
                return g;
            }).getAsJsonArray("data").add(o);
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    /** Items in two levels, chapter then section: [{id, cate_name, data: [{cate_id, cate_name, level, os_name, data}]}]. */
    private static JsonArray tree(JsonArray items, String idField, String nameField, String subIdField) {
        JsonArray out = new JsonArray();
        for (JsonElement e : groups(items)) {
            JsonObject chapter = e.getAsJsonObject();
            Map<String, JsonObject> sections = new LinkedHashMap<>();
            for (JsonElement i : chapter.getAsJsonArray("data")) {
                JsonObject o = i.getAsJsonObject();
                sections.computeIfAbsent(str(o, "section_id"), id -> {
                    JsonObject sec = new JsonObject();
                    sec.addProperty(subIdField, id);
                    sec.addProperty(nameField, str(o, "section_name"));
                    sec.addProperty("os_name", str(o, "section_name"));
                    sec.addProperty("level", "2");
                    sec.add("data", new JsonArray());
                    return sec;
                }).getAsJsonArray("data").add(o);
            }
            JsonObject item = new JsonObject();
            item.addProperty(idField, str(chapter, "id"));
            item.addProperty(nameField, str(chapter, "name"));
            JsonArray data = new JsonArray();
            sections.values().forEach(data::add);
            item.add("data", data);
            out.add(item);
        }
        return out;
    }

    /** An outline level with ids, levels and parents filled in. */
    private static JsonArray outline(JsonArray nodes, String parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject().deepCopy();
            node.addProperty("id", str(node, "outline_id"));
            node.addProperty("parent_id", parent);
            JsonArray children = outline(array(node, "children"), str(node, "outline_id"));
            node.add("children", children);
            node.addProperty("is_has_subject", children.size() == 0 ? 0 : 1);
            out.add(node);
        }
        return out;
    }

    /** Material files as the app reads them; files served here get their real size and MD5. */
    private static JsonArray files(AppServer s, List<JsonObject> rows, String host) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) {
            JsonObject item = o.deepCopy();
            item.addProperty("id", str(o, "subject_file_id"));
            JsonObject lesson = s.find("courses", "subject_id", str(o, "subject_id"));
            if (lesson != null) item.addProperty("subject_name", str(lesson, "subject_name"));
            if (str(o, "file_url").contains("/materials/")) {
                byte[] bytes = pdf(o);
                item.addProperty("file_url", "http://" + host + "/materials/" + str(o, "subject_file_id") + ".pdf");
                item.addProperty("file_size", bytes.length < 1024 ? bytes.length + "B" : String.format("%.1fKB", bytes.length / 1024.0));
                item.addProperty("filemd5", md5(bytes));
            }
            out.add(item);
        }
        return out;
    }

    /** A one-page PDF naming the file (the same bytes for the same row). */
    static byte[] pdf(JsonObject file) {
        String text = "Learning materials " + str(file, "subject_file_id") + " of class " + str(file, "class_id");
        String stream = "BT /F1 18 Tf 72 770 Td (" + text + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) out.append(String.format("%02x", b));
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page of the items, as the app's ResponseWithDataList reads it; page and page_size from the call. */
    private static JsonObject pageOf(JsonArray items, AppServer.Call c) {
        int page = Math.max(1, num(c.param("page")));
        int size = num(c.param("page_size")) <= 0 ? 10 : num(c.param("page_size"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) data.add(items.get(i));
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("page", page);
        out.addProperty("page_size", size);
        out.addProperty("total", items.size());
        out.addProperty("total_page", (items.size() + size - 1) / size);
        return out;
    }

    private static List<JsonObject> rows(AppServer s, String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private static JsonArray names(String... names) {
        JsonArray out = new JsonArray();
        for (String n : names) out.add(n);
        return out;
    }

    private static JsonArray array(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    private static int num(String v) {
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
