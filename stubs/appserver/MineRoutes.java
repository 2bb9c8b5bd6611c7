// Part of the app's server stand-in (see AppServer): the endpoints of the mine screens.
//
// Tables (data.json) this file reads and writes:
//   users         (LoginRoutes) user/update sets nickname, sex ("0" unknown, "1" male, "2" female), headimg_url.
//   uploads       {path, user_id, file_type, module_folder, content_type, bytes (base64)}: oss/upload;
//                 the file is then served at GET /<path> ("/uploads/<module_folder>-<n>-<name>").
//   colleges      {college_id, college_name}: collage/getAllList.
//   majors        {major_id, collage_id, major_name}: major/majorGetListByCollageId.
//   archives      {user_id, real_name, admission_number, degree (1 大专, 2 本科, 3 研究生, 4 大专以下),
//                 school_name, major_name, degree_start_time, degree_end_time}: user/filesDetail, filesUpdate.
//   certificates  {id, user_id, name, achievement, exam_day, status, valid_day}: certificate/* (five at most).
//   orders        written by HomeRoutes' user/orderSubmit (and seeded); read here by user/orderList and
//                 user/orderDetail (which answers for HomeRoutes' too, with the texts and refund_status
//                 filled in when a row lacks them): {order_id, order_sn, user_id, order_type (1 系统课, 3 公开课, 4 资料包),
//                 order_type_txt, name, img_url, order_money, order_status ("1" paid, "0" unpaid),
//                 refund_status ("1" refunded), pay_type, pay_type_txt, create_time, pay_time, refund_time,
//                 public_class_id (the class or pack of order types 3 and 4)}.
//   favorites     {user_id, rookie_course_id, create_time} (shared with HomeRoutes' user/collect):
//                 user/collectList joins it with HomeRoutes' rookie_courses.
//   packs, public_files (HomeRoutes) the packs a user claimed and the packs: user/publicFileList.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(AppServer s) {
        s.route("/uploads/", c -> {
            JsonObject row = s.find("uploads", "path", c.path.substring(1));
            if (row == null) throw new AppServer.Failure("404", "文件不存在");
            String type = LoginRoutes.str(row, "content_type");
            return new AppServer.Raw(type.isEmpty() ? "application/octet-stream" : type,
                    Base64.getDecoder().decode(row.get("bytes").getAsString()));
        });

        s.route("/api/user/update", c -> {
            JsonObject user = c.requireUser();
            user.addProperty("nickname", c.param("nickname"));
            user.addProperty("sex", c.param("sex").isEmpty() ? "0" : c.param("sex"));
            user.addProperty("headimg_url", c.param("headimg_url"));
            return true;
        });
        s.route("/api/oss/upload", c -> {
            JsonObject user = c.requireUser();
            Multipart form = Multipart.parse(c);
            if (form.fileBytes == null) throw new AppServer.Failure("1", "请选择文件");
            String folder = form.field("module_folder").isEmpty() ? "file" : form.field("module_folder");
            JsonObject row = new JsonObject();
            row.addProperty("path", "uploads/" + folder + "-" + (s.table("uploads").size() + 1) + "-" + form.fileName);
            row.addProperty("user_id", LoginRoutes.str(user, "user_id"));
            row.addProperty("file_type", form.field("file_type"));
            row.addProperty("module_folder", folder);
            row.addProperty("content_type", form.fileType);
            row.addProperty("bytes", Base64.getEncoder().encodeToString(form.fileBytes));
            s.table("uploads").add(row);
            JsonObject out = new JsonObject();
            out.addProperty("path", row.get("path").getAsString());
            out.addProperty("full_path", "http://" + c.headers.getOrDefault("host", "localhost") + "/" + row.get("path").getAsString());
            return out;
        });

        s.route("/api/collage/getAllList", c -> s.table("colleges"));
        s.route("/api/major/majorGetListByCollageId", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("majors")) {
                JsonObject m = e.getAsJsonObject();
                if (LoginRoutes.str(m, "collage_id").equals(c.param("collage_id"))) {
                    JsonObject item = new JsonObject();
                    item.add("major_id", m.get("major_id"));
                    item.add("major_name", m.get("major_name"));
                    out.add(item);
                }
            }
            return out;
        });

        s.route("/api/user/filesDetail", c -> {
            String userId = LoginRoutes.str(c.requireUser(), "user_id");
            JsonObject archive = archive(s, userId);
            JsonObject out = archive == null ? new JsonObject() : archive.deepCopy();
            out.remove("user_id");
            out.add("certificate_list", certificates(s, userId));
            JsonObject w = new JsonObject();
            w.add("data", out);
            return w;
        });
        s.route("/api/user/filesUpdate", c -> {
            String userId = LoginRoutes.str(c.requireUser(), "user_id");
            JsonObject archive = archive(s, userId);
            if (archive == null) {
                archive = new JsonObject();
                archive.addProperty("user_id", userId);
                s.table("archives").add(archive);
            }
            // Only the fields sent are changed.
            for (String f : new String[]{"real_name", "admission_number", "degree", "school_name", "major_name",
                    "degree_start_time", "degree_end_time"}) {
                if (c.body.has(f) || c.query.containsKey(f)) archive.addProperty(f, c.param(f));
            }
            return true;
        });

        s.route("/api/certificate/getList", c -> certificates(s, LoginRoutes.str(c.requireUser(), "user_id")));
        s.route("/api/certificate/add", c -> {
            String userId = LoginRoutes.str(c.requireUser(), "user_id");
            if (certificates(s, userId).size() >= 5) throw new AppServer.Failure("1", "最多可以添加5个证书");
            if (c.param("name").isEmpty()) throw new AppServer.Failure("1", "请填写证书名称");
            int id = 1;
            for (JsonElement e : s.table("certificates")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(id));
            row.addProperty("user_id", userId);
            row.addProperty("status", "1");
            row.addProperty("valid_day", "");
            setCertificate(row, c);
            s.table("certificates").add(row);
            return true;
        });
        s.route("/api/certificate/update", c -> {
            if (c.param("name").isEmpty()) throw new AppServer.Failure("1", "请填写证书名称");
            setCertificate(ownCertificate(s, c), c);
            return true;
        });
        s.route("/api/certificate/delete", c -> {
            s.table("certificates").remove(ownCertificate(s, c));
            return true;
        });

        s.route("/api/user/orderList", c -> {
            String userId = LoginRoutes.str(c.requireUser(), "user_id");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.table("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (LoginRoutes.str(o, "user_id").equals(userId)) mine.add(0, order(o));
            }
            return page(mine, c);
        });
        s.route("/api/user/orderDetail", c -> {
            JsonObject o = s.find("orders", "order_id", c.param("order_id"));
            if (o == null || !LoginRoutes.str(o, "user_id").equals(LoginRoutes.str(c.requireUser(), "user_id"))) {
                throw new AppServer.Failure("1", "订单不存在");
            }
            return order(o);
        });

        s.route("/api/user/collectList", c -> {
            String userId = LoginRoutes.str(c.requireUser(), "user_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("favorites")) {
                JsonObject f = e.getAsJsonObject();
                if (!LoginRoutes.str(f, "user_id").equals(userId)) continue;
                JsonObject course = s.find("rookie_courses", "rookie_course_id", LoginRoutes.str(f, "rookie_course_id"));
                if (course == null) continue;
                JsonObject item = course.deepCopy();
                item.addProperty("is_collect", "1");
                // The series' lessons (rows whose parent_id is the series).
                List<JsonObject> lessons = new ArrayList<>();
                for (JsonElement l : s.table("rookie_courses")) {
                    JsonObject lesson = l.getAsJsonObject();
                    if (LoginRoutes.str(lesson, "parent_id").equals(LoginRoutes.str(course, "rookie_course_id"))) lessons.add(lesson);
                }
                JsonObject sub = new JsonObject();
                JsonArray subData = new JsonArray();
                lessons.forEach(subData::add);
                sub.add("data", subData);
                sub.addProperty("total", lessons.size());
                item.add("sub_rookie_course_list", sub);
                list.add(0, item);
            }
            return page(list, c);
        });

        s.route("/api/user/publicFileList", c -> {
            String userId = LoginRoutes.str(c.requireUser(), "user_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("packs")) {
                JsonObject claimed = e.getAsJsonObject();
                if (!LoginRoutes.str(claimed, "user_id").equals(userId)) continue;
                String id = LoginRoutes.str(claimed, "public_class_id");
                JsonObject pack = s.find("public_files", "public_class_id", id);
                if (pack == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("public_class_id", id);
                item.addProperty("class_name", LoginRoutes.str(pack, "class_name"));
                item.addProperty("main_image_app", LoginRoutes.str(pack, "main_image_app"));
                item.addProperty("tag_name_str", LoginRoutes.str(pack, "tag_name_str"));
                item.addProperty("ref_subject_file_num", LoginRoutes.str(pack, "ref_subject_file_num"));
                list.add(0, item);
            }
            return page(list, c);
        });
    }

    private static JsonObject archive(AppServer s, String userId) {
        return s.find("archives", "user_id", userId);
    }

    private static JsonArray certificates(AppServer s, String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("certificates")) {
            if (LoginRoutes.str(e.getAsJsonObject(), "user_id").equals(userId)) out.add(e);
        }
        return out;
    }

    private static JsonObject ownCertificate(AppServer s, AppServer.Call c) {
        JsonObject row = s.find("certificates", "id", c.param("id"));
        if (row == null || !LoginRoutes.str(row, "user_id").equals(LoginRoutes.str(c.requireUser(), "user_id"))) {
            throw new AppServer.Failure("1", "证书不存在");
        }
        return row;
    }

    private static void setCertificate(JsonObject row, AppServer.Call c) {
        row.addProperty("name", c.param("name"));
        row.addProperty("achievement", c.param("achievement"));
        row.addProperty("exam_day", c.param("exam_day"));
    }

    /** An order as the app shows it; the texts follow from the codes when the row has none. */
    private static JsonObject order(JsonObject o) {
        JsonObject out = o.deepCopy();
        String type = LoginRoutes.str(o, "order_type");
        if (LoginRoutes.str(o, "order_type_txt").isEmpty()) {
            out.addProperty("order_type_txt", "1".equals(type) ? "系统课" : "3".equals(type) ? "公开课" : "4".equals(type) ? "资料包" : "其他");
        }
        if (LoginRoutes.str(o, "pay_type_txt").isEmpty()) {
            String pay = LoginRoutes.str(o, "pay_type");
            out.addProperty("pay_type_txt", "1".equals(pay) ? "微信支付" : "2".equals(pay) ? "支付宝" : "6".equals(pay) ? "免费领取" : "其他");
        }
        if (LoginRoutes.str(o, "refund_status").isEmpty()) out.addProperty("refund_status", "0");
        if (LoginRoutes.str(o, "order_money").isEmpty()) out.addProperty("order_money", "0.00");
        return out;
    }

    /** One page of a list, the shape of ResponseWithDataList. */
    private static JsonObject page(List<JsonObject> all, AppServer.Call c) {
        int page = Math.max(1, intOr(c.param("page"), 1));
        int size = Math.max(1, intOr(c.param("page_size"), 10));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) data.add(all.get(i));
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("page", page);
        out.addProperty("page_size", size);
        out.addProperty("total", all.size());
        out.addProperty("total_page", (all.size() + size - 1) / size);
        return out;
    }

    private static int intOr(String v, int or) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return or;
        }
    }

    /** A multipart/form-data body: its text fields and its (one) file. */
    private static final class Multipart {
        final JsonObject fields = new JsonObject();
        String fileName = "file";
        String fileType = "";
        byte[] fileBytes;

        String field(String name) {
            return LoginRoutes.str(fields, name);
        }

        static Multipart parse(AppServer.Call c) {
            Multipart m = new Multipart();
            String type = c.headers.getOrDefault("content-type", "");
            int b = type.indexOf("boundary=");
            if (b < 0) return m;
            String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "");
            // ISO-8859-1 keeps every byte as one char, so the file's bytes come back unchanged.
            String body = new String(c.raw, StandardCharsets.ISO_8859_1);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) continue;
                String head = part.substring(0, end);
                String content = part.substring(end + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attribute(head, "name");
                String fileName = attribute(head, "filename");
                if (fileName != null) {
                    m.fileName = new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    m.fileBytes = content.getBytes(StandardCharsets.ISO_8859_1);
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) m.fileType = line.substring(13).trim();
                    }
                } else if (name != null) {
                    m.fields.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            return m;
        }

        private static String attribute(String head, String attr) {
            java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
            return matcher.find() ? matcher.group(1) : null;
        }
    }
}
