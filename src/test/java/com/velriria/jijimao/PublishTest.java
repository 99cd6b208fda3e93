/*
 * Drives the task-publishing screens end to end against the server started for the tests, reading
 * its db tables to check what each screen stored. A fresh user is registered with PHONE and logged
 * in before every test, and `me()` returns that user's live server row. Tests change the row
 * directly (VIP, WeChat, real-name flags, ledger top-ups) to reach each branch. Steps are built up
 * in order: the floating button leads to membership, conditions and the category grid. From there
 * the form checks its fields one by one and saves the task, and payment from the balance then
 * moves the task's state.
 */
package com.velriria.jijimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.ui.AddFenleiActivity;
import com.velriria.jijimao.ui.mainFragment.MyReward2Activity;
import com.velriria.jijimao.ui.me.PayActivity;
import com.velriria.jijimao.ui.me.PayBundle;
import com.velriria.jijimao.ui.me.VIPCenterActivity;
import com.velriria.jijimao.ui.task.AuthoUserActivity;
import com.velriria.jijimao.ui.task.LimitActivity;
import com.velriria.jijimao.ui.task.PublishTaskActivity;
import com.velriria.server.Db;
import com.velriria.server.PublishRoutes;

import java.io.IOException;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.mj.zippo.view.ImagePickView1;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The floating publish button, the publishing conditions, the real-name check, publishing, editing, paying. */
public class PublishTest extends AppTest {
    /**
     * Registered phone number; the real-name check accepts only this number, and its verification
     * code is read back for it.
     */
    static final String PHONE = "13800000051";
    private String uid;

    /**
     * Runs before each test, so every test starts with a new user id and that user logged in.
     */
    @Before
    public void user() {
        uid = newUser(PHONE, "123456");
        login(uid);
    }

    /** Leaves the screen as Android does before another comes back with a result (Logger moves its overlay on). */
    private void pause(Activity a) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
    }

    /**
     * Returns the server's own map for the user, so a put here changes what the app is served and
     * later reads see the app's writes.
     */
    private Map<String, Object> me() {
        return server().db.user(uid);
    }

    /** A VIP member with WeChat bound: one who may publish. */
    private void member(double balance) {
        // Both flags are set straight on the row; a positive balance is added through a ledger
        // entry so the money field is computed by the server.
        me().put("user_vip", 1);
        me().put("check_wx", 1);
        if (balance > 0) server().db.ledger(uid, balance, 0, "充值");
    }

    /** The floating publish button that Logger lays over the screen. */
    private View floatingButton(Activity a) {
        // The overlay is found by type among the decor view's direct children; if Logger attached
        // nowhere, the test fails with an AssertionError rather than a null.
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof Logger) return ((Logger) decor.getChildAt(i)).mfloatingIv;
        throw new AssertionError("no floating button");
    }

    /** Picks the first item of the open picker and confirms. */
    private void pickFirst(View field) {
        // Opening the field shows a picker dialog; its "确定" button confirms whatever item is
        // selected first.
        click(field);
        Dialog picker = ShadowDialog.getLatestDialog();
        click(withText(picker.getWindow().getDecorView(), "确定"));
    }

    private ViewGroup steps(Activity a) {
        return a.findViewById(R.id.stepContainer);
    }

    private View step(Activity a, int i) {
        return steps(a).getChildAt(i);
    }

    private void confirm() {
        // Presses the positive button of the latest dialog, which must be a support AlertDialog or
        // the cast fails.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
    }

    @Test
    public void floatingButtonChecksLoginMembershipWeChatAndPublishesLeft() {
        MyReward2Activity screen = start(MyReward2Activity.class);
        View button = floatingButton(screen);
        // An empty id logs the user out, so the button answers with the not-logged-in toast.
        login("");
        assertEquals("当前未登录状态，请先登录", clickToast(button));

        login(uid);
        // Logged in but not VIP: a UIAlertDialog is shown first, and its positive button leads to
        // the VIP centre.
        click(button);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UIAlertDialog);
        click(((UIAlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(VIPCenterActivity.class.getName(), nextActivity().getComponent().getClassName());

        // VIP but no WeChat bound sends the user to the conditions screen instead.
        me().put("user_vip", 1);
        click(button);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LimitActivity.class.getName(), nextActivity().getComponent().getClassName());

        me().put("check_wx", 1);
        click(button);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent publish = nextActivity();
        assertEquals(AddFenleiActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("fb", publish.getStringExtra("type"));

        // Publishing DAILY_PUBLISHES tasks uses up the day's quota, after which the button only
        // toasts.
        for (int i = 0; i < PublishRoutes.DAILY_PUBLISHES; i++) publishTask(uid, "任务" + i, false);
        assertEquals("您发布任务次数已用尽!", clickToast(button));
    }

    @Test
    public void limitShowsTheConditionsAndLeadsToEach() {
        LimitActivity limit = start(LimitActivity.class);
        waitFor(() -> withText(limit.findViewById(R.id.shimingStv), "去认证") != null);
        assertNotNull(withText(limit.findViewById(R.id.inviteStv), "去邀请"));
        assertNotNull(withText(limit.findViewById(R.id.wx), "去绑定"));

        // No WeChat app is installed under the test runtime, so binding stops at this toast.
        assertEquals("您还没有安装微信", clickToast(limit, R.id.wx));
        click(limit, R.id.shimingStv);
        assertEquals(AuthoUserActivity.class.getName(), nextActivity().getComponent().getClassName());

        // With the real-name flag set, a freshly started screen shows the condition as done and
        // refuses to redo it.
        me().put("check_real", 1);
        LimitActivity again = start(LimitActivity.class);
        waitFor(() -> withText(again.findViewById(R.id.shimingStv), "已完成") != null);
        assertEquals("你已完成认证", clickToast(again, R.id.shimingStv));
        // The invite condition finishes the conditions screen instead of opening another.
        click(again, R.id.inviteStv);
        assertTrue(again.isFinishing());
    }

    @Test
    public void realNameCheckNeedsTheRegisteredPhoneAndItsCode() {
        AuthoUserActivity a = start(AuthoUserActivity.class);
        // Getting a code checks the phone first: empty, then different from the registered one,
        // and only the registered phone gets a code.
        assertEquals("请输入用户手机号", clickToast(a, R.id.rightTopTv));
        type(a, R.id.iphone, "13900000000");
        assertEquals("手机号与注册手机号不一致", clickToast(a, R.id.rightTopTv));
        type(a, R.id.iphone, PHONE);
        assertEquals("验证码发送成功", clickToast(a, R.id.rightTopTv));

        type(a, R.id.iphone, "");
        // Submitting checks name, ID number, phone and code in that order, one toast per missing
        // field.
        assertEquals("请输入姓名", clickToast(a, R.id.authSb));
        type(a, R.id.userName, "张三");
        assertEquals("请输入身份证号", clickToast(a, R.id.authSb));
        type(a, R.id.idenNum, "110101199003071234");
        assertEquals("请输入用户手机号", clickToast(a, R.id.authSb));
        type(a, R.id.iphone, PHONE);
        assertEquals("请输入验证码", clickToast(a, R.id.authSb));

        // Picks whichever of two six-digit strings differs from the code last sent, so this
        // attempt is always wrong; the flag must stay 0.
        type(a, R.id.codeEt, "000000".equals(server().lastCode(PHONE)) ? "111111" : "000000");
        click(a, R.id.authSb);
        settle();
        assertEquals(0, Db.num(me(), "check_real"));
        type(a, R.id.codeEt, server().lastCode(PHONE));
        assertEquals("认证成功", clickToast(a, R.id.authSb));
        assertTrue(a.isFinishing());
        assertEquals(1, Db.num(me(), "check_real"));
        assertEquals("张三", me().get("name"));
    }

    @Test
    public void publishChecksTheFormUploadsTheStepsAndPaysFromTheBalance() throws IOException {
        member(5);
        AddFenleiActivity grid = start(AddFenleiActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddFenleiActivity.class).putExtra("type", "fb"));
        RecyclerView categories = grid.findViewById(R.id.categoryRecyclerView);
        // The grid loads its categories asynchronously; the test waits until all 8 are bound
        // before clicking row 1, "注册".
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 8);
        click(row(categories, 1));
        PublishTaskActivity p = next();
        assertEquals("注册", text(p, R.id.userName));

        assertEquals("请输入标题", clickToast(p, R.id.pubshBtn));
        type(p, R.id.title, "注册领红包");
        type(p, R.id.desc, "下载应用并注册");
        type(p, R.id.condition, "新用户");
        assertEquals("请输入任务单额", clickToast(p, R.id.pubshBtn));
        type(p, R.id.taskMoney, "2.5");
        ((TextView) p.findViewById(R.id.taskMoney)).append("5");
        assertEquals("2.5", text(p, R.id.taskMoney));
        type(p, R.id.taskMoney, "2");
        type(p, R.id.taskNumdd, "3");
        assertEquals("请选择接任务时效", clickToast(p, R.id.pubshBtn));
        // The time limit is two pickers; its toast names only the first until both are set.
        pickFirst(p.findViewById(R.id.time));
        pickFirst(p.findViewById(R.id.day));
        assertEquals("请选择审核时间", clickToast(p, R.id.pubshBtn));
        pickFirst(p.findViewById(R.id.checkddday));
        type(p, R.id.keyword, "注册");
        assertEquals("请填写收集信息", clickToast(p, R.id.pubshBtn));
        type(p, R.id.shouji, "注册的手机号");
        assertEquals("请先选择步骤1图片", clickToast(p, R.id.pubshBtn));
        pickPicture(p, step(p, 0).findViewById(R.id.pickView).findViewById(R.id.addIv), "step1");
        assertEquals("请输入步骤1文字内容", clickToast(p, R.id.pubshBtn));
        ((TextView) step(p, 0).findViewById(R.id.task_stepDesc)).setText("下载应用");
        // One plain step is not enough: at least one step must be a collect-screenshot step.
        assertEquals("任务步骤中至少添加一步收集截图", clickToast(p, R.id.pubshBtn));

        click(p, R.id.addOne);
        // The popup's `sl` entry adds the second step as a collect step.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sl));
        assertEquals(2, steps(p).getChildCount());
        pickPicture(p, step(p, 1).findViewById(R.id.pickView).findViewById(R.id.addIv), "step2");
        ((TextView) step(p, 1).findViewById(R.id.task_stepDesc)).setText("截图注册成功页");

        // Saving stores the task unpaid (state 0) before asking for payment. Step types read
        // "0,1", and the collect text is the second step's description.
        assertEquals("请支付金额", clickToast(p, R.id.pubshBtn));
        Map<String, Object> task = server().db.table("tasks").get(0);
        assertEquals(0, Db.num(task, "task_state"));
        assertEquals("0,1", task.get("task_step_type"));
        assertEquals("截图注册成功页", task.get("task_collect"));
        // Every uploaded step image path must resolve to a file the server received.
        for (String path : String.valueOf(task.get("task_step_img")).split(",")) assertNotNull(server().file(path));

        // No payment method is selected yet, so paying fails at once.
        assertEquals("支付失败", clickToast(p, R.id.confim_pay));
        click(p, R.id.yuerFl);
        click(p, R.id.confim_pay);
        // Amount is 2 per head × 3 people = 6.00; with a balance of 5 the server answers "余额不足"
        // and the state stays 0.
        assertEquals("确认余额支付6.00元？", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowToast.reset();
        confirm();
        assertEquals("余额不足", toast());
        assertEquals(0, Db.num(task, "task_state"));

        // Topping up 10 gives 15; paying 6 leaves 9.00, marks the task state 1 and returns to
        // MyReward2Activity.
        server().db.ledger(uid, 10, 0, "充值");
        click(p, R.id.confim_pay);
        ShadowToast.reset();
        confirm();
        assertEquals("支付成功", toast());
        assertEquals(1, Db.num(task, "task_state"));
        assertEquals("9.00", me().get("money"));
        assertEquals(MyReward2Activity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void theCategoryGridOpenedThroughItsOwnOpenShowsTheCategories() {
        // Opening through the static entry with an empty UserBean must still load all 8
        // categories.
        AddFenleiActivity.open(new UserBean());
        AddFenleiActivity grid = next();
        RecyclerView categories = grid.findViewById(R.id.categoryRecyclerView);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 8);
    }

    @Test
    public void editingAFailedTaskFillsTheFormSavesItAndPaysAgain() throws IOException {
        // Starts with 20; publishing and then refusing the task leaves the balance at 20.00.
        member(20);
        Map<String, Object> task = publishTask(uid, "注册领红包", false);
        PublishRoutes.refuse(server(), Db.num(task, "task_id"), "截图示例不清晰");
        assertEquals("20.00", me().get("money"));

        TaskBean bean = new TaskBean();
        bean.setTask_id(Db.num(task, "task_id"));
        // Opening with a task id makes the form fetch the task, so the fields and both steps'
        // images fill in asynchronously.
        PublishTaskActivity.open(bean, "3天", "sb");
        PublishTaskActivity p = next();
        waitFor(() -> "注册领红包".equals(text(p, R.id.title)));
        assertEquals("2", text(p, R.id.taskMoney));
        assertEquals("3天", text(p, R.id.day));
        waitFor(() -> steps(p).getChildCount() == 2
                && ((ImagePickView1) step(p, 1).findViewById(R.id.pickView)).getDatas().size() == 1
                && ((ImagePickView1) step(p, 0).findViewById(R.id.pickView)).getDatas().size() == 1);
        assertEquals("截图注册页", ((TextView) step(p, 1).findViewById(R.id.task_stepDesc)).getText().toString());

        type(p, R.id.title, "注册领大红包");
        // The edit form starts without a category, so saving asks for one before anything else.
        assertEquals("请选择类别", clickToast(p, R.id.pubshBtn));
        click(p, R.id.userName);
        Intent pickCategory = shadowOf(p).getNextStartedActivityForResult().intent;
        // The grid is started with the intent the form asked for a result with; row 3, "电商",
        // finishes it with the result.
        AddFenleiActivity grid = start(AddFenleiActivity.class, pickCategory);
        RecyclerView categories = grid.findViewById(R.id.categoryRecyclerView);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 8);
        click(row(categories, 3));
        assertTrue(grid.isFinishing());
        // Pausing the grid before delivering the result lets Logger move its overlay back to the
        // form.
        pause(grid);
        shadowOf(p).receiveResult(pickCategory, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        assertEquals("电商", text(p, R.id.userName));
        pickFirst(p.findViewById(R.id.time));
        pickFirst(p.findViewById(R.id.checkddday));

        // Saving an edit rewrites the task (new title, category id 4) and sets state 5 until it is
        // paid again.
        assertEquals("请支付金额", clickToast(p, R.id.pubshBtn));
        assertEquals("注册领大红包", task.get("task_title"));
        assertEquals(4, Db.num(task, "task_cate_id"));
        assertEquals(5, Db.num(task, "task_state"));
        click(p, R.id.yuerFl);
        click(p, R.id.confim_pay);
        ShadowToast.reset();
        // Paying 6 more from 20 leaves 14.00, returns the task to state 1 and clears the refusal
        // reason.
        confirm();
        assertEquals("支付成功", toast());
        assertEquals(1, Db.num(task, "task_state"));
        assertEquals("", task.get("task_refuse"));
        assertEquals("14.00", me().get("money"));
    }

    @Test
    public void payActivityPaysAnOrderFromTheBalanceOnly() {
        // Balance 1 cannot cover the order of 4, which adds 2 people to the published task.
        member(1);
        Map<String, Object> task = publishTask(uid, "注册领红包", true);
        Map<String, Object> order = server().newOrder(3, uid, 4, Db.row("task_id", task.get("task_id"), "add_number", 2));

        PayBundle none = new PayBundle();
        none.title = "增加了2人";
        none.money = 4f;
        ShadowToast.reset();
        // A bundle without an order number finishes the screen at once with a toast.
        PayActivity.open(none);
        PayActivity empty = next();
        assertTrue(empty.isFinishing());
        assertEquals("订单号为空", toast());

        PayBundle bundle = new PayBundle();
        bundle.title = "增加了2人";
        bundle.money = 4f;
        bundle.orderNumber = String.valueOf(order.get("ordernumber"));
        PayActivity.open(bundle);
        PayActivity pay = next();
        assertEquals("¥4.0", text(pay, R.id.yajin));
        // Paying without picking the balance does nothing: the order stays 0 and the screen stays
        // open.
        click(pay, R.id.btn);
        settle();
        assertEquals(0, Db.num(order, "state"));
        assertFalse(pay.isFinishing() || ShadowToast.showedToast("支付成功"));

        click(pay, R.id.yuerFl);
        click(pay, R.id.btn);
        ShadowToast.reset();
        confirm();
        assertEquals("余额不足", toast());
        // Topping up 10 gives 11; paying 4 leaves 7.00. The task's count and remainder both go
        // from 3 to 5 (3 + 2).
        server().db.ledger(uid, 10, 0, "充值");
        click(pay, R.id.btn);
        ShadowToast.reset();
        confirm();
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        assertEquals(5, Db.num(task, "task_number"));
        assertEquals(5, Db.num(task, "task_surplus"));
        assertEquals("7.00", me().get("money"));
    }
}
