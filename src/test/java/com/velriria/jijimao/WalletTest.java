/*
 * Tests that drive the wallet screens against the stub server: balance, ledger, earnings,
 * recharge, Alipay binding, withdrawal and its history, the VIP centre, grade purchase and the
 * deposit. Each test checks what the screen shows or toasts, and also the rows the server's
 * database holds afterwards. Every test but the last builds its logged-in user through user(),
 * which seeds the balance and caches the server's user row for the app. A test that edits the row
 * directly calls cache again so the screens read the change. Screens are opened with their static
 * open methods or start, then picked up with next().
 */
package com.velriria.jijimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.bean.VIPType;
import com.velriria.jijimao.task.Tixianmingxi;
import com.velriria.jijimao.ui.me.AccountDetailActivity;
import com.velriria.jijimao.ui.me.BindAccountActivity;
import com.velriria.jijimao.ui.me.EarningDetailActivity;
import com.velriria.jijimao.ui.me.MyWalletActivity;
import com.velriria.jijimao.ui.me.PayYajinActivity;
import com.velriria.jijimao.ui.me.PaymentActivity;
import com.velriria.jijimao.ui.me.RechargeActivity;
import com.velriria.jijimao.ui.me.VIPAdapter;
import com.velriria.jijimao.ui.me.VIPCenterActivity;
import com.velriria.jijimao.ui.me.VIPRechargeActivity;
import com.velriria.jijimao.ui.me.WithDrawActivity;
import com.velriria.server.Db;
import com.velriria.server.StubServer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Map;

import org.junit.Test;
import org.mj.zippo.Environment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet, ledger, recharge, Alipay binding, withdrawal, VIP grades, deposit. */
public class WalletTest extends AppTest {
    /**
     * The one phone number for every user() call. The binding tests type it as the registered
     * phone and read back the code the server sent to it.
     */
    static final String PHONE = "13800000007";

    /** A logged-in user with this balance, cached as the Me tab caches it. */
    private String user(double balance) {
        String uid = newUser(PHONE, "123456");
        login(uid);
        // The balance goes in as a ledger entry, not as a direct write, so the ledger screen lists
        // it as +N.00元. In walletShowsBalanceLedgerAndEarnings, the entry with third argument 0
        // (50) stays off the earnings screen and the one with 1 (5) shows there. A balance of 0
        // adds no entry.
        if (balance > 0) server().db.ledger(uid, balance, 0, "充值");
        cache(uid);
        return uid;
    }

    private UserBean cache(String uid) {
        // Serialises the server's row map to JSON and parses it back as a UserBean, so fields map
        // by their JSON names.
        UserBean u = StubServer.GSON.fromJson(StubServer.GSON.toJson(server().db.user(uid)), UserBean.class);
        // The cached bean is a snapshot. Later put calls on row() reach the screens only after
        // another cache call, as in buyingAGradeIsRefusedAtThatGradeOrWithAShortBalance.
        Environment.putUser(u);
        return u;
    }

    private Map<String, Object> row(String uid) {
        // This is the server's own map, so put on it changes the server's data directly. Tests use
        // this to set check_ali, user_vip or vip_expire without going through the screens.
        return server().db.user(uid);
    }

    private String list(Activity a) {
        return shown(a.findViewById(R.id.recyclerView));
    }

    /** Row i of the screen's list, laid out first. */
    private View item(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Lays the list out first, so that getChildAt returns a row view rather than null.
        shown(rv);
        return rv.getChildAt(i);
    }

    private VIPType grade(int id) {
        // The same JSON round trip as cache, turning the vip_grades row with this grade_id into
        // the VIPType the screens take.
        return StubServer.GSON.fromJson(StubServer.GSON.toJson(server().db.one("vip_grades", "grade_id", id)), VIPType.class);
    }

    private Map<String, Object> lastOrder() {
        // The last row in the table, i.e. the most recent order. List.get(-1) throws if no order
        // exists yet.
        return server().db.table("pay_orders").get(server().db.table("pay_orders").size() - 1);
    }

    @Test
    public void walletShowsBalanceLedgerAndEarnings() {
        String uid = user(50);
        server().db.ledger(uid, 5, 1, "任务奖励");
        server().db.ledger(uid, -10, 0, "提现");
        MyWalletActivity.open(cache(uid));
        MyWalletActivity wallet = next();
        // 50 recharged + 5 earned − 10 withdrawn = 45.00.
        assertEquals("45.00", text(wallet, R.id.moneyTv));

        click(wallet, R.id.zhanghumingxi);
        AccountDetailActivity ledger = next();
        // The list fills after the screen opens. The test waits for one entry, then checks the
        // other two without waiting.
        waitFor(() -> list(ledger).contains("-10.00元"));
        assertTrue(list(ledger).contains("+50.00元"));
        assertTrue(list(ledger).contains("+5.00元"));

        EarningDetailActivity.open(Integer.parseInt(uid));
        EarningDetailActivity earnings = next();
        waitFor(() -> list(earnings).contains("获取5.00元"));
        // Only the entry recorded with 1 appears as 获取5.00元; the 50 recharge does not.
        assertFalse(list(earnings).contains("获取50.00元"));
    }

    @Test
    public void rechargeChecksTheAmountAndStaysUnpaidWithoutAlipayOrWeChat() {
        String uid = user(0);
        RechargeActivity r = start(RechargeActivity.class);
        // An empty amount and then a non-numeric "abc" are each refused by their own toast before
        // any order is made.
        assertEquals("请输入充值金额", clickToast(r, R.id.withDraw));
        type(r, R.id.moneEt, "abc");
        assertEquals("你输入金额不正确", clickToast(r, R.id.withDraw));

        type(r, R.id.moneEt, "30");
        // As the test name says, the payment fails, but an order is still left: type 6, money
        // "30.00", state 0.
        assertEquals("支付失败", clickToast(r, R.id.withDraw));
        assertEquals(6, Db.num(lastOrder(), "type"));
        assertEquals("30.00", lastOrder().get("money"));
        assertEquals(0, Db.num(lastOrder(), "state"));

        click(r, R.id.weixinzhifu);
        // Switching to the WeChat option fails the same way, and the balance stays 0.00.
        assertEquals("支付失败", clickToast(r, R.id.withDraw));
        assertEquals("0.00", row(uid).get("money"));
    }

    @Test
    public void bindAlipayNeedsTheRegisteredPhoneAndItsCode() {
        String uid = user(0);
        BindAccountActivity.open();
        BindAccountActivity b = next();
        // The code button checks the phone first: empty, then a number other than the registered
        // one, then PHONE, which is accepted.
        assertEquals("请先输入手机号", clickToast(b, R.id.codeTv));
        type(b, R.id.phonNum, "13900000000");
        assertEquals("手机号与注册手机号不一致", clickToast(b, R.id.codeTv));
        type(b, R.id.phonNum, PHONE);
        assertEquals("验证码发送成功", clickToast(b, R.id.codeTv));

        type(b, R.id.accounttv, "zhangsan@example.com");
        type(b, R.id.name, "张三");
        type(b, R.id.code, "1");
        assertEquals("验证码错误", clickToast(b, R.id.btn));
        // A wrong code leaves check_ali at 0.
        assertEquals(0, Db.num(row(uid), "check_ali"));

        type(b, R.id.code, server().lastCode(PHONE));
        assertEquals("绑定成功", clickToast(b, R.id.btn));
        assertTrue(b.isFinishing());
        assertEquals(1, Db.num(row(uid), "check_ali"));
        assertEquals("zhangsan@example.com", row(uid).get("ali_account"));
    }

    @Test
    public void withdrawNeedsABoundAccountAndTakesTheMoneyAsPending() {
        String uid = user(50);
        WithDrawActivity.open(cache(uid));
        WithDrawActivity w = next();
        assertEquals("可提现余额50.00(元)", text(w, R.id.canDrawMoney));
        waitFor(() -> shown(w.findViewById(R.id.bindStv)).contains("绑定支付宝账户"));
        assertEquals("请先绑定账户", clickToast(w, R.id.withDraw));
        // With no bound account, the withdraw button toasts and starts the binding screen.
        assertEquals(BindAccountActivity.class.getName(), nextActivity().getComponent().getClassName());

        // Binds through direct server calls instead of the binding screen: getCode sends a code to
        // PHONE, and binding_alipay uses it.
        server().call("getCode", "phone", PHONE, "type", "3");
        server().call("binding_alipay", "user_id", uid, "ali_account", "a@example.com", "ali_name", "张三",
                "phone", PHONE, "code", server().lastCode(PHONE), "type", "1");
        // Reopened with a freshly cached user, so the new screen reads the bound state.
        WithDrawActivity.open(cache(uid));
        WithDrawActivity w2 = next();
        waitFor(() -> shown(w2.findViewById(R.id.bindStv)).contains("已绑定支付宝"));
        type(w2, R.id.moneEt, "1.5");
        assertEquals("提现金额输入不正确", clickToast(w2, R.id.withDraw));
        // 80 is more than the 50 balance. The test only waits for the loading dialog to close,
        // then checks that the screen stays open and the money is unchanged.
        type(w2, R.id.moneEt, "80");
        click(w2, R.id.withDraw);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertFalse(w2.isFinishing());
        assertEquals("50.00", row(uid).get("money"));
        type(w2, R.id.moneEt, "20");
        // 20 is accepted: 50 − 20 leaves 30.00, one withdrawals row is added, and the screen
        // finishes.
        assertEquals("提现申请已提交,请等待审核", clickToast(w2, R.id.withDraw));
        assertTrue(w2.isFinishing());
        assertEquals("30.00", row(uid).get("money"));
        assertEquals(1, server().db.table("withdrawals").size());

        TextView historyLink = ((CommonTitleBar) w2.findViewById(R.id.titlebar)).getRightTextView(); // 提现明细
        assertShowsOnItsBar(historyLink);
        historyLink.performClick();
        Tixianmingxi history = next();
        waitFor(() -> list(history).contains("20.00元"));
        // The new record is listed as 20.00元 in the 审核中 state.
        assertTrue(list(history).contains("审核中"));
    }

    @Test
    public void withdrawalHistoryShowsARecordInAStateWithoutALabel() {
        String uid = user(0);
        // put_state 3 is written straight into the table. The test only checks that such a record
        // is still listed.
        server().db.insert("withdrawals", "put_id", Db.row("put_user_id", Integer.parseInt(uid), "put_money", "20.00",
                "put_addtime", "2026-01-01 12:00:00", "put_state", 3, "put_content", "提现到支付宝"));
        Tixianmingxi.open();
        Tixianmingxi history = next();
        waitFor(() -> list(history).contains("20.00元"));
    }

    @Test
    public void aFailedWithdrawalRequestClosesTheLoadingDialog() {
        String uid = user(50);
        // Marks the row as bound before caching, so the screen starts bound without the binding
        // flow.
        row(uid).put("check_ali", 1);
        // Replaces the server's widthDraw handler with one that throws, so the withdrawal request
        // fails.
        server().route("widthDraw", q -> {
            throw new IllegalStateException("down");
        });
        WithDrawActivity.open(cache(uid));
        WithDrawActivity w = next();
        waitFor(() -> shown(w.findViewById(R.id.bindStv)).contains("已绑定支付宝"));
        type(w, R.id.moneEt, "20");
        assertEquals("网络异常，请稍后重试", clickToast(w, R.id.withDraw));
        // Besides the network toast, the loading dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void vipCentreListsGradesAndActivatesTheFreeOne() {
        String uid = user(0);
        VIPCenterActivity.open(cache(uid));
        VIPCenterActivity v = next();
        // Waits for the grades to load before reading the list.
        waitFor(() -> list(v).contains("年会员"));
        waitFor(() -> "非会员".equals(text(v, R.id.userType))); // the screen's own load of the user, before the click's
        assertTrue(list(v).contains("免费"));
        // The list shows both the free grade and a grade priced at 20.00元.
        assertTrue(list(v).contains("20.00元"));

        // In these tests, tile i carries grade i + 1: tile 0 sets user_vip 1, and tile 1 sends
        // grade 2.
        click(item(v, 0));
        assertEquals("开通成功", clickToast(v, R.id.chongzhi));
        assertEquals(1, Db.num(row(uid), "user_vip"));
        // The free grade is granted at once, with no payment screen: user_vip becomes 1 and the
        // label reads 体验会员.
        assertEquals("体验会员", text(v, R.id.userType));

        click(item(v, 1));
        click(v, R.id.chongzhi);
        Intent buy = nextActivity();
        assertEquals(VIPRechargeActivity.class.getName(), buy.getComponent().getClassName());
        // A paid tile starts VIPRechargeActivity, passing the chosen grade as the "bean"
        // parcelable extra.
        assertEquals(2, ((VIPType) buy.getParcelableExtra("bean")).getGrade_id());
    }

    @Test
    public void vipCentrePreselectsOwnGradeAndRefusesTheFreeOneToAMember() {
        String uid = user(0);
        // The grade and expiry go onto the server row before cache, so the screen opens as a
        // grade-3 member.
        row(uid).put("user_vip", 3);
        row(uid).put("vip_expire", "2027-01-16 12:00:00");
        VIPCenterActivity.open(cache(uid));
        VIPCenterActivity v = next();
        assertEquals("到期时间：2027-01-16 12:00:00", text(v, R.id.limitTimeTv));
        waitFor(() -> list(v).contains("年会员"));
        RecyclerView rv = v.findViewById(R.id.recyclerView);
        // Data index 2 holds grade 3, the user's own grade, so it starts selected.
        assertTrue(((VIPAdapter) rv.getAdapter()).getData().get(2).isSelect());

        click(item(v, 0));
        assertEquals("抱歉,你当前已是会员", clickToast(v, R.id.chongzhi));
        // A member is refused the free grade, and user_vip stays 3.
        assertEquals(3, Db.num(row(uid), "user_vip"));
    }

    @Test
    public void buyingAGradeFromTheBalanceSetsGradeAndExpiry() {
        String uid = user(100);
        VIPRechargeActivity.open(grade(2));
        VIPRechargeActivity r = next();
        assertEquals("¥20.00", text(r, R.id.vipMoney));
        // yuerFl picks balance payment. withDraw then asks for confirmation, quoting the grade's
        // 20.00 price.
        click(r, R.id.yuerFl);
        click(r, R.id.withDraw);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确认余额支付20.00元？", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Clears earlier toasts, so toast() returns the one the confirmation produces.
        ShadowToast.reset();
        click(((AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("支付成功", toast());
        assertTrue(r.isFinishing());
        assertEquals(2, Db.num(row(uid), "user_vip"));
        assertFalse(String.valueOf(row(uid).get("vip_expire")).isEmpty());
        // 100 − 20 = 80.00, with grade 2 set and an expiry written.
        assertEquals("80.00", row(uid).get("money"));
    }

    @Test
    public void buyingAGradeIsRefusedAtThatGradeOrWithAShortBalance() {
        String uid = user(10);
        row(uid).put("user_vip", 2);
        // Re-cached after the row edit, so the screen sees grade 2 and refuses to sell the same
        // grade.
        cache(uid);
        VIPRechargeActivity.open(grade(2));
        VIPRechargeActivity r = next();
        assertEquals("抱歉,你当前已是周会员", clickToast(r, R.id.withDraw));

        row(uid).put("user_vip", 0);
        // Back to no grade and re-cached. The 10 balance is below the 20 price, so the payment is
        // refused and nothing changes.
        cache(uid);
        click(r, R.id.yuerFl);
        click(r, R.id.withDraw);
        ShadowToast.reset();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("余额不足", toast());
        assertEquals(0, Db.num(row(uid), "user_vip"));
        assertEquals("10.00", row(uid).get("money"));
    }

    @Test
    public void mainVipRechargePaysTheChosenTileFromTheBalance() {
        String uid = user(100);
        // Written out in full because this VIPRechargeActivity, from ui.mainFragment, is a
        // different class from the imported ui.me one.
        com.velriria.jijimao.ui.mainFragment.VIPRechargeActivity.open();
        Activity r = next();
        click(item(r, 2));
        click(r, R.id.yuerFl);
        assertEquals("支付成功", clickToast(r, R.id.btn));
        assertEquals(3, Db.num(row(uid), "user_vip"));
        // Tile 2 sets grade 3, and 100 − 60 leaves 40.00.
        assertEquals("40.00", row(uid).get("money"));
    }

    @Test
    public void depositShowsItsTextAndMakesItsOrder() {
        String uid = user(0);
        PaymentActivity.open(cache(uid));
        PaymentActivity p = next();
        ((CommonTitleBar) p.findViewById(R.id.titlebar)).getRightTextView().performClick();
        // The WebViewActivity start may come after the click, so the test polls nextActivity until
        // it appears.
        waitFor(() -> {
            Intent i = nextActivity();
            return i != null && i.getComponent().getClassName().endsWith("WebViewActivity");
        });

        click(p, R.id.jiaofuyajin);
        PayYajinActivity y = next();
        assertEquals("¥99", text(y, R.id.yajin));
        // Opening the deposit screen creates the order itself: one pay_orders row of 99.00 with
        // type 4.
        waitFor(() -> server().db.table("pay_orders").size() == 1);
        assertEquals("99.00", lastOrder().get("money"));
        assertEquals(4, Db.num(lastOrder(), "type"));
    }

    @Test
    public void depositWithoutAnOrderCannotBePaid() {
        // Logs in as uid 999, which this test never creates through newUser.
        login("999");
        PayYajinActivity.open(2);
        PayYajinActivity y = next();
        assertEquals("¥199", text(y, R.id.yajin));
        waitFor(() -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("获取订单信息失败"));
        // With no order, the screen shows 获取订单信息失败 in a dialog, and the pay button refuses with
        // its own toast.
        assertEquals("无法获取到订单信息", clickToast(y, R.id.btn));
    }
}
