// Part of the stand-in for the app's server (see StubServer.java): red packets, welfare posts and the savings shop.
package com.velriria.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's red-packet, welfare and savings-shop endpoints (see StubServer).
 *
 * Table "packets" (id key pack_id), keyed as PacketBean and RedDetailBean.TaskPacketBean read them:
 * pack_user_id int (the sender), pack_task_id int (the task it promotes, one of the sender's on
 * show), pack_money ("0.00" each share), pack_num int (shares), packet_money (the whole, "0.00"),
 * packet_surplus int (shares taken: the detail screen shows it as 已领取), pack_state int (0 unpaid,
 * 1 paid and in everyone's list), pack_ordernumber, pack_time (Db.date text), packet_type int (0).
 * Table "packet_log" (up_id): up_user_id int, up_packet_id int, up_time (Db.date text), up_static
 * int (1), pack_money (the share taken).
 * Table "welfare" (welfareid), seeded here: user_id (0: the platform), username, headpic, title,
 * content, images (","-joined), addtime (seconds), red (reads, text).
 * Table "welfare_comment" (comment_id): welfareid, user_id, content, addtime (seconds).
 * Table "welfare_reward" (dasid): welfareid, user_id, money ("0.00"), written once a tip is paid.
 * Table "goods" (item_id), seeded here: title, pict (a path), zk_final_price, coupon_amount, volume,
 * user_type ("0" Taobao, "1" Tmall).
 * Pay orders of type 5 carry pack_id, of type 1 welfareid.
 */
class PacketRoutes {
    static final int GOODS_PAGE = 10;

    static void install(StubServer s) {
        seed(s);
        s.onPaid(5, o -> {
            Map<String, Object> p = s.db.one("packets", "pack_id", o.get("pack_id"));
            p.put("pack_state", 1);
            p.put("pack_time", Db.date(Db.now()));
        });
        // A tip goes to the post's author (the platform's own posts keep it).
        s.onPaid(1, o -> {
            Map<String, Object> w = s.db.one("welfare", "welfareid", o.get("welfareid"));
            s.db.insert("welfare_reward", "dasid", Db.row("welfareid", Db.num(w, "welfareid"), "user_id", o.get("user_id"),
                    "money", o.get("money")));
            if (s.db.user(w.get("user_id")) != null) s.db.ledger(w.get("user_id"), Db.money(o, "money"), 1, "福利赞赏");
        });

        // Every paid packet, newest first, with its sender, its task and whether this user took a share.
        s.route("redPacketList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : s.db.where("packets", p -> Db.num(p, "pack_state") == 1)) {
                Map<String, Object> r = packet(s, p);
                r.put("is_packet", taken(s, p, q.s("user_id")) ? 1 : 0);
                rows.add(0, r);
            }
            return StubServer.Resp.ok(rows);
        });

        // One share each: 103 for one's own packet or one already taken, 102 once all are taken.
        s.route("openpacket", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            Map<String, Object> p = s.db.one("packets", "pack_id", q.s("pack_id"));
            if (u == null) return StubServer.Resp.fail(201, "请先登录");
            if (p == null || Db.num(p, "pack_state") != 1) return StubServer.Resp.fail(201, "红包不存在");
            if (DoTaskRoutes.same(p.get("pack_user_id"), u.get("user_id"))) return StubServer.Resp.fail(103, "不能领取自己的红包");
            if (taken(s, p, u.get("user_id"))) return StubServer.Resp.fail(103, "您已领取过该红包");
            if (Db.num(p, "packet_surplus") >= Db.num(p, "pack_num")) return StubServer.Resp.fail(102, "红包已被领完");
            p.put("packet_surplus", Db.num(p, "packet_surplus") + 1);
            s.db.insert("packet_log", "up_id", Db.row("up_user_id", u.get("user_id"), "up_packet_id", p.get("pack_id"),
                    "up_time", Db.date(Db.now()), "up_static", 1, "pack_money", p.get("pack_money")));
            s.db.ledger(u.get("user_id"), Db.money(p, "pack_money"), 1, "红包");
            return StubServer.Resp.ok("领取成功", Db.row("ordernumber", "", "money", p.get("pack_money")));
        });

        s.route("packetdetail", q -> {
            Map<String, Object> p = s.db.one("packets", "pack_id", q.s("pack_id"));
            if (p == null) return StubServer.Resp.fail(201, "红包不存在");
            List<Map<String, Object>> log = new ArrayList<>();
            for (Map<String, Object> l : s.db.where("packet_log", l -> DoTaskRoutes.same(l.get("up_packet_id"), p.get("pack_id")))) {
                Map<String, Object> r = Db.row();
                r.putAll(l);
                Map<String, Object> who = s.db.user(l.get("up_user_id"));
                r.put("username", who.get("username"));
                r.put("headpic", who.get("headpic"));
                log.add(0, r);
            }
            return StubServer.Resp.ok(Db.row("task_packet", packet(s, p), "packet_log", log));
        });

        // An unpaid packet for one of the sender's tasks on show, and its order (the whole sum).
        s.route("publishRedPacket", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "请先登录");
            Map<String, Object> t = s.db.one("tasks", "task_id", q.s("task_id"));
            if (t == null || !DoTaskRoutes.same(t.get("task_user_id"), u.get("user_id")) || Db.num(t, "task_state") != 2)
                return StubServer.Resp.fail(201, "请选择所属悬赏");
            double money = q.d("pack_money", 0);
            int num = q.i("pack_num", 0);
            if (money < 0.01) return StubServer.Resp.fail(201, "红包金额不正确");
            if (num < 1) return StubServer.Resp.fail(201, "红包个数不正确");
            Map<String, Object> p = s.db.insert("packets", "pack_id", Db.row("pack_user_id", Db.num(u, "user_id"),
                    "pack_task_id", Db.num(t, "task_id"), "pack_money", Db.fmt(money), "pack_num", num,
                    "packet_money", Db.fmt(money * num), "packet_surplus", 0, "pack_state", 0, "pack_time", Db.date(Db.now()),
                    "packet_type", 0));
            Map<String, Object> order = s.newOrder(5, u.get("user_id"), money * num, Db.row("pack_id", p.get("pack_id")));
            p.put("pack_ordernumber", order.get("ordernumber"));
            return StubServer.Resp.ok(order);
        });

        // The post with its tips and comments; each look counts a read. Pictures go out as paths
        // under the API prefix, which the welfare screens put before them.
        s.route("fulidetail", q -> {
            Map<String, Object> w = s.db.one("welfare", "welfareid", q.s("welfareid"));
            if (w == null) return StubServer.Resp.fail(201, "福利不存在");
            w.put("red", String.valueOf(Db.num(w, "red") + 1));
            Map<String, Object> r = Db.row();
            r.putAll(w);
            r.put("headpic", rel(w.get("headpic")));
            double total = 0;
            List<Map<String, Object>> tips = new ArrayList<>();
            for (Map<String, Object> d : s.db.where("welfare_reward", d -> DoTaskRoutes.same(d.get("welfareid"), w.get("welfareid")))) {
                tips.add(0, withUser(s, d));
                total += Db.money(d, "money");
            }
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : s.db.where("welfare_comment", c -> DoTaskRoutes.same(c.get("welfareid"), w.get("welfareid"))))
                comments.add(0, withUser(s, c));
            r.put("reward_money", Db.fmt(total));
            r.put("welfare_reward", tips);
            r.put("welfare_comment", comments);
            return StubServer.Resp.ok(r);
        });

        s.route("evalute", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            Map<String, Object> w = s.db.one("welfare", "welfareid", q.s("welfareid"));
            if (u == null) return StubServer.Resp.fail(201, "请先登录");
            if (w == null) return StubServer.Resp.fail(201, "福利不存在");
            if (q.s("content") == null || q.s("content").trim().isEmpty()) return StubServer.Resp.fail(201, "请输入评价内容");
            s.db.insert("welfare_comment", "comment_id", Db.row("welfareid", Db.num(w, "welfareid"), "user_id", u.get("user_id"),
                    "content", q.s("content").trim(), "addtime", Db.now()));
            return StubServer.Resp.ok("评价成功", null);
        });

        s.route("welfare_reward", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            Map<String, Object> w = s.db.one("welfare", "welfareid", q.s("welfareid"));
            if (u == null) return StubServer.Resp.fail(201, "请先登录");
            if (w == null) return StubServer.Resp.fail(201, "福利不存在");
            double money = q.d("money", 0);
            if (money <= 0) return StubServer.Resp.fail(201, "赞赏金额不正确");
            return StubServer.Resp.ok(s.newOrder(1, u.get("user_id"), money, Db.row("welfareid", w.get("welfareid"))));
        });

        // OkHttp: {result: {list, banner_list}}, a page of goods (page 1, 2, ...) and the shop's banners.
        s.route("goods_list", q -> {
            int page = Math.max(1, q.i("page", 1));
            List<Map<String, Object>> goods = s.db.table("goods");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * GOODS_PAGE; i < Math.min(goods.size(), page * GOODS_PAGE); i++) {
                Map<String, Object> g = goods.get(i);
                Map<String, Object> r = Db.row();
                r.putAll(g);
                r.remove("pict");
                r.put("pict_url", s.url() + g.get("pict"));
                r.put("coupon_share_url", s.url() + "/coupon/" + g.get("item_id"));
                list.add(r);
            }
            return Db.row("code", 200, "msg", "成功", "result", Db.row("list", list, "banner_list", s.db.table("shop_banners")));
        });
    }

    private static void seed(StubServer s) {
        String[][] posts = {
                {"新人福利：注册即送体验会员", "新注册的用户可免费开通一天体验会员，体验会员可以发布任务并享受更高佣金。", "0xEF5350,0xFFA726"},
                {"每日签到领红包", "每天打开红包页面，领取其他用户发出的任务红包，领到的金额直接进入余额。", "0x42A5F5"},
        };
        String avatar = s.seedImage("/seed/welfare_avatar.png", 0xE94B3C);
        for (int i = 0; i < posts.length; i++) {
            StringBuilder images = new StringBuilder();
            String[] colours = posts[i][2].split(",");
            for (int j = 0; j < colours.length; j++) {
                if (j > 0) images.append(',');
                images.append(rel(s.seedImage("/seed/welfare_" + (i + 1) + "_" + (j + 1) + ".png", Integer.decode(colours[j]))));
            }
            s.db.insert("welfare", "welfareid", Db.row("user_id", 0, "username", "平台福利", "headpic", avatar,
                    "title", posts[i][0], "content", posts[i][1], "images", images.toString(),
                    "addtime", Db.now() - 86400L * (posts.length - i), "red", "0"));
        }

        String[] titles = {"加厚保温杯 500ml", "无线蓝牙耳机", "纯棉四件套", "家用电热水壶", "折叠雨伞", "儿童益智积木",
                "运动速干T恤", "USB台灯", "不粘炒锅", "收纳整理箱", "洗衣凝珠 30颗", "手机支架", "帆布双肩包"};
        for (int i = 0; i < titles.length; i++) {
            double price = 19.9 + i * 10;
            s.db.insert("goods", "item_id", Db.row("title", titles[i],
                    "pict", s.seedImage("/seed/goods_" + (i + 1) + ".png", 0x26A69A + i * 0x0A0A00),
                    "zk_final_price", Db.fmt(price), "coupon_amount", i % 3 == 2 ? null : String.valueOf(5 + i % 3 * 5),
                    "volume", String.valueOf(100 + i * 37), "user_type", String.valueOf(i % 2)));
        }
        for (int i = 1; i <= 2; i++)
            s.db.insert("shop_banners", "banner_id", Db.row("img", s.seedImage("/seed/shop_banner_" + i + ".png",
                    i == 1 ? 0xFF7043 : 0x5C6BC0), "url", ""));
    }

    /** The packet as the list and the detail read it: with its sender's name and picture and its task's title. */
    private static Map<String, Object> packet(StubServer s, Map<String, Object> p) {
        Map<String, Object> r = Db.row();
        r.putAll(p);
        Map<String, Object> u = s.db.user(p.get("pack_user_id"));
        Map<String, Object> t = s.db.one("tasks", "task_id", p.get("pack_task_id"));
        r.put("username", u.get("username"));
        r.put("headpic", u.get("headpic"));
        r.put("task_title", t == null ? "" : t.get("task_title"));
        return r;
    }

    private static boolean taken(StubServer s, Map<String, Object> p, Object userId) {
        return !s.db.where("packet_log", l -> DoTaskRoutes.same(l.get("up_packet_id"), p.get("pack_id"))
                && DoTaskRoutes.same(l.get("up_user_id"), userId)).isEmpty();
    }

    /** A tip or comment row with its writer's name and picture. */
    private static Map<String, Object> withUser(StubServer s, Map<String, Object> row) {
        Map<String, Object> r = Db.row();
        r.putAll(row);
        Map<String, Object> u = s.db.user(row.get("user_id"));
        r.put("username", u == null ? "" : u.get("username"));
        r.put("headpic", u == null ? "" : rel(u.get("headpic")));
        return r;
    }

    /** A picture path without its leading "/", to follow the API prefix. */
    private static String rel(Object path) {
        return path == null ? "" : String.valueOf(path).replaceFirst("^/+", "");
    }
}
