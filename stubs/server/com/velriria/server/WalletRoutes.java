// Part of the stand-in for the app's server (see StubServer.java): payments, the wallet, withdrawals, VIP grades and the deposit.
package com.velriria.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's wallet, paying and VIP endpoints (see StubServer).
 * Tables: "vip_grades" (grade_id, grade_name, grade_date days, grade_reward, grade_money), seeded here;
 * "withdrawals" (put_id, put_user_id, put_money, put_addtime, put_state 0 pending / 1 passed /
 * 2 refused, put_content, put_endtime, shouxufei). Fields added to pay_orders: grade_id (a VIP
 * grade bought), deposit_type. Users: user_vip, vip_expire, ali_account, ali_name, check_ali,
 * wx_account, check_wx, deposit.
 */
class WalletRoutes {
    static final String[] REMARKS = {"", "打赏", "发布任务", "增加任务名额", "缴纳押金", "红包", "充值"};

    static void install(StubServer s) {
        grade(s, "体验会员", 1, 1, "0.00");
        grade(s, "周会员", 7, 5, "20.00");
        grade(s, "月会员", 30, 20, "60.00");
        grade(s, "年会员", 365, 100, "100.00");

        s.route("task_pay", q -> pay(s, q));
        s.route("payment", q -> pay(s, q));
        s.onPaid(6, o -> s.db.ledger(o.get("user_id"), Db.money(o, "money"), 0, "充值"));
        s.onPaid(4, o -> s.db.user(o.get("user_id")).put("deposit", o.get("money")));

        s.route("billDetail", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            boolean earnings = "1".equals(q.s("type"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : s.db.where("bill", b -> Db.num(b, "user_id") == Db.num(u, "user_id")
                    && (!earnings || Db.num(b, "type") == 1))) {
                double m = Db.money(b, "money");
                rows.add(0, Db.row("account_remark", b.get("remark"), "account_time", Db.date(((Number) b.get("addtime")).longValue()),
                        "account_state", m >= 0 ? 0 : 1, "account_money", Db.fmt(Math.abs(m)), "content", b.get("remark")));
            }
            return StubServer.Resp.ok(Db.row("user_account", rows, "userinfo", AuthRoutes.profile(u)));
        });

        s.route("wallet_recharge", q -> {
            double money = q.d("money", 0);
            if (s.db.user(q.s("user_id")) == null) return StubServer.Resp.fail(201, "用户不存在");
            if (money <= 0) return StubServer.Resp.fail(201, "充值金额不正确");
            return StubServer.Resp.ok(s.newOrder(6, q.s("user_id"), money, null));
        });

        s.route("binding_alipay", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            if (!String.valueOf(u.get("phone")).equals(q.s("phone"))) return StubServer.Resp.fail(201, "手机号与注册手机号不一致");
            if (!s.checkCode(q.s("phone"), q.s("code"))) return StubServer.Resp.fail(201, "验证码错误");
            if (empty(q.s("ali_account")) || empty(q.s("ali_name"))) return StubServer.Resp.fail(201, "请填写账号和姓名");
            if ("2".equals(q.s("type"))) {
                u.put("wx_account", q.s("ali_account"));
                u.put("check_wx", 1);
            } else {
                u.put("ali_account", q.s("ali_account"));
                u.put("check_ali", 1);
            }
            u.put("ali_name", q.s("ali_name"));
            return StubServer.Resp.ok("绑定成功", "");
        });

        s.route("widthDraw", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            if (Db.num(u, "check_ali") != 1) return StubServer.Resp.fail(201, "请先绑定账户");
            double money = q.d("money", 0);
            if (money <= 0) return StubServer.Resp.fail(201, "提现金额不正确");
            if (money > Db.money(u, "money")) return StubServer.Resp.fail(201, "余额不足");
            s.db.ledger(u.get("user_id"), -money, 0, "提现");
            u.put("withdraw_money", Db.fmt(Db.money(u, "withdraw_money") + money));
            s.db.insert("withdrawals", "put_id", Db.row("put_user_id", u.get("user_id"), "put_money", Db.fmt(money),
                    "put_addtime", Db.date(Db.now()), "put_state", 0, "put_content", "提现到支付宝 " + u.get("ali_account"),
                    "put_endtime", 0, "shouxufei", "0.00"));
            return StubServer.Resp.ok("提现申请已提交,请等待审核", "");
        });

        s.route("profit_detail", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            if (u == null) return StubServer.Resp.fail(201, "用户不存在");
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> w : s.db.where("withdrawals", w -> Db.num(w, "put_user_id") == Db.num(u, "user_id"))) {
                rows.add(0, w);
                if (Db.num(w, "put_state") != 2) total += Db.money(w, "put_money");
            }
            return StubServer.Resp.ok(Db.row("money_count", total, "money_profit", rows));
        });

        s.route("vipTypes", q -> StubServer.Resp.ok(s.db.table("vip_grades")));

        s.route("user_recharge", q -> {
            Map<String, Object> u = s.db.user(q.s("user_id"));
            Map<String, Object> g = s.db.one("vip_grades", "grade_id", q.s("re_id"));
            if (u == null || g == null) return StubServer.Resp.fail(201, "参数错误");
            if (Db.money(g, "grade_money") > 0) return StubServer.Resp.fail(201, "该会员需付费开通");
            if (Db.num(u, "user_vip") >= Db.num(g, "grade_id")) return StubServer.Resp.fail(201, "抱歉,你当前已是会员");
            activate(u, g);
            return StubServer.Resp.ok("开通成功", "");
        });

        s.route("getPayOrder", q -> vipOrder(s, q.s("user_id"), s.db.one("vip_grades", "grade_id", q.s("grade_id"))));

        // mainFragment.VIPRechargeActivity: the amount buys the grade of that price
        s.route("recharge", q -> vipOrder(s, q.s("user_id"),
                s.db.where("vip_grades", g -> Db.money(g, "grade_money") == q.d("money", -1)).stream().findFirst().orElse(null)));

        s.route("pay_deposit", q -> {
            if (s.db.user(q.s("user_id")) == null) return StubServer.Resp.fail(201, "用户不存在");
            int kind = q.i("type", 0);
            if (kind != 1 && kind != 2) return StubServer.Resp.fail(201, "押金类型错误");
            return StubServer.Resp.ok(s.newOrder(4, q.s("user_id"), kind == 1 ? 99 : 199, Db.row("deposit_type", kind)));
        });

        s.route("introduct", q -> StubServer.Resp.ok("<p>押金说明</p><p>做任务需缴纳押金99元，发布任务需缴纳押金199元。"
                + "押金用于保障任务双方的权益，不再做任务或发布任务时可申请退还。</p>"));
    }

    static void grade(StubServer s, String name, int days, int reward, String money) {
        s.db.insert("vip_grades", "grade_id", Db.row("grade_name", name, "grade_date", days, "grade_reward", reward, "grade_money", money));
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static Object vipOrder(StubServer s, String userId, Map<String, Object> g) {
        if (s.db.user(userId) == null) return StubServer.Resp.fail(201, "用户不存在");
        if (g == null || Db.money(g, "grade_money") <= 0) return StubServer.Resp.fail(201, "没有该会员等级");
        return StubServer.Resp.ok(s.newOrder(2, userId, Db.money(g, "grade_money"), Db.row("grade_id", g.get("grade_id"))));
    }

    /** Sets the user's grade; the expiry runs the grade's days from now. */
    static void activate(Map<String, Object> u, Map<String, Object> g) {
        u.put("user_vip", Db.num(g, "grade_id"));
        u.put("vip_expire", Db.date(Db.now() + Db.num(g, "grade_date") * 86400L));
    }

    /**
     * task_pay and payment: pay_type "3" takes the order's money from the balance and runs what the
     * order pays for; "1" Alipay / "2" WeChat answer with the payment parameters for the app's
     * billing SDK under "待支付", and the order stays unpaid until that pays. Answers PayBean's shape.
     */
    static Object pay(StubServer s, StubServer.Req q) {
        Map<String, Object> o = s.db.one("pay_orders", "ordernumber", q.s("ordernumber"));
        if (o == null) return payBean(201, "订单不存在");
        if (Db.num(o, "state") != 0) return payBean(201, "订单已支付");
        Map<String, Object> u = s.db.user(o.get("user_id"));
        double money = Db.money(o, "money");
        String payType = q.s("pay_type");
        Map<String, Object> r = payBean(200, "3".equals(payType) ? "支付成功" : "待支付");
        if ("3".equals(payType)) {
            if (Db.money(u, "money") < money) return payBean(201, "余额不足");
            int type = Db.num(o, "type");
            s.db.ledger(u.get("user_id"), -money, 0, o.containsKey("grade_id") ? "购买会员" : REMARKS[type]);
            if (o.containsKey("grade_id")) {
                o.put("state", 1);
                activate(u, s.db.one("vip_grades", "grade_id", o.get("grade_id")));
            } else {
                s.paid(o);
            }
        } else if ("1".equals(payType)) {
            // The order string here carries no sign or sign_type and uses a fixed app_id. Alipay's
            // app payment API expects an order string signed with the merchant's key. So the app's
            // billing SDK gets only the shape of a real answer, and paying through it can't
            // complete this order.
            r.put("alipay_pay", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.get("ordernumber")
                    + "&total_amount=" + Db.fmt(money) + "&subject=" + REMARKS[Db.num(o, "type")]);
        } else if ("2".equals(payType)) {
            // appid, partnerid and sign are fixed "stub" values, and prepayid is built from the
            // order number. WeChat Pay's app payment needs a prepay id issued by WeChat and a
            // signature over these fields made with the merchant's key. So the order stays unpaid.
            r.put("weixin_pay", Db.row("appid", "stub", "partnerid", "stub", "prepayid", "wx" + o.get("ordernumber"),
                    "noncestr", Long.toHexString(Db.now()), "timestamp", String.valueOf(Db.now()), "package", "Sign=WXPay", "sign", "stub"));
        } else {
            return payBean(201, "支付方式错误");
        }
        return r;
    }

    static Map<String, Object> payBean(int code, String msg) {
        return Db.row("code", code, "msg", msg);
    }
}
