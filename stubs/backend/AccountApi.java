// Stand-in for the app's REST backend: login and account (SMS codes, password and code login,
// passwords, phone change, web login by QR code, account cancellation).
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.post;
import static backend.Backend.get;
import static backend.Backend.store;
import static backend.Store.s;

final class AccountApi {

    /** QR code of a web login -> its state: "scanned:<uid>", "cancelled:<uid>", "confirmed:<uid>" */
    static final Map<String, String> qrCodes = new HashMap<>();

    private AccountApi() {
    }

    static void routes() {
        post("v1/api/login/sendCode", r -> sendCode(r.b("phone"), true));
        post("v2/api/login/sendCodeCheckPhone", r -> sendCode(r.b("phone"), true));
        post("v2/api/login/modify/check/phone", r -> {
            JsonObject me = r.user();
            JsonObject other = store.userByPhone(r.b("newPhone"));
            if (other != null && other != me) throw fail("该手机号已被其他账号使用");
            return sendCode(r.b("newPhone"), false);
        });
        post("v2/api/login/code", r -> {
            String phone = r.b("phone");
            JsonObject u = registered(phone);
            if (!store.checkCode(phone, r.b("code"))) throw fail("验证码错误或已过期");
            return loginData(u, r.b("code"));
        });
        post("v2/api/login/pwd", r -> {
            JsonObject u = registered(r.b("phone"));
            if (s(u, "password").isEmpty()) throw fail("该账号未设置密码，请使用验证码登录");
            if (!s(u, "password").equals(r.b("password"))) throw fail("手机号或密码错误");
            return loginData(u, "");
        });
        get("v2/api/login/check/code", r -> String.valueOf(store.checkCode(r.p("phone"), r.p("code"))));
        post("v2/api/login/modify/pwd", r -> {
            JsonObject u = registered(r.b("phone"));
            String pwd = newPwd(r.b("newPwd"));
            if (r.b("type").equals("2")) {
                if (!r.b("oldPwd").isEmpty() && !r.b("oldPwd").equals(s(u, "password"))) throw fail("原密码错误");
                if (r.b("oldPwd").isEmpty() && !store.checkCode(r.b("phone"), r.b("code"))) throw fail("原密码错误");
            } else if (!store.checkCode(r.b("phone"), r.b("code"))) {
                throw fail("验证码错误或已过期");
            }
            u.addProperty("password", pwd);
            store.codes.remove(r.b("phone"));
            return "";
        });
        post("v2/api/login/forget/pwd", r -> {
            JsonObject u = registered(r.b("phone"));
            String pwd = newPwd(r.b("newPwd"));
            if (!r.b("oldPwd").isEmpty() ? !r.b("oldPwd").equals(s(u, "password")) : !store.checkCode(r.b("phone"), r.b("code"))) {
                throw fail("验证码错误或已过期");
            }
            u.addProperty("password", pwd);
            store.codes.remove(r.b("phone"));
            return "";
        });
        post("v2/api/login/modify/phone", r -> {
            JsonObject me = r.user();
            String phone = r.b("newPhone");
            if (!store.checkCode(phone, r.b("code"))) throw fail("验证码错误或已过期");
            JsonObject other = store.userByPhone(phone);
            if (other != null && other != me) throw fail("该手机号已被其他账号使用");
            me.addProperty("phone", phone);
            store.codes.remove(phone);
            return "";
        });
        get("v2/api/login/scanQRCode/{qrCode}", r -> {
            String uid = r.uid();
            qrCodes.put(r.p("qrCode"), (r.p("operateType").equals("0") ? "cancelled:" : "scanned:") + uid);
            return "";
        });
        get("v2/api/login/qrCode/{qrCode}", r -> {
            String uid = r.uid();
            String state = qrCodes.get(r.p("qrCode"));
            if (state == null || !state.equals("scanned:" + uid)) throw fail("二维码已失效，请重新扫描");
            qrCodes.put(r.p("qrCode"), "confirmed:" + uid);
            return "";
        });
        post("v2/api/user/accountCancel", r -> {
            String uid = r.uid();
            store.remove("users", o -> s(o, "id").equals(uid));
            store.tokens.values().removeIf(uid::equals);
            return "";
        });
    }

    private static String sendCode(String phone, boolean mustExist) {
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (mustExist) registered(phone);
        store.sendCode(phone);
        return "";
    }

    private static JsonObject registered(String phone) {
        JsonObject u = store.userByPhone(phone);
        if (u == null) throw fail("该手机号未注册，请联系管理员开通账号");
        return u;
    }

    private static String newPwd(String pwd) {
        if (pwd.length() < 6) throw fail("密码不能少于6位");
        return pwd;
    }

    /** LoginDataBean: the token, the user, and the code the login used (for setting a password). */
    private static JsonObject loginData(JsonObject u, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("token", store.login(u));
        o.add("user", StartApi.userBean(u));
        o.addProperty("code", code);
        return o;
    }
}
