// Part of the stand-in for the app's server (see StubServer.java): doing a task: detail, sign-up, proof, orders, complaints and reports.
package com.velriria.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's endpoints for doing a task (see StubServer): task detail as a viewer sees it,
 * sign-up, submitting proof, the doer's orders, complaints, reports and the proof-picture upload.
 *
 * Table "orders" (id key or_id): one doer's sign-up of one task, keyed as TaskBean / OrderResultBean /
 * RewardDetailBean read them:
 * - or_id int; or_task_id int (the task's task_id); or_user_id int (the doer).
 * - or_state int, the same number as users_task's type argument selects:
 *   0 未完成: signed up, no proof submitted yet (the doer may submit);
 *   1 未审核: proof submitted, waiting for the publisher's review (reward_examine);
 *   2 已完成: the publisher passed it (the doer has been paid the task's money);
 *   3 未通过: the publisher refused it, or_refuse says why (the doer may submit again, back to 1).
 * - or_signup_time: sign-up time, "yyyy-MM-dd HH:mm:ss" (Db.date); or_addtime: the same in seconds.
 * - or_end long: seconds by which the doer must submit (sign-up + the task's task_time hours).
 * - or_time: time of the latest submission, then of the review verdict ("" before any), Db.date text;
 *   or_uptime: seconds of the latest submission (0 before any).
 * - or_examine_con: the collected text the doer submitted; or_examine_img: the uploaded proof pictures,
 *   paths as do_uploads returned them ("/uploads/..."), joined with ",".
 * - or_refuse: the publisher's refusal reason ("" unless state 3).
 * - or_money: the money the doer earns (task_money, or vip_money for a VIP doer), fixed at sign-up.
 * - or_del_user / or_del_pub int: 1 once the doer ("2") / the publisher ("1") deleted it from their list
 *   (my_task_delete); the row stays.
 * A sign-up takes a place: the task's task_surplus goes down by 1.
 *
 * user_task_detail and reward_detail send an order with its task's task_title, cate_pic, task_info and
 * task_example = the task's task_collect (the collect steps' texts, "@"-joined, one per picture).
 *
 * Other tables of this area: "complaints" (co_id, user_id, task_id, content, addtime), "reports"
 * (port_id, user_id, task_id, re_id, re_title, port_supply, addtime, and the task's task_title,
 * task_money, cate_pic as they were: the rows userreportlist sends), "report_reasons" (re_id,
 * re_title, re_state 1, re_time: seeded). Config.follow (follow a task's publisher, sent with
 * user_id and task_id) is InviteRoutes' "follow" route.
 */
class DoTaskRoutes {
    /** How much more a VIP doer earns, in percent, where a task names no vip_money of its own. */
    static final int VIP_BONUS = 20;
    static final String[] REASONS = {"虚假任务", "任务无法完成", "诱导下载或付费", "涉及色情、赌博或诈骗", "审核不公", "其他"};

    static void install(StubServer s) {
        for (String reason : REASONS)
            s.db.insert("report_reasons", "re_id", Db.row("re_title", reason, "re_state", 1, "re_time", Db.date(Db.now())));

        // The task as the viewer sees it: its row, the publisher, and the viewer's own sign-up.
        s.route("getTaskDetail", q -> {
            Map<String, Object> task = s.db.one("tasks", "task_id", q.s("task_id"));
            if (task == null) return StubServer.Resp.fail(201, "任务不存在");
            Map<String, Object> t = new LinkedHashMap<>(task);
            Map<String, Object> publisher = s.db.user(task.get("task_user_id"));
            Map<String, Object> order = myOrder(s, q.s("task_id"), q.s("user_id"));
            t.put("cate_name", cate(s, task).get("cate_name"));
            t.put("cate_pic", cate(s, task).get("cate_pic"));
            t.putIfAbsent("task_step_img", "");
            t.putIfAbsent("task_step_desc", "");
            t.putIfAbsent("task_step_type", "");
            t.putIfAbsent("vip_count", String.valueOf(VIP_BONUS));
            t.put("vip_money", vipMoney(task));
            t.put("is_vip", isVip(s.db.user(q.s("user_id"))) ? "1" : "0");
            t.put("is_receive", order == null ? "0" : "1");
            t.put("or_id", order == null ? "" : String.valueOf(order.get("or_id")));
            t.put("reward_name", publisher == null ? "" : publisher.get("username"));
            t.put("reward_star", publisher == null ? 0 : Db.num(publisher, "user_reward_star"));
            t.put("task_profit", s.db.where("orders", o -> same(o.get("or_task_id"), task.get("task_id")) && Db.num(o, "or_state") == 2).size());
            return StubServer.Resp.ok(t);
        });

        // A sign-up takes one place; data goes out as JSON text, which the app parses.
        s.route("signUp", q -> {
            Map<String, Object> task = s.db.one("tasks", "task_id", q.s("task_id"));
            Map<String, Object> user = s.db.user(q.s("user_id"));
            if (task == null) return StubServer.Resp.fail(201, "任务不存在");
            if (user == null) return StubServer.Resp.fail(201, "请先登录");
            if (Db.num(task, "task_state") != 2) return StubServer.Resp.fail(201, "该任务已停止报名");
            if (same(task.get("task_user_id"), user.get("user_id"))) return StubServer.Resp.fail(201, "不能报名自己发布的任务");
            if (myOrder(s, q.s("task_id"), q.s("user_id")) != null) return StubServer.Resp.fail(201, "您已报名该任务");
            if (Db.num(task, "task_surplus") <= 0) return StubServer.Resp.fail(201, "任务名额已满");
            task.put("task_surplus", Db.num(task, "task_surplus") - 1);
            long now = Db.now();
            long end = now + Math.max(1, Db.num(task, "task_time")) * 3600L;
            Map<String, Object> o = s.db.insert("orders", "or_id", Db.row("or_task_id", Db.num(task, "task_id"),
                    "or_user_id", Db.num(user, "user_id"), "or_state", 0, "or_signup_time", Db.date(now), "or_addtime", now,
                    "or_end", end, "or_time", "", "or_uptime", 0L, "or_examine_con", "", "or_examine_img", "", "or_refuse", "",
                    "or_money", isVip(user) ? vipMoney(task) : Db.fmt(Db.money(task, "task_money")), "or_del_user", 0, "or_del_pub", 0));
            long left = end - now;
            return StubServer.Resp.ok("报名成功", StubServer.GSON.toJson(Db.row("or_id", String.valueOf(o.get("or_id")),
                    "surplus_time", left / 3600 + "小时" + left % 3600 / 60 + "分钟")));
        });

        // The doer's proof: the order goes under review.
        s.route("task_examine", q -> {
            Map<String, Object> o = s.db.one("orders", "or_id", q.s("or_id"));
            if (o == null) return StubServer.Resp.fail(201, "订单不存在");
            int state = Db.num(o, "or_state");
            if (state == 1) return StubServer.Resp.fail(201, "任务已提交,请等待审核");
            if (state == 2) return StubServer.Resp.fail(201, "任务已完成");
            if (state == 0 && Db.now() > ((Number) o.get("or_end")).longValue()) return StubServer.Resp.fail(201, "已超过任务时效");
            if (empty(q.s("or_examine_con"))) return StubServer.Resp.fail(201, "请输入任务收集的信息");
            if (empty(q.s("or_examine_img"))) return StubServer.Resp.fail(201, "请上传任务截图");
            long now = Db.now();
            o.put("or_state", 1);
            o.put("or_examine_con", q.s("or_examine_con"));
            o.put("or_examine_img", q.s("or_examine_img"));
            o.put("or_refuse", "");
            o.put("or_time", Db.date(now));
            o.put("or_uptime", now);
            return StubServer.Resp.ok("提交成功", null);
        });

        s.route("user_task_detail", q -> {
            Map<String, Object> o = s.db.one("orders", "or_id", q.s("or_id"));
            if (o == null) return StubServer.Resp.fail(201, "订单不存在");
            return StubServer.Resp.ok(withTask(s, o));
        });

        // The doer's orders in one state; with or_task_id, the orders of that task, for its publisher.
        s.route("users_task", q -> {
            int type = q.i("type", 0);
            String taskId = q.s("or_task_id");
            List<Map<String, Object>> rows = new ArrayList<>();
            if (!empty(taskId)) {
                Map<String, Object> task = s.db.one("tasks", "task_id", taskId);
                if (task == null || !same(task.get("task_user_id"), q.s("user_id"))) return StubServer.Resp.fail(201, "任务不存在");
                for (Map<String, Object> o : s.db.where("orders", o -> same(o.get("or_task_id"), taskId)
                        && Db.num(o, "or_state") == type && Db.num(o, "or_del_pub") == 0)) rows.add(withTask(s, o));
            } else {
                for (Map<String, Object> o : s.db.where("orders", o -> same(o.get("or_user_id"), q.s("user_id"))
                        && Db.num(o, "or_state") == type && Db.num(o, "or_del_user") == 0)) rows.add(withTask(s, o));
            }
            return StubServer.Resp.ok(rows);
        });

        // The same orders as TaskDetailBean rows; type 0 unfinished, 1 finished, 2 not passed, 3 not reviewed.
        s.route("getUsersTask", q -> {
            int state = new int[]{0, 2, 3, 1}[Math.max(0, Math.min(3, q.i("type", 0)))];
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : s.db.where("orders", o -> same(o.get("or_user_id"), q.s("user_id"))
                    && Db.num(o, "or_state") == state && Db.num(o, "or_del_user") == 0)) {
                Map<String, Object> task = task(s, o);
                rows.add(Db.row("orderid", String.valueOf(o.get("or_id")), "task_id", String.valueOf(o.get("or_task_id")),
                        "task_title", task.get("task_title"), "cate_pic", cate(s, task).get("cate_pic"), "task_money", o.get("or_money"),
                        "jie_time", String.valueOf(o.get("or_addtime")), "order_time", String.valueOf(o.get("or_uptime")),
                        "order_state", String.valueOf(state)));
            }
            return StubServer.Resp.ok(rows);
        });

        s.route("doTaskDetail", q -> {
            Map<String, Object> o = s.db.one("orders", "or_id", q.s("orderid"));
            if (o == null) return StubServer.Resp.fail(201, "订单不存在");
            Map<String, Object> task = task(s, o);
            boolean submitted = !empty(Db.str(o, "or_examine_img"));
            return StubServer.Resp.ok(Db.row("task_title", task.get("task_title"), "task_xqcon", task.get("task_describe"),
                    "task_content", task.get("task_info"), "order_images", submitted ? o.get("or_examine_img") : null,
                    "order_content", submitted ? o.get("or_examine_con") : null, "refusal", o.get("or_refuse")));
        });

        // Hides the order from the doer's ("2") or the publisher's ("1") lists.
        s.route("my_task_delete", q -> {
            Map<String, Object> o = s.db.one("orders", "or_id", q.s("or_id"));
            if (o == null) return StubServer.Resp.fail(201, "订单不存在");
            if ("1".equals(q.s("type"))) o.put("or_del_pub", 1);
            else if ("2".equals(q.s("type"))) o.put("or_del_user", 1);
            else return StubServer.Resp.fail(201, "参数错误");
            return StubServer.Resp.ok("删除成功", null);
        });

        s.route("complaint", q -> {
            if (s.db.user(q.s("user_id")) == null) return StubServer.Resp.fail(201, "请先登录");
            if (s.db.one("tasks", "task_id", q.s("task_id")) == null) return StubServer.Resp.fail(201, "任务不存在");
            if (empty(q.s("content"))) return StubServer.Resp.fail(201, "请输入投诉内容");
            s.db.insert("complaints", "co_id", Db.row("user_id", q.i("user_id", 0), "task_id", q.i("task_id", 0),
                    "content", q.s("content"), "addtime", Db.now()));
            return StubServer.Resp.ok("投诉成功", null);
        });

        s.route("reportlist", q -> StubServer.Resp.ok(s.db.table("report_reasons")));

        s.route("report", q -> {
            Map<String, Object> task = s.db.one("tasks", "task_id", q.s("task_id"));
            Map<String, Object> reason = s.db.one("report_reasons", "re_id", q.s("re_id"));
            if (s.db.user(q.s("user_id")) == null) return StubServer.Resp.fail(201, "请先登录");
            if (task == null) return StubServer.Resp.fail(201, "任务不存在");
            if (reason == null) return StubServer.Resp.fail(201, "请先选择条目");
            if (empty(q.s("port_supply"))) return StubServer.Resp.fail(201, "请填写举报理由");
            s.db.insert("reports", "port_id", Db.row("user_id", q.i("user_id", 0), "task_id", Db.num(task, "task_id"),
                    "re_id", reason.get("re_id"), "re_title", reason.get("re_title"), "port_supply", q.s("port_supply"),
                    "addtime", Db.now(), "task_title", task.get("task_title"), "task_money", task.get("task_money"),
                    "cate_pic", cate(s, task).get("cate_pic")));
            return StubServer.Resp.ok("举报成功", null);
        });

        // Proof pictures (multipart): stored, and their paths sent back, ","-joined.
        s.route("do_uploads", q -> {
            if (q.files.isEmpty()) return StubServer.Resp.fail(201, "请选择图片");
            List<String> paths = new ArrayList<>();
            for (StubServer.Req.Upload f : q.files) paths.add(s.putFile(f.fileName, f.data));
            return StubServer.Resp.ok("上传成功", String.join(",", paths));
        });
    }

    /** The viewer's sign-up of the task (the latest), or null. */
    static Map<String, Object> myOrder(StubServer s, Object taskId, Object userId) {
        Map<String, Object> found = null;
        for (Map<String, Object> o : s.db.table("orders"))
            if (same(o.get("or_task_id"), taskId) && same(o.get("or_user_id"), userId)) found = o;
        return found;
    }

    /** The order with its task's fields that the order screens show. */
    static Map<String, Object> withTask(StubServer s, Map<String, Object> o) {
        Map<String, Object> task = task(s, o);
        Map<String, Object> r = new LinkedHashMap<>(o);
        r.put("task_title", task.get("task_title"));
        r.put("task_cate_id", task.get("task_cate_id"));
        r.put("cate_pic", cate(s, task).get("cate_pic"));
        r.put("task_money", o.get("or_money"));
        r.put("task_state", task.get("task_state"));
        r.put("task_info", task.get("task_info"));
        r.put("task_example", task.get("task_collect") == null ? "" : task.get("task_collect"));
        return r;
    }

    /** The order's task, or an empty row once the publisher deleted it. */
    static Map<String, Object> task(StubServer s, Map<String, Object> o) {
        Map<String, Object> task = s.db.one("tasks", "task_id", o.get("or_task_id"));
        return task == null ? new LinkedHashMap<>() : task;
    }

    /** The task's category (HomeRoutes' "categories"), or an empty row. */
    static Map<String, Object> cate(StubServer s, Map<String, Object> task) {
        Map<String, Object> cate = s.db.one("categories", "cate_id", task.get("task_cate_id"));
        return cate == null ? new LinkedHashMap<>() : cate;
    }

    static boolean isVip(Map<String, Object> user) {
        return user != null && Db.num(user, "user_vip") > 0;
    }

    static String vipMoney(Map<String, Object> task) {
        if (task.get("vip_money") != null) return String.valueOf(task.get("vip_money"));
        return Db.fmt(Db.money(task, "task_money") * (100 + VIP_BONUS) / 100);
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
