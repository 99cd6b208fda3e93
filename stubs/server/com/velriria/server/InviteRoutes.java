// Part of the stand-in for the app's server (see StubServer.java): invites, team, follows and ranking.
package com.velriria.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's invite, team, follow and ranking endpoints (see StubServer).
 *
 * The team: a user's members are the users whose "inviter" (set by register from the invite code)
 * is that user (level 1), their invitees (level 2) and theirs (level 3). A user's earnings are the
 * sum of their "bill" rows of type 1 (Db.ledger); the team's money is the sum of its members'.
 * Table "follows" (follow_row, user_id: the follower, fans_user_id: the user followed, addtime).
 * Pictures: each user's invite QR code at /qrcode/<user_id>.png (the invite link, drawn by zxing at
 * each inviter call), the promotion picture and the ranking header, seeded.
 */
class InviteRoutes {
    static final String[] LEVELS = {"", "一级", "二级", "三级"};

    static void install(StubServer s) {
        s.seedImage("/seed/promotion.png", 0xF4511E);
        s.seedImage("/seed/ranking.png", 0xFDD835);

        s.route("grenade", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            List<Map<String, Object>> team = team(s, u, 3);
            Map<String, Object> data = Db.row("member", Db.row("user_id", u.get("user_id"), "user_code", u.get("user_code"),
                    "invite_count", String.valueOf(team.stream().filter(m -> Db.num(m, "level") == 1).count()),
                    "user_money", teamMoney(team)),
                    "proportion", Db.row("pro_id", 1, "pro_money", "1.00", "pro_task_first", "10", "pro_task_two", "5",
                            "pro_recharge_first", "10", "pro_recharge_two", "5"),
                    "use_spread", "<p>1. 把邀请码或二维码分享给好友,好友注册时填写你的邀请码即成为你的一级成员。</p>"
                            + "<p>2. 一级成员邀请的好友是你的二级成员,以此类推到三级。</p>"
                            + "<p>3. 在\"我的团队\"中查看成员和他们的收益。</p>");
            return StubServer.Resp.ok(data);
        });

        s.route("inviter", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            String qr = "/qrcode/" + u.get("user_id") + ".png";
            String link = inviteLink(s, u);
            BitMatrix code = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 256, 256);
            s.seedImage(qr, code.getWidth(), code.getHeight(), (x, y) -> code.get(x, y) ? 0x212121 : 0xFFFFFF);
            return StubServer.Resp.ok(Db.row("url", qr, "user_url", link));
        });

        s.route("imageRecommend", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            return StubServer.Resp.ok(Db.row("user_url", inviteLink(s, u), "headpic", "/seed/promotion.png"));
        });

        // my_id is the viewer: user_id is the viewer or one of the viewer's members, and the levels
        // count from the viewer, so a level-3 member's team is out of reach.
        s.route("getMyFriends", q -> {
            Map<String, Object> me = s.db.user(q.s("my_id"));
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (me == null || u == null) return StubServer.Resp.fail(201, "用户不存在");
            int base = 0;
            if (!DoTaskRoutes.same(me.get("user_id"), u.get("user_id"))) {
                Map<String, Object> m = null;
                for (Map<String, Object> x : team(s, me, 3)) if (DoTaskRoutes.same(x.get("user_id"), u.get("user_id"))) m = x;
                if (m == null) return StubServer.Resp.fail(201, "该用户不是你的团队成员");
                base = Db.num(m, "level");
            }
            List<Map<String, Object>> members = team(s, u, 3 - base);
            for (Map<String, Object> m : members) {
                int level = Db.num(m, "level") + base;
                m.put("level", level);
                m.put("levelStr", LEVELS[level]);
            }
            Map<String, Object> superior = s.db.user(u.get("inviter"));
            return StubServer.Resp.ok(Db.row("users_friends", members, "users_count", members.size(),
                    "users_money", teamMoney(members), "user_superior", superior == null ? null : member(s, superior, 0)));
        });

        s.route("my_follow", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return Db.row("code", 201, "msg", "用户不存在");
            int id = Db.num(u, "user_id");
            List<Map<String, Object>> fans = new ArrayList<>();
            for (Map<String, Object> f : s.db.where("follows", f -> Db.num(f, "fans_user_id") == id)) {
                Map<String, Object> fan = s.db.user(f.get("user_id"));
                fans.add(Db.row("user_id", fan.get("user_id"), "headpic", fan.get("headpic"), "username", fan.get("username"),
                        "is_follow", following(s, id, Db.num(fan, "user_id")) == null ? 0 : 1));
            }
            List<Map<String, Object>> follows = new ArrayList<>();
            for (Map<String, Object> f : s.db.where("follows", f -> Db.num(f, "user_id") == id)) {
                Map<String, Object> v = s.db.user(f.get("fans_user_id"));
                follows.add(Db.row("user_id", v.get("user_id"), "headpic", v.get("headpic"), "username", v.get("username")));
            }
            return Db.row("code", 200, "msg", "成功", "result", Db.row("user_info", Db.row("headpic", u.get("headpic"),
                    "username", u.get("username"), "my_fans", follows.size(), "fans_count", fans.size()),
                    "fans_list", fans, "my_fans_list", follows));
        });

        // The user followed: fans_user_id (the follows screen), or the publisher of task_id (a task's page).
        s.route("follow", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            Object target = q.s("fans_user_id");
            if (target == null && q.s("task_id") != null) {
                Map<String, Object> t = s.db.one("tasks", "task_id", q.s("task_id"));
                if (t != null) target = t.get("task_user_id");
            }
            Map<String, Object> v = s.db.user(target);
            if (u == null || v == null) return StubServer.Resp.fail(201, "用户不存在");
            if (DoTaskRoutes.same(u.get("user_id"), v.get("user_id"))) return StubServer.Resp.fail(201, "不能关注自己");
            if (following(s, Db.num(u, "user_id"), Db.num(v, "user_id")) != null) return StubServer.Resp.fail(201, "已关注");
            s.db.insert("follows", "follow_row", Db.row("user_id", Db.num(u, "user_id"), "fans_user_id", Db.num(v, "user_id"),
                    "addtime", Db.now()));
            return StubServer.Resp.ok("关注成功", null);
        });

        s.route("cancel_follow", q -> {
            Map<String, Object> f = following(s, q.i("user_id", 0), q.i("follow_id", 0));
            if (f == null) return StubServer.Resp.fail(201, "未关注该用户");
            s.db.table("follows").remove(f);
            return StubServer.Resp.ok("已取消关注", null);
        });

        // Every user, by earnings, then by invitees.
        s.route("ranking", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> u : s.db.table("users")) {
                int id = Db.num(u, "user_id");
                list.add(Db.row("user_id", id, "headpic", u.get("headpic"), "username", u.get("username"),
                        "money", Db.fmt(earnings(s, id)),
                        "inviter_count", s.db.where("users", x -> Db.num(x, "inviter") == id).size()));
            }
            list.sort(Comparator.<Map<String, Object>>comparingDouble(r -> -Db.money(r, "money"))
                    .thenComparingInt(r -> -Db.num(r, "inviter_count")).thenComparingInt(r -> Db.num(r, "user_id")));
            return Db.row("code", 200, "msg", "成功", "result", Db.row("list", list, "pictures", "/seed/ranking.png",
                    "content", "<h3>活动规则</h3><p>按用户做任务、领红包和邀请所得的收益排名,收益相同按邀请人数排名。</p>"));
        });
    }

    /** The user's members down to depth levels, each as a row with its level (1 = invited by the user). */
    static List<Map<String, Object>> team(StubServer s, Map<String, Object> u, int depth) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> layer = new ArrayList<>();
        layer.add(u);
        for (int level = 1; level <= depth; level++) {
            List<Map<String, Object>> next = new ArrayList<>();
            for (Map<String, Object> p : layer) {
                int pid = Db.num(p, "user_id");
                next.addAll(s.db.where("users", x -> Db.num(x, "inviter") == pid));
            }
            for (Map<String, Object> m : next) out.add(member(s, m, level));
            layer = next;
        }
        return out;
    }

    private static Map<String, Object> member(StubServer s, Map<String, Object> u, int level) {
        return Db.row("user_id", u.get("user_id"), "username", u.get("username"), "level", level,
                "levelStr", level == 0 ? "上级" : LEVELS[level], "money", Db.fmt(earnings(s, Db.num(u, "user_id"))),
                "reg_time", u.get("reg_time"));
    }

    private static String teamMoney(List<Map<String, Object>> team) {
        double sum = 0;
        for (Map<String, Object> m : team) sum += Db.money(m, "money");
        return Db.fmt(sum);
    }

    static double earnings(StubServer s, int userId) {
        double sum = 0;
        for (Map<String, Object> b : s.db.where("bill", b -> Db.num(b, "user_id") == userId && Db.num(b, "type") == 1)) {
            sum += Db.money(b, "money");
        }
        return sum;
    }

    private static Map<String, Object> following(StubServer s, int userId, int followedId) {
        List<Map<String, Object>> f = s.db.where("follows", r -> Db.num(r, "user_id") == userId && Db.num(r, "fans_user_id") == followedId);
        return f.isEmpty() ? null : f.get(0);
    }

    /** The page where a friend registers with the user's invite code (outside the app). */
    private static String inviteLink(StubServer s, Map<String, Object> u) {
        return s.url() + "/invite?code=" + u.get("user_code");
    }
}
