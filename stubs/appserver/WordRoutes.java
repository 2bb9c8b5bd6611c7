// Part of the app's server stand-in (see AppServer): the endpoints of the word screens (word books,
// the daily plan, reciting and study mode, word lists, favourites).
//
// Tables (data.json) read or written here, with the fields these endpoints use:
// - word_cates: cate_id, name, list_order.
// - lexicons: the word books: lexicon_id, cate_id, lex_name, cover_img, list_order, status ("0":
//   deleted by the school; check and recordLearningWords then answer "book deleted").
// - words: id, lexicon_id, word, phonetic_symbol, interpretation (a JSON array of meanings),
//   word_audio, status ("0": deleted), example_json [{example, example_audio,
//   example_interpretation, word_highlight}], real_question_info [{real_question,
//   real_question_audio, real_question_interpretation, source, word_highlight}].
// - word_plans (written here): a user's plan on a book: id (learn_plan_id), user_id, lexicon_id,
//   new_words and review_words (a day), current ("1" for the book being learned).
// - word_progress (written here): the words a user has learned: user_id, lexicon_id, word_id,
//   status ("mastered" or "unfamiliar"), date (first learned).
// - word_favourites (written here): user_id, lexicon_id, word_id.
// - learn_times (written here): a set of words to learn on a day (one more set adds another):
//   learn_time_id, user_id, learn_plan_id, lexicon_id, date, new_word_ids, review_word_ids,
//   done {word_id: "mastered"|"unfamiliar"}, batch (the words answered since the last summary),
//   total (seconds spent reciting), study_total and study_key (study mode's seconds and page).
// - word_modes (written here): user_id, default_mode ("1" recite, "2" study), recite_time_type,
//   recite_is_auto, learn_time_type, learn_is_auto (is_auto "1" on, "2" off; time_type indexes
//   the time names).
// Review words of a set are the user's unfamiliar words first learned before that day.
package appserver;

import static appserver.ExerciseRoutes.num;
import static appserver.ExerciseRoutes.parse;
import static appserver.ExerciseRoutes.rows;
import static appserver.ExerciseRoutes.str;
import static appserver.ExerciseRoutes.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class WordRoutes {

    /** A summary of the answered words comes after this many answers. */
    private static final int SUMMARY_SIZE = 3;
    private static final String[] RECITE_TIMES = {"0S", "3S", "5S"};
    private static final String[] LEARN_TIMES = {"3S", "5S", "7S"};

    private WordRoutes() {
    }

    static void register(AppServer s) {
        s.route("/api/english/cateGetList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject cate : rows(s, "word_cates")) out.add(cate);
            return out;
        });
        s.route("/api/english/lexiconGetList", c -> {
            String uid = uid(c);
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject lex : rows(s, "lexicons")) {
                if (alive(lex) && c.param("cate_id").equals(str(lex, "cate_id"))) books.add(lex);
            }
            int page = Math.max(1, (int) parse(c.param("page"), 1));
            int size = Math.max(1, (int) parse(c.param("page_size"), 10));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < books.size() && i < (long) page * size; i++) {
                JsonObject lex = books.get(i);
                JsonObject plan = plan(s, uid, str(lex, "lexicon_id"));
                JsonObject item = bookInfo(s, uid, lex, plan);
                item.addProperty("is_learning", plan == null ? "3" : "1".equals(str(plan, "current")) ? "1" : "2");
                data.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            out.addProperty("page", page);
            out.addProperty("page_size", size);
            out.addProperty("total", books.size());
            return out;
        });
        s.route("/api/english/todayPlan", c -> {
            JsonObject plan = currentPlan(s, uid(c));
            if (plan != null && latestSet(s, plan) == null) newSet(s, plan);
            return new JsonObject();
        });
        s.route("/api/english/wordHomepage", c -> {
            String uid = uid(c);
            JsonObject plan = currentPlan(s, uid);
            JsonObject out = new JsonObject();
            Set<String> days = new HashSet<>();
            for (JsonObject set : rows(s, "learn_times")) {
                if (uid.equals(str(set, "user_id")) && (set.getAsJsonObject("done").size() > 0 || num(set, "study_total") > 0)) {
                    days.add(str(set, "date"));
                }
            }
            out.addProperty("adherence_days", String.valueOf(days.size()));
            JsonObject lex = plan == null ? null : s.find("lexicons", "lexicon_id", str(plan, "lexicon_id"));
            if (lex != null) out.add("info", bookInfo(s, uid, lex, plan));
            out.add("mode", mode(s, uid));
            return out;
        });
        s.route("/api/english/check", c -> {
            String id = c.param("id");
            if (parse(id, 0) == 0) {
                JsonObject plan = currentPlan(s, uid(c));
                id = plan == null ? "" : str(plan, "lexicon_id");
            }
            JsonObject lex = s.find("lexicons", "lexicon_id", id);
            if (lex == null || !alive(lex)) throw new AppServer.Failure("1", "当前词本已被删除");
            return new JsonObject();
        });
        s.route("/api/english/planDetail", c -> {
            long left = Math.max(0, parse(c.param("word_total"), 0));
            JsonArray news = new JsonArray();
            JsonArray days = new JsonArray();
            JsonArray dates = new JsonArray();
            for (long n = 1; n <= Math.max(1, Math.min(left, 50)); n++) {
                long d = (left + n - 1) / n;
                news.add(String.valueOf(n));
                days.add(String.valueOf(d));
                dates.add(LocalDate.now().plusDays(d).toString());
            }
            JsonArray reviews = new JsonArray();
            for (int n = 0; n <= 10; n++) reviews.add(String.valueOf(n));
            JsonObject out = new JsonObject();
            out.add("new_words", news);
            out.add("review_words", reviews);
            out.add("complete_days", days);
            out.add("expected_completion_dates", dates);
            return out;
        });
        s.route("/api/english/planUpdate", c -> {
            String uid = uid(c);
            String lexId = c.param("lexicon_id");
            JsonObject lex = s.find("lexicons", "lexicon_id", lexId);
            if (lex == null || !alive(lex)) throw new AppServer.Failure("1", "当前词本已被删除");
            JsonObject tasks = JsonParser.parseString(c.param("daily_scheduled_tasks")).getAsJsonObject();
            long news = parse(str(tasks, "new_words"), 0);
            if (news <= 0) throw new AppServer.Failure("1", "请选择每日新词数量");
            JsonObject plan = plan(s, uid, lexId);
            if (plan == null) plan = addPlan(s, uid, lexId);
            plan.addProperty("new_words", String.valueOf(news));
            plan.addProperty("review_words", String.valueOf(parse(str(tasks, "review_words"), 0)));
            makeCurrent(s, plan);
            // A set of today not yet begun is drawn again with the new numbers.
            JsonObject set = latestSet(s, plan);
            if (set != null && set.getAsJsonObject("done").size() == 0) s.table("learn_times").remove(set);
            return new JsonObject();
        });
        s.route("/api/english/switchLexicon", c -> {
            String uid = uid(c);
            JsonObject lex = s.find("lexicons", "lexicon_id", c.param("lexicon_id"));
            if (lex == null || !alive(lex)) throw new AppServer.Failure("1", "当前词本已被删除");
            JsonObject plan = plan(s, uid, c.param("lexicon_id"));
            if (plan == null) {
                JsonObject from = currentPlan(s, uid);
                plan = addPlan(s, uid, c.param("lexicon_id"));
                plan.addProperty("new_words", from == null ? "10" : str(from, "new_words"));
                plan.addProperty("review_words", from == null ? "10" : str(from, "review_words"));
            }
            makeCurrent(s, plan);
            return new JsonObject();
        });
        s.route("/api/english/resetPlan", c -> {
            String uid = uid(c);
            JsonObject plan = currentPlan(s, uid);
            if (plan == null) throw new AppServer.Failure("1", "请先选择词库");
            String lexId = str(plan, "lexicon_id");
            s.table("word_progress").asList().removeIf(e -> mine(e, uid, lexId));
            s.table("learn_times").asList().removeIf(e -> str(e.getAsJsonObject(), "learn_plan_id").equals(str(plan, "id")));
            return new JsonObject();
        });
        s.route("/api/english/resetTodayPlan", c -> {
            JsonObject plan = currentPlan(s, uid(c));
            if (plan == null) throw new AppServer.Failure("1", "请先选择词库");
            JsonObject set = newSet(s, plan);
            if (words(set).isEmpty()) {
                s.table("learn_times").remove(set);
                throw new AppServer.Failure("1", "今日已没有可学的单词");
            }
            return new JsonObject();
        });
        s.route("/api/english/switchModes", c -> {
            JsonObject m = modeRow(s, uid(c));
            boolean study = "2".equals(c.param("mode"));
            m.addProperty("default_mode", study ? "2" : "1");
            m.addProperty(study ? "learn_time_type" : "recite_time_type", c.param("time_type"));
            m.addProperty(study ? "learn_is_auto" : "recite_is_auto", c.param("is_auto"));
            return new JsonObject();
        });
        s.route("/api/english/randomAppearTodayTaskWords", c -> {
            JsonObject plan = currentPlan(s, uid(c));
            if (plan == null) throw new AppServer.Failure("1", "请先选择词库");
            JsonObject set = latestSet(s, plan);
            if (set == null) set = newSet(s, plan);
            JsonObject out = new JsonObject();
            out.addProperty("learn_words", String.join(",", left(s, set)));
            out.addProperty("learn_mode_words", String.join(",", alive(s, words(set))));
            out.addProperty("learn_mode_word_id_key", str(set, "study_key"));
            out.addProperty("total", str(set, "study_total"));
            out.addProperty("summary_words", String.join(",", strings(set.getAsJsonArray("batch"))));
            return out;
        });
        s.route("/api/english/memorizeWordPage", c -> {
            String uid = uid(c);
            JsonObject set = set(s, uid, c.param("learn_plan_id"));
            JsonObject word = s.find("words", "id", c.param("word_id"));
            if (word == null) throw new AppServer.Failure("1", "单词不存在");
            JsonObject out = detail(s, uid, word);
            JsonObject info = new JsonObject();
            List<String> news = strings(set.getAsJsonArray("new_word_ids"));
            List<String> reviews = strings(set.getAsJsonArray("review_word_ids"));
            JsonObject done = set.getAsJsonObject("done");
            info.addProperty("new_words", String.valueOf(news.stream().filter(done::has).count()));
            info.addProperty("new_words_total", String.valueOf(news.size()));
            info.addProperty("review_words", String.valueOf(reviews.stream().filter(done::has).count()));
            info.addProperty("review_words_total", String.valueOf(reviews.size()));
            info.addProperty("today_words", String.valueOf(news.size() + reviews.size()));
            info.addProperty("learn_words", String.join(",", left(s, set)));
            info.addProperty("total", str(set, "total"));
            out.add("info", info);
            return out;
        });
        s.route("/api/english/recordLearningWords", c -> {
            String uid = uid(c);
            JsonObject set = s.find("learn_times", "learn_time_id", c.param("learn_time_id"));
            if (set == null || !uid.equals(str(set, "user_id"))) throw new AppServer.Failure("1", "学习记录不存在");
            JsonObject out = new JsonObject();
            JsonObject lex = s.find("lexicons", "lexicon_id", str(set, "lexicon_id"));
            if (lex == null || !alive(lex)) {
                out.addProperty("code", "-1");
                return out;
            }
            String wordId = c.param("word_id");
            long seconds = Math.max(0, parse(c.param("total"), 0));
            ExerciseRoutes.addStudyTime(s, uid, seconds);
            JsonObject done = set.getAsJsonObject("done");
            String code = "0";
            if ("2".equals(c.param("mode"))) {
                // Study mode: the words up to the page reached count as learned.
                set.addProperty("study_total", num(set, "study_total") + seconds);
                set.addProperty("study_key", parse(c.param("learn_mode_word_id_key"), 0));
                List<String> all = alive(s, words(set));
                for (int i = 0; i <= all.indexOf(wordId); i++) answer(s, set, all.get(i), "mastered");
            } else {
                JsonObject word = s.find("words", "id", wordId);
                if (word == null || !alive(word)) {
                    code = left(s, set).isEmpty() ? "-3" : "-2";
                } else {
                    set.addProperty("total", num(set, "total") + seconds);
                    answer(s, set, wordId, "unfamiliar".equals(c.param("type")) ? "unfamiliar" : "mastered");
                    set.getAsJsonArray("batch").add(wordId);
                }
            }
            List<String> left = left(s, set);
            boolean complete = left.isEmpty();
            out.addProperty("code", code);
            out.addProperty("is_complete", complete ? "1" : "0");
            out.addProperty("is_summary", complete || set.getAsJsonArray("batch").size() >= SUMMARY_SIZE ? "1" : "0");
            out.addProperty("learn_words", String.join(",", left));
            out.addProperty("learn_mode_words", String.join(",", alive(s, words(set))));
            out.addProperty("learn_mode_word_id_key", str(set, "study_key"));
            out.addProperty("summary_words", String.join(",", strings(set.getAsJsonArray("batch"))));
            out.addProperty("today_words", String.valueOf(done.size()));
            out.addProperty("total", str(set, "total"));
            return out;
        });
        s.route("/api/english/summary", c -> {
            String uid = uid(c);
            JsonObject set = s.find("learn_times", "learn_time_id", c.param("learn_time_id"));
            if (set == null || !uid.equals(str(set, "user_id"))) throw new AppServer.Failure("1", "学习记录不存在");
            JsonArray out = new JsonArray();
            for (String id : strings(set.getAsJsonArray("batch"))) {
                JsonObject word = s.find("words", "id", id);
                if (word != null) out.add(listItem(s, uid, word));
            }
            return out;
        });
        s.route("/api/english/clearSummary", c -> {
            JsonObject set = s.find("learn_times", "learn_time_id", c.param("learn_time_id"));
            if (set != null && uid(c).equals(str(set, "user_id"))) set.add("batch", new JsonArray());
            return new JsonObject();
        });
        s.route("/api/english/settlementPage", c -> {
            JsonObject set = s.find("learn_times", "learn_time_id", c.param("learn_time_id"));
            if (set == null || !uid(c).equals(str(set, "user_id"))) throw new AppServer.Failure("1", "学习记录不存在");
            JsonObject done = set.getAsJsonObject("done");
            JsonObject out = new JsonObject();
            int[] counts = new int[4];
            for (String id : strings(set.getAsJsonArray("new_word_ids"))) {
                if (done.has(id)) counts["mastered".equals(str(done, id)) ? 0 : 1]++;
            }
            for (String id : strings(set.getAsJsonArray("review_word_ids"))) {
                if (done.has(id)) counts["mastered".equals(str(done, id)) ? 2 : 3]++;
            }
            out.addProperty("today_word_total", String.valueOf(done.size()));
            out.addProperty("mastered_new_word", String.valueOf(counts[0]));
            out.addProperty("not_mastered_new_word", String.valueOf(counts[1]));
            out.addProperty("mastered_review_word", String.valueOf(counts[2]));
            out.addProperty("not_mastered_review_word", String.valueOf(counts[3]));
            out.addProperty("today_words", String.valueOf(words(set).size()));
            out.addProperty("total", str(set, "total"));
            return out;
        });
        s.route("/api/english/wordDetail", c -> {
            JsonObject word = s.find("words", "id", c.param("word_id"));
            if (word == null || !alive(word)) throw new AppServer.Failure("1", "当前单词已被删除");
            return detail(s, uid(c), word);
        });
        s.route("/api/english/wordCollect", c -> {
            String uid = uid(c);
            for (String id : csv(c.param("word_ids"))) {
                JsonObject word = s.find("words", "id", id);
                if (word == null) continue;
                String lexId = str(word, "lexicon_id");
                s.table("word_favourites").asList().removeIf(e -> mine(e, uid, lexId) && id.equals(str(e.getAsJsonObject(), "word_id")));
                if ("1".equals(c.param("type"))) {
                    JsonObject fav = new JsonObject();
                    fav.addProperty("user_id", uid);
                    fav.addProperty("lexicon_id", lexId);
                    fav.addProperty("word_id", id);
                    s.table("word_favourites").add(fav);
                }
            }
            return new JsonObject();
        });
        s.route("/api/english/wordMastered", c -> {
            String uid = uid(c);
            for (String id : csv(c.param("word_ids"))) {
                JsonObject p = progress(s, uid, id);
                if (p != null) p.addProperty("status", "mastered");
            }
            return new JsonObject();
        });
        s.route("/api/english/wordGetList", c -> {
            String uid = uid(c);
            String type = c.param("type");
            String lexId = c.param("lexicon_id");
            if (parse(lexId, 0) == 0) {
                JsonObject plan = currentPlan(s, uid);
                lexId = plan == null ? "" : str(plan, "lexicon_id");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject word : rows(s, "words")) {
                if (!alive(word) || !lexId.equals(str(word, "lexicon_id"))) continue;
                JsonObject p = progress(s, uid, str(word, "id"));
                boolean keep;
                switch (type) {
                    case "1": keep = favourite(s, uid, str(word, "id")); break;
                    case "2": keep = p != null && "unfamiliar".equals(str(p, "status")); break;
                    case "3": keep = p != null && "mastered".equals(str(p, "status")); break;
                    default: keep = p == null;
                }
                if (keep) found.add(word);
            }
            long page = Math.max(1, parse(c.param("page"), 1));
            long size = Math.max(1, parse(c.param("page_size"), 10));
            JsonArray data = new JsonArray();
            for (long i = (page - 1) * size; i < found.size() && i < page * size; i++) {
                data.add(listItem(s, uid, found.get((int) i)));
            }
            JsonObject list = new JsonObject();
            list.add("data", data);
            list.addProperty("page", page);
            list.addProperty("page_size", size);
            list.addProperty("total", found.size());
            list.addProperty("total_page", (found.size() + size - 1) / size);
            return wrap(list);
        });
    }

    private static String uid(AppServer.Call c) {
        return c.requireUser().get("user_id").getAsString();
    }

    private static boolean alive(JsonObject row) {
        return !"0".equals(str(row, "status"));
    }

    private static boolean mine(JsonElement e, String uid, String lexId) {
        JsonObject o = e.getAsJsonObject();
        return uid.equals(str(o, "user_id")) && lexId.equals(str(o, "lexicon_id"));
    }

    private static JsonObject plan(AppServer s, String uid, String lexId) {
        for (JsonObject p : rows(s, "word_plans")) {
            if (mine(p, uid, lexId)) return p;
        }
        return null;
    }

    private static JsonObject currentPlan(AppServer s, String uid) {
        for (JsonObject p : rows(s, "word_plans")) {
            if (uid.equals(str(p, "user_id")) && "1".equals(str(p, "current"))) return p;
        }
        return null;
    }

    private static JsonObject addPlan(AppServer s, String uid, String lexId) {
        long id = 0;
        for (JsonObject p : rows(s, "word_plans")) id = Math.max(id, num(p, "id"));
        JsonObject plan = new JsonObject();
        plan.addProperty("id", String.valueOf(id + 1));
        plan.addProperty("user_id", uid);
        plan.addProperty("lexicon_id", lexId);
        plan.addProperty("current", "0");
        s.table("word_plans").add(plan);
        return plan;
    }

    private static void makeCurrent(AppServer s, JsonObject plan) {
        for (JsonObject p : rows(s, "word_plans")) {
            if (str(p, "user_id").equals(str(plan, "user_id"))) p.addProperty("current", p == plan ? "1" : "0");
        }
    }

    /** The plan's last set of today, or null. */
    private static JsonObject latestSet(AppServer s, JsonObject plan) {
        JsonObject last = null;
        for (JsonObject set : rows(s, "learn_times")) {
            if (str(plan, "id").equals(str(set, "learn_plan_id")) && LocalDate.now().toString().equals(str(set, "date"))) last = set;
        }
        return last;
    }

    /** The user's latest set of today on the plan with [planId] (made when missing). */
    private static JsonObject set(AppServer s, String uid, String planId) {
        JsonObject plan = s.find("word_plans", "id", planId);
        if (plan == null || !uid.equals(str(plan, "user_id"))) throw new AppServer.Failure("1", "学习计划不存在");
        JsonObject set = latestSet(s, plan);
        return set == null ? newSet(s, plan) : set;
    }

    /** Draws a new set of today: the next words not yet learned, then unfamiliar words to review. */
    private static JsonObject newSet(AppServer s, JsonObject plan) {
        String uid = str(plan, "user_id");
        String lexId = str(plan, "lexicon_id");
        String today = LocalDate.now().toString();
        Set<String> taken = new HashSet<>();
        long id = 0;
        for (JsonObject set : rows(s, "learn_times")) {
            id = Math.max(id, num(set, "learn_time_id"));
            if (str(plan, "id").equals(str(set, "learn_plan_id")) && today.equals(str(set, "date"))) taken.addAll(words(set));
        }
        JsonArray news = new JsonArray();
        for (JsonObject word : rows(s, "words")) {
            String wid = str(word, "id");
            if (news.size() < num(plan, "new_words") && alive(word) && lexId.equals(str(word, "lexicon_id"))
                    && progress(s, uid, wid) == null && !taken.contains(wid)) {
                news.add(wid);
            }
        }
        JsonArray reviews = new JsonArray();
        for (JsonObject p : rows(s, "word_progress")) {
            String wid = str(p, "word_id");
            JsonObject word = s.find("words", "id", wid);
            if (reviews.size() < num(plan, "review_words") && mine(p, uid, lexId) && word != null && alive(word)
                    && "unfamiliar".equals(str(p, "status")) && str(p, "date").compareTo(today) < 0 && !taken.contains(wid)) {
                reviews.add(wid);
            }
        }
        JsonObject set = new JsonObject();
        set.addProperty("learn_time_id", String.valueOf(id + 1));
        set.addProperty("user_id", uid);
        set.addProperty("learn_plan_id", str(plan, "id"));
        set.addProperty("lexicon_id", lexId);
        set.addProperty("date", today);
        set.add("new_word_ids", news);
        set.add("review_word_ids", reviews);
        set.add("done", new JsonObject());
        set.add("batch", new JsonArray());
        set.addProperty("total", 0);
        set.addProperty("study_total", 0);
        set.addProperty("study_key", 0);
        s.table("learn_times").add(set);
        return set;
    }

    /** The set's words: new ones, then reviews. */
    private static List<String> words(JsonObject set) {
        List<String> out = strings(set.getAsJsonArray("new_word_ids"));
        out.addAll(strings(set.getAsJsonArray("review_word_ids")));
        return out;
    }

    /** The set's words not yet answered (deleted words left out). */
    private static List<String> left(AppServer s, JsonObject set) {
        List<String> out = new ArrayList<>();
        for (String id : alive(s, words(set))) {
            if (!set.getAsJsonObject("done").has(id)) out.add(id);
        }
        return out;
    }

    private static List<String> alive(AppServer s, List<String> ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject word = s.find("words", "id", id);
            if (word != null && alive(word)) out.add(id);
        }
        return out;
    }

    /** Records an answer in the set and the user's progress (a review answered right is mastered). */
    private static void answer(AppServer s, JsonObject set, String wordId, String status) {
        if (set.getAsJsonObject("done").has(wordId)) return;
        set.getAsJsonObject("done").addProperty(wordId, status);
        String uid = str(set, "user_id");
        JsonObject p = progress(s, uid, wordId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("user_id", uid);
            p.addProperty("lexicon_id", str(set, "lexicon_id"));
            p.addProperty("word_id", wordId);
            p.addProperty("date", str(set, "date"));
            s.table("word_progress").add(p);
        }
        p.addProperty("status", status);
    }

    private static JsonObject progress(AppServer s, String uid, String wordId) {
        for (JsonObject p : rows(s, "word_progress")) {
            if (uid.equals(str(p, "user_id")) && wordId.equals(str(p, "word_id"))) return p;
        }
        return null;
    }

    private static boolean favourite(AppServer s, String uid, String wordId) {
        for (JsonObject f : rows(s, "word_favourites")) {
            if (uid.equals(str(f, "user_id")) && wordId.equals(str(f, "word_id"))) return true;
        }
        return false;
    }

    /** A book as the app's Info: its numbers for the user, and the plan's when there is one. */
    private static JsonObject bookInfo(AppServer s, String uid, JsonObject lex, JsonObject plan) {
        String lexId = str(lex, "lexicon_id");
        int total = 0;
        int learned = 0;
        for (JsonObject word : rows(s, "words")) {
            if (!alive(word) || !lexId.equals(str(word, "lexicon_id"))) continue;
            total++;
            if (progress(s, uid, str(word, "id")) != null) learned++;
        }
        JsonObject info = new JsonObject();
        info.addProperty("lexicon_id", lexId);
        info.addProperty("name", str(lex, "lex_name"));
        info.addProperty("lex_name", str(lex, "lex_name"));
        info.addProperty("cover_img", str(lex, "cover_img"));
        info.addProperty("list_order", str(lex, "list_order"));
        info.addProperty("word_total", String.valueOf(total));
        info.addProperty("learn_words_total", String.valueOf(learned));
        double percent = total == 0 ? 0 : learned * 100.0 / total;
        info.addProperty("proportion", percent == Math.floor(percent) ? String.valueOf((long) percent) : String.format("%.1f", percent));
        String complete = total > 0 && learned >= total ? "1" : "0";
        info.addProperty("is_complete", complete);
        info.addProperty("is_complete_total", complete);
        info.addProperty("status", "1");
        if (plan == null) return info;
        long perDay = Math.max(1, num(plan, "new_words"));
        long days = (total - learned + perDay - 1) / perDay;
        info.addProperty("id", str(plan, "id"));
        info.addProperty("new_words", str(plan, "new_words"));
        info.addProperty("review_words", str(plan, "review_words"));
        JsonObject tasks = new JsonObject();
        tasks.addProperty("new_words", str(plan, "new_words"));
        tasks.addProperty("review_words", str(plan, "review_words"));
        info.addProperty("daily_scheduled_tasks", tasks.toString());
        info.addProperty("complete_day", String.valueOf(days));
        info.addProperty("expected_completion_date", LocalDate.now().plusDays(days).toString());
        JsonObject set = latestSet(s, plan);
        long seconds = 0;
        for (JsonObject t : rows(s, "learn_times")) {
            if (str(plan, "id").equals(str(t, "learn_plan_id")) && LocalDate.now().toString().equals(str(t, "date"))) {
                seconds += num(t, "total") + num(t, "study_total");
            }
        }
        info.addProperty("total", String.valueOf(seconds / 60));
        info.addProperty("learn_time_id", set == null ? "" : str(set, "learn_time_id"));
        info.addProperty("today_learn", String.valueOf(set == null ? 0 : set.getAsJsonObject("done").size()));
        info.addProperty("learn_today_words", String.valueOf(set == null ? 0 : words(set).size()));
        info.addProperty("is_complete_day", set != null && left(s, set).isEmpty() ? "1" : "0");
        return info;
    }

    private static JsonObject modeRow(AppServer s, String uid) {
        JsonObject m = s.find("word_modes", "user_id", uid);
        if (m == null) {
            m = new JsonObject();
            m.addProperty("user_id", uid);
            m.addProperty("default_mode", "1");
            m.addProperty("recite_time_type", "0");
            m.addProperty("recite_is_auto", "2");
            m.addProperty("learn_time_type", "0");
            m.addProperty("learn_is_auto", "2");
            s.table("word_modes").add(m);
        }
        return m;
    }

    private static JsonObject mode(AppServer s, String uid) {
        JsonObject m = modeRow(s, uid);
        JsonObject data = new JsonObject();
        for (String kind : new String[] {"learn", "recite"}) {
            JsonObject one = new JsonObject();
            one.addProperty("user_id", uid);
            one.addProperty("mode", "learn".equals(kind) ? "2" : "1");
            one.addProperty("time_type", str(m, kind + "_time_type"));
            one.addProperty("is_auto", str(m, kind + "_is_auto"));
            data.add(kind, one);
        }
        JsonObject names = new JsonObject();
        names.addProperty("learn", "逐个浏览单词详情，适合初次学习");
        names.addProperty("recite", "先回忆词义再看释义，适合巩固记忆");
        JsonObject times = new JsonObject();
        times.add("learn", array(LEARN_TIMES));
        times.add("recite", array(RECITE_TIMES));
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("mode_name", names);
        out.add("time_name", times);
        out.addProperty("tip", "学习模式下浏览过的单词记为已学习");
        out.addProperty("default_mode", str(m, "default_mode"));
        return out;
    }

    /** A word as the detail pages read it (WordDetails / WordMemorizing). */
    private static JsonObject detail(AppServer s, String uid, JsonObject word) {
        JsonObject w = new JsonObject();
        for (String key : new String[] {"id", "word", "phonetic_symbol", "word_audio", "status"}) {
            w.addProperty(key, str(word, key));
        }
        w.addProperty("interpretation", String.valueOf(word.get("interpretation")));
        w.addProperty("lexicon", str(word, "lexicon_id"));
        w.addProperty("is_collect", favourite(s, uid, str(word, "id")) ? "1" : "2");
        JsonObject out = new JsonObject();
        out.add("word", w);
        out.add("example_json", word.has("example_json") ? word.get("example_json") : new JsonArray());
        out.add("real_question_info", word.has("real_question_info") ? word.get("real_question_info") : new JsonArray());
        return out;
    }

    /** A word as the lists and the summary show it. */
    private static JsonObject listItem(AppServer s, String uid, JsonObject word) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(word, "id"));
        item.addProperty("word", str(word, "word"));
        item.addProperty("interpretation", String.valueOf(word.get("interpretation")));
        item.addProperty("word_audio", str(word, "word_audio"));
        item.addProperty("is_collect", favourite(s, uid, str(word, "id")) ? "1" : "2");
        return item;
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array) out.add(e.getAsString());
        return out;
    }

    private static List<String> csv(String text) {
        List<String> out = new ArrayList<>(new LinkedHashSet<>(Arrays.asList(text.split(","))));
        out.removeIf(String::isBlank);
        return out;
    }

    private static JsonArray array(String[] items) {
        JsonArray out = new JsonArray();
        for (String item : items) out.add(item);
        return out;
    }
}
