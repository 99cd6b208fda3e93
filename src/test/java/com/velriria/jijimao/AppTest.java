package com.velriria.jijimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.server.Db;
import com.velriria.server.PublishRoutes;
import com.velriria.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.runner.RunWith;
import org.mj.zippo.Environment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The tests' base: the app under Robolectric against the server stand-in (see TestApplication).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server() {
        return StubServer.get();
    }

    /** Registers a user through the server's own routes; returns its user_id. */
    protected String newUser(String phone, String password) {
        return newUser(phone, password, "");
    }

    /** The same, invited by the user whose invite code is given. */
    protected String newUser(String phone, String password, String inviteCode) {
        StubServer s = server();
        s.call("getCode", "phone", phone, "type", "1");
        Object r = s.call("register", "phone", phone, "code", s.lastCode(phone), "password", password, "invite_code", inviteCode);
        assertNotNull(r);
        return String.valueOf(s.db.userByPhone(phone).get("user_id"));
    }

    /**
     * A task that the user, a VIP member, publishes through the server's own routes and pays from
     * the balance if it holds enough: 3 places at 2.00, two steps (one plain, one screenshot to
     * collect), unless the fields (name, value, ...) say otherwise; on show in the hall if
     * approved. Returns its row.
     */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> publishTask(String uid, String title, boolean approved, String... fields) {
        StubServer s = server();
        String[] form = {"user_id", uid, "task_title", title, "task_describe", "下载并注册", "task_cate_id", "1",
                "task_condition", "新用户", "task_money", "2", "task_number", "3", "task_keyword", "注册", "task_time", "24",
                "task_day", "3", "task_step_desc", "下载应用@截图注册页", "task_step_img", "/seed/cate1.png,/seed/cate2.png",
                "task_check_day", "1", "task_step_type", "0,1", "task_info", "手机号", "task_collect", "截图注册页"};
        form = Arrays.copyOf(form, form.length + fields.length);
        System.arraycopy(fields, 0, form, form.length - fields.length, fields.length); // later fields win
        Map<String, Object> order = (Map<String, Object>) ((StubServer.Resp) s.call("publicTask", form)).data;
        s.call("task_pay", "ordernumber", "" + order.get("ordernumber"), "money", "" + order.get("money"),
                "pay_type", "3", "type", "2", "user_id", uid);
        Map<String, Object> task = s.db.one("tasks", "task_id", order.get("task_id"));
        if (approved) PublishRoutes.approve(s, Db.num(task, "task_id"));
        return task;
    }

    /** Stores the user as logged in and registers its IM account, as the login screen does. */
    protected void login(String userId) {
        Environment.putUserID(userId);
        JMessageClient.register("user" + userId, "123456", null);
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private ActivityController<? extends Activity> current;

    /** Opens the screen as Android does: the screen shown until now pauses first (and ends if finishing). */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        if (current != null && !current.get().isDestroyed()) {
            current.pause().stop();
            if (current.get().isFinishing()) current.destroy();
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        current = controller;
        idle();
        return controller.get();
    }

    /** Opens the screen that the app started last (and takes it off the list). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next() {
        Intent intent = nextActivity();
        assertNotNull("no screen was started", intent);
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app starts a screen, and opens it. */
    protected <T extends Activity> T awaitNext() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** The Intent of the screen that the app started last, or null. */
    protected Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the requests that the test started end, and their answers land, within it: none reaches the next test. */
    @After
    public void letRequestsEnd() {
        waitFor(() -> server().quietFor(100));
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run (delayed posts, countdowns). */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper while requests finish, until the condition holds; fails after 10 s. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the steps and fails if an error reached the main thread's uncaught handler meanwhile
     * (where RxJava hands what a result's handler throws): on a phone, the app would end there.
     */
    protected static void withoutCrash(Runnable steps) {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        Throwable[] crash = {null};
        main.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            steps.run();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        if (crash[0] != null) throw new AssertionError("the app crashed", crash[0]);
    }

    /** Lets requests that show nothing when they end finish (half a second of real time). */
    protected void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits until a toast shows, and returns its text. */
    protected String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the toast that it shows. */
    protected String clickToast(View view) {
        ShadowToast.reset();
        click(view);
        return toast();
    }

    protected String clickToast(Activity activity, int id) {
        return clickToast(activity.findViewById(id));
    }

    /** Lays the list (or a whole screen) out on a tall screen, so that its rows exist; gives a list back. */
    protected static RecyclerView laidOut(View list) {
        return laidOut(list, 20000);
    }

    /** The same, that many pixels high. */
    protected static RecyclerView laidOut(View list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list instanceof RecyclerView ? (RecyclerView) list : null;
    }

    protected static RecyclerView rows(Activity activity, int id) {
        return laidOut(activity.findViewById(id));
    }

    protected static View row(View list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the refresh layout's content up past its footer, as a finger does to load more. */
    protected void pullUp(SmartRefreshLayout layout) {
        long t = System.currentTimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        idle();
    }

    /** Checks that a title bar's text shows on the bar: its colour is not the bar's. */
    protected static void assertShowsOnItsBar(TextView text) {
        assertNotEquals(((ColorDrawable) ((View) text.getParent()).getBackground()).getColor(), text.getCurrentTextColor());
    }

    /** Every text shown under the view ("a|b|"), lists laid out first. */
    protected static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof RecyclerView) laidOut(view);
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(shown(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    /** The first view under the given one that shows this text, or null. */
    protected static View withText(View view, String text) {
        if (view instanceof RecyclerView) laidOut(view);
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Picks a picture as a user does: taps the button, and the gallery that it opens hands back a
     * small PNG, the screen pausing meanwhile as on Android.
     */
    protected void pickPicture(Activity activity, View button, String name) throws IOException {
        click(button);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }
}
