// Part of the stand-in for the app's server (see StubServer.java): publishing a task: conditions, real-name check, the form.
package com.velriria.server;

import java.util.Calendar;
import java.util.Map;

/**
 * The server stand-in's publishing endpoints (see StubServer): the publishing conditions, the
 * real-name check, publishing a task and editing it; and the platform's review of a new task
 * (approve / refuse), which is no part of the app.
 *
 * Table "tasks" (id key task_id), keyed as TaskBean reads them: task_user_id int (the publisher),
 * task_title, task_describe, task_cate_id int, cate_name, cate_pic (the category's), task_condition,
 * task_money ("0.00" per place), raw_task_money (as typed), task_number int (places bought),
 * task_surplus int (places left), task_keyword, task_time int (hours a doer has to do it), task_day
 * int (days on show), task_show_time (task_day as text "N天"), task_check_day int (days to review),
 * task_step_desc ("@"-joined), task_step_img and task_step_type (","-joined; type 0 a step, 1 a
 * screenshot to collect), task_url, task_info (what to collect as text), task_collect (the collect
 * steps' texts, "@"-joined), task_state int (0 unpaid, 1 paid and under the platform's review, 2 on
 * show, 3 completed or withdrawn, 4 paused, 5 review failed), task_refuse (why the review failed),
 * task_ordernumber (its pay order), task_start_time (Db.date text: published, then shown),
 * task_end (seconds when the show ends, 0 before), task_ok_time ("" until completed), task_top int
 * (1 pinned to the top of the hall), task_addtime (seconds).
 * Users: check_real, name and id_card (authoName); task_count is written with the publishes left.
 * Pay orders of type 2 for a task carry task_id.
 */
public class PublishRoutes {
    /** Tasks a VIP member may publish a day: the publish count. */
    public static final int DAILY_PUBLISHES = 5;

    static void install(StubServer s) {
        s.route("loadBindState", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            return StubServer.Resp.ok(Db.row("is_vip", DoTaskRoutes.isVip(u) ? 1 : 0, "check_real", Db.num(u, "check_real"),
                    "check_inviter", Db.num(u, "inviter") == 0 ? 0 : 1, "check_wx", Db.num(u, "check_wx"),
                    "check_ali", Db.num(u, "check_ali"), "task_count", publishesLeft(s, u)));
        });

        s.route("authoName", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            if (Db.num(u, "check_real") == 1) return StubServer.Resp.fail(201, "您已完成实名认证");
            if (empty(q.s("name")) || empty(q.s("id_card"))) return StubServer.Resp.fail(201, "请填写姓名和身份证号");
            if (!String.valueOf(u.get("phone")).equals(q.s("phone"))) return StubServer.Resp.fail(201, "手机号与注册手机号不一致");
            if (!s.checkCode(q.s("phone"), q.s("code"))) return StubServer.Resp.fail(201, "验证码错误");
            u.put("check_real", 1);
            u.put("name", q.s("name").trim());
            u.put("id_card", q.s("id_card").trim());
            return StubServer.Resp.ok("认证成功", null);
        });

        // A new task, unpaid, with the order that pays all its places.
        s.route("publicTask", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "请先登录");
            if (!DoTaskRoutes.isVip(u)) return StubServer.Resp.fail(201, "此功能需要会员可用,请先开通会员");
            if (publishesLeft(s, u) <= 0) return StubServer.Resp.fail(201, "您发布任务次数已用尽!");
            Map<String, Object> cate = s.db.one("categories", "cate_id", q.s("task_cate_id"));
            if (cate == null) return StubServer.Resp.fail(201, "请选择类别");
            double money = q.d("task_money", 0);
            int number = q.i("task_number", 0);
            int hours = q.i("task_time", 0), days = q.i("task_day", 0);
            if (money <= 0) return StubServer.Resp.fail(201, "任务单额不正确");
            if (number <= 0) return StubServer.Resp.fail(201, "任务数量不正确");
            if (hours < 1 || days < 1) return StubServer.Resp.fail(201, "请选择任务时效");
            if (!String.valueOf(q.s("task_step_type")).contains("1")) return StubServer.Resp.fail(201, "任务步骤中至少添加一步收集截图");
            long now = Db.now();
            Map<String, Object> t = Db.row("task_user_id", Db.num(u, "user_id"), "task_money", Db.fmt(money),
                    "raw_task_money", q.s("task_money").trim(), "task_number", number, "task_surplus", number,
                    "task_keyword", q.s("task_keyword"), "task_day", days, "task_show_time", days + "天",
                    "task_state", 0, "task_refuse", "", "task_start_time", Db.date(now), "task_end", 0L,
                    "task_ok_time", "", "task_top", 0, "task_addtime", now);
            fill(t, q, cate);
            s.db.insert("tasks", "task_id", t);
            Map<String, Object> order = s.newOrder(2, u.get("user_id"), money * number, Db.row("task_id", t.get("task_id")));
            t.put("task_ordernumber", order.get("ordernumber"));
            u.put("task_count", publishesLeft(s, u));
            return StubServer.Resp.ok("发布成功", order);
        });

        // The edit: text, category, hours, steps. A task whose review failed gets a new order: once
        // paid again it goes back under review. Others keep their state and order.
        s.route("publicTask1", q -> {
            Map<String, Object> t = s.db.one("tasks", "task_id", q.s("task_id"));
            if (t == null || !DoTaskRoutes.same(t.get("task_user_id"), q.s("user_id"))) return StubServer.Resp.fail(201, "任务不存在");
            int state = Db.num(t, "task_state");
            if (state == 1) return StubServer.Resp.fail(201, "任务审核中,不能修改");
            if (state == 3) return StubServer.Resp.fail(201, "悬赏已完成,不能修改");
            if (!s.db.where("orders", o -> DoTaskRoutes.same(o.get("or_task_id"), t.get("task_id"))).isEmpty())
                return StubServer.Resp.fail(201, "已有用户报名,不能修改");
            Map<String, Object> cate = s.db.one("categories", "cate_id", empty(q.s("task_cate_id")) ? t.get("task_cate_id") : q.s("task_cate_id"));
            if (q.i("task_time", 0) < 1) return StubServer.Resp.fail(201, "请选择任务时效");
            if (!String.valueOf(q.s("task_step_type")).contains("1")) return StubServer.Resp.fail(201, "任务步骤中至少添加一步收集截图");
            fill(t, q, cate);
            t.put("task_keyword", empty(q.s("task_keyword")) ? t.get("task_keyword") : q.s("task_keyword"));
            Map<String, Object> order;
            if (state == 5) {
                order = s.newOrder(2, t.get("task_user_id"), Db.money(t, "task_money") * Db.num(t, "task_number"),
                        Db.row("task_id", t.get("task_id")));
                t.put("task_ordernumber", order.get("ordernumber"));
            } else {
                order = s.db.one("pay_orders", "ordernumber", t.get("task_ordernumber"));
            }
            return StubServer.Resp.ok("修改成功", order == null ? null : Db.row("ordernumber", order.get("ordernumber"), "money", order.get("money")));
        });

        // The task's order is paid: it waits for the platform's review.
        s.onPaid(2, o -> {
            Map<String, Object> t = s.db.one("tasks", "task_id", o.get("task_id"));
            if (t == null) return;
            int state = Db.num(t, "task_state");
            if (state == 0 || state == 5) {
                t.put("task_state", 1);
                t.put("task_refuse", "");
            }
        });
    }

    /** The platform's review passes the task: it goes on show in the hall for its days. */
    public static void approve(StubServer s, int taskId) {
        Map<String, Object> t = s.db.one("tasks", "task_id", taskId);
        long now = Db.now();
        t.put("task_state", 2);
        t.put("task_start_time", Db.date(now));
        t.put("task_end", now + Db.num(t, "task_day") * 86400L);
    }

    /** The platform's review refuses the task with a reason: the money paid goes back to the balance. */
    public static void refuse(StubServer s, int taskId, String reason) {
        Map<String, Object> t = s.db.one("tasks", "task_id", taskId);
        t.put("task_state", 5);
        t.put("task_refuse", reason);
        s.db.ledger(t.get("task_user_id"), Db.money(t, "task_money") * Db.num(t, "task_number"), 0, "悬赏审核失败退款");
    }

    /** A VIP member's publishes left today; none without membership. */
    static int publishesLeft(StubServer s, Map<String, Object> u) {
        if (!DoTaskRoutes.isVip(u)) return 0;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        long since = day.getTimeInMillis() / 1000;
        int today = s.db.where("tasks", t -> DoTaskRoutes.same(t.get("task_user_id"), u.get("user_id"))
                && ((Number) t.get("task_addtime")).longValue() >= since).size();
        return Math.max(0, DAILY_PUBLISHES - today);
    }

    /** The fields that publishing and editing both set. */
    private static void fill(Map<String, Object> t, StubServer.Req q, Map<String, Object> cate) {
        t.put("task_title", q.s("task_title"));
        t.put("task_describe", q.s("task_describe"));
        t.put("task_cate_id", Db.num(cate, "cate_id"));
        t.put("cate_name", cate.get("cate_name"));
        t.put("cate_pic", cate.get("cate_pic"));
        t.put("task_condition", q.s("task_condition"));
        t.put("task_time", q.i("task_time", 1));
        t.put("task_check_day", q.i("task_check_day", 1));
        t.put("task_step_desc", q.s("task_step_desc"));
        t.put("task_step_img", q.s("task_step_img"));
        t.put("task_step_type", q.s("task_step_type"));
        t.put("task_url", q.s("task_url") == null ? "" : q.s("task_url"));
        t.put("task_info", q.s("task_info"));
        t.put("task_collect", q.s("task_collect") == null ? "" : q.s("task_collect"));
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
