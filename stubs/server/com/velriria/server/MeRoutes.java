// Part of the stand-in for the app's server (see StubServer.java): the Me tab, profile, settings, help and feedback.
package com.velriria.server;

import java.util.List;
import java.util.Map;

/**
 * The server stand-in's "me" endpoints (see StubServer): the profile, its changes (avatar, nickname,
 * password, phone), the about page, the current release, feedback, help and the user's reports.
 *
 * Tables of this area: "feedback" (fb_id, user_id, content, addtime); "help_cates" (procate_id,
 * procate_name) and "help" (pro_id, procate_id, pro_title, pro_content HTML, is_hot 1 for the common
 * questions), seeded; "app_version" (one row: sys_anzuoupgrade, the current release's version name,
 * sys_anurl, its download page's path, version_content), seeded. Users: headpic, username, password, phone
 * change here. My reports are DoTaskRoutes' "reports" rows (with their task's title,
 * money and picture), newest first.
 */
class MeRoutes {
    static final String VERSION = "1.0.0";

    static void install(StubServer s) {
        s.seedImage("/seed/about.png", 0x1976D2);
        s.db.insert("app_version", "ver_id", Db.row("sys_anzuoupgrade", VERSION, "sys_anurl", "/download",
                "version_content", "首个版本"));
        String[] cates = {"新手入门", "任务相关", "提现与充值"};
        for (String c : cates) s.db.insert("help_cates", "procate_id", Db.row("procate_name", c));
        question(s, 1, 1, "如何领取任务?", "<p>在任务大厅选择任务,阅读要求后点击\"立即报名\",报名成功后按步骤完成并提交截图。</p>");
        question(s, 1, 0, "如何修改头像和昵称?", "<p>在\"我的\"页面点击头像进入我的资料,点击头像或昵称即可修改。</p>");
        question(s, 2, 1, "任务审核要多久?", "<p>提交后由发布者审核,一般在任务规定的审核时间内完成,超时自动通过。</p>");
        question(s, 2, 0, "审核不通过怎么办?", "<p>在我的任务中查看不通过的原因,修改后可以重新提交。</p>");
        question(s, 3, 1, "怎样提现?", "<p>先在钱包中绑定支付宝账户,再输入提现金额提交申请,审核通过后到账。</p>");
        question(s, 3, 0, "充值没有到账怎么办?", "<p>请在账户明细中查看记录,仍有问题请联系在线客服。</p>");

        s.route("userCenter", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            return StubServer.Resp.ok(AuthRoutes.profile(u));
        });

        s.route("changeUserInfo", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            if (empty(q.s("headpic")) || s.file(q.s("headpic")) == null) return StubServer.Resp.fail(201, "头像图片不存在");
            u.put("headpic", q.s("headpic"));
            return StubServer.Resp.ok("修改成功", null);
        });

        s.route("changeUserInfo1", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            if (empty(q.s("username"))) return StubServer.Resp.fail(201, "请输入用户名");
            u.put("username", q.s("username").trim());
            return StubServer.Resp.ok("修改成功", null);
        });

        s.route("aboutm", q -> Db.row("code", 200, "msg", "成功", "anout",
                "<h3>关于我们</h3><p>一个任务悬赏平台:发布者发布任务,做任务的用户按步骤完成并提交凭证,审核通过即得赏金。</p>"
                        + "<img src=\"/seed/about.png\"/>"));

        s.route("changePassword", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            if (!String.valueOf(u.get("phone")).equals(q.s("phone"))) return StubServer.Resp.fail(201, "原手机号输入有误，请重新输入");
            if (empty(q.s("password"))) return StubServer.Resp.fail(201, "请输入新密码");
            if (!q.s("password").equals(q.s("repassword"))) return StubServer.Resp.fail(201, "两次输入的密码不一致");
            if (!s.checkCode(q.s("phone"), q.s("code"))) return StubServer.Resp.fail(201, "验证码错误");
            u.put("password", q.s("password"));
            return StubServer.Resp.ok("修改密码成功", null);
        });

        // The code was sent to the old number (getCode type 4); the app shows "data" as it is.
        s.route("update_mobile", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            String error = null;
            if (u == null) error = "用户不存在";
            else if (!String.valueOf(u.get("phone")).equals(q.s("ord_mobile"))) error = "原手机号输入有误，请重新输入";
            else if (empty(q.s("mobile"))) error = "请输入新手机号";
            else if (s.db.userByPhone(q.s("mobile")) != null) error = "该手机号已注册";
            else if (!s.checkCode(q.s("ord_mobile"), q.s("mobile_code"))) error = "验证码错误";
            if (error != null) return Db.row("code", 201, "msg", error, "data", error);
            u.put("phone", q.s("mobile").trim());
            return Db.row("code", 200, "msg", "成功", "data", "修改成功");
        });

        // 201 with the current release; the app offers it when it is newer than its own version.
        s.route("is_upgrades", q -> {
            Map<String, Object> v = new java.util.LinkedHashMap<>(s.db.table("app_version").get(0));
            v.put("sys_anurl", s.url() + v.get("sys_anurl"));
            StubServer.Resp r = StubServer.Resp.ok("有新版本", v);
            r.code = 201;
            return r;
        });

        s.route("feedback", q -> {
            if (s.db.user(q.s("user_id")) == null) return StubServer.Resp.fail(201, "用户不存在");
            if (empty(q.s("content"))) return StubServer.Resp.fail(201, "请输入反馈的内容");
            s.db.insert("feedback", "fb_id", Db.row("user_id", Integer.parseInt(q.s("user_id")), "content", q.s("content"),
                    "addtime", Db.now()));
            return StubServer.Resp.ok("反馈成功", null);
        });

        s.route("help", q -> {
            String cate = q.s("procate_id");
            return StubServer.Resp.ok(s.db.where("help", h -> empty(cate) ? Db.num(h, "is_hot") == 1
                    : String.valueOf(h.get("procate_id")).equals(cate.trim())));
        });

        s.route("problem_cate", q -> StubServer.Resp.ok(s.db.table("help_cates")));

        s.route("userreportlist", q -> {
            if (s.db.user(q.s("user_id")) == null) return StubServer.Resp.fail(201, "用户不存在");
            List<Map<String, Object>> rows = s.db.where("reports", r -> String.valueOf(r.get("user_id")).equals(q.s("user_id")));
            java.util.Collections.reverse(rows);
            return StubServer.Resp.ok(rows);
        });
    }

    private static void question(StubServer s, int cate, int hot, String title, String content) {
        s.db.insert("help", "pro_id", Db.row("procate_id", cate, "is_hot", hot, "pro_title", title, "pro_content", content));
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
