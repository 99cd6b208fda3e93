/*
 * Robolectric tests for the invite tab, the QR code screen, the team list, the follows-and-fans
 * screen and the ranking, run against a stub server whose in-memory tables each test seeds before
 * a screen starts. Users are made with newUser, sometimes with another user's user_code as a third
 * argument; that builds the invite chains the team counts and levels are expected to follow. Each
 * test opens a screen and waits until an answer has filled a view. It then checks texts, toasts
 * and the Intent of the next started activity. The small helpers here read seeded user rows and
 * title bar parts.
 */
package com.velriria.jijimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velriria.jijimao.ui.QrcodeActivity;
import com.velriria.jijimao.ui.invite.InviteActivity;
import com.velriria.jijimao.ui.me.GuanzhuActivity;
import com.velriria.jijimao.ui.me.MyFriendActivity;
import com.velriria.jijimao.ui.me.PaihangActivity;
import com.velriria.jijimao.view.UniteView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.mj.zippo.Environment;
import org.mj.zippo.common.WebViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.robolectric.shadows.ShadowToast;

/** The invite tab, the QR code, the team, follows and fans, the ranking. */
public class InviteTest extends AppTest {

    /**
     * Reads the user_code the stub database holds for this user id. Tests compare it with what
     * screens show and pass it to newUser when the new user should sit under this one.
     */
    private String code(String uid) {
        return (String) server().db.user(uid).get("user_code");
    }

    /**
     * Reads the stored username, which tests look for inside a list's shown row text.
     */
    private String name(String uid) {
        return (String) server().db.user(uid).get("username");
    }

    /**
     * Fails with a clear message when nothing was started, rather than a NullPointerException from
     * getComponent. It returns the class name as a string, so screens can be compared without
     * importing their classes.
     */
    private String screen(Intent intent) {
        assertNotNull("no screen was started", intent);
        return intent.getComponent().getClassName();
    }

    /**
     * The right-hand text of the screen's CommonTitleBar, which the QR and ranking screens use as
     * a tap target.
     */
    private TextView right(Activity a) {
        return ((CommonTitleBar) a.findViewById(R.id.titlebar)).getRightTextView();
    }

    @Test
    public void inviteTabShowsTheCodeTheTeamAndShares() throws Exception {
        String a = newUser("13800000091", "123456");
        // b is made with a's code, so a's team is expected to count one person.
        String b = newUser("13800000092", "123456", code(a));
        // The ledger row gives b 3 with flag 1. The tab is expected to show this as 3.00 in
        // rightPerson.
        server().db.ledger(b, 3, 1, "任务奖励");
        login(a);
        MainActivity main = start(MainActivity.class);
        // Index 3 is the tab whose views are read below.
        main.setCurrent(3);
        waitFor(() -> code(a).equals(text(main, R.id.inviteTv)));
        assertEquals("1", text(main, R.id.leftPerson));
        assertEquals("3.00", text(main, R.id.rightPerson));
        // Besides showing the code, the screen is expected to store it in Environment.
        assertEquals(code(a), Environment.getInviteCode());
        assertTrue(text(main, R.id.yijiTv).contains("邀请码"));

        // Lets pending answers finish, so the QR button below acts on loaded inviter data.
        settle();
        click(main, R.id.shareSb2);
        Intent qr = nextActivity();
        assertEquals(QrcodeActivity.class.getName(), screen(qr));
        // The extra is a path relative to RetrofitManager.basePicUrl, which the picture fetch
        // below prepends.
        assertEquals("/qrcode/" + a + ".png", qr.getExtras().getString("qrcodeStr"));
        assertTrue(qr.getExtras().getString("url").endsWith(code(a)));
        // The picture that the QR screen loads is a QR code of the link that its long press opens.
        BufferedImage png = ImageIO.read(new URL(RetrofitManager.basePicUrl + qr.getExtras().getString("qrcodeStr")));
        // getRGB with offset 0 and scan width w fills a w×h array of packed ARGB ints row by row,
        // the layout RGBLuminanceSource takes. For a 300×300 picture that is 90 000 ints.
        int w = png.getWidth(), h = png.getHeight();
        // HybridBinarizer turns the luminance into the black-and-white matrix that QRCodeReader
        // decodes.
        BinaryBitmap pixels = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, png.getRGB(0, 0, w, h, null, 0, w))));
        // decode throws when it finds no QR code, so a blank or broken picture fails the test.
        assertEquals(qr.getExtras().getString("url"), new QRCodeReader().decode(pixels).getText());

        click(main, R.id.shareSb);
        // This toast is the only result expected from the share button in the test environment.
        assertEquals("分享不可用：没有可分享的平台", toast());
        TextView share = (TextView) withText(main.getWindow().getDecorView(), "分享"); // the title bar's, shown on it
        assertShowsOnItsBar(share);
    }

    @Test
    public void withoutTheInviterAnswerThereIsNoQrCode() {
        // No user with id 999 is created here, so the inviter request cannot return that user's
        // data. The QR button must then toast instead of starting QrcodeActivity.
        login("999");
        InviteActivity invite = start(InviteActivity.class);
        settle();
        click(invite, R.id.shareSb2);
        assertEquals("无法获取二维码", toast());
        assertNull(nextActivity());
    }

    @Test
    public void inviteTabWithoutABannerShowsTheRest() {
        // Removing every banner row of type "7" leaves the tab without banner data.
        server().db.table("banners").removeIf(b -> "7".equals(b.get("type")));
        String a = newUser("13800000094", "123456");
        login(a);
        // withoutCrash makes an exception from starting the screen or finishing its loads fail the
        // test.
        withoutCrash(() -> {
            InviteActivity invite = start(InviteActivity.class);
            waitFor(() -> code(a).equals(text(invite, R.id.inviteTv)));
            settle();
        });
    }

    @Test
    public void qrCodeScreenSavesTheImageAndOpensTheLink() {
        String a = newUser("13800000093", "123456");
        login(a);
        server().call("inviter", "user_id", a);
        // open is static and starts the QR screen with the picture path and the invite link;
        // next() takes the started activity.
        QrcodeActivity.open("/qrcode/" + a + ".png", server().url() + "/invite?code=" + code(a));
        QrcodeActivity qr = next();
        laidOut(qr.getWindow().getDecorView()); // as on a phone before the tap
        assertEquals("分享二维码", right(qr).getText().toString());
        assertShowsOnItsBar(right(qr));
        click(right(qr));
        // showedToast matches any toast shown since the last reset, not only the latest one.
        assertTrue(ShadowToast.showedToast("已保存到相册"));
        // A long press on the root is expected to open the same link the QR picture encodes, as an
        // ACTION_VIEW Intent.
        qr.findViewById(R.id.root).performLongClick();
        Intent link = nextActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().endsWith(code(a)));
    }

    @Test
    public void myTeamListsThreeLevelsTheTotalsAndTheInviter() {
        // a invites b, b invites c, c invites d. Seen from a, b is level one, c level two and d
        // level three: three people in all.
        String a = newUser("13800000094", "123456");
        String b = newUser("13800000095", "123456", code(a));
        String c = newUser("13800000096", "123456", code(b));
        String d = newUser("13800000097", "123456", code(c));
        // b earns 1 and c earns 2, which makes the 3.00元 total. d earns nothing and is expected to
        // show 0.00元.
        server().db.ledger(b, 1, 1, "任务奖励");
        server().db.ledger(c, 2, 1, "任务奖励");
        login(a);
        MyFriendActivity.open(a);
        MyFriendActivity team = next();
        waitFor(() -> "3人".equals(text(team, R.id.personTv)));
        assertEquals("3.00元", text(team, R.id.moneyTv));
        UniteView superior = team.findViewById(R.id.headerLayout).findViewById(R.id.uniteView);
        // a was made without an inviter code, so its header is expected to show the no-superior
        // text.
        assertEquals("无上级", superior.tv0.getText().toString());
        RecyclerView list = rows(team, R.id.recyclerView);
        // Row text reads name, level and earnings joined by |. startsWith pins b as the first row.
        assertTrue(shown(list.getChildAt(0)).startsWith(name(b) + "|一级|1.00元|"));
        assertTrue(shown(list).contains(name(c) + "|二级|2.00元|"));
        assertTrue(shown(list).contains(name(d) + "|三级|0.00元|"));

        list.getChildAt(2).performClick(); // level 3: no deeper
        assertNull(nextActivity());
        // A level-one row opens the same screen for that member, with its id as the userId extra.
        list.getChildAt(0).performClick();
        Intent sub = nextActivity();
        assertEquals(b, sub.getExtras().getString("userId"));
        // Starting from the captured Intent loads b's team: c and d, two people.
        MyFriendActivity bTeam = start(MyFriendActivity.class, sub);
        waitFor(() -> "2人".equals(text(bTeam, R.id.personTv)));
        // d is expected to keep its level-three label in b's team too.
        assertTrue(shown(rows(bTeam, R.id.recyclerView)).contains(name(d) + "|三级|"));
        UniteView bSuperior = bTeam.findViewById(R.id.headerLayout).findViewById(R.id.uniteView);
        // b's header names a as its superior, and tapping it opens the earnings detail screen.
        assertEquals(name(a), bSuperior.tv0.getText().toString());
        bSuperior.performClick();
        assertEquals("com.velriria.jijimao.ui.me.EarningDetailActivity", screen(nextActivity()));
    }

    @Test
    public void aLevelThreeRowInAReusedRowViewOpensNothing() {
        String a = newUser("13800000094", "123456");
        String b = newUser("13800000095", "123456", code(a));
        String c = newUser("13800000096", "123456", code(b));
        newUser("13800000097", "123456", code(c));
        login(a);
        MyFriendActivity.open(a);
        MyFriendActivity team = next();
        waitFor(() -> "3人".equals(text(team, R.id.personTv)));
        // One row high and keeping no rows aside, the list scrolls row 0's view (level 1) onto row 2.
        RecyclerView list = team.findViewById(R.id.recyclerView);
        // With no view cache, a view that scrolls off goes straight to the recycled pool. It is
        // then rebound to a new position, so the view that showed row 0 comes back for row 2.
        list.setItemViewCacheSize(0);
        // Giving the list one row's height makes it exactly one row tall.
        int h = row(list, 0).getHeight();
        laidOut(list, h);
        // Two scrolls of one row height bring position 2 into view, and each step recycles the
        // view that left.
        list.scrollBy(0, h);
        list.scrollBy(0, h);
        View third = list.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(shown(third).contains("三级"));
        // A level-three row must open nothing, even in a view last bound to a level-one row.
        third.performClick();
        assertNull(nextActivity());
    }

    @Test
    public void followsAndFansFollowBackAndCancel() {
        String a = newUser("13800000098", "123456");
        String b = newUser("13800000099", "123456");
        // One follows row linking b and a is seeded. a's screen is expected to list b with a
        // follow button, count 1 under fen and 0 under guan.
        server().call("follow", "user_id", b, "fans_user_id", a);
        login(a);
        GuanzhuActivity g = start(GuanzhuActivity.class);
        waitFor(() -> shown(rows(g, R.id.mRecycler)).contains(name(b) + "|+ 关注|"));
        assertEquals("1", text(g, R.id.fen));
        assertEquals("0", text(g, R.id.guan));

        // Following back turns the row into the mutual label and raises guan to 1.
        rows(g, R.id.mRecycler).getChildAt(0).findViewById(R.id.mGuanzhu).performClick();
        waitFor(() -> shown(rows(g, R.id.mRecycler)).contains(name(b) + "|互相关注|"));
        assertEquals("1", text(g, R.id.guan));

        // mYipeisong switches to the other list, where b shows a cancel button.
        click(g, R.id.mYipeisong);
        waitFor(() -> shown(rows(g, R.id.mRecycler)).contains(name(b) + "|取消关注|"));
        // Tapping the row body opens b's task list, with b's id as the id extra.
        rows(g, R.id.mRecycler).getChildAt(0).performClick();
        Intent tasks = nextActivity();
        assertEquals("com.velriria.jijimao.ui.GuanzhuRewardListActivity", screen(tasks));
        assertEquals(b, tasks.getExtras().getString("id"));
        idleFor(600); // the refresh from the follow ends (it closes after 500 ms)
        // Cancelling drops guan to 0. One follows row is expected to remain in the table.
        rows(g, R.id.mRecycler).getChildAt(0).findViewById(R.id.mGuanzhu).performClick();
        waitFor(() -> "0".equals(text(g, R.id.guan)));
        assertEquals(1, server().db.table("follows").size());
    }

    @Test
    public void rankingOrdersByEarningsThenInvitesAndShowsTheRules() {
        // Earnings: b 5, a 1, c and d none. d's 50 carries flag 0 and must not count. c is invited
        // by a, so a has one invite.
        String a = newUser("13800000081", "123456");
        String b = newUser("13800000082", "123456");
        String c = newUser("13800000083", "123456", code(a));
        String d = newUser("13800000084", "123456");
        server().db.ledger(a, 1, 1, "任务奖励");
        server().db.ledger(b, 5, 1, "红包");
        server().db.ledger(d, 50, 0, "充值"); // a recharge is no earning
        login(d);
        PaihangActivity ranking = start(PaihangActivity.class);
        waitFor(() -> shown(rows(ranking, R.id.mRecycler)).contains(name(c)));
        String rows = shown(rows(ranking, R.id.mRecycler));
        // Each row reads rank|name|invites|earnings: b first with 0 invites and ¥5.00, then a with
        // 1 and ¥1.00. The row text is the failure message, so a wrong order gets printed.
        assertTrue(rows, rows.startsWith("1|" + name(b) + "|0|¥5.00|2|" + name(a) + "|1|¥1.00|"));
        // d ranks below a even though its ledger sum is the largest.
        assertTrue(rows.indexOf(name(d)) > rows.indexOf(name(a)));

        // The title bar's right text opens a WebViewActivity titled with the rules heading.
        click(right(ranking));
        WebViewActivity rules = awaitNext();
        assertEquals("活动规则", ((CommonTitleBar) rules.findViewById(R.id.titlebar)).getCenterTextView().getText().toString());
    }
}
