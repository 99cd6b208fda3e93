// Part of the stand-in for the app's server (see StubServer.java): the home and hall lists, categories, search and system messages.
package com.velriria.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The server stand-in's endpoints for the home and hall tabs (see StubServer): the task lists,
 * search and its hot words, the task categories, system messages and the newbie-task rules.
 *
 * Tables of this area:
 * - "categories" (seeded; id key cate_id): cate_name, cate_pic (a seeded picture's path). Tasks
 *   point at them by task_cate_id.
 * - "messages" (seeded; id key mes_id): mes_title, mes_content (HTML), mes_time (Db.date text),
 *   mes_userid (0: a system message to every user, else that user's own).
 * - "message_reads" (id key read_id): mes_id, user_id: the messages that a user has opened.
 * - "hot_words" (seeded; id key word_id): word, count (the searches for it: every keyword search
 *   counts).
 * Read here: "tasks" (PublishRoutes), "orders" (DoTaskRoutes: or_state 2 passed, 3 refused),
 * "users" (headpic of a task's publisher).
 */
class HomeRoutes {
    /** Tasks per page of "tasks". */
    static final int PAGE_SIZE = 10;

    static final String[] CATEGORIES = {"下载", "注册", "认证", "电商", "关注", "转发", "投票", "采集"};
    static final int[] CATEGORY_COLOURS = {0x2F80ED, 0x27AE60, 0xF2994A, 0xEB5757, 0x9B51E0, 0x56CCF2, 0xF2C94C, 0x6FCF97};

    static void install(StubServer s) {
        for (int i = 0; i < CATEGORIES.length; i++) {
            s.db.insert("categories", "cate_id", Db.row("cate_name", CATEGORIES[i],
                    "cate_pic", s.seedImage("/seed/cate" + (i + 1) + ".png", CATEGORY_COLOURS[i])));
        }
        long now = Db.now();
        message(s.db, 0, "欢迎加入", "<p>欢迎来到任务大厅：报名任务、按步骤完成并提交截图，审核通过即得赏金。</p>", now - 3 * 86400);
        message(s.db, 0, "提现说明", "<p>绑定支付宝后即可提现，提现申请将在1-3个工作日内审核。</p>", now - 2 * 86400);
        message(s.db, 0, "平台公告", "<p>请勿发布违规任务，违规任务将被下架并扣除保证金。</p>", now - 86400);
        String[] hot = {"注册", "下载", "关注", "投票", "电商", "转发"};
        for (int i = 0; i < hot.length; i++) s.db.insert("hot_words", "word_id", Db.row("word", hot[i], "count", hot.length - i));

        // type "1" (home, search) and "" (hall) list the same tasks: those on show (task_state 2) of
        // the category cate_id (none, "" or "0": all), whose title or keyword holds keyword; pinned
        // (task_top 1) first, then by order: "1" pass rate, "2" reward, "3" and the default newest.
        // An empty page answers 400, which the screens take as "nothing (more) to show".
        s.route("tasks", q -> {
            String cate = q.s("cate_id");
            boolean allCates = cate == null || cate.isEmpty() || cate.equals("0") || cate.equals("null");
            String keyword = q.s("keyword") == null ? "" : q.s("keyword").trim().toLowerCase(Locale.ROOT);
            if (!keyword.isEmpty()) searched(s.db, keyword);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> t : s.db.where("tasks", t -> Db.num(t, "task_state") == 2
                    && (allCates || cate.equals(Db.str(t, "task_cate_id")))
                    && (keyword.isEmpty() || holds(t, "task_title", keyword) || holds(t, "task_keyword", keyword)))) {
                found.add(shown(s.db, t));
            }
            Comparator<Map<String, Object>> order;
            String by = q.s("order") == null ? "" : q.s("order");
            if (by.equals("1")) order = Comparator.comparingDouble(t -> -passRate(s.db, t));
            else if (by.equals("2")) order = Comparator.comparingDouble(t -> -Db.money(t, "task_money"));
            else order = Comparator.comparingInt(t -> -Db.num(t, "task_id"));
            found.sort(Comparator.<Map<String, Object>>comparingInt(t -> Db.num(t, "task_top") == 1 ? 0 : 1)
                    .thenComparing(order).thenComparingInt(t -> -Db.num(t, "task_id")));
            int page = Math.max(1, q.i("page", 1));
            int from = (page - 1) * PAGE_SIZE;
            if (from >= found.size()) return StubServer.Resp.fail(400, "暂无任务");
            return StubServer.Resp.ok(found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
        });

        s.route("hotSearch", q -> {
            List<Map<String, Object>> words = new ArrayList<>(s.db.table("hot_words"));
            words.sort(Comparator.comparingInt(w -> -Db.num(w, "count")));
            List<String> out = new ArrayList<>();
            for (Map<String, Object> w : words.subList(0, Math.min(8, words.size()))) out.add(Db.str(w, "word"));
            return StubServer.Resp.ok(out);
        });

        // The user's messages, newest first; mes_state 1 once the user opened it (news_detail).
        s.route("messageList", q -> {
            String userId = q.s("user_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : s.db.where("messages", m -> Db.num(m, "mes_userid") == 0
                    || Db.str(m, "mes_userid").equals(userId))) {
                Map<String, Object> row = new LinkedHashMap<>(m);
                row.put("mes_state", read(s.db, m, userId) ? 1 : 0);
                out.add(row);
            }
            out.sort(Comparator.comparingInt(m -> -Db.num(m, "mes_id")));
            return StubServer.Resp.ok(out);
        });

        s.route("news_detail", q -> {
            Map<String, Object> m = s.db.one("messages", "mes_id", q.s("mes_id"));
            if (m == null) return StubServer.Resp.fail(404, "消息不存在");
            String userId = q.s("user_id");
            if (userId != null && !userId.isEmpty() && !read(s.db, m, userId)) {
                s.db.insert("message_reads", "read_id", Db.row("mes_id", Db.num(m, "mes_id"), "user_id", userId));
            }
            Map<String, Object> row = new LinkedHashMap<>(m);
            row.put("mes_state", 1);
            return StubServer.Resp.ok(row);
        });

        s.route("task_cates", q -> StubServer.Resp.ok(s.db.table("categories")));

        s.route("type_list", q -> Db.row("result", Db.row("type_list", s.db.table("categories"),
                "rule_content", "<h3>发布规则</h3><p>1. 选择任务分类后填写标题、步骤和截图示例。</p>"
                        + "<p>2. 任务经平台审核通过后在大厅展示，审核不通过将退回修改。</p>"
                        + "<p>3. 请在审核时间内审核做单，超时未审核的做单视为通过。</p>")));

        s.route("new_rule", q -> Db.row("result", Db.row(
                "new_rule", "<h3>新手任务规则</h3><p>注册后完成指定数量的任务（审核通过）即可领取对应奖励，奖励直接进入余额。</p>",
                "task_reward", Db.row("task_complete1", "奖励0.5元", "task_complete2", "奖励1.5元", "task_complete3", "奖励5元"))));
    }

    static void message(Db db, int userId, String title, String html, long time) {
        db.insert("messages", "mes_id", Db.row("mes_title", title, "mes_content", html, "mes_time", Db.date(time), "mes_userid", userId));
    }

    private static boolean holds(Map<String, Object> t, String key, String keyword) {
        String v = Db.str(t, key);
        return v != null && v.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static void searched(Db db, String keyword) {
        Map<String, Object> w = db.one("hot_words", "word", keyword);
        if (w == null) db.insert("hot_words", "word_id", Db.row("word", keyword, "count", 1));
        else w.put("count", Db.num(w, "count") + 1);
    }

    private static boolean read(Db db, Map<String, Object> m, String userId) {
        return !db.where("message_reads", r -> Db.num(r, "mes_id") == Db.num(m, "mes_id")
                && String.valueOf(r.get("user_id")).equals(userId)).isEmpty();
    }

    /** Passed share of the task's reviewed orders (0 before any review). */
    private static double passRate(Db db, Map<String, Object> t) {
        int passed = 0, reviewed = 0;
        for (Map<String, Object> o : db.where("orders", o -> Db.num(o, "or_task_id") == Db.num(t, "task_id"))) {
            int state = Db.num(o, "or_state");
            if (state == 2) passed++;
            if (state == 2 || state == 3) reviewed++;
        }
        return reviewed == 0 ? 0 : (double) passed / reviewed;
    }

    /** The task as a list row: its category's name and picture, the publisher's headpic, and task_profit, the doers paid so far. */
    private static Map<String, Object> shown(Db db, Map<String, Object> t) {
        Map<String, Object> row = new LinkedHashMap<>(t);
        Map<String, Object> cate = db.one("categories", "cate_id", t.get("task_cate_id"));
        if (cate != null) {
            row.put("cate_name", cate.get("cate_name"));
            row.put("cate_pic", cate.get("cate_pic"));
        }
        Map<String, Object> user = db.user(t.get("task_user_id"));
        if (row.get("headpic") == null && user != null) row.put("headpic", user.get("headpic"));
        row.put("task_profit", db.where("orders", o -> Db.num(o, "or_task_id") == Db.num(t, "task_id") && Db.num(o, "or_state") == 2).size());
        return row;
    }
}
