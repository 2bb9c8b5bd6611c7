// Part of the app's server stand-in (see AppServer): messages and their read state, the notice
// setting, the PC sessions waiting for a scan, the FAQ, and the account and security endpoints.
//
// Tables (data.json):
//   messages:     message_log_id, user_id (the addressee), type ("3" 班级消息, "8" 上课提醒,
//                 "12" 系统消息), title, content, img_url, create_time ("yyyy-MM-dd HH:mm:ss"),
//                 is_read ("0"/"1"), message_ext_data (optional {ext_type "1" lesson / "2" open
//                 class / "3" materials pack, subject_id, subject_name, public_class_id, name,
//                 main_image_app})
//   user_configs: id, user_id, is_notice ("1" on, "2" off); a user without a row has notices on.
//   pc_logins:    time_stamp (the value in the PC page's QR code "…timeStamp=<time_stamp>"),
//                 status ("0" waiting for a scan, "1" scanned, waiting for the confirm,
//                 "2" logged in), user_id (who scanned), token (the PC session's token once
//                 logged in)
//   faq_issues:   issue_id, parent_id ("0" for a top category), name, list_order
//   faq_articles: article_id, issue_id, title, intro, content (HTML), create_time
// The users table is LoginRoutes': this file changes a user's phone, password and WeChat binding
// (wechat_openid, band_wechat_status) and removes a cancelled account.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class MessageRoutes {

    /** Users whose bound phone passed a code check, allowed one phone or password change. */
    private static final Set<String> verified = ConcurrentHashMap.newKeySet();
    private static final Random random = new Random();

    private MessageRoutes() {
    }

    static void register(AppServer s) {
        verified.clear();

        // Messages
        s.route("/api/message/notReadNum", c -> {
            int unread = 0;
            for (JsonObject m : messagesOf(s, c.requireUser())) if (!isRead(m)) unread++;
            JsonObject out = new JsonObject();
            out.addProperty("not_read_total_num", String.valueOf(unread));
            return out;
        });
        s.route("/api/message/notReadGetCount", c -> {
            // One row per category the user has messages in: unread count and the latest message.
            Map<String, JsonObject> byType = new TreeMap<>();
            for (JsonObject m : newestFirst(messagesOf(s, c.requireUser()))) {
                String type = LoginRoutes.str(m, "type");
                JsonObject row = byType.get(type);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("type", type);
                    row.addProperty("not_read_num", "0");
                    row.addProperty("title", LoginRoutes.str(m, "title"));
                    row.addProperty("create_time", LoginRoutes.str(m, "create_time"));
                    byType.put(type, row);
                }
                if (!isRead(m)) row.addProperty("not_read_num", String.valueOf(row.get("not_read_num").getAsInt() + 1));
            }
            JsonArray out = new JsonArray();
            byType.values().forEach(out::add);
            return out;
        });
        s.route("/api/message/getList", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : newestFirst(messagesOf(s, c.requireUser()))) {
                if (LoginRoutes.str(m, "type").equals(c.param("type"))) list.add(m);
            }
            return page(list, c);
        });
        s.route("/api/message/getOne", c -> shown(message(s, c)));
        s.route("/api/message/readSet", c -> {
            message(s, c).addProperty("is_read", "1");
            return true;
        });
        s.route("/api/message/readAllSet", c -> {
            for (JsonObject m : messagesOf(s, c.requireUser())) m.addProperty("is_read", "1");
            return true;
        });

        // The notice setting
        s.route("/api/user/config", c -> wrap(config(s, c.requireUser())));
        s.route("/api/user/setConfig", c -> {
            JsonObject config = config(s, c.requireUser());
            String notice = c.param("is_notice");
            if (!notice.equals("1") && !notice.equals("2")) throw new AppServer.Failure("1", "参数错误");
            config.addProperty("is_notice", notice);
            return wrap(config);
        });

        // Scanning a PC page's QR code: type 0 when scanned (code "1": ask to confirm), type 1 on
        // the confirm (code "0": the PC session is logged in). Any other code: the QR is spent.
        s.route("/pc/login/scanLogin", c -> {
            String userId = s.sessions.get(c.param("token"));
            if (userId == null) throw new AppServer.Failure("-401", "登录已失效，请重新登录");
            JsonObject pc = s.find("pc_logins", "time_stamp", c.param("time_stamp"));
            String status = pc == null ? "" : LoginRoutes.str(pc, "status");
            if (c.param("type").equals("0") && status.equals("0")) {
                pc.addProperty("status", "1");
                pc.addProperty("user_id", userId);
                return scanAnswer("1", "请在手机上确认登录");
            }
            if (c.param("type").equals("1") && status.equals("1") && LoginRoutes.str(pc, "user_id").equals(userId)) {
                pc.addProperty("status", "2");
                pc.addProperty("token", s.newSession(s.find("users", "user_id", userId)));
                return scanAnswer("0", "登录成功");
            }
            return scanAnswer("2", "二维码已失效，请刷新后重新扫码");
        });

        // FAQ
        s.route("/api/issue/getList", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("faq_issues")) {
                JsonObject issue = e.getAsJsonObject();
                if (LoginRoutes.str(issue, "parent_id").equals(c.param("parent_id"))) list.add(issue);
            }
            list.sort(Comparator.comparingInt(i -> Integer.parseInt(LoginRoutes.str(i, "list_order"))));
            return page(list, c);
        });
        s.route("/api/article/getList", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("faq_articles")) {
                JsonObject article = e.getAsJsonObject();
                if (LoginRoutes.str(article, "issue_id").equals(c.param("issue_id"))) list.add(article);
            }
            return page(list, c);
        });
        s.route("/api/article/getOne", c -> {
            JsonObject article = s.find("faq_articles", "article_id", c.param("article_id"));
            if (article == null) throw new AppServer.Failure("1", "文章不存在");
            return article;
        });

        // Account and security
        s.route("/api/user/getVerifyCode", c -> {
            String phone = LoginRoutes.str(c.requireUser(), "phone");
            LoginRoutes.smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
            return "验证码已发送";
        });
        s.route("/api/user/verifyCode", c -> {
            JsonObject user = c.requireUser();
            String phone = LoginRoutes.str(user, "phone");
            String code = LoginRoutes.smsCodes.get(phone);
            if (code == null || !code.equals(c.param("verify_code"))) throw new AppServer.Failure("1", "验证码错误");
            LoginRoutes.smsCodes.remove(phone);
            verified.add(LoginRoutes.str(user, "user_id"));
            return true;
        });
        s.route("/api/user/reSetPhone", c -> {
            JsonObject user = checkVerified(c);
            String phone = c.param("phone");
            if (!phone.matches("1\\d{10}")) throw new AppServer.Failure("1", "手机号格式错误");
            JsonObject owner = s.find("users", "phone", phone);
            if (owner != null && owner != user) throw new AppServer.Failure("1", "该手机号已绑定其他账号");
            user.addProperty("phone", phone);
            verified.remove(LoginRoutes.str(user, "user_id"));
            return true;
        });
        s.route("/api/user/reSetPassword", c -> {
            JsonObject user = checkVerified(c);
            String password = c.param("password");
            if (password.length() < 8 || password.length() > 16) throw new AppServer.Failure("1", "密码需为8-16位");
            user.addProperty("password", password);
            verified.remove(LoginRoutes.str(user, "user_id"));
            return true;
        });
        s.route("/api/user/bindOrUnBindWx", c -> {
            JsonObject user = c.requireUser();
            if (c.param("op_type").equals("1")) {
                // The code is WeChat's answer for one WeChat account, as in LoginRoutes' wxLogin.
                String openid = c.param("code");
                if (openid.isEmpty()) throw new AppServer.Failure("1", "微信授权失败");
                JsonObject owner = s.find("users", "wechat_openid", openid);
                if (owner != null && owner != user) throw new AppServer.Failure("1", "该微信已绑定其他账号");
                user.addProperty("wechat_openid", openid);
                user.addProperty("band_wechat_status", "1");
            } else {
                user.remove("wechat_openid");
                user.addProperty("band_wechat_status", "0");
            }
            JsonObject out = new JsonObject();
            out.addProperty("bind_wechat_status", LoginRoutes.str(user, "band_wechat_status"));
            return out;
        });
        s.route("/api/user/cancelAccount", c -> {
            JsonObject user = c.requireUser();
            String userId = LoginRoutes.str(user, "user_id");
            s.table("users").remove(user);
            s.sessions.values().removeIf(userId::equals);
            return true;
        });
    }

    private static List<JsonObject> messagesOf(AppServer s, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        String userId = LoginRoutes.str(user, "user_id");
        for (JsonElement e : s.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (LoginRoutes.str(m, "user_id").equals(userId)) list.add(m);
        }
        return list;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject m) -> LoginRoutes.str(m, "create_time")).reversed());
        return list;
    }

    /** The caller's message named by message_log_id. */
    private static JsonObject message(AppServer s, AppServer.Call c) {
        JsonObject user = c.requireUser();
        for (JsonObject m : messagesOf(s, user)) {
            if (LoginRoutes.str(m, "message_log_id").equals(c.param("message_log_id"))) return m;
        }
        throw new AppServer.Failure("1", "消息不存在");
    }

    private static boolean isRead(JsonObject m) {
        return LoginRoutes.str(m, "is_read").equals("1");
    }

    /** A message as the app gets it: without the addressee. */
    private static JsonObject shown(JsonObject m) {
        JsonObject out = m.deepCopy();
        out.remove("user_id");
        return out;
    }

    /** One page of rows: {data, page, page_size, total, total_page}. */
    private static JsonObject page(List<JsonObject> rows, AppServer.Call c) {
        int page = Math.max(1, parse(c.param("page"), 1));
        int size = Math.max(1, parse(c.param("page_size"), 10));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) data.add(shown(rows.get(i)));
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("page", page);
        out.addProperty("page_size", size);
        out.addProperty("total", rows.size());
        out.addProperty("total_page", (rows.size() + size - 1) / size);
        return out;
    }

    private static int parse(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject config(AppServer s, JsonObject user) {
        String userId = LoginRoutes.str(user, "user_id");
        JsonObject config = s.find("user_configs", "user_id", userId);
        if (config == null) {
            config = new JsonObject();
            config.addProperty("id", String.valueOf(s.table("user_configs").size() + 1));
            config.addProperty("user_id", userId);
            config.addProperty("is_notice", "1");
            s.table("user_configs").add(config);
        }
        return config;
    }

    private static JsonObject checkVerified(AppServer.Call c) {
        JsonObject user = c.requireUser();
        if (!verified.contains(LoginRoutes.str(user, "user_id"))) throw new AppServer.Failure("1", "请先验证已绑定的手机号");
        return user;
    }

    private static JsonObject scanAnswer(String code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    private static JsonObject wrap(JsonObject o) {
        JsonObject w = new JsonObject();
        w.add("data", o);
        return w;
    }
}
