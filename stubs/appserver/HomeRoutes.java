// Part of the app's server stand-in (see AppServer): the endpoints of the home screens.
//
// Tables (data.json) read or written here, with the fields these endpoints use:
// - banners: config_id, img_url, list_order, jump_type (1 mini program, 2 web page, 3 open class,
//   4 materials pack), mp_appid, mp_apppath, jump_url, public_class_id, public_file_id.
// - reminds: the home reminder popup (first row with is_open "1"); the banner fields plus is_open
//   and rate_type ("4" every time, "2" once a day, "3" once a week: the app applies the rule).
// - exam_days: day (yyyy-MM-dd); the countdown goes to the first day not yet past.
// - hot_search: config_id, type (1 open class, 2 pack, else question), public_class_id,
//   public_file_id, question_id.
// - public_class_cates / public_file_cates: public_class_cate_id, name.
// - classes: the open classes are the rows with class_type "1"; class_id = public_class_id.
//   Fields: public_class_id, class_id, class_type, class_name, public_class_cate_id,
//   is_recommend ("1": listed under the hot category 99999), is_free, price, market_price,
//   stock, is_over_stock, virtual_buy_num, is_show_remainder_number, up_status ("1" on sale),
//   start_time, end_time (yyyy-MM-dd HH:mm:ss), main_image_app, detail_main_image, detail_image
//   (comma-separated image urls), tag_name_str, teacher_ids (comma-separated teachers.teacher_id),
//   jump_url, source_appid, head_teacher_qr_image, list_order. buy_num and is_buy are counted
//   from orders.
// - teachers: teacher_id, name, title, intro, img_url.
// - courses: lessons; an open class's catalogue (class/courseGetList with class_type "1") and the
//   home's today's lessons (schedule/todayCourseGetList) are served by StudyRoutes from its rows
//   (class_id = public_class_id, class_type "1", type "1", chapter_id / chapter_name, ...).
// - public_files: the 上岸宝典 materials packs: public_class_id (the pack's id; banners and the
//   hot search call it public_file_id), class_name, public_class_cate_id, is_free, price,
//   market_price, stock, virtual_buy_num, up_status, main_image_app, detail_image, tag_name_str,
//   ref_subject_file_num, list_order. buy_num and is_buy are counted from packs.
// - files: a pack's files are the rows with class_type "2" and class_id = the pack's
//   public_class_id (type "1", chapter_id / chapter_name); StudyRoutes serves them
//   (study/fileGetList) and their file_url under /materials/.
// - orders (written here; user/orderDetail and the order list are MineRoutes'): order_id,
//   order_sn, user_id, order_type ("3" open class, "4" pack), order_type_txt, pay_type ("6"
//   free), pay_type_txt, order_status ("1" paid), order_status_txt, name, img_url, order_money,
//   order_market_money, public_class_id (the class's or the pack's id), mobile, realname,
//   create_time, pay_time, update_time.
// - packs (written here): the packs a user claimed: user_id, public_class_id, order_id, create_time.
// - rookie_courses: type "2" rows with parent_id "0" are intro course series; rows whose
//   parent_id is a series' rookie_course_id are its lessons; type "1" rows with parent_id "0" are
//   the beginners' must-see lessons. Fields: rookie_course_id, parent_id, type, name, img_url,
//   list_order, status, and for lessons CourseData's fields (subject_id, subject_name,
//   teacher_name, teacher_logo, duration_to_show, subject_type, video_type, open_status,
//   third_info_json).
// - favorites (written here by user/collect; MineRoutes' user/collectList reads them): user_id,
//   rookie_course_id, create_time.
// - questions: question_id, question_name, question_type_txt, type.
// - questionnaires: questionnaire_id, name, type, status, ref_list (as the app reads it).
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

final class HomeRoutes {

    /** The category id the app sends for the hot (recommended) open classes. */
    private static final String HOT_CATE = "99999";

    private HomeRoutes() {
    }

    static void register(AppServer s) {
        s.route("/api/appIndex/banner", c -> {
            JsonObject info = new JsonObject();
            info.add("data_list", sorted(s.table("banners")));
            return config(info);
        });
        s.route("/api/appIndex/remind", c -> {
            for (JsonElement e : s.table("reminds")) {
                if ("1".equals(str(e.getAsJsonObject(), "is_open"))) return config(e.getAsJsonObject().deepCopy());
            }
            JsonObject closed = new JsonObject();
            closed.addProperty("is_open", "0");
            return config(closed);
        });
        s.route("/api/appIndex/masterExamDay", c -> {
            String today = LocalDate.now().toString();
            String next = "";
            for (JsonElement e : s.table("exam_days")) {
                String day = str(e.getAsJsonObject(), "day");
                if (day.compareTo(today) >= 0 && (next.isEmpty() || day.compareTo(next) < 0)) next = day;
            }
            JsonObject info = new JsonObject();
            info.addProperty("day", next);
            return config(info);
        });
        s.route("/api/appIndex/hotSearch", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : sorted(s.table("hot_search"))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                String type = str(row, "type");
                if ("1".equals(type)) {
                    JsonObject cls = openClass(s, str(row, "public_class_id"));
                    if (cls == null) continue;
                    row.add("public_class_data", classItem(s, cls, c.user));
                } else if ("2".equals(type)) {
                    JsonObject file = s.find("public_files", "public_class_id", str(row, "public_file_id"));
                    if (file == null) continue;
                    row.add("public_file_data", fileItem(s, file, c.user));
                } else {
                    JsonObject q = s.find("questions", "question_id", str(row, "question_id"));
                    if (q == null) continue;
                    row.add("question_data", q.deepCopy());
                }
                list.add(row);
            }
            JsonObject info = new JsonObject();
            info.add("data_list", list);
            return config(info);
        });

        // Open classes
        s.route("/api/publicClass/cateGetList", c -> sorted(s.table("public_class_cates")));
        s.route("/api/publicClass/getList", c -> {
            String cate = c.param("public_class_cate_id");
            String name = c.param("name");
            List<JsonObject> rows = rows(s, "classes", o -> "1".equals(str(o, "class_type"))
                    && "1".equals(str(o, "up_status"))
                    && inCategory(o, cate)
                    && contains(str(o, "class_name"), name));
            JsonArray items = new JsonArray();
            for (JsonObject o : rows) items.add(classItem(s, o, c.user));
            return page(items, c);
        });
        s.route("/api/publicClass/getOne", c -> {
            JsonObject cls = openClass(s, c.param("public_class_id"));
            if (cls == null) throw new AppServer.Failure("1", "课程不存在");
            return classItem(s, cls, c.user);
        });
        s.route("/api/publicClass/teacherGetList", c -> {
            JsonObject cls = openClass(s, c.param("public_class_id"));
            if (cls == null) throw new AppServer.Failure("1", "课程不存在");
            return page(teachers(s, cls), c);
        });
        // 上岸宝典 materials packs
        s.route("/api/publicFile/cateGetList", c -> sorted(s.table("public_file_cates")));
        s.route("/api/publicFile/getList", c -> {
            String cate = c.param("public_class_cate_id");
            String name = c.param("name");
            JsonArray items = new JsonArray();
            for (JsonObject o : rows(s, "public_files", o -> "1".equals(str(o, "up_status"))
                    && (cate.isEmpty() || "0".equals(cate) || cate.equals(str(o, "public_class_cate_id")))
                    && contains(str(o, "class_name"), name))) {
                items.add(fileItem(s, o, c.user));
            }
            return page(items, c);
        });
        s.route("/api/publicFile/getOne", c -> {
            JsonObject file = s.find("public_files", "public_class_id", c.param("public_class_id"));
            if (file == null) throw new AppServer.Failure("1", "资料不存在");
            return fileItem(s, file, c.user);
        });
        // Enrolling in a free open class (order_type 3) or claiming a free pack (order_type 4)
        s.route("/api/user/orderSubmit", c -> {
            JsonObject user = c.requireUser();
            String orderType = c.param("order_type");
            String id = JsonParser.parseString(c.param("order_json")).getAsJsonObject().get("public_class_id").getAsString();
            JsonObject order = new JsonObject();
            if ("3".equals(orderType)) {
                JsonObject cls = openClass(s, id);
                if (cls == null) throw new AppServer.Failure("1", "课程不存在");
                checkFree(cls);
                if (bought(s, user, "3", id)) throw new AppServer.Failure("1", "您已报名该课程");
                if (!"1".equals(str(cls, "is_over_stock")) && num(str(cls, "stock")) <= 0) {
                    throw new AppServer.Failure("1", "名额已满");
                }
                cls.addProperty("stock", String.valueOf(num(str(cls, "stock")) - 1));
                fillOrder(s, order, user, "3", "公开课", cls);
            } else if ("4".equals(orderType)) {
                JsonObject file = s.find("public_files", "public_class_id", id);
                if (file == null) throw new AppServer.Failure("1", "资料不存在");
                checkFree(file);
                if (bought(s, user, "4", id)) throw new AppServer.Failure("1", "您已领取该资料");
                fillOrder(s, order, user, "4", "上岸宝典", file);
                JsonObject pack = new JsonObject();
                pack.addProperty("user_id", str(user, "user_id"));
                pack.addProperty("public_class_id", id);
                pack.addProperty("order_id", str(order, "order_id"));
                pack.addProperty("create_time", str(order, "create_time"));
                s.table("packs").add(pack);
            } else {
                throw new AppServer.Failure("1", "不支持的订单类型");
            }
            order.addProperty("public_class_id", id);
            s.table("orders").add(order);
            JsonObject out = new JsonObject();
            out.addProperty("order_id", str(order, "order_id"));
            out.addProperty("order_sn", str(order, "order_sn"));
            return out;
        });
        // Intro course series, beginners' must-see lessons and favourites
        s.route("/api/appIndex/rookieSeriesCourseList", c -> {
            JsonArray items = new JsonArray();
            for (JsonObject o : rows(s, "rookie_courses", o -> "2".equals(str(o, "type")) && "0".equals(str(o, "parent_id")))) {
                JsonObject item = series(s, o, c.user);
                item.add("sub_rookie_course_list", pageOf(lessons(s, str(o, "rookie_course_id")), 1, 10));
                items.add(item);
            }
            return page(items, c);
        });
        s.route("/api/appIndex/rookieSeriesCourseDetail", c -> {
            JsonObject o = s.find("rookie_courses", "rookie_course_id", c.param("rookie_course_id"));
            if (o == null || !"0".equals(str(o, "parent_id"))) throw new AppServer.Failure("1", "课程不存在");
            JsonObject out = new JsonObject();
            out.add("rookie_course_detail", series(s, o, c.user));
            out.add("sub_rookie_course_list", page(lessons(s, str(o, "rookie_course_id")), c));
            return out;
        });
        s.route("/api/appIndex/rookieCourse", c -> {
            JsonArray items = new JsonArray();
            for (JsonObject o : rows(s, "rookie_courses", o -> "1".equals(str(o, "type")) && "0".equals(str(o, "parent_id")))) {
                items.add(o.deepCopy());
            }
            return page(items, c);
        });
        s.route("/api/user/collect", c -> {
            JsonObject user = c.requireUser();
            String id = c.param("rookie_course_id");
            JsonObject o = s.find("rookie_courses", "rookie_course_id", id);
            if (o == null || !"2".equals(str(o, "type"))) throw new AppServer.Failure("1", "课程不存在");
            JsonObject fav = favorite(s, user, id);
            if ("add".equals(c.param("op"))) {
                if (fav == null) {
                    fav = new JsonObject();
                    fav.addProperty("user_id", str(user, "user_id"));
                    fav.addProperty("rookie_course_id", id);
                    fav.addProperty("create_time", now());
                    s.table("favorites").add(fav);
                }
            } else if ("cancel".equals(c.param("op"))) {
                if (fav != null) s.table("favorites").remove(fav);
            } else {
                throw new AppServer.Failure("1", "操作类型错误");
            }
            return true;
        });

        // Search: questions; the 1-on-1 consult questionnaire
        s.route("/api/question/getList", c -> {
            String name = c.param("question_name");
            JsonArray items = new JsonArray();
            for (JsonObject o : rows(s, "questions", o -> contains(str(o, "question_name"), name))) items.add(o.deepCopy());
            return page(items, c);
        });
        s.route("/api/questionnaire/getOne", c -> {
            JsonObject q = s.find("questionnaires", "questionnaire_id", c.param("questionnaire_id"));
            if (q == null) throw new AppServer.Failure("1", "问卷不存在");
            return q;
        });
    }

    /** An open class as the lists and the details page show it, for this user (or a guest). */
    private static JsonObject classItem(AppServer s, JsonObject cls, JsonObject user) {
        JsonObject out = cls.deepCopy();
        out.remove("teacher_ids");
        String id = str(cls, "public_class_id");
        int buyers = 0;
        for (JsonElement e : s.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("3".equals(str(o, "order_type")) && id.equals(str(o, "public_class_id"))) buyers++;
        }
        out.addProperty("buy_num", String.valueOf(buyers));
        out.addProperty("is_buy", bought(s, user, "3", id) ? "1" : "0");
        out.add("teacher_list", teachers(s, cls));
        return out;
    }

    /** A materials pack as the app reads it, for this user (or a guest). */
    private static JsonObject fileItem(AppServer s, JsonObject file, JsonObject user) {
        JsonObject out = file.deepCopy();
        String id = str(file, "public_class_id");
        int buyers = 0;
        for (JsonElement e : s.table("packs")) {
            if (id.equals(str(e.getAsJsonObject(), "public_class_id"))) buyers++;
        }
        out.addProperty("buy_num", String.valueOf(buyers));
        out.addProperty("is_buy", bought(s, user, "4", id) ? "1" : "0");
        return out;
    }

    private static JsonArray teachers(AppServer s, JsonObject cls) {
        JsonArray out = new JsonArray();
        for (String id : str(cls, "teacher_ids").split(",")) {
            JsonObject t = s.find("teachers", "teacher_id", id.trim());
            if (t == null) continue;
            JsonObject item = t.deepCopy();
            item.addProperty("img_full_url", str(t, "img_url"));
            out.add(item);
        }
        return out;
    }

    private static JsonObject series(AppServer s, JsonObject o, JsonObject user) {
        JsonObject out = o.deepCopy();
        out.addProperty("is_collect", user != null && favorite(s, user, str(o, "rookie_course_id")) != null ? "1" : "0");
        return out;
    }

    private static JsonArray lessons(AppServer s, String seriesId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows(s, "rookie_courses", o -> seriesId.equals(str(o, "parent_id")))) out.add(o.deepCopy());
        return out;
    }

    private static JsonObject favorite(AppServer s, JsonObject user, String rookieCourseId) {
        for (JsonElement e : s.table("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "user_id").equals(str(user, "user_id")) && str(f, "rookie_course_id").equals(rookieCourseId)) return f;
        }
        return null;
    }

    private static JsonObject openClass(AppServer s, String publicClassId) {
        for (JsonElement e : s.table("classes")) {
            JsonObject o = e.getAsJsonObject();
            if ("1".equals(str(o, "class_type")) && str(o, "public_class_id").equals(publicClassId)) return o;
        }
        return null;
    }

    private static boolean inCategory(JsonObject cls, String cate) {
        if (cate.isEmpty() || "0".equals(cate)) return true;
        if (HOT_CATE.equals(cate)) return "1".equals(str(cls, "is_recommend"));
        return cate.equals(str(cls, "public_class_cate_id"));
    }

    /** Whether the user holds a paid order of that type for that class or pack. */
    private static boolean bought(AppServer s, JsonObject user, String orderType, String id) {
        if (user == null) return false;
        for (JsonElement e : s.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(str(user, "user_id")) && orderType.equals(str(o, "order_type"))
                    && id.equals(str(o, "public_class_id")) && "1".equals(str(o, "order_status"))) {
                return true;
            }
        }
        return false;
    }

    private static void checkFree(JsonObject item) {
        if (!"1".equals(str(item, "up_status"))) throw new AppServer.Failure("1", "已下架");
        if (!"1".equals(str(item, "is_free"))) throw new AppServer.Failure("1", "请先购买");
    }

    private static void fillOrder(AppServer s, JsonObject order, JsonObject user, String type, String typeTxt, JsonObject item) {
        int max = 0;
        for (JsonElement e : s.table("orders")) max = Math.max(max, num(str(e.getAsJsonObject(), "order_id")));
        String id = String.valueOf(max + 1);
        String time = now();
        order.addProperty("order_id", id);
        order.addProperty("order_sn", time.replaceAll("\\D", "") + id);
        order.addProperty("user_id", str(user, "user_id"));
        order.addProperty("order_type", type);
        order.addProperty("order_type_txt", typeTxt);
        order.addProperty("pay_type", "6");
        order.addProperty("pay_type_txt", "免费");
        order.addProperty("order_status", "1");
        order.addProperty("order_status_txt", "已完成");
        order.addProperty("name", str(item, "class_name"));
        order.addProperty("img_url", str(item, "main_image_app"));
        order.addProperty("order_money", "0.00");
        order.addProperty("order_market_money", str(item, "market_price"));
        order.addProperty("mobile", str(user, "phone"));
        order.addProperty("realname", str(user, "realname"));
        order.addProperty("create_time", time);
        order.addProperty("pay_time", time);
        order.addProperty("update_time", time);
    }

    private static List<JsonObject> rows(AppServer s, String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : sorted(s.table(table))) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The rows in list_order (rows without one keep their place at the end). */
    private static JsonArray sorted(JsonArray table) {
        List<JsonElement> list = new ArrayList<>();
        table.forEach(list::add);
        list.sort(Comparator.comparingInt(e -> {
            String v = str(e.getAsJsonObject(), "list_order");
            return v.isEmpty() ? Integer.MAX_VALUE : num(v);
        }));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** One page of the items, as the app's ResponseWithDataList reads it; page and page_size from the call. */
    private static JsonObject page(JsonArray items, AppServer.Call c) {
        int page = Math.max(1, num(c.param("page")));
        int size = num(c.param("page_size"));
        return pageOf(items, page, size <= 0 ? 10 : size);
    }

    private static JsonObject pageOf(JsonArray items, int page, int size) {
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

    private static JsonObject config(JsonObject info) {
        JsonObject out = new JsonObject();
        out.add("config_info", info);
        return out;
    }

    private static boolean contains(String text, String keyword) {
        return keyword.isEmpty() || text.toLowerCase().contains(keyword.toLowerCase());
    }

    private static int num(String v) {
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
