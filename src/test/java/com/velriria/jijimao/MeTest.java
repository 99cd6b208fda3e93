/*
 * Robolectric tests that drive the Me tab and the screens it leads to against a StubServer, then
 * check both the views and the server's database rows. Each test first makes and logs in an
 * account through user(), seeds rows in server().db, and then starts or opens a screen. Started
 * Intents are followed with nextActivity, next or awaitNext. Anything loaded asynchronously is
 * awaited with waitFor before it is asserted, and ShadowToast.reset comes before any step whose
 * toast must not be confused with an earlier one. The private helpers only read state, such as
 * title-bar text, SuperTextView rows, the latest dialog, a WebView's last HTML, or the server's
 * user row as a UserBean.
 */
package com.velriria.jijimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.ui.ChangePasswordActivity;
import com.velriria.jijimao.ui.mainFragment.HelpActivity;
import com.velriria.jijimao.ui.mainFragment.ReportListActivity;
import com.velriria.jijimao.ui.me.AboutMeActivity;
import com.velriria.jijimao.ui.me.AdviseActivity;
import com.velriria.jijimao.ui.me.ChangePhoneActivity;
import com.velriria.jijimao.ui.me.PersonActivity;
import com.velriria.jijimao.ui.me.SettingActivity;
import com.velriria.server.Db;
import com.velriria.server.StubServer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import org.junit.Test;
import org.mj.zippo.Environment;
import org.mj.zippo.common.BrowerActivity;
import org.mj.zippo.common.WebViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.ui.PhotoViewActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab, profile, settings, feedback, help, reports, the HTML pages and the photo viewer. */
public class MeTest extends AppTest {
    /**
     * One number for the whole class: user() registers it, the code checks read server().lastCode
     * for it, and the Me-tab test expects the display name 用户0008 for it.
     */
    static final String PHONE = "13800000008";

    /**
     * Registers the account with password 123456 and logs it in; the login calls at the end of the
     * password and phone tests depend on that password.
     */
    private String user() {
        String uid = newUser(PHONE, "123456");
        login(uid);
        return uid;
    }

    /**
     * Turns the server's raw user map into JSON and back through the same StubServer.GSON, so the
     * UserBean carries whatever the row holds now, including fields such as check_real that are
     * put after login.
     */
    private UserBean bean(String uid) {
        return StubServer.GSON.fromJson(StubServer.GSON.toJson(server().db.user(uid)), UserBean.class);
    }

    /**
     * Fails with a readable message when nothing was started instead of a NullPointerException,
     * and returns the fully qualified class name, so callers compare against names under
     * com.velriria.jijimao.ui.
     */
    private String screen(Intent intent) {
        assertNotNull("no screen was started", intent);
        return intent.getComponent().getClassName();
    }

    private String title(Activity a) {
        // The centre text of the CommonTitleBar with id titlebar; the about page, the help answer
        // and the HTML pages all use this bar.
        return ((CommonTitleBar) a.findViewById(R.id.titlebar)).getCenterTextView().getText().toString();
    }

    private String right(Activity a, int id) {
        // Right-hand text of a SuperTextView row, where PersonActivity shows the verification
        // state.
        return ((SuperTextView) a.findViewById(id)).getRightTextView().getText().toString();
    }

    private AlertDialog dialog() {
        // The cast holds only while the latest dialog is an AlertDialog; the update check waits
        // for exactly that before using this helper.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String html(WebView v) {
        // Data of the view's last loadDataWithBaseURL call; the AboutMeActivity check first waits
        // until such a call exists.
        return shadowOf(v).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void meTabShowsTheUserAndOpensEveryScreen() {
        String uid = user();
        // Ledger entry of 12.5 that the tab must show with two decimals as 12.50; star level 2
        // must show as 二星.
        server().db.ledger(uid, 12.5, 1, "任务奖励");
        server().db.user(uid).put("user_task_star", 2);
        MainActivity main = start(MainActivity.class);
        // Switches MainActivity to page index 4, the page this test reads, before waiting for the
        // balance to load.
        main.setCurrent(4);
        waitFor(() -> "12.50".equals(text(main, R.id.Leftscore)));
        assertEquals("用户0008", text(main, R.id.userName));
        assertEquals("二星", text(main, R.id.rwxing));
        // The logged-in user held by Environment must be the account just made, compared as text
        // because getUser_id is numeric.
        assertEquals(uid, String.valueOf(((UserBean) Environment.getUser()).getUser_id()));

        // Parallel to screens below: entry i of screens is the class expected for ids[i], so both
        // arrays must change together. Three ids (come, loginout, fl) all lead to PersonActivity.
        int[] ids = {R.id.setting, R.id.qubaoweiquan, R.id.yijianfankui, R.id.jiaochengbanzhu, R.id.wodehaoyou,
                R.id.wodeqianbao, R.id.huiyuanzhongxin, R.id.woderenwu, R.id.wodexuanshang, R.id.come, R.id.loginout,
                R.id.fl, R.id.liaotian, R.id.guanzhu, R.id.paihang};
        String[] screens = {"me.SettingActivity", "mainFragment.ReportListActivity", "me.AdviseActivity",
                "mainFragment.HelpActivity", "me.MyFriendActivity", "me.MyWalletActivity", "me.VIPCenterActivity",
                "me.MyTaskActivity", "mainFragment.MyReward2Activity", "me.PersonActivity", "me.PersonActivity",
                "me.PersonActivity", "me.chat.ChatListActivity", "me.GuanzhuActivity", "me.PaihangActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            // Each click is matched with exactly one started Intent, so the next pass reads its
            // own screen rather than a leftover one.
            Intent intent = nextActivity();
            assertEquals("com.velriria.jijimao.ui." + screens[i], screen(intent));
            // The friends screen gets the user id as a String extra, and the loginout row passes
            // the whole UserBean as the Parcelable "data".
            if (ids[i] == R.id.wodehaoyou) assertEquals(uid, intent.getExtras().getString("userId"));
            if (ids[i] == R.id.loginout) assertEquals(uid, ((UserBean) intent.getExtras().getParcelable("data")).getUser_id() + "");
        }

        // The service QQ popup copies the number.
        click(main, R.id.supertuiguang);
        // The popup is not an Activity, so it is taken from the application shadow's latest popup
        // window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView qq = popup.getContentView().findViewById(R.id.qqnum);
        // The shown number must be the service_qq field of this user's server row.
        assertEquals(server().db.user(uid).get("service_qq"), qq.getText().toString());
        click(popup.getContentView().findViewById(R.id.copy));
        assertEquals("已复制到剪切板", toast());
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must match the shown number exactly.
        assertEquals(qq.getText().toString(), cm.getPrimaryClip().getItemAt(0).getText().toString());

        // "推广图片": the user's invite QR code.
        click(main, R.id.tuipiantuiguang);
        Activity qr = awaitNext();
        // The invite picture path is built from the user id, e.g. /qrcode/<uid>.png.
        assertEquals("/qrcode/" + uid + ".png", qr.getIntent().getExtras().getString("qrcodeStr"));
    }

    @Test
    public void profileChangesNicknameAndAvatarOnServerAndIm() throws Exception {
        String uid = user();
        // As the app's login and MainActivity do: the IM account "user"+id, logged in.
        BasicCallback none = new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
            }
        };
        JMessageClient.register("user" + uid, "123456", none);
        JMessageClient.login("user" + uid, "123456", none);
        // Without this wait, the nickname check further down could read a null MyInfo.
        waitFor(() -> JMessageClient.getMyInfo() != null);
        PersonActivity.open(bean(uid));
        PersonActivity person = next();
        // An unverified account shows 去认证, and tapping it leads to AuthoUserActivity.
        waitFor(() -> "去认证".equals(right(person, R.id.authoStv)));
        click(person, R.id.authoStv);
        assertEquals("com.velriria.jijimao.ui.task.AuthoUserActivity", screen(nextActivity()));

        click(person, R.id.nickNameStv);
        ((EditText) dialog().findViewById(R.id.userNmaeEt)).setText("小明");
        // Confirms the nickname dialog; both the server's username and the IM nickname must
        // change, and the IM one is awaited because it updates asynchronously.
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("修改成功", toast());
        assertEquals("小明", server().db.user(uid).get("username"));
        waitFor(() -> "小明".equals(JMessageClient.getMyInfo().getNickname()));

        // Seven bytes written to the cache dir; the server-side check below expects exactly this
        // length after upload.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // The avatar change shows the same 修改成功 text as the nickname change, so the old toast is
        // cleared first.
        ShadowToast.reset();
        click(person, R.id.myheader);
        // Tapping the header starts an ACTION_GET_CONTENT picker for a result; receiveResult hands
        // back the file's Uri as if it were picked.
        Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("修改成功", toast());
        String headpic = (String) server().db.user(uid).get("headpic");
        // The uploaded picture is stored under /uploads/ and its bytes are kept whole.
        assertTrue(headpic, headpic.startsWith("/uploads/"));
        assertEquals(7, server().file(headpic).length);

        // A verified user sees "已认证", and the row no longer reacts.
        server().db.user(uid).put("check_real", 1);
        PersonActivity.open(bean(uid));
        PersonActivity again = next();
        waitFor(() -> "已认证".equals(right(again, R.id.authoStv)));
        assertFalse(again.findViewById(R.id.authoStv).isClickable());
    }

    @Test
    public void settingsAboutUpdateServiceAndLogout() {
        String uid = user();
        MainActivity main = start(MainActivity.class);
        // MainActivity is started first so the logout step can show that both screens finish.
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.aboutMe);
        WebViewActivity about = awaitNext();
        assertEquals("关于我们", title(about));
        // The about page's HTML must reference the seeded image through
        // RetrofitManager.basePicUrl.
        assertTrue(html(about.findViewById(R.id.webView)).contains("<img src=\"" + RetrofitManager.basePicUrl + "/seed/about.png"));

        click(setting, R.id.checkUpdate);
        // With the seeded version the check reports the app is current; raising sys_anzuoupgrade
        // to 1.0.1 then brings up the upgrade dialog.
        assertEquals("当前已是最新版本", toast());
        server().db.table("app_version").get(0).put("sys_anzuoupgrade", "1.0.1");
        click(setting, R.id.checkUpdate);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialog().isShowing());
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = nextActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Accepting the upgrade opens an ACTION_VIEW Intent for the server's /download URL.
        assertEquals(server().url() + "/download", download.getDataString());

        // No QQ app: the support number is fetched and kept, then the app says QQ is missing.
        ShadowToast.reset();
        click(setting, R.id.onlinAnser);
        assertEquals("未安装QQ客户端", toast());
        // The support number from the user's row is kept in Environment even though the app could
        // not be opened.
        assertEquals(server().db.user(uid).get("service_qq"), Environment.getQQ());

        click(setting, R.id.loginoutBtn);
        // Confirming logout clears the stored user id to an empty string and opens LoginActivity.
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", Environment.getUserID());
        assertEquals("com.velriria.jijimao.ui.login.LoginActivity", screen(nextActivity()));
        assertTrue(main.isFinishing() && setting.isFinishing()); // Back leaves the app

        // Started after logout, AboutMeActivity still loads its page, which is awaited before the
        // HTML is read.
        AboutMeActivity aboutMe = start(AboutMeActivity.class);
        waitFor(() -> shadowOf((WebView) aboutMe.findViewById(R.id.wv)).getLastLoadDataWithBaseURL() != null);
        assertTrue(html(aboutMe.findViewById(R.id.wv)).contains(RetrofitManager.basePicUrl + "/seed/about.png"));
    }

    @Test
    public void changePasswordChecksTheOldPhoneTheCodeAndBothPasswords() {
        user();
        ChangePasswordActivity c = start(ChangePasswordActivity.class);
        // A number other than the account's own is refused on the client, and the server records
        // no code for the real number.
        type(c, R.id.iphone, "13900000000");
        click(c, R.id.rightTopTv);
        assertEquals("原手机号输入有误，请重新输入", toast());
        assertNull(server().lastCode(PHONE));

        ShadowToast.reset();
        type(c, R.id.iphone, PHONE);
        click(c, R.id.rightTopTv);
        assertEquals("验证码发送成功", toast());
        // Uses the code the server actually sent, then enters two passwords that differ so only
        // the mismatch check can fail.
        type(c, R.id.codeEt, server().lastCode(PHONE));
        type(c, R.id.newpassword, "newpw1");
        type(c, R.id.confirmnewpassword, "newpw2");
        ShadowToast.reset();
        click(c, R.id.authSb);
        assertEquals("两次输入的密码不一致", toast());

        type(c, R.id.confirmnewpassword, "newpw1");
        ShadowToast.reset();
        click(c, R.id.authSb);
        // Waits for the screen to close, since success is reported only after the server replies.
        waitFor(c::isFinishing);
        assertEquals("修改密码成功", toast());
        // The server accepts the new password with code 200 and now rejects the old one with 201.
        assertEquals(200, ((StubServer.Resp) server().call("login", "phone", PHONE, "password", "newpw1")).code);
        assertEquals(201, ((StubServer.Resp) server().call("login", "phone", PHONE, "password", "123456")).code);
    }

    @Test
    public void changePhoneTakesTheCodeSentToTheOldNumber() {
        user();
        ChangePhoneActivity c = start(ChangePhoneActivity.class);
        // Submitting with every field empty stops at the missing-phone check.
        click(c, R.id.authSb);
        assertEquals("请输入手机号", toast());
        type(c, R.id.iphone, PHONE);
        ShadowToast.reset();
        click(c, R.id.rightTopTv);
        assertEquals("验证码发送成功", toast());
        String code = server().lastCode(PHONE);
        type(c, R.id.newphone, "13900000009");
        // Picks a code sure to differ from the real one: if the real code is 111111 it types
        // 222222, otherwise 111111.
        type(c, R.id.codeEt, code.equals("111111") ? "222222" : "111111");
        ShadowToast.reset();
        click(c, R.id.authSb);
        assertEquals("验证码错误", toast());
        // The failed attempt leaves the account under the old number.
        assertNotNull(server().db.userByPhone(PHONE));

        ChangePhoneActivity again = start(ChangePhoneActivity.class);
        type(again, R.id.iphone, PHONE);
        type(again, R.id.newphone, "13900000009");
        // A fresh screen reuses the same code, so the failed attempt did not use it up.
        type(again, R.id.codeEt, code);
        ShadowToast.reset();
        click(again, R.id.authSb);
        assertEquals("修改成功", toast());
        assertTrue(again.isFinishing());
        // After the change, no user has the old number and login works with the new one and the
        // old password.
        assertNull(server().db.userByPhone(PHONE));
        assertEquals(200, ((StubServer.Resp) server().call("login", "phone", "13900000009", "password", "123456")).code);
    }

    @Test
    public void feedbackNeedsContentThenIsStored() {
        String uid = user();
        AdviseActivity.open();
        AdviseActivity advise = next();
        // An empty submission is stopped before any request is sent.
        click(advise, R.id.submitBtn);
        assertEquals("请输入反馈的内容", toast());
        type(advise, R.id.content, "希望增加夜间模式");
        ShadowToast.reset();
        click(advise, R.id.submitBtn);
        waitFor(advise::isFinishing);
        assertEquals("反馈成功", toast());
        Map<String, Object> row = server().db.table("feedback").get(0);
        assertEquals("希望增加夜间模式", row.get("content"));
        // The stored feedback row belongs to this user; user_id is compared as text because the
        // row may hold a number.
        assertEquals(uid, String.valueOf(row.get("user_id")));
    }

    @Test
    public void helpShowsHotQuestionsAndEachCategorysOwn() {
        user();
        HelpActivity help = start(HelpActivity.class);
        // Waits for the categories to load, then checks that the hot list holds two seeded
        // questions but not the one from category 2.
        waitFor(() -> shown(rows(help, R.id.questionType)).contains("提现与充值"));
        String hot = shown(rows(help, R.id.hotQuestion));
        assertTrue(hot, hot.contains("如何领取任务?") && hot.contains("怎样提现?"));
        assertFalse(hot.contains("审核不通过怎么办?"));

        // The second category row opens a list for procate_id 2, which holds that category's
        // questions only.
        rows(help, R.id.questionType).getChildAt(1).performClick();
        Activity category = next();
        assertEquals(2, category.getIntent().getExtras().getInt("procate_id"));
        waitFor(() -> shown(rows(category, R.id.recyclerView)).contains("审核不通过怎么办?"));
        assertFalse(shown(rows(category, R.id.recyclerView)).contains("如何领取任务?"));

        // The second question in the category opens its answer as HTML in WebViewActivity under
        // the title 教程帮助.
        rows(category, R.id.recyclerView).getChildAt(1).performClick();
        WebViewActivity answer = awaitNext();
        assertEquals("教程帮助", title(answer));
        assertTrue(html(answer.findViewById(R.id.webView)).contains("重新提交"));
    }

    @Test
    public void myReportsListTheReportsFiledAndOpenThem() {
        String uid = user();
        // A second account publishes the task, since the reporter is a different user from the
        // task owner.
        String publisher = newUser("13800000018", "123456");
        Map<String, Object> task = server().db.insert("tasks", "task_id", Db.row("task_user_id", Integer.parseInt(publisher),
                "task_title", "下载注册", "task_money", "2.00", "task_cate_id", 1, "task_state", 2));
        Object reason = server().db.table("report_reasons").get(0).get("re_id");
        // Files the report through the server directly, using the first seeded reason; port_supply
        // is the text later shown in the list.
        server().call("report", "user_id", uid, "task_id", String.valueOf(task.get("task_id")), "re_id", String.valueOf(reason),
                "port_supply", "截图是假的");
        ReportListActivity reports = start(ReportListActivity.class);
        waitFor(() -> shown(rows(reports, R.id.recyclerView)).contains("截图是假的"));
        assertTrue(shown(rows(reports, R.id.recyclerView)).contains("下载注册"));
        // Tapping the first report opens ReportActivity with the report passed as the Parcelable
        // reportBean.
        rows(reports, R.id.recyclerView).getChildAt(0).performClick();
        Intent open = nextActivity();
        assertEquals("com.velriria.jijimao.ui.me.ReportActivity", screen(open));
        assertNotNull(open.getExtras().getParcelable("reportBean"));
    }

    @Test
    public void htmlPagesBrowserAndPhotoViewer() {
        user();
        WebViewActivity.open("说明", "<p>正文</p>");
        WebViewActivity page = next();
        assertEquals("说明", title(page));
        // The HTML is loaded unchanged, with RetrofitManager.baseUrl as the base URL.
        assertEquals("<p>正文</p>", html(page.findViewById(R.id.webView)));
        assertEquals(RetrofitManager.baseUrl, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().baseUrl);

        BrowerActivity.openURL(server().url() + "/page", "浏览");
        BrowerActivity browser = next();
        assertEquals("浏览", title(browser));
        // BrowerActivity puts its WebView in as the first child of that layout and loads the given
        // URL into it.
        WebView web = (WebView) ((LinearLayout) browser.findViewById(R.id.activity_platform_introduce)).getChildAt(0);
        assertEquals(server().url() + "/page", shadowOf(web).getLastLoadedUrl());

        // seedImage gives the picture's path on the server, which is joined to the server URL.
        String picture = server().url() + server().seedImage("/seed/photo.png", 0x00FF00);
        PhotoViewActivity.open(picture);
        PhotoViewActivity photo = next();
        // Saving shows a toast; tapping the picture itself closes the viewer.
        click(photo, R.id.save);
        assertEquals("已保存到相册", toast());
        click(photo, R.id.photo_view);
        assertTrue(photo.isFinishing());

        ShadowToast.reset();
        // Opened with the extra "1", the save tap shows no toast; settle lets pending work finish
        // so the null check is not made too early.
        PhotoViewActivity.open(picture, "1");
        PhotoViewActivity blurred = next();
        click(blurred, R.id.save);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
