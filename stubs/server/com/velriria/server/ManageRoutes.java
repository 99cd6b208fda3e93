// Part of the stand-in for the app's server (see StubServer.java): managing published tasks and reviewing submissions.
package com.velriria.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's endpoints for managing published tasks (see StubServer): the publisher's
 * lists and counts, the reward manager (more places, more days, pause, withdraw, pin to top) and
 * the review of the doers' orders (reward_examine, and checkOrder on the other review path).
 *
 * Reads "tasks" (PublishRoutes' comment) and "orders" (DoTaskRoutes' comment). Pay orders of type 3
 * (more places) carry task_id and add_number.
 */
class ManageRoutes {
    static final String REWARD_CONTENT = "<p>悬赏经平台审核通过后在任务大厅展示。请在审核时间内审核做单，"
            + "通过即把赏金付给做单人；撤回悬赏时，未使用名额的金额退回余额。</p>";

    static void install(StubServer s) {
        // The publisher's tasks: type 0 all, else those in that task_state; newest first.
        s.route("users_reward", q -> {
            int type = q.i("type", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : s.db.where("tasks", t -> DoTaskRoutes.same(t.get("task_user_id"), q.s("user_id"))
                    && (type == 0 || Db.num(t, "task_state") == type))) rows.add(0, t);
            return StubServer.Resp.ok(rows);
        });

        // A task on show or paused, or one still holding money, must be withdrawn first.
        s.route("my_reward_delete", q -> {
            Map<String, Object> t = s.db.one("tasks", "task_id", q.s("task_id"));
            if (t == null) return StubServer.Resp.fail(201, "任务不存在");
            int state = Db.num(t, "task_state");
            if (state == 1 || state == 2 || state == 4) return StubServer.Resp.fail(201, "请先撤回悬赏");
            s.db.table("tasks").remove(t);
            return StubServer.Resp.ok("删除成功", null);
        });

        // The counts of the tiles; Retrofit and the OkHttp call read the same answer.
        s.route("my_reward_state", q -> {
            int[] n = new int[6];
            for (Map<String, Object> t : s.db.where("tasks", t -> DoTaskRoutes.same(t.get("task_user_id"), q.s("user_id")))) {
                n[0]++;
                n[Db.num(t, "task_state")]++;
            }
            return StubServer.Resp.ok(Db.row("reward_unaudited", n[1], "reward_intheair", n[2], "reward_completed", n[3],
                    "reward_suspend", n[4], "reward_weipass", n[5], "reward_whole", n[0], "reward_content", REWARD_CONTENT));
        });

        s.route("reward_rule", q -> {
            Map<String, Object> t = s.db.one("tasks", "task_id", q.s("task_id"));
            if (t == null) return StubServer.Resp.fail(201, "任务不存在");
            int[] n = new int[4];
            List<Map<String, Object>> orders = orders(s, t);
            for (Map<String, Object> o : orders) n[Db.num(o, "or_state")]++;
            return StubServer.Resp.ok(Db.row("task_id", t.get("task_id"), "task_title", t.get("task_title"),
                    "task_surplus", t.get("task_surplus"), "task_show_time", showTime(t), "task_refuse", t.get("task_refuse"),
                    "task_state", t.get("task_state"), "taskorder_via", n[2], "taskorder_notvia", n[3],
                    "taskorder_notexamine", n[1], "taskorder_sign", orders.size()));
        });

        // More places: an order for their money; paying it adds them.
        s.route("rewardManager", q -> {
            Map<String, Object> t = own(s, q.s("task_id"), q.s("user_id"));
            if (t == null) return StubServer.Resp.fail(201, "任务不存在");
            if (Db.num(t, "task_state") == 3) return StubServer.Resp.fail(201, "悬赏已完成，不能使用");
            int number = q.i("task_number", 0);
            if (number <= 0) return StubServer.Resp.fail(201, "请输入用户数量");
            Map<String, Object> o = s.newOrder(3, t.get("task_user_id"), Db.money(t, "task_money") * number,
                    Db.row("task_id", t.get("task_id"), "add_number", number));
            return StubServer.Resp.ok("请支付" + o.get("money") + "元", o);
        });
        s.onPaid(3, o -> {
            Map<String, Object> t = s.db.one("tasks", "task_id", o.get("task_id"));
            if (t == null) return;
            t.put("task_number", Db.num(t, "task_number") + Db.num(o, "add_number"));
            t.put("task_surplus", Db.num(t, "task_surplus") + Db.num(o, "add_number"));
        });

        s.route("add_task_time", q -> {
            Map<String, Object> t = s.db.one("tasks", "task_id", q.s("task_id"));
            if (t == null) return StubServer.Resp.fail(201, "任务不存在");
            if (Db.num(t, "task_state") == 3) return StubServer.Resp.fail(201, "悬赏已完成，不能使用");
            int days = q.i("add_time", 0);
            if (days <= 0) return StubServer.Resp.fail(201, "请输入添加的天数数量");
            t.put("task_day", Db.num(t, "task_day") + days);
            long end = ((Number) t.get("task_end")).longValue();
            if (end > 0) t.put("task_end", end + days * 86400L);
            t.put("task_show_time", Db.num(t, "task_day") + "天");
            return StubServer.Resp.ok("添加成功", null);
        });

        // "1" pauses a task on show or resumes a paused one; "2" withdraws it: the places left are
        // given back as money and the task ends.
        s.route("stopTaskOrSuspend", q -> {
            Map<String, Object> t = s.db.one("tasks", "task_id", q.s("task_id"));
            if (t == null) return StubServer.Resp.fail(201, "任务不存在");
            int state = Db.num(t, "task_state");
            if ("1".equals(q.s("type"))) {
                if (state == 2) {
                    t.put("task_state", 4);
                    return StubServer.Resp.ok("悬赏已暂停", null);
                }
                if (state == 4) {
                    t.put("task_state", 2);
                    return StubServer.Resp.ok("悬赏已开启", null);
                }
                return StubServer.Resp.fail(201, "该任务状态不能暂停");
            }
            if (!"2".equals(q.s("type"))) return StubServer.Resp.fail(201, "参数错误");
            if (state != 2 && state != 4) return StubServer.Resp.fail(201, "该任务状态不能撤回");
            double back = Db.money(t, "task_money") * Db.num(t, "task_surplus");
            if (back > 0) s.db.ledger(t.get("task_user_id"), back, 0, "撤回悬赏退款");
            t.put("task_surplus", 0);
            t.put("task_state", 3);
            t.put("task_ok_time", Db.date(Db.now()));
            return StubServer.Resp.ok("撤回成功,退回" + Db.fmt(back) + "元", null);
        });

        s.route("task_top", q -> {
            Map<String, Object> t = own(s, q.s("task_id"), q.s("user_id"));
            if (t == null) return StubServer.Resp.fail(201, "任务不存在");
            if (Db.num(t, "task_state") != 2) return StubServer.Resp.fail(201, "该任务状态不能置顶");
            if (Db.num(t, "task_top") == 1) return StubServer.Resp.fail(201, "该任务已置顶");
            t.put("task_top", 1);
            return StubServer.Resp.ok("置顶成功", null);
        });

        // One order with its task and doer, for review.
        s.route("reward_detail", q -> {
            Map<String, Object> o = s.db.one("orders", "or_id", q.s("or_id"));
            if (o == null) return StubServer.Resp.fail(201, "订单不存在");
            Map<String, Object> r = DoTaskRoutes.withTask(s, o);
            Map<String, Object> doer = s.db.user(o.get("or_user_id"));
            r.put("username", doer == null ? "" : doer.get("username"));
            long used = Db.num(o, "or_state") == 0 ? 0 : ((Number) o.get("or_uptime")).longValue() - ((Number) o.get("or_addtime")).longValue();
            r.put("usetime", used / 3600 + "小时" + used % 3600 / 60 + "分钟");
            return StubServer.Resp.ok(r);
        });

        // The publisher's verdict; data (JSON text) names the task's next order waiting for review, or 0.
        s.route("reward_examine", q -> {
            Map<String, Object> o = s.db.one("orders", "or_id", q.s("or_id"));
            if (o == null) return StubServer.Resp.fail(201, "订单不存在");
            Map<String, Object> t = DoTaskRoutes.task(s, o);
            if (!DoTaskRoutes.same(t.get("task_user_id"), q.s("user_id"))) return StubServer.Resp.fail(201, "无权审核该订单");
            String error = examine(s, o, "2".equals(q.s("or_state")), "3".equals(q.s("or_state")), q.s("or_refuse"));
            if (error != null) return StubServer.Resp.fail(201, error);
            Map<String, Object> next = null;
            for (Map<String, Object> p : orders(s, t)) if (next == null && Db.num(p, "or_state") == 1) next = p;
            return StubServer.Resp.ok("审核成功", StubServer.GSON.toJson(Db.row("or_id", next == null ? 0 : next.get("or_id"))));
        });

        // The other review path: the orders of one task by type (1 passed, 0 not done, 2 refused, 3 to review).
        s.route("users_sub_reward", q -> {
            Map<String, Object> t = own(s, q.s("task_id"), q.s("user_id"));
            if (t == null) return StubServer.Resp.fail(201, "任务不存在");
            int state = new int[]{0, 2, 3, 1}[Math.max(0, Math.min(3, q.i("type", 0)))];
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : orders(s, t)) {
                if (Db.num(o, "or_state") != state) continue;
                Map<String, Object> doer = s.db.user(o.get("or_user_id"));
                rows.add(Db.row("orderid", o.get("or_id"), "a_title", t.get("task_title"), "addtime", o.get("or_addtime"),
                        "order_money", o.get("or_money"), "username", doer.get("username"), "user_code", doer.get("user_code"),
                        "cate_pic", t.get("cate_pic")));
            }
            return StubServer.Resp.ok(rows);
        });

        s.route("subrewarddetail", q -> {
            Map<String, Object> o = s.db.one("orders", "or_id", q.s("orderid"));
            if (o == null) return StubServer.Resp.fail(201, "订单不存在");
            Map<String, Object> doer = s.db.user(o.get("or_user_id"));
            return StubServer.Resp.ok(Db.row("task_uid", Db.row("username", doer.get("username"), "user_code", doer.get("user_code")),
                    "order_time", o.get("or_uptime"), "order_images", o.get("or_examine_img"), "order_content", o.get("or_examine_con")));
        });

        s.route("checkOrder", q -> {
            Map<String, Object> o = s.db.one("orders", "or_id", q.s("orderid"));
            if (o == null) return StubServer.Resp.fail(201, "订单不存在");
            String error = examine(s, o, "1".equals(q.s("status")), "2".equals(q.s("status")), q.s("refusal"));
            return error == null ? StubServer.Resp.ok("审核成功", "") : StubServer.Resp.fail(201, error);
        });
    }

    /**
     * A verdict on an order waiting for review: pass pays the doer the order's money (earnings);
     * fail stores the reason. A task with no places left and no order in progress is completed.
     * Returns the refusal, or null when done.
     */
    static String examine(StubServer s, Map<String, Object> o, boolean pass, boolean fail, String reason) {
        if (!pass && !fail) return "参数错误";
        if (Db.num(o, "or_state") != 1) return "该订单不在待审核状态";
        if (fail && (reason == null || reason.trim().isEmpty())) return "请输入未通过的原因";
        long now = Db.now();
        o.put("or_time", Db.date(now));
        if (pass) {
            o.put("or_state", 2);
            s.db.ledger(o.get("or_user_id"), Db.money(o, "or_money"), 1, "任务奖励");
        } else {
            o.put("or_state", 3);
            o.put("or_refuse", reason.trim());
        }
        Map<String, Object> t = s.db.one("tasks", "task_id", o.get("or_task_id"));
        if (t != null && Db.num(t, "task_surplus") == 0 && Db.num(t, "task_state") == 2 && orders(s, t).stream()
                .allMatch(p -> Db.num(p, "or_state") >= 2)) {
            t.put("task_state", 3);
            t.put("task_ok_time", Db.date(now));
        }
        return null;
    }

    static List<Map<String, Object>> orders(StubServer s, Map<String, Object> t) {
        return s.db.where("orders", o -> DoTaskRoutes.same(o.get("or_task_id"), t.get("task_id")));
    }

    /** The user's own task, or null. */
    static Map<String, Object> own(StubServer s, String taskId, String userId) {
        Map<String, Object> t = s.db.one("tasks", "task_id", taskId);
        return t != null && DoTaskRoutes.same(t.get("task_user_id"), userId) ? t : null;
    }

    /** Days and hours left on show, or the days bought before the task is shown. */
    static String showTime(Map<String, Object> t) {
        long end = ((Number) t.get("task_end")).longValue();
        if (end == 0) return Db.str(t, "task_show_time");
        long left = Math.max(0, end - Db.now());
        return left / 86400 + "天" + left % 86400 / 3600 + "小时";
    }
}
