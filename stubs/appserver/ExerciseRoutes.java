// Part of the app's server stand-in (see AppServer): the endpoints of the exercise screens (the
// practice tab: study stats, question-bank modules, exam-point outline, past papers).
//
// Tables (data.json) read or written here, with the fields these endpoints use:
// - study_logs: one row a user and day: user_id, date (yyyy-MM-dd), use_time (seconds),
//   question_num, right_num. studyDuration sums today's rows (type 1) or all (type 2) as the
//   practice time, and the lesson time reported by videoOnTimeReport (study_time_reports) as the
//   class time; the total is both. The word screens add their learning time to today's row
//   (addStudyTime).
// - modulars: the question-bank modules: id, name, has_knowledge_tab, has_exam_tab ("1" shows
//   the tab), outline_info {modular_id, outline_id, outline_name} (null without an outline).
// - knowledge_points: the exam-point outline, 4 levels: id, outline_id, parent_id ("0" for level
//   1), level ("1".."4"), outline_name, list_order; leaves (level 4) have question_total_num.
//   A parent's counts are the sums of its leaves.
// - knowledge_answers: a user's answers on a leaf: user_id, knowledge_id, done, right.
// - exam_papers: past papers: exam_id, modular_id, exam_name, exam_type, create_time.
// - exam_logs: a user's attempts: user_id, exam_id, answer_point, full_point, finished ("1" a
//   finished attempt, "0" one to continue).
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ExerciseRoutes {

    private ExerciseRoutes() {
    }

    static void register(AppServer s) {
        s.route("/api/user/studyDuration", c -> {
            String uid = c.requireUser().get("user_id").getAsString();
            boolean today = "1".equals(c.param("type"));
            String date = LocalDate.now().toString();
            long useTime = 0;
            long questions = 0;
            long right = 0;
            Set<String> days = new HashSet<>();
            for (JsonObject row : rows(s, "study_logs")) {
                if (!uid.equals(str(row, "user_id")) || today && !date.equals(str(row, "date"))) continue;
                useTime += num(row, "use_time");
                questions += num(row, "question_num");
                right += num(row, "right_num");
                days.add(str(row, "date"));
            }
            long classTime = 0;
            for (JsonObject row : rows(s, "study_time_reports")) {
                String day = java.time.Instant.ofEpochSecond(num(row, "entry_time"))
                        .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
                if (!uid.equals(str(row, "user_id")) || today && !date.equals(day)) continue;
                classTime += num(row, "video_on_time");
            }
            JsonObject d = new JsonObject();
            d.addProperty("total_use_time", useTime + classTime);
            d.addProperty("class_use_time", classTime);
            d.addProperty("question_use_time", useTime);
            d.addProperty("total_question_num", questions);
            d.addProperty("percent", questions == 0 ? 0 : right * 100 / questions);
            d.addProperty("study_day", days.size());
            return wrap(d);
        });
        s.route("/api/learning/modularGetList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : rows(s, "modulars")) list.add(m);
            return wrap(list);
        });
        s.route("/api/learning/knowledgeExamGetList", c -> {
            String uid = c.user == null ? "" : c.user.get("user_id").getAsString();
            return children(s, uid, c.param("outline_id"), "0");
        });
        s.route("/api/learning/trueQuestionExamGetList", c -> {
            String uid = c.user == null ? "" : c.user.get("user_id").getAsString();
            List<JsonObject> papers = new ArrayList<>();
            for (JsonObject p : rows(s, "exam_papers")) {
                if (c.param("modular_id").equals(str(p, "modular_id"))) papers.add(p);
            }
            int page = Math.max(1, (int) parse(c.param("page"), 1));
            int size = Math.max(1, (int) parse(c.param("page_size"), 10));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(papers.size(), (long) page * size); i++) {
                JsonObject p = papers.get(i).deepCopy();
                JsonObject last = null;
                boolean unfinished = false;
                for (JsonObject log : rows(s, "exam_logs")) {
                    if (!uid.equals(str(log, "user_id")) || !str(p, "exam_id").equals(str(log, "exam_id"))) continue;
                    if ("1".equals(str(log, "finished"))) last = log;
                    else unfinished = true;
                }
                p.addProperty("is_no_finish_status", unfinished ? "1" : "2");
                if (last != null) {
                    JsonObject info = new JsonObject();
                    info.addProperty("user_id", uid);
                    info.addProperty("exam_id", str(p, "exam_id"));
                    info.addProperty("answer_point", str(last, "answer_point"));
                    info.addProperty("full_point", str(last, "full_point"));
                    p.add("exam_log_info", info);
                }
                data.add(p);
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            out.addProperty("page", page);
            out.addProperty("page_size", size);
            out.addProperty("total", papers.size());
            out.addProperty("total_page", (papers.size() + size - 1) / size);
            return out;
        });
    }

    /** Adds [seconds] of learning to the user's row of today in study_logs. */
    static void addStudyTime(AppServer s, String uid, long seconds) {
        if (seconds <= 0) return;
        String date = LocalDate.now().toString();
        JsonObject row = null;
        for (JsonObject r : rows(s, "study_logs")) {
            if (uid.equals(str(r, "user_id")) && date.equals(str(r, "date"))) row = r;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("user_id", uid);
            row.addProperty("date", date);
            row.addProperty("use_time", 0);
            row.addProperty("question_num", 0);
            row.addProperty("right_num", 0);
            s.table("study_logs").add(row);
        }
        row.addProperty("use_time", num(row, "use_time") + seconds);
    }

    /** The outline's points under [parentId], each with its children and the user's counts. */
    private static JsonArray children(AppServer s, String uid, String outlineId, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : rows(s, "knowledge_points")) {
            if (!outlineId.equals(str(p, "outline_id")) || !parentId.equals(str(p, "parent_id"))) continue;
            JsonObject item = p.deepCopy();
            JsonArray kids = children(s, uid, outlineId, str(p, "id"));
            long total = 0;
            long done = 0;
            long right = 0;
            if (kids.size() == 0) {
                total = num(p, "question_total_num");
                for (JsonObject a : rows(s, "knowledge_answers")) {
                    if (uid.equals(str(a, "user_id")) && str(p, "id").equals(str(a, "knowledge_id"))) {
                        done += num(a, "done");
                        right += num(a, "right");
                    }
                }
            } else {
                for (JsonElement k : kids) {
                    JsonObject o = k.getAsJsonObject();
                    total += num(o, "question_total_num");
                    done += num(o, "had_finish_question_num");
                    right += num(o, "had_finish_question_right_num");
                }
            }
            item.add("children", kids);
            item.addProperty("question_total_num", String.valueOf(total));
            item.addProperty("had_finish_question_num", String.valueOf(done));
            item.addProperty("had_finish_question_right_num", String.valueOf(right));
            item.addProperty("question_percent", (done == 0 ? 0 : right * 100 / done) + "%");
            item.addProperty("is_has_subject", total > 0 ? 1 : 0);
            out.add(item);
        }
        return out;
    }

    static List<JsonObject> rows(AppServer s, String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) out.add(e.getAsJsonObject());
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        return parse(str(o, key), 0);
    }

    static long parse(String text, long fallback) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The app's ResponseWithData: the value under a "data" key of its own. */
    static JsonObject wrap(JsonElement data) {
        JsonObject w = new JsonObject();
        w.add("data", data);
        return w;
    }
}
