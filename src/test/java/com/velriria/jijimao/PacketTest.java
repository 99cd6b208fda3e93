/*
 * Robolectric tests for the red-packet tab, the packet send form, welfare posts and the savings
 * shop, run against a StubServer. Accounts get fresh phone numbers from the phones counter.
 * sender() also gives an account VIP status, a balance and a task on show, and packet() makes and
 * pays a packet through server calls instead of the UI. The UI is then driven through tab, list
 * and open, which log in, start MainActivity, wait for the packet list to reach a given row count
 * and lay it out before rows are tapped. Money is checked through the user row's money field, the
 * bill table and the pay_orders table.
 */
package com.velriria.jijimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.jijimao.bean.FriendCircleBean;
import com.velriria.jijimao.ui.PublishFiliActivity;
import com.velriria.jijimao.ui.ShopDetailsActivity;
import com.velriria.jijimao.ui.mainFragment.FriendCircleFragment;
import com.velriria.jijimao.ui.mainFragment.FuliDetailActivity;
import com.velriria.jijimao.ui.mainFragment.RedPackedDetailActivity;
import com.velriria.jijimao.ui.mainFragment.SendPackedActivity;
import com.velriria.jijimao.ui.mainFragment.ShengFragment;
import com.velriria.jijimao.ui.me.EvaluteActivity;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;
import com.velriria.jijimao.ui.search.SearchResultActivity;
import com.velriria.server.Db;
import com.velriria.server.StubServer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Red packets, welfare posts and the savings shop. */
public class PacketTest extends AppTest {
    /**
     * Each account made by sender or user takes the next value, so numbers never repeat within one
     * test instance.
     */
    private int phones;

    /** A VIP member with 100.00 and a task on show (published, paid from the balance, approved); returns {uid, taskId}. */
    private String[] sender(String title) {
        // Pads the counter to four digits: the first call in a test gives 13700000000, and a
        // following user() gives 13600000001.
        String uid = newUser(String.format("1370000%04d", phones++), "123456");
        server().db.user(uid).put("user_vip", 1);
        // 200.00 in, and the published task costs 1.00 × 100 = 100.00 from the balance, which
        // leaves the 100.00 the later balance checks start from.
        server().db.ledger(uid, 200, 0, "充值");
        Map<String, Object> task = publishTask(uid, title, true, "task_money", "1.00", "task_number", "100", "task_keyword", "应用");
        // Both ids as Strings, the form the server calls and the Intent extras take.
        return new String[]{uid, "" + task.get("task_id")};
    }

    private String user() {
        return newUser(String.format("1360000%04d", phones++), "123456");
    }

    private Object pay(String uid, Map<String, Object> order, String payType) {
        // Copies ordernumber, money and type from the order the server returned; only the pay type
        // comes from the caller.
        return server().call("task_pay", "ordernumber", "" + order.get("ordernumber"), "money", "" + order.get("money"),
                "pay_type", payType, "type", "" + order.get("type"), "user_id", uid);
    }

    /** A paid packet of num shares of money each for the sender's task; returns pack_id. */
    @SuppressWarnings("unchecked")
    private String packet(String[] sender, String money, String num) {
        // publishRedPacket returns the order as the Resp's data map; it carries pack_id as well as
        // the payment fields.
        Map<String, Object> order = (Map<String, Object>) ((StubServer.Resp) server().call("publishRedPacket",
                "user_id", sender[0], "pack_money", money, "pack_num", num, "task_id", sender[1])).data;
        // Paid with pay_type 3 right away, so the packet is listed on the tab without going
        // through the form.
        pay(sender[0], order, "3");
        return "" + order.get("pack_id");
    }

    private double balance(String uid) {
        // The user row's money field read as a number, so checks use a tolerance.
        return Db.money(server().db.user(uid), "money");
    }

    /** The red-packet tab of MainActivity as the user sees it, once its list has n rows. */
    private View tab(String uid, int n) {
        login(uid);
        MainActivity main = start(MainActivity.class);
        View page = null;
        // Takes the FriendCircleFragment out of MainActivity's fragments; its view holds the
        // packet list and the title bar.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FriendCircleFragment) page = f.getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so the wait is for the exact row count the caller
        // expects.
        waitFor(() -> list.getAdapter().getItemCount() == n);
        // Lays the list out so getChildAt returns real rows before they are tapped or read.
        laidOut(list);
        return page;
    }

    private RecyclerView list(String uid, int n) {
        return tab(uid, n).findViewById(R.id.recyclerView);
    }

    /** Taps the row, then "開" in the red-packet dialog; returns the screen the app opens. */
    private Intent open(RecyclerView list, int row) {
        // Tapping a row must bring up the packet dialog; its iv_open view is tapped, and the
        // dialog is awaited until it closes before the started screen is read.
        click(list.getChildAt(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.iv_open));
        waitFor(() -> !dialog.isShowing());
        return nextActivity();
    }

    private static String extras(Intent intent) {
        // Packs the short class name, packetId, who and islingqu into one string, e.g.
        // ".ui.mainFragment.RedPackedDetailActivity <pack> br false".
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("packetId") + " "
                + intent.getStringExtra("who") + " " + intent.getBooleanExtra("islingqu", false);
    }

    @Test
    public void openingAPacketCreditsAShareAndShowsItsDetail() {
        String[] a = sender("下载App注册");
        // 30 shares of 0.30 each, 9.00 in all, of which opening credits one share.
        String pack = packet(a, "0.30", "30");
        String b = user();
        RecyclerView list = list(b, 1);
        String name = "" + server().db.user(a[0]).get("username");
        // The row reads sender name, task title and the 领取红包 button, joined by bars.
        assertEquals(name + "|下载App注册|领取红包|", shown(list.getChildAt(0)));

        // A user who has not yet taken a share lands on the detail with who "br" and islingqu
        // false.
        assertEquals(".ui.mainFragment.RedPackedDetailActivity " + pack + " br false", extras(open(list, 0)));
        assertEquals(0.30, balance(b), 0.001);
        Map<String, Object> bill = server().db.where("bill", r -> Db.str(r, "user_id").equals(b)).get(0);
        // The bill row records +0.30 with remark 红包 and type 1.
        assertEquals("+0.30 红包 1", bill.get("money") + " " + bill.get("remark") + " " + bill.get("type"));

        RedPackedDetailActivity.open(pack, "br", false);
        RedPackedDetailActivity detail = next();
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        // The detail counts one share taken out of 30.
        assertEquals(name + " 下载App注册 0.30 共30个红包,已领取1个", text(detail, R.id.userName) + " " + text(detail, R.id.content)
                + " " + text(detail, R.id.moneyTv) + " " + text(detail, R.id.countTitle));
        // The sb button leads to the packet's task, passing its id as the taskid extra.
        click(detail, R.id.sb);
        Intent task = nextActivity();
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(a[1], task.getStringExtra("taskid"));
    }

    @Test
    public void ownTakenAndEmptyPacketsLeadWhereTheCodeSendsThemWithoutPaying() {
        String[] a = sender("关注公众号");
        // A single share of 0.50, so one taker empties the packet.
        String pack = packet(a, "0.50", "1");
        String b = user(), c = user();

        // The sender's own packet (103): its detail as the sender's, the whole sum and no task button.
        RecyclerView own = list(a[0], 1);
        // The sender's own packet opens as "zj true" without paying anything.
        assertEquals(".ui.mainFragment.RedPackedDetailActivity " + pack + " zj true", extras(open(own, 0)));
        RedPackedDetailActivity.open(pack, "zj", true);
        RedPackedDetailActivity detail = next();
        // The sender's view shows the whole sum, 共0.50元, and hides the task button.
        waitFor(() -> text(detail, R.id.moneyTv).equals("共0.50元"));
        assertEquals(View.GONE, detail.findViewById(R.id.sb).getVisibility());

        // b takes the only share, which credits its 0.50.
        open(list(b, 1), 0);
        assertEquals(0.50, balance(b), 0.001);
        // Taken already (103): nothing more; and the list marks it.
        RecyclerView again = list(b, 1);
        // The row now ends with 已领取 instead of the take button.
        assertTrue(shown(again.getChildAt(0)).endsWith("已领取|"));
        assertEquals(".ui.mainFragment.RedPackedDetailActivity " + pack + " zj true", extras(open(again, 0)));
        // Opening it again pays nothing more.
        assertEquals(0.50, balance(b), 0.001);
        // All shares gone (102): the task's page is offered, no money.
        assertEquals(".ui.mainFragment.RedPackedDetailActivity " + pack + " br false", extras(open(list(c, 1), 0)));
        // c gets the "br false" detail but no money, since no share was left.
        assertEquals(0.0, balance(c), 0.001);
    }

    /** Opens the send form from the tab's "发红包". */
    private SendPackedActivity sendForm(String uid) {
        // The tab's title bar right text opens the form; the list is awaited at 0 rows, since
        // these accounts have no packets on show.
        click(((CommonTitleBar) tab(uid, 0).findViewById(R.id.titlebar)).getRightTextView());
        return next();
    }

    /** Picks the first of one's tasks on show in the form's popup. */
    private void pickTask(SendPackedActivity form) {
        click(form, R.id.chooseTypeTv);
        // The popup of one's own tasks on show appears only after they load, so it is awaited and
        // laid out before the first row is tapped.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView tasks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView);
        laidOut(tasks);
        click(tasks.getChildAt(0));
    }

    @Test
    public void sendingAPacketFromTheBalancePutsItInEveryonesList() {
        String[] a = sender("下载App注册");
        SendPackedActivity form = sendForm(a[0]);
        pickTask(form);
        assertEquals("下载App注册", text(form, R.id.chooseTypeTv));
        type(form, R.id.moneyEt, "0.3");
        type(form, R.id.redPickedCountEt, "30");
        // yuerFl selects payment from the balance; the confirmation asks for 0.3 × 30 = 9.00.
        click(form.findViewById(R.id.yuerFl));
        click(form, R.id.sb);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认余额支付9.00元？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(form::isFinishing);
        assertEquals("支付成功", toast());
        // 100.00 − 9.00 = 91.00 after paying.
        assertEquals(91.00, balance(a[0]), 0.001);
        // A new user sees the packet; the leading sender name is cut off so only the title and
        // button are compared.
        assertEquals("下载App注册|领取红包|", shown(list(user(), 1).getChildAt(0)).replaceFirst("^[^|]*\\|", ""));
    }

    @Test
    public void sendFormChecksInOrderAndAlipayLeavesThePacketUnpaid() {
        String none = user();
        SendPackedActivity empty = sendForm(none);
        // An account with no tasks on show is stopped at the task chooser itself.
        assertEquals("任务分类为空", clickToast(empty.findViewById(R.id.chooseTypeTv)));

        String[] a = sender("下载App注册");
        SendPackedActivity form = sendForm(a[0]);
        View sb = form.findViewById(R.id.sb);
        // clickToast taps the view and returns the toast it shows, so each line checks the next
        // rule in order: task, amount, count, 0.3 per share, then at least 30 shares.
        assertEquals("请选择所属悬赏", clickToast(sb));
        pickTask(form);
        assertEquals("请输入金额", clickToast(sb));
        type(form, R.id.moneyEt, "0.2");
        assertEquals("请输入红包个数", clickToast(sb));
        type(form, R.id.redPickedCountEt, "30");
        click(form.findViewById(R.id.yuerFl));
        assertEquals("单个红包金额不能低于0.3元", clickToast(sb));
        type(form, R.id.moneyEt, "0.3");
        type(form, R.id.redPickedCountEt, "10");
        assertEquals("红包个数不能少于30个", clickToast(sb));

        // Alipay: the order is made and handed to the billing stand-in, which leaves it unpaid.
        click(form.findViewById(R.id.aliFl));
        // With aliFl chosen, the tap creates the packet and a type 5 pay order, which are awaited
        // on the server.
        click(sb);
        waitFor(() -> !server().db.table("packets").isEmpty()
                && !server().db.where("pay_orders", o -> Db.num(o, "type") == 5).isEmpty());
        // settle lets the payment handling run out before checking that the form stays open, the
        // packet stays at pack_state 0 and the balance is untouched.
        settle();
        assertFalse(form.isFinishing());
        assertEquals(0, Db.num(server().db.table("packets").get(0), "pack_state"));
        assertEquals(100.00, balance(a[0]), 0.001);
    }

    private FuliDetailActivity fuli(String welfareid) {
        FuliDetailActivity.open(welfareid);
        FuliDetailActivity fuli = next();
        // The post loads asynchronously; a non-empty title marks it as loaded.
        waitFor(() -> !text(fuli, R.id.titleTv).isEmpty());
        return fuli;
    }

    @Test
    public void welfarePostShowsAndTakesAComment() {
        String uid = user();
        login(uid);
        // One tip of 0.50 on post 1, which the page states in zanshangcount.
        server().db.insert("welfare_reward", "dasid", Db.row("welfareid", 1, "user_id", uid, "money", "0.50"));
        FuliDetailActivity fuli = fuli("1");
        // The first visit counts as 阅读1; the second visit in this test shows 阅读2.
        assertEquals("新人福利：注册即送体验会员|平台福利|阅读1|此福利以为发布者带来0.50元赞赏",
                text(fuli, R.id.titleTv) + "|" + text(fuli, R.id.userNameTv) + "|" + text(fuli, R.id.readCountTv)
                        + "|" + text(fuli, R.id.zanshangcount));
        assertEquals(2, ((RecyclerView) fuli.findViewById(R.id.imageContainer)).getAdapter().getItemCount());

        click(fuli, R.id.writeEvaTv);
        // The post reaches the comment screen through a Parcel, as Android hands an Intent on, tips and all.
        Parcel parcel = Parcel.obtain();
        // The started Intent is written to a Parcel and read back, so only what survives
        // parcelling reaches EvaluteActivity.
        nextActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        // Without the bean's class loader the Parcelable extra could not be rebuilt.
        sent.setExtrasClassLoader(FriendCircleBean.class.getClassLoader());
        // The one tip row survives the round trip.
        assertEquals(1, sent.<FriendCircleBean>getParcelableExtra("data").getWelfare_reward().size());
        EvaluteActivity evalute = start(EvaluteActivity.class, sent);
        assertEquals("新人福利：注册即送体验会员", text(evalute, R.id.titletV));
        type(evalute, R.id.content, "很实用");
        // Submitting shows 评价成功 and closes the comment screen.
        assertEquals("评价成功", clickToast(evalute.findViewById(R.id.submitBtn)));
        assertTrue(evalute.isFinishing());

        FuliDetailActivity again = fuli("1");
        RecyclerView comments = again.findViewById(R.id.recyclerView);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        laidOut(comments);
        String name = "" + server().db.user(uid).get("username");
        // The new comment is shown first, starting with the commenter's name and text.
        assertTrue(shown(comments.getChildAt(0)).startsWith(name + "|很实用|"));
        assertEquals("阅读2", text(again, R.id.readCountTv));
    }

    @Test
    public void welfarePostReloadsOnResumeAndFailsPlainly() {
        login(user());
        FuliDetailActivity.open("2");
        // Built through a controller from the started Intent, so the test can pause and resume the
        // screen.
        ActivityController<FuliDetailActivity> c =
                Robolectric.buildActivity(FuliDetailActivity.class, nextActivity()).setup();
        RecyclerView images = c.get().findViewById(R.id.imageContainer);
        // An adapter on the image list marks the first load as done.
        waitFor(() -> images.getAdapter() != null);
        // Back on screen: loaded again with one divider, not a crash or a second divider.
        c.pause().resume();
        // Resuming loads the post again, which raises its read count to 阅读2 while the divider
        // count stays at one.
        waitFor(() -> text(c.get(), R.id.readCountTv).equals("阅读2"));
        assertEquals(1, images.getItemDecorationCount());

        c.pause().stop();
        ShadowToast.reset();
        FuliDetailActivity.open("99");
        next();
        // An unknown post id shows 加载失败 followed by 福利不存在.
        assertEquals("加载失败福利不存在", toast());
    }

    @Test
    public void tippingAPostGoesThroughWeChatWhichLeavesItUnpaid() {
        String uid = user();
        login(uid);
        // 10.00 in, which must still be there after the tip.
        server().db.ledger(uid, 10, 0, "充值");
        FuliDetailActivity fuli = fuli("1");
        click(fuli, R.id.shang);
        View root = fuli.getWindow().getDecorView();
        // check5 and the shang button reveal the payment layout; choosing weixinzhifu and tapping
        // again places the order.
        click(root.findViewById(R.id.check5));
        click(root.findViewById(R.id.shangBtn));
        assertEquals(View.VISIBLE, root.findViewById(R.id.payLayout).getVisibility());
        click(root.findViewById(R.id.weixinzhifu));
        click(root.findViewById(R.id.shangBtn));
        waitFor(() -> !server().db.where("pay_orders", o -> Db.num(o, "type") == 1).isEmpty());
        settle();
        Map<String, Object> order = server().db.where("pay_orders", o -> Db.num(o, "type") == 1).get(0);
        // A type 1 order for 0.50 is stored with state 0, and no tip row is written.
        assertEquals("0.50 0", order.get("money") + " " + order.get("state"));
        assertTrue(server().db.table("welfare_reward").isEmpty());
        assertEquals(10.00, balance(uid), 0.001);
    }

    @Test
    public void publishWelfareFormChecksPicturesThenEndTime() throws Exception {
        PublishFiliActivity form = start(PublishFiliActivity.class);
        // Without any picture, publishing is stopped first.
        assertEquals("请先选择图片", clickToast(form.findViewById(R.id.pubshBtn)));

        ViewGroup pick = form.findViewById(R.id.ui);
        // The last child of the picture container is the one that adds a picture; pickPicture
        // feeds it a picture named fuli.
        pickPicture(form, pick.getChildAt(pick.getChildCount() - 1), "fuli");
        assertEquals("请选择结束时间", clickToast(form.findViewById(R.id.pubshBtn)));

        click(form, R.id.jieshutime);
        // The picker dialog's content: child 1 is the NumberPicker, and child 1 inside child 0 is
        // the button that confirms.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker wheel = (NumberPicker) picker.getChildAt(1);
        assertEquals("[一天, 两天, 三天, 四天, 五天]", java.util.Arrays.toString(wheel.getDisplayedValues()));
        // Index 2 of the five choices is the third, 三天, which the form then shows.
        wheel.setValue(2);
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(1));
        assertEquals("三天", text(form, R.id.jieshutime));
        click(form, R.id.pubshBtn);
        // Both checks pass when the loading dialog appears instead of a toast.
        assertTrue("both checks pass: the loading box shows", ShadowDialog.getLatestDialog().isShowing());
    }

    /** The savings shop, shown in a screen of its own; gives its view. */
    private View shop() {
        AppCompatActivity host = start(AppCompatActivity.class);
        ShengFragment shop = ShengFragment.newInstance("", "");
        // commitNow attaches the fragment at once, so getView is not null when returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        return shop.getView();
    }

    @Test
    public void savingsShopListsGoodsPagesOnAndSearches() {
        View page = shop();
        RecyclerView goods = page.findViewById(R.id.mRecycler);
        // The first page holds 10 goods; pulling up loads 3 more, for 13.
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        laidOut(goods);
        // 19.90 less its 5.00 coupon; a Tmall item (user_type 1) further down has no coupon.
        assertEquals("加厚保温杯 500ml|销量|100|¥14.9|¥19.90|", shown(goods.getChildAt(0)));
        // Row 5 shows 69.90 both times, since that item has no coupon to take off.
        assertEquals("儿童益智积木|销量|285|¥69.9|¥69.90|", shown(goods.getChildAt(5)));
        ViewGroup banner = page.findViewById(R.id.convenientBanner);
        // The banner's ViewPager holds the 2 seeded banners.
        waitFor(() -> ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 2);

        SmartRefreshLayout refresh = page.findViewById(R.id.mRefresh);
        laidOut(goods);
        // Laid out again so the refresh layout can load more from the end of the list.
        pullUp(refresh);
        waitFor(() -> goods.getAdapter().getItemCount() == 13);

        laidOut(goods);
        click(goods.getChildAt(0));
        ShopDetailsActivity details = next();
        assertEquals("加厚保温杯 500ml|¥14.9|¥19.90|销量 100", text(details, R.id.mTitle) + "|" + text(details, R.id.mShoujia)
                + "|" + text(details, R.id.mYuanjia) + "|" + text(details, R.id.mXiaoliang));
        // The buy button opens the item's coupon link on the server.
        click(details, R.id.buyBtn);
        assertEquals(server().url() + "/coupon/1", nextActivity().getDataString());

        // An empty search box gives a toast; with text, SearchResultActivity gets it as the key
        // extra.
        assertEquals("请输入搜索的内容", clickToast(page.findViewById(R.id.seOK)));
        ((TextView) page.findViewById(R.id.searchEt)).setText("雨伞");
        click(page.findViewById(R.id.seOK));
        Intent search = nextActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("雨伞", search.getStringExtra("key"));
    }

    @Test
    public void shopBannerWithoutALinkIgnoresTheTap() {
        // Removes the link from every banner row before the shop loads, so tapping the first page
        // starts nothing.
        for (Map<String, Object> banner : server().db.table("shop_banners")) banner.remove("url");
        ViewGroup pages = (ViewGroup) ((ViewGroup) shop().findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        click(pages.getChildAt(0));
        assertNull(nextActivity());
    }
}
