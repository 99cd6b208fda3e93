// Part of the stand-in for the app's server (see StubServer.java): sign-up, log-in, SMS codes, support contact, policy texts and banners.
package com.velriria.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * The server stand-in's sign-up, login and SMS-code endpoints, the support contacts, the agreement
 * texts and the banners (see StubServer).
 *
 * Users (created by register; Db's comment lists the shared fields): user_id, phone, password,
 * username "用户" + the phone's last 4 digits, headpic (a seeded default avatar), money "0.00",
 * withdraw_money "0.00" (the total withdrawn), user_vip 0, vip_expire "", user_task_star 0, user_reward_star 0, name ""
 * (the real name), service_qq, is_vippush "0", user_code (the user's own invite code, 6 letters and
 * digits, unique), inviter (the inviting user's user_id, or 0), check_real 0, check_ali 0, check_wx 0,
 * ali_account "", ali_name "", task_count 0, reg_time (Db.date text).
 * Table "banners" (banner_id, type: the slot, img: a path under the server, url "" or a link), seeded:
 * slot "1" home (3), "4" splash, "7" invite.
 */
class AuthRoutes {
    static final String SYS_QQ = "800012345";
    static final String SERVICE_PHONE = "400-800-1234";
    static final String AVATAR = "/seed/avatar.png";

    private static final Random RANDOM = new Random();

    static void install(StubServer s) {
        s.seedImage(AVATAR, 0x9E9E9E);
        banner(s, "1", 1, 0xE53935);
        banner(s, "1", 2, 0x1E88E5);
        banner(s, "1", 3, 0x43A047);
        banner(s, "4", 1, 0xFB8C00);
        banner(s, "7", 1, 0x8E24AA);

        s.route("getCode", q -> {
            String phone = q.s("phone");
            int type = q.i("type", 0);
            if (empty(phone)) return StubServer.Resp.fail(201, "请输入手机号");
            if (type < 1 || type > 6) return StubServer.Resp.fail(201, "验证码类型错误");
            boolean known = s.db.userByPhone(phone) != null;
            if (type == 1 && known) return StubServer.Resp.fail(201, "该手机号已注册");
            if (type != 1 && !known) return StubServer.Resp.fail(201, "该手机号未注册");
            s.sms(phone);
            return StubServer.Resp.ok("验证码发送成功", null);
        });

        s.route("register", q -> {
            String phone = q.s("phone");
            String password = q.s("password");
            if (empty(phone)) return StubServer.Resp.fail(201, "请输入手机号");
            if (empty(password)) return StubServer.Resp.fail(201, "请输入密码");
            if (s.db.userByPhone(phone) != null) return StubServer.Resp.fail(201, "该手机号已注册");
            Map<String, Object> inviter = null;
            if (!empty(q.s("invite_code"))) {
                inviter = s.db.one("users", "user_code", q.s("invite_code").trim());
                if (inviter == null) return StubServer.Resp.fail(201, "邀请码不存在");
            }
            if (!s.checkCode(phone, q.s("code"))) return StubServer.Resp.fail(201, "验证码错误");
            Map<String, Object> u = s.db.insert("users", "user_id", Db.row("phone", phone, "password", password,
                    "username", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "headpic", AVATAR,
                    "money", "0.00", "withdraw_money", "0.00", "user_vip", 0, "vip_expire", "",
                    "user_task_star", 0, "user_reward_star", 0, "name", "", "service_qq", SYS_QQ, "is_vippush", "0",
                    "user_code", newUserCode(s), "inviter", inviter == null ? 0 : inviter.get("user_id"),
                    "check_real", 0, "check_ali", 0, "check_wx", 0, "ali_account", "", "ali_name", "",
                    "task_count", 0, "reg_time", Db.date(Db.now())));
            return StubServer.Resp.ok("注册成功", profile(u));
        });

        s.route("login", q -> {
            Map<String, Object> u = s.db.userByPhone(q.s("phone"));
            if (u == null || q.s("password") == null || !q.s("password").equals(u.get("password")))
                return StubServer.Resp.fail(201, "账号或密码错误");
            return StubServer.Resp.ok("登录成功", profile(u));
        });

        s.route("forgetPassword", q -> {
            Map<String, Object> u = s.db.userByPhone(q.s("phone"));
            if (u == null) return StubServer.Resp.fail(201, "该手机号未注册");
            if (empty(q.s("password"))) return StubServer.Resp.fail(201, "请输入新密码");
            if (!s.checkCode(q.s("phone"), q.s("code"))) return StubServer.Resp.fail(201, "验证码错误");
            u.put("password", q.s("password"));
            return StubServer.Resp.ok("修改密码成功", null);
        });

        // The user's registered phone, which screens compare with the typed number before asking
        // for a code; "result" carries it as JSON text.
        s.route("old_phone", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            return Db.row("code", 200, "msg", "成功", "result", StubServer.GSON.toJson(Db.row("phone", u.get("phone"))));
        });

        s.route("QQPhone", q -> StubServer.Resp.ok(Db.row("sys_qq", SYS_QQ, "service_phone", SERVICE_PHONE)));

        s.route("policy", q -> StubServer.Resp.ok("<h3>隐私政策</h3><p>我们只收集完成任务所需的信息:手机号、昵称、头像、"
                + "实名认证信息和提交的任务截图。这些信息只用于账号、任务审核和结算,不会出售给任何第三方。</p>"
                + "<p>您可以在设置中修改资料或注销登录。</p>"));

        s.route("reg_agree", q -> Db.row("code", 200, "msg", "成功", "result", Db.row("content",
                "<h3>用户注册协议</h3><p>注册即表示您同意遵守本平台的规则:如实完成任务并提交真实凭证,"
                        + "不发布违法或欺诈任务,不以任何方式刷单作弊。</p><p>违反规则的账号将被冻结,相关收益不予结算。</p>")));

        s.route("bannerImageList", q -> StubServer.Resp.ok(s.db.where("banners", b -> String.valueOf(b.get("type")).equals(q.s("type")))));
    }

    /** The user's row as the app may see it: all but the password. */
    static Map<String, Object> profile(Map<String, Object> u) {
        Map<String, Object> p = new LinkedHashMap<>(u);
        p.remove("password");
        return p;
    }

    private static void banner(StubServer s, String type, int n, int rgb) {
        s.db.insert("banners", "banner_id", Db.row("type", type,
                "img", s.seedImage("/seed/banner_" + type + "_" + n + ".png", rgb), "url", ""));
    }

    private static String newUserCode(StubServer s) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append(chars.charAt(RANDOM.nextInt(chars.length())));
            if (s.db.one("users", "user_code", code.toString()) == null) return code.toString();
        }
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
