/*
 * Covers the doer's side of a task using Robolectric and the test server. Tasks are put straight
 * into the server's database, and the doer signs up through the app or through the server's signUp
 * call. The tests then drive the detail, success, result, my-tasks, order-detail, complaint and
 * report screens. They read the orders, follows, complaints and reports tables to check what each
 * step stored. Several tests change an order by putting values into the map that order() returns,
 * and the server answers from it afterwards.
 */
package com.velriria.jijimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velriria.jijimao.ui.me.AdviseActivity;
import com.velriria.jijimao.ui.me.MyTaskActivity;
import com.velriria.jijimao.ui.me.ReportActivity;
import com.velriria.jijimao.ui.me.TaskListActivity;
import com.velriria.jijimao.ui.me.VIPCenterActivity;
import com.velriria.jijimao.ui.me.chat.ChatActivity;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;
import com.velriria.jijimao.ui.task.DoWorkDetailActivity;
import com.velriria.jijimao.ui.task.SuccessTaskActivity;
import com.velriria.jijimao.ui.task.TaskDetailFragment;
import com.velriria.jijimao.ui.task.TaskListFragment;
import com.velriria.jijimao.ui.task.TaskResultActivity;
import com.velriria.server.Db;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Task detail, sign up, submit proof, results, my accepted tasks, order detail, complaint, report. */
public class DoTaskTest extends AppTest {
    /**
     * User ids held as strings. publisher owns every task made by task(), and doer is the
     * logged-in user unless a test logs in someone else.
     */
    private String publisher;
    private String doer;

    @Before
    public void users() {
        publisher = newUser("13800000041", "123456");
        doer = newUser("13800000042", "123456");
        login(doer);
    }

    /** A task on show with one plain step and two screenshots to collect. */
    private String task(String title, int places) {
        // The row is inserted directly, with places used both as the total and as the places left.
        // task_step_desc, task_step_img and task_step_type each hold three entries in step order,
        // and task_collect names the two screenshot steps.
        Map<String, Object> t = server().db.insert("tasks", "task_id", Db.row("task_user_id", Integer.parseInt(publisher),
                "task_title", title, "task_describe", "下载应用并注册", "task_condition", "新用户", "task_cate_id", 1,
                "task_money", "2.00", "task_number", places, "task_surplus", places, "task_keyword", "注册",
                "task_time", 24, "task_state", 2, "task_url", "", "task_info", "请填写注册的手机号",
                "task_step_desc", "下载应用@截图注册成功页@截图个人页", "task_step_type", "0,1,1",
                "task_step_img", "/seed/cate1.png,/seed/cate2.png,/seed/cate3.png", "task_collect", "截图注册成功页@截图个人页",
                "task_start_time", "2026-01-01", "task_show_time", "2026-12-31"));
        // Returned as text because the screens take the task id as a string extra.
        return String.valueOf(t.get("task_id"));
    }

    /** The doer's sign-up, as the server makes it; returns or_id. */
    private String signUp(String taskId) {
        // The sign-up goes straight to the server without any screen, adding one order and taking
        // one place.
        server().call("signUp", "task_id", taskId, "user_id", doer);
        // or_id is read from the last order, which assumes the call just added that row.
        return String.valueOf(order().get("or_id"));
    }

    private Map<String, Object> order() {
        // The last row of orders, which is the newest sign-up. Tests change an order by putting
        // values into this map.
        return server().db.table("orders").get(server().db.table("orders").size() - 1);
    }

    /** Opens the detail as the app does and waits until it has loaded. */
    private TaskDetailActivity detail(String taskId, int type, String orderId) {
        TaskDetailActivity.open(taskId, type, orderId);
        TaskDetailActivity a = next();
        // A non-empty title is taken as the sign that the server's answer has been bound.
        waitFor(() -> !text(a, R.id.taskTitle).isEmpty());
        return a;
    }

    private TaskDetailFragment steps(TaskDetailActivity a) {
        // The steps fragment in the container; its data holds each step's picture path.
        return (TaskDetailFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Picks a picture in the gallery for the step row and waits for its upload. */
    private void pick(TaskDetailActivity a, int position) throws IOException {
        // Each picture is named after its position, so every step uploads a distinct file.
        pickPicture(a, row(a.findViewById(R.id.taskLl), position).findViewById(R.id.addpic), "shot" + position);
        waitFor(() -> {
            String pic = steps(a).getData().get(position).getPic();
            // A path that starts with "@" is not yet the uploaded one, so the wait ends only once
            // the upload's answer has replaced it.
            return pic != null && !pic.startsWith("@");
        });
    }

    @Test
    public void detailShowsTheTaskItsStepsAndTheMoneyForTheViewer() {
        String taskId = task("下载并注册", 3);
        TaskDetailActivity a = detail(taskId, TaskDetailActivity.SHOWTASK, "");
        assertEquals("下载并注册", text(a, R.id.taskTitle));
        assertEquals("+2.00元", text(a, R.id.taskMoney));
        // The VIP figure is 20% above the base: 2.00 × 1.2 = 2.40, matching the yj text.
        assertEquals("+2.40元", text(a, R.id.taskMoneyvip));
        assertEquals("升级VIP，佣金提高20%", text(a, R.id.yj));
        // A viewer without VIP settles at the base money.
        assertEquals("此次结算: +2.00", text(a, R.id.jiesuan));
        assertEquals("立即报名", text(a, R.id.btn));
        String steps = shown(a.findViewById(R.id.taskLl));
        // Each description is followed by the separator that shown uses, so all three steps are
        // checked as they were rendered.
        assertTrue(steps, steps.contains("下载应用|") && steps.contains("截图注册成功页|") && steps.contains("截图个人页|"));
        assertEquals("4", text(a, R.id.shoujixh));

        // Setting VIP on the server only affects a detail loaded afterwards, which is why a second
        // screen is opened.
        server().db.user(doer).put("user_vip", 1);
        TaskDetailActivity vip = detail(taskId, TaskDetailActivity.SHOWTASK, "");
        assertEquals("此次结算: +2.40", text(vip, R.id.jiesuan));
    }

    @Test
    public void detailButtonsCheckTheViewer() {
        String taskId = task("下载并注册", 3);
        TaskDetailActivity a = detail(taskId, TaskDetailActivity.SHOWTASK, "");
        // The open-link button is refused until the viewer has signed up.
        assertEquals("请先报名，再做任务", clickToast(a, R.id.openlianjie));

        click(a, R.id.lianxi);
        assertEquals(ChatActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The report link is the title bar's right text, and it passes the task id on to
        // ReportActivity.
        TextView reportLink = ((CommonTitleBar) a.findViewById(R.id.titlebar)).getRightTextView(); // 举报
        assertShowsOnItsBar(reportLink);
        reportLink.performClick();
        Intent report = nextActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(taskId, report.getStringExtra("taskid"));
        click(a, R.id.guanzhu);
        waitFor(() -> !server().db.table("follows").isEmpty());
        // The follow is stored with the publisher in fans_user_id.
        assertEquals(publisher, String.valueOf(server().db.table("follows").get(0).get("fans_user_id")));
        click(a, R.id.shengjivip);
        // The VIP centre is started only after an answer, so the test waits for a started activity
        // before taking it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(VIPCenterActivity.class.getName(), nextActivity().getComponent().getClassName());

        // Logged in as the publisher, both chatting about and signing up for one's own task are
        // refused with toasts.
        login(publisher);
        TaskDetailActivity own = detail(taskId, TaskDetailActivity.SHOWTASK, "");
        assertEquals("不能和自己对话", clickToast(own, R.id.lianxi));
        assertEquals("不能报名自己发布的任务", clickToast(own, R.id.btn));

        // Toasts are cleared so that toast() reads the one raised by opening with an empty id,
        // after which the screen finishes.
        ShadowToast.reset();
        TaskDetailActivity.open("", TaskDetailActivity.SHOWTASK, "");
        TaskDetailActivity none = next();
        assertEquals("任务id不能为空", toast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void signUpTakesAPlaceAndLeadsToDoingTheTask() {
        String taskId = task("下载并注册", 3);
        TaskDetailActivity a = detail(taskId, TaskDetailActivity.SHOWTASK, "");
        click(a, R.id.btn);
        SuccessTaskActivity success = awaitNext();
        // The remaining time comes from the task_time of 24 in task(), shown as 24 hours and 0
        // minutes.
        assertEquals("距离任务结束还有\n24小时0分钟", text(success, R.id.tips));
        // The sign-up takes one of the three places, so task_surplus goes from 3 to 2, and the new
        // order starts at state 0.
        assertEquals(2, Db.num(server().db.one("tasks", "task_id", taskId), "task_surplus"));
        assertEquals(0, Db.num(order(), "or_state"));
        assertEquals(doer, String.valueOf(order().get("or_user_id")));

        click(success, R.id.btn);
        Intent doIt = nextActivity();
        // The success screen's button opens the same detail in DOTASK mode for the new order's id.
        assertEquals(TaskDetailActivity.DOTASK, doIt.getIntExtra("type", -1));
        assertEquals(String.valueOf(order().get("or_id")), doIt.getStringExtra("orderId"));
        TaskDetailActivity d = start(TaskDetailActivity.class, doIt);
        // In DOTASK mode the button turns into submit once loaded, and the settlement row stays
        // visible.
        waitFor(() -> text(d, R.id.btn).equals("提交任务"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.jiesuan).getVisibility());
    }

    @Test
    public void signUpAnswerThatIsNoJsonObjectStillShowsTheSuccessScreen() {
        // The success screen is opened directly with an answer argument that is not a JSON object.
        // The tips still show their prefix, with no time after it.
        SuccessTaskActivity.open("", task("下载并注册", 3));
        SuccessTaskActivity success = next();
        assertEquals("距离任务结束还有\n ", text(success, R.id.tips));
    }

    @Test
    public void leavingTheDetailBeforeItLoadsBindsNothing() {
        TaskDetailActivity.open(task("下载并注册", 3), TaskDetailActivity.SHOWTASK, "");
        withoutCrash(() -> {
            // The activity is created, which starts its load, and destroyed before the answer
            // comes. settle then lets the answer arrive after destroy, and this must not crash.
            Robolectric.buildActivity(TaskDetailActivity.class, nextActivity()).create().destroy();
            settle();
        });
    }

    @Test
    public void signUpRefusesATaskTakenOrFull() {
        // With a single place, the doer's sign-up fills it.
        String taskId = task("下载并注册", 1);
        TaskDetailActivity a = detail(taskId, TaskDetailActivity.SHOWTASK, "");
        click(a, R.id.btn);
        awaitNext();
        // The doer's second tap gets the already-signed-up message rather than the full one, so
        // that check comes before the places check.
        assertEquals("您已报名该任务", clickToast(a, R.id.btn));

        login(newUser("13800000043", "123456"));
        TaskDetailActivity other = detail(taskId, TaskDetailActivity.SHOWTASK, "");
        // Another user sees the full message, and no second order is added.
        assertEquals("任务名额已满", clickToast(other, R.id.btn));
        assertEquals(1, server().db.table("orders").size());
    }

    @Test
    public void submitProofChecksEveryScreenshotThenPutsTheOrderUnderReview() throws IOException {
        String taskId = task("下载并注册", 3);
        String orderId = signUp(taskId);
        // Main is started first so that, after submitting, the test can check that only the detail
        // finishes while main stays.
        MainActivity main = start(MainActivity.class);
        TaskDetailActivity a = detail(taskId, TaskDetailActivity.DOTASK, orderId);
        // The checks run in this order: collected text first, then at least one screenshot, then
        // every screenshot.
        assertEquals("请输入任务收集的信息", clickToast(a, R.id.btn));
        type(a, R.id.task_stepDesc, "13912345678");
        assertEquals("请上传任务截图", clickToast(a, R.id.btn));

        // Only the third row's picture is given. Row 1, the first screenshot step, stays null, and
        // row 0 is the plain step.
        pick(a, 2);
        assertNull(steps(a).getData().get(1).getPic());
        assertEquals("还有未上传的任务截图", clickToast(a, R.id.btn));
        // A refused submit leaves the order at state 0.
        assertEquals(0, Db.num(order(), "or_state"));
        pick(a, 1);
        assertEquals("已成功提交审核,请等待", clickToast(a, R.id.btn));
        assertTrue(a.isFinishing() && !main.isFinishing());

        Map<String, Object> o = order();
        assertEquals(1, Db.num(o, "or_state"));
        assertEquals("13912345678", o.get("or_examine_con"));
        // The stored images are the two uploaded paths, joined with a comma in step order.
        String pics = steps(a).getData().get(1).getPic() + "," + steps(a).getData().get(2).getPic();
        assertEquals(pics, o.get("or_examine_img"));
        // The second path must exist as a file on the server, which shows the upload really
        // happened.
        assertNotNull(server().file(pics.split(",")[1]));

        // The result screen opened after submitting shows the collected text and the task_info
        // prompt as its title. It has no refusal row, since the order is under review.
        TaskResultActivity result = next();
        waitFor(() -> text(result, R.id.taskContent).equals("13912345678"));
        assertEquals("请填写注册的手机号", text(result, R.id.taskTitle));
        assertTrue(shown(result.findViewById(R.id.imageContainer)).contains("截图个人页"));
        assertEquals(View.GONE, result.findViewById(R.id.refuseLl).getVisibility());
    }

    @Test
    public void aRefusedTaskShowsWhyAndIsSubmittedAgain() throws IOException {
        String taskId = task("下载并注册", 3);
        signUp(taskId);
        // The order is put into the refused state, 3, with a reason and earlier proof by writing
        // the row directly.
        Map<String, Object> o = order();
        o.put("or_state", 3);
        o.put("or_refuse", "截图不清晰");
        o.put("or_examine_con", "13900000000");
        o.put("or_examine_img", "/seed/cate1.png,/seed/cate2.png");

        MyTaskActivity.open();
        MyTaskActivity tasks = next();
        // In this screen, tab type 3 is the list that shows the refused order.
        TaskListFragment refused = tab(tasks, 3);
        waitFor(() -> shown(refused.getView()).contains("下载并注册"));
        click(row(list(refused), 0).findViewById(R.id.contentItem));
        TaskResultActivity result = next();
        waitFor(() -> text(result, R.id.weitongguocontent).equals("截图不清晰"));
        // A refused result offers to submit again and opens the detail in submit mode.
        assertEquals("重新提交", text(result, R.id.sbdetail));

        click(result, R.id.sbdetail);
        TaskDetailActivity again = next();
        waitFor(() -> !text(again, R.id.taskTitle).isEmpty());
        assertEquals("提交任务", text(again, R.id.btn));
        type(again, R.id.task_stepDesc, "13912345678");
        pick(again, 1);
        pick(again, 2);
        assertEquals("已成功提交审核,请等待", clickToast(again, R.id.btn));
        assertEquals(1, Db.num(order(), "or_state"));
        // Resubmitting puts the order back under review at state 1 and clears the reason.
        assertEquals("", order().get("or_refuse"));
    }

    /** The tab's list of orders in this state (all tabs are kept loaded). */
    private TaskListFragment tab(MyTaskActivity a, int type) {
        // The decor view is laid out and the looper idled so that the pager creates its tab
        // fragments before they are searched.
        laidOut(a.getWindow().getDecorView());
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof TaskListFragment && f.getArguments().getInt("type") == type) return (TaskListFragment) f;
        throw new AssertionError("no tab of type " + type);
    }

    private View list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void myTasksListTheOrdersByStateOpenThemAndDeleteThem() {
        String open = task("下载并注册", 3);
        String done = task("关注公众号", 3);
        String openOrder = signUp(open);
        signUp(done);
        // order() is the second sign-up here, so only the second task's order becomes finished, at
        // state 2.
        order().put("or_state", 2);

        MyTaskActivity.open();
        MyTaskActivity a = next();
        TaskListFragment finished = tab(a, MyTaskActivity.YIWANCHENG);
        waitFor(() -> shown(finished.getView()).contains("关注公众号"));
        // The finished tab lists the state-2 order and not the open one.
        assertFalse(shown(finished.getView()).contains("下载并注册"));

        TaskListFragment unfinished = tab(a, MyTaskActivity.WEIWANCHENG);
        waitFor(() -> shown(unfinished.getView()).contains("下载并注册"));
        // An unfinished order opens the detail in DOTASK mode with its own order id.
        click(row(list(unfinished), 0).findViewById(R.id.contentItem));
        Intent doIt = nextActivity();
        assertEquals(TaskDetailActivity.class.getName(), doIt.getComponent().getClassName());
        assertEquals(TaskDetailActivity.DOTASK, doIt.getIntExtra("type", -1));
        assertEquals(openOrder, doIt.getStringExtra("orderId"));

        // Deleting from the finished tab sets or_del_user to 1 on that order, which is the last
        // one, and removes it from the list.
        click(row(list(finished), 0).findViewById(R.id.btnDelete));
        waitFor(() -> !shown(finished.getView()).contains("关注公众号"));
        assertEquals(1, Db.num(order(), "or_del_user"));
    }

    @Test
    public void twoFinishedTasksDeletedQuicklyBothLeaveTheList() throws InterruptedException {
        signUp(task("下载并注册", 3));
        order().put("or_state", 2);
        signUp(task("关注公众号", 3));
        order().put("or_state", 2);
        MyTaskActivity.open();
        TaskListFragment finished = tab(next(), MyTaskActivity.YIWANCHENG);
        waitFor(() -> shown(finished.getView()).contains("下载并注册") && shown(finished.getView()).contains("关注公众号"));
        // Both delete buttons are taken before either tap, from rows bound while both tasks were
        // listed.
        View first = row(list(finished), 0).findViewById(R.id.btnDelete);
        View second = row(list(finished), 1).findViewById(R.id.btnDelete);
        first.performClick();
        // the first answer is back, still to land, before the second tap
        long end = System.currentTimeMillis() + 10_000;
        // Waits up to 10 seconds until the server has marked one order deleted and has been quiet
        // for 50 ms. The first answer is then back, but the screen may not have applied it yet
        // when the second tap comes.
        while (System.currentTimeMillis() < end && (server().db.where("orders", o -> Db.num(o, "or_del_user") == 1).isEmpty() || !server().quietFor(50)))
            Thread.sleep(10);
        second.performClick();
        // Both rows must leave the list.
        waitFor(() -> ((RecyclerView) list(finished)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void orderDetailOfARefusedTaskLeadsToAComplaint() {
        String taskId = task("下载并注册", 3);
        signUp(taskId);
        Map<String, Object> o = order();
        o.put("or_state", 3);
        o.put("or_refuse", "截图不清晰");
        o.put("or_examine_con", "13900000000");
        o.put("or_examine_img", "/seed/cate1.png,/seed/cate2.png");

        // A list opened with type 2 shows this refused order, and tapping it opens the order
        // detail.
        TaskListActivity.open(2);
        TaskListActivity list = next();
        waitFor(() -> shown(list.findViewById(R.id.recyclerView)).contains("下载并注册"));
        click(row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.contentItem));
        DoWorkDetailActivity detail = next();
        waitFor(() -> text(detail, R.id.weitongguocontent).equals("截图不清晰"));
        // The order detail shows the refusal reason and the collected text that was stored
        // earlier.
        assertEquals("13900000000", text(detail, R.id.taskContent));

        ((CommonTitleBar) detail.findViewById(R.id.titlebar)).getRightTextView().performClick();
        AdviseActivity advise = next();
        type(advise, R.id.content, "截图是清晰的");
        assertEquals("反馈成功,请等待", clickToast(advise, R.id.submitBtn));
        // The complaint is stored with its text and the order's task id.
        Map<String, Object> complaint = server().db.table("complaints").get(0);
        assertEquals("截图是清晰的", complaint.get("content"));
        assertEquals(taskId, String.valueOf(complaint.get("task_id")));
    }

    @Test
    public void reportNeedsAReasonAndATextThenIsStored() {
        String taskId = task("下载并注册", 3);
        ReportActivity.open(taskId);
        ReportActivity a = next();
        RecyclerView reasons = a.findViewById(R.id.recyclerView);
        // The reasons are loaded from the server, and the wait ends when one of them appears.
        waitFor(() -> shown(reasons).contains("虚假任务"));
        // The checks run in this order: a chosen reason first, then the extra text.
        assertEquals("请先选择条目", clickToast(a, R.id.sb));
        click(row(reasons, 0).findViewById(R.id.checkbox));
        assertEquals("请填写举报理由", clickToast(a, R.id.sb));
        click(row(reasons, 1).findViewById(R.id.checkbox));
        // Choosing the second reason unchecks the first, so only one reason is chosen at a time.
        assertFalse(((CheckBox) row(reasons, 0).findViewById(R.id.checkbox)).isChecked());

        type(a, R.id.supplyEt, "做完不审核");
        assertEquals("举报成功", clickToast(a, R.id.sb));
        assertTrue(a.isFinishing());
        Map<String, Object> report = server().db.table("reports").get(0);
        // The stored title is the text of the reason chosen last, stored together with the doer's
        // id and the task id.
        assertEquals("任务无法完成", report.get("re_title"));
        assertEquals("做完不审核", report.get("port_supply"));
        assertEquals(doer, String.valueOf(report.get("user_id")));
        assertEquals(taskId, String.valueOf(report.get("task_id")));
    }
}
