// Part of the app's server stand-in (see AppServer): logging in, SMS codes and the user.
package appserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class LoginRoutes {

    /** phone → the last SMS code sent to it (what the phone would show). */
    static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** phone → the temporary key a verified code gives for resetting the password. */
    private static final Map<String, String> resetKeys = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    private LoginRoutes() {
    }

    static void register(AppServer s) {
        s.route("/api/login/accountLogin", c -> {
            JsonObject user = s.find("users", "phone", c.param("phone"));
            if (user == null || !c.param("password").equals(str(user, "password"))) {
                throw new AppServer.Failure("1", "账号或密码错误");
            }
            return wrap(login(s, user));
        });
        s.route("/api/login/checkNativeLogin", c -> wrap(new JsonObject()));
        s.route("/api/login/nativeLogin", c -> {
            String token = c.param("access_token");
            if (!token.startsWith("onekey-")) throw new AppServer.Failure("1", "一键登录校验失败");
            return wrap(login(s, userByPhone(s, token.substring("onekey-".length()))));
        });
        s.route("/api/sms/send", c -> {
            String phone = c.param("phone");
            if (!phone.matches("1\\d{10}")) throw new AppServer.Failure("1", "手机号格式错误");
            // No text message is sent here, unlike a real SMS service, which delivers the code to
            // the phone; the code is only kept in smsCodes.
            smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
            return "验证码已发送";
        });
        s.route("/api/login/verifyCodeLogin", c -> {
            checkCode(c);
            return wrap(login(s, userByPhone(s, c.param("phone"))));
        });
        s.route("/api/login/historyLogin", c -> {
            JsonObject user = s.find("users", "unique_mark", c.param("unique_mark"));
            if (user == null) throw new AppServer.Failure("1", "请重新登录");
            return wrap(login(s, user));
        });
        s.route("/api/login/wxLogin", c -> {
            // The code is WeChat's answer for one WeChat account: bound accounts log in directly.
            String openid = c.param("code");
            // WeChat's OAuth login gives the app a one-time code, which a server exchanges with
            // WeChat for the user's openid. This stub skips that exchange and looks the code up as
            // the openid itself.
            JsonObject user = s.find("users", "wechat_openid", openid);
            JsonObject out = new JsonObject();
            if (user != null) {
                out.addProperty("need_bind", 0);
                out.addProperty("token", login(s, user).get("token").getAsString());
                out.addProperty("wechat_user_id", 0);
            } else {
                JsonObject pending = s.find("wechat_users", "openid", openid);
                if (pending == null) {
                    pending = new JsonObject();
                    pending.addProperty("openid", openid);
                    pending.addProperty("wechat_user_id", s.table("wechat_users").size() + 1);
                    s.table("wechat_users").add(pending);
                }
                out.addProperty("need_bind", 1);
                out.addProperty("token", "");
                out.addProperty("wechat_user_id", pending.get("wechat_user_id").getAsInt());
            }
            return out;
        });
        s.route("/api/login/bindWx", c -> {
            checkCode(c);
            JsonObject pending = s.find("wechat_users", "wechat_user_id", c.param("wechat_user_id"));
            if (pending == null) throw new AppServer.Failure("1", "微信授权已失效");
            JsonObject user = userByPhone(s, c.param("phone"));
            user.addProperty("wechat_openid", pending.get("openid").getAsString());
            user.addProperty("band_wechat_status", "1");
            return wrap(login(s, user));
        });
        s.route("/api/login/checkIsRegister", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("is_register", s.find("users", "phone", c.param("phone")) == null ? "0" : "1");
            return out;
        });
        s.route("/api/sms/verify", c -> {
            checkCode(c);
            String key = UUID.randomUUID().toString();
            resetKeys.put(c.param("phone"), key);
            JsonObject out = new JsonObject();
            out.addProperty("temporary_token", key);
            return out;
        });
        s.route("/api/login/resetPassword", c -> {
            String phone = c.param("phone");
            if (!c.param("temporary_key").equals(resetKeys.get(phone))) {
                throw new AppServer.Failure("1", "验证已过期，请重新获取验证码");
            }
            resetKeys.remove(phone);
            JsonObject user = userByPhone(s, phone);
            user.addProperty("password", c.param("password"));
            return wrap(login(s, user));
        });
        s.route("/api/user/info", c -> publicUser(c.requireUser(), null));
        s.route("/api/treaty/detail", c -> {
            String title = "2".equals(c.param("id")) ? "隐私政策" : "用户服务协议";
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1></body></html>";
            return new AppServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static void checkCode(AppServer.Call c) {
        String code = smsCodes.get(c.param("phone"));
        if (code == null || !code.equals(c.param("verify_code"))) throw new AppServer.Failure("1", "验证码错误");
        smsCodes.remove(c.param("phone"));
    }

    /** The user with that phone; a new phone registers a new user. */
    private static JsonObject userByPhone(AppServer s, String phone) {
        JsonObject user = s.find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_id", String.valueOf(10000 + s.table("users").size() + 1));
            user.addProperty("phone", phone);
            user.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("unique_mark", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("band_wechat_status", "0");
            user.addProperty("headimg_url", s.placeholderUrl());
            s.table("users").add(user);
        }
        return user;
    }

    private static JsonObject login(AppServer s, JsonObject user) {
        return publicUser(user, s.newSession(user));
    }

    /** The user as the app sees it: no password, no WeChat id; with the session's token. */
    static JsonObject publicUser(JsonObject user, String token) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.remove("wechat_openid");
        if (token != null) out.addProperty("token", token);
        return out;
    }

    private static JsonObject wrap(JsonObject o) {
        JsonObject w = new JsonObject();
        w.add("data", o);
        return w;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
