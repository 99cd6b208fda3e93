/*
 * Walks the screens a user meets before the main tabs: splash, login, register, password reset and
 * the QQ support link. Each test reads the server's db or calls it directly to check what the
 * screens stored or what the server answers. Splash, login and register are driven only through
 * their views and toasts, waiting on asynchronous requests with `waitFor` and `settle`.
 */
package com.velriria.jijimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.velriria.jijimao.splash.SplashActivity;
import com.velriria.jijimao.ui.login.ForgetActivity;
import com.velriria.jijimao.ui.login.LoginActivity;
import com.velriria.jijimao.ui.login.RegisterActivity;
import com.velriria.jijimao.ui.login.WebViewActivity;
import com.velriria.server.StubServer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Map;

import org.junit.Test;
import org.mj.zippo.Environment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: splash, log in, register, reset the password, and the support contact.
 */
public class StartTest extends AppTest {

    @Test
    public void splashShowsTheBannerThenWithNoUserTheLoginScreen() {
        SplashActivity splash = start(SplashActivity.class);
        ImageView banner = splash.findViewById(R.id.launchIv);
        waitFor(() -> banner.getDrawable() != null);
        // After the banner loads, the splash waits about two seconds before moving on;
        // MainActivity, finding no user, finishes and opens the login screen.
        idleFor(2000);
        assertTrue(splash.isFinishing());
        MainActivity main = next();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void splashWithoutABannerStillLeadsOn() {
        // Removes every banner of type "4", so the splash has no image to show; it must still not
        // crash and must finish.
        server().db.table("banners").removeIf(b -> "4".equals(b.get("type")));
        withoutCrash(() -> {
            SplashActivity splash = start(SplashActivity.class);
            settle();
            idleFor(2000);
            assertTrue(splash.isFinishing());
        });
    }

    @Test
    public void loginChecksItsFieldsThenTheServer() {
        String userId = newUser("13800000001", "secret1");
        LoginActivity login = start(LoginActivity.class);
        // Fields are checked in order: phone, then password, each with its own toast and no
        // request.
        click(login, R.id.loginSb);
        assertEquals("请输入手机号", toast());
        type(login, R.id.iphone, "13800000001");
        click(login, R.id.loginSb);
        assertEquals("请输入密码", toast());

        // The server's own refusal message is fetched first, so the test matches whatever text it
        // returns for a wrong password.
        String refused = ((StubServer.Resp) server().call("login", "phone", "13800000001", "password", "wrong")).msg;
        type(login, R.id.password, "wrong");
        click(login, R.id.loginSb);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // After a refused login, no user id is stored.
        assertEquals("", Environment.getUserID());

        type(login, R.id.password, "secret1");
        click(login, R.id.loginSb);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(userId, Environment.getUserID());
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void mainActivityShowsTheTabsForAStoredUser() {
        login(newUser("13800000002", "secret2"));
        MainActivity main = start(MainActivity.class);
        assertFalse(main.isFinishing());
    }

    @Test
    public void registerSendsACodeAndCreatesTheUserOnlyWithTheRightCode() {
        StubServer s = server();
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.iphone, "13900000003");
        click(register, R.id.rightTopTv);
        assertEquals("验证码发送成功", toast());
        String code = s.lastCode("13900000003");
        assertNotNull(code);
        // One second after a code is sent, the button is still disabled while its countdown runs.
        idleFor(1000);
        assertFalse(register.findViewById(R.id.rightTopTv).isEnabled());

        // Types a code guaranteed to differ from the one sent, so registration must fail and no
        // user may exist.
        type(register, R.id.newpassword, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.password, "pw3");
        click(register, R.id.registerSb);
        settle();
        assertFalse(register.isFinishing());
        assertNull(s.db.userByPhone("13900000003"));

        // A fresh code is requested straight from the server, and that latest code is typed for
        // the successful attempt.
        s.call("getCode", "phone", "13900000003", "type", "1");
        type(register, R.id.newpassword, s.lastCode("13900000003"));
        click(register, R.id.registerSb);
        waitFor(register::isFinishing);
        assertEquals("注册成功,请登录", toast());
        Map<String, Object> user = s.db.userByPhone("13900000003");
        assertNotNull(user);
        // The new user can log in with the password typed at registration.
        assertEquals(200, ((StubServer.Resp) s.call("login", "phone", "13900000003", "password", "pw3")).code);
    }

    @Test
    public void registerOpensThePrivacyAndAgreementPages() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.yszc);
        WebViewActivity privacy = awaitNext();
        assertEquals("隐私政策", ((CommonTitleBar) privacy.findViewById(R.id.titlebar)).getCenterTextView().getText().toString());
        click(register, R.id.zcxy);
        WebViewActivity agreement = awaitNext();
        assertEquals("应用许可服务协议", ((CommonTitleBar) agreement.findViewById(R.id.titlebar)).getCenterTextView().getText().toString());
        // The agreement page's text arrives in the intent's "type" extra as markup.
        assertTrue(agreement.getIntent().getExtras().getString("type").contains("<"));
    }

    @Test
    public void forgetResetsThePassword() {
        StubServer s = server();
        newUser("13800000004", "old4");
        ForgetActivity forget = start(ForgetActivity.class);
        type(forget, R.id.iphone, "13800000004");
        click(forget, R.id.rightTopTv);
        assertEquals("验证码发送成功", toast());
        type(forget, R.id.newpassword, s.lastCode("13800000004"));
        type(forget, R.id.password, "new4");
        click(forget, R.id.registerSb);
        waitFor(forget::isFinishing);
        assertEquals("修改密码成功", toast());
        assertEquals(200, ((StubServer.Resp) s.call("login", "phone", "13800000004", "password", "new4")).code);
        // After the reset, only the new password logs in; the old one gets a non-200 code.
        assertTrue(((StubServer.Resp) s.call("login", "phone", "13800000004", "password", "old4")).code != 200);
    }

    @Test
    public void supportContactWithoutQqSaysSo() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.lianxi);
        assertEquals("未安装QQ客户端", toast());
        // A QQ contact is configured, so the toast comes from the missing client, not a missing
        // number.
        assertFalse(Environment.getQQ().isEmpty());
    }
}
