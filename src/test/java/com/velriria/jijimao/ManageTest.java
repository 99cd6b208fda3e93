/*
 * Robolectric tests for the publisher's side: counting and listing their own tasks, and the reward
 * manager's places, days, pause, pin and withdraw actions. They also cover both review screens,
 * failed and rejected tasks, and a followed publisher's task list. Before each test a fresh
 * publisher is made and logged in, given user_vip 1 and a ledger row of 100 with flag 0; the later
 * money checks start from that balance. Doers are added through stub server calls that sign up and
 * submit proof, so orders exist before a screen loads. Tests then tap views, read toasts and check
 * the stub database rows the screens' requests change.
 */
package com.velriria.jijimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.ui.CheckTaskActivity;
import com.velriria.jijimao.ui.GuanzhuRewardListActivity;
import com.velriria.jijimao.ui.RewardListActivity;
import com.velriria.jijimao.ui.RewardManagerActivity;
import com.velriria.jijimao.ui.mainFragment.MyReward2Activity;
import com.velriria.jijimao.ui.me.AdviseActivity;
import com.velriria.jijimao.ui.me.MyRewardSubActivity;
import com.velriria.jijimao.ui.me.MyTaskActivity;
import com.velriria.jijimao.ui.me.PayActivity;
import com.velriria.jijimao.ui.me.PayBundle;
import com.velriria.jijimao.ui.me.RewardSubListActivity;
import com.velriria.jijimao.ui.me.ShenheActivity;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;
import com.velriria.jijimao.ui.task.LookTaskBaseActivity;
import com.velriria.jijimao.ui.task.PublishTaskActivity;
import com.velriria.jijimao.ui.task.TaskFailureActivity;
import com.velriria.jijimao.ui.task.ToppingActivity;
import com.velriria.server.Db;
import com.velriria.server.PublishRoutes;
import com.velriria.server.StubServer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My rewards, the reward manager, reviewing submissions, failed and rejected tasks, a followed publisher's tasks. */
public class ManageTest extends AppTest {
    /**
     * Id of the publisher made before each test, read by every test and by the doer helper's
     * calls.
     */
    private String uid;

    @Before
    public void publisher() {
        // JUnit runs this before each test, so no test sees another's publisher or balance.
        uid = newUser("13800000061", "123456");
        login(uid);
        server().db.user(uid).put("user_vip", 1);
        server().db.ledger(uid, 100, 0, "充值");
    }

    private String id(Map<String, Object> row, String key) {
        // String.valueOf renders any stored type, so numeric ids can go into calls and Intent
        // extras as text.
        return String.valueOf(row.get(key));
    }

    /** A doer's sign-up of the task, submitted for review when proof is given; returns the order. */
    private Map<String, Object> doer(String phone, Map<String, Object> task, String proof) {
        String doer = newUser(phone, "123456");
        server().call("signUp", "task_id", id(task, "task_id"), "user_id", doer);
        // The sign-up appends an order row, so the last row of orders is this doer's.
        List<Map<String, Object>> orders = server().db.table("orders");
        Map<String, Object> o = orders.get(orders.size() - 1);
        // task_examine submits the proof text with a seed image. A null proof leaves the order
        // signed up but not submitted, which the manager's counts tell apart.
        if (proof != null) server().call("task_examine", "or_id", id(o, "or_id"), "or_examine_con", proof, "or_examine_img", "/seed/cate3.png");
        return o;
    }

    private TaskBean bean(Map<String, Object> row) {
        // A round trip through JSON with the server's Gson turns a table row into the TaskBean the
        // screens take, using the same field names.
        return StubServer.GSON.fromJson(StubServer.GSON.toJson(row), TaskBean.class);
    }

    /** The tile of the reward manager's grid with this label. */
    private View tile(Activity a, String label) {
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = row(grid, i);
            // The first tile holding a view with the label wins; running out of positions raises
            // an AssertionError naming the label.
            if (withText(item, label) != null) return item;
        }
        throw new AssertionError("no tile " + label);
    }

    private View fragmentList(Activity a) {
        // Lists on these screens live in fragments, so this returns the recyclerView of the first
        // fragment that has a view.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
        throw new AssertionError("no list");
    }

    /** Types into the dialog's input and confirms. */
    private void answer(String text) {
        // getLatestDialog returns the last dialog shown, so the input dialog must be the newest
        // one when this runs.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userNmaeEt)).setText(text);
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
    }

    @Test
    public void myRewardsCountTheTasksByStateAndListEach() {
        // Three tasks: one left unapproved, two on show. The third is then stopped with type "2"
        // and is expected to count as completed.
        publishTask(uid, "审核中的任务", false);
        Map<String, Object> shown = publishTask(uid, "展示中的任务", true);
        Map<String, Object> done = publishTask(uid, "已撤回的任务", true);
        server().call("stopTaskOrSuspend", "task_id", id(done, "task_id"), "type", "2");

        MyReward2Activity mine = start(MyReward2Activity.class);
        RecyclerView tiles = mine.findViewById(R.id.recyclerView);
        // Tile text reads label|count|. The all tile counts three, and each state tile counts one.
        waitFor(() -> shown(tiles).contains("全部|3|"));
        assertTrue(shown(tiles).contains("待审核|1|"));
        assertTrue(shown(tiles).contains("展示中|1|"));
        assertTrue(shown(tiles).contains("已完成|1|"));

        // Tile 1 lists tasks on show, which must leave out the one under review.
        click(row(tiles, 1));
        RewardListActivity onShow = next();
        waitFor(() -> shown(fragmentList(onShow)).contains("展示中的任务"));
        assertFalse(shown(fragmentList(onShow)).contains("审核中的任务"));
        // A row's content opens the reward manager with that task's id.
        click(row(fragmentList(onShow), 0).findViewById(R.id.contentItem));
        Intent manager = nextActivity();
        assertEquals(RewardManagerActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals(id(shown, "task_id"), manager.getStringExtra("taskId"));

        // Tile 5 is the full list, the one that holds the task under review.
        click(row(tiles, 5));
        RewardListActivity all = next();
        waitFor(() -> shown(fragmentList(all)).contains("审核中的任务"));
        View underReview = withText(fragmentList(all), "审核中的任务");
        while (underReview.getId() != R.id.contentItem) underReview = (View) underReview.getParent();
        // A task under review only toasts instead of opening the manager.
        assertEquals("后台审核中", clickToast(underReview));

        click(row(tiles, 4));
        RewardListActivity completed = next();
        waitFor(() -> shown(fragmentList(completed)).contains("已撤回的任务"));
        // Tile 4 lists completed tasks. Delete empties the list and removes the task from the stub
        // database.
        click(row(fragmentList(completed), 0).findViewById(R.id.btnDelete));
        waitFor(() -> ((RecyclerView) fragmentList(completed)).getAdapter().getItemCount() == 0);
        assertEquals(null, server().db.one("tasks", "task_id", done.get("task_id")));
    }

    @Test
    public void rewardManagerShowsTheOrdersAndAddsPlacesAndDays() {
        Map<String, Object> t = publishTask(uid, "注册领红包", true);
        // One doer submits proof and one only signs up: two sign-ups, one awaiting check, none
        // passed, one place left.
        doer("13800000062", t, "13800000062");
        doer("13800000063", t, null);

        RewardManagerActivity.open(id(t, "task_id"));
        RewardManagerActivity m = next();
        waitFor(() -> "2".equals(text(m, R.id.signUpTv)));
        assertEquals("1", text(m, R.id.noCheckTv));
        assertEquals("0", text(m, R.id.passTv));
        assertEquals("剩余名额1", text(m, R.id.numberTv));
        // The bottom button carries the number awaiting review and opens the order list with who
        // "xs".
        assertEquals("审核(1)", text(m, R.id.bottomBtn));

        click(m, R.id.bottomBtn);
        Intent orders = nextActivity();
        assertEquals(MyTaskActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(id(t, "task_id"), orders.getStringExtra("orderId"));
        assertEquals("xs", orders.getStringExtra("who"));

        click(m, R.id.numberTv);
        // Adding 2 places asks for payment. The waitFor polls until the pay answer has started
        // PayActivity.
        answer("2");
        waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = nextActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayBundle bundle = pay.getParcelableExtra("pay");
        // 2 places at 2.00 each come to 4. The pay order stored under that number has type 3.
        assertEquals(4f, bundle.money, 0.001);
        assertEquals("增加了2人", bundle.title);
        assertEquals(3, Db.num(server().db.one("pay_orders", "ordernumber", bundle.orderNumber), "type"));

        click(m, R.id.timeTv);
        // The reset makes toast() read only the toast from this answer.
        ShadowToast.reset();
        answer("");
        assertEquals("请输入添加的天数数量", toast());
        click(m, R.id.timeTv);
        ShadowToast.reset();
        answer("3");
        assertEquals("添加成功", toast());
        // Adding 3 days is expected to give 6, so the task started with 3.
        assertEquals(6, Db.num(t, "task_day"));
    }

    @Test
    public void rewardManagerPausesPinsAndWithdrawsTheTask() {
        Map<String, Object> t = publishTask(uid, "注册领红包", true);
        doer("13800000062", t, null);
        RewardManagerActivity.open(id(t, "task_id"));
        RewardManagerActivity m = next();
        waitFor(() -> "1".equals(text(m, R.id.signUpTv)));

        // Pausing sets task_state 4, and the tile label flips to resume once the reload arrives. A
        // paused task cannot be pinned.
        assertEquals("悬赏已暂停", clickToast(tile(m, "暂停悬赏")));
        assertEquals(4, Db.num(t, "task_state"));
        waitFor(() -> withText(m.findViewById(R.id.recyclerView), "开启悬赏") != null);
        assertEquals("该任务状态不能置顶", clickToast(tile(m, "置顶悬赏")));
        // Resuming sets task_state back to 2.
        assertEquals("悬赏已开启", clickToast(tile(m, "开启悬赏")));
        assertEquals(2, Db.num(t, "task_state"));

        waitFor(() -> withText(m.findViewById(R.id.recyclerView), "暂停悬赏") != null);
        // Pinning opens ToppingActivity. Its button closes that screen and sets task_top to 1.
        click(tile(m, "置顶悬赏"));
        ToppingActivity top = next();
        assertEquals("置顶成功", clickToast(top, R.id.toppingBtn));
        assertTrue(top.isFinishing());
        assertEquals(1, Db.num(t, "task_top"));

        // Withdrawing with one sign-up refunds 4.00. 100 less the task's cost plus 4.00 is
        // expected to give 98.00, so the cost is 6.00.
        assertEquals("撤回成功,退回4.00元", clickToast(tile(m, "撤回悬赏")));
        assertTrue(m.isFinishing());
        assertEquals(3, Db.num(t, "task_state"));
        assertEquals("98.00", server().db.user(uid).get("money"));

        // Opened with "ywc", the manager shows the completed view, where places and pinning are
        // refused with their own toasts.
        RewardManagerActivity.open(id(t, "task_id"), "ywc");
        RewardManagerActivity done = next();
        waitFor(() -> "1".equals(text(done, R.id.signUpTv)));
        assertEquals("悬赏已完成，不能使用", clickToast(done, R.id.numberTv));
        assertEquals("任务已完成或已撤回不能置顶", clickToast(tile(done, "置顶悬赏")));
    }

    @Test
    public void reviewPassPaysTheDoerAndMovesToTheNextOrderFailKeepsTheReason() {
        Map<String, Object> t = publishTask(uid, "注册领红包", true);
        Map<String, Object> first = doer("13800000062", t, "13800000062");
        Map<String, Object> second = doer("13800000063", t, "13800000063");

        CheckTaskActivity.open(id(first, "or_id"));
        CheckTaskActivity c = next();
        waitFor(() -> "13800000062".equals(text(c, R.id.taskContent)));
        assertEquals("注册领红包", text(c, R.id.titleTv));
        assertTrue(text(c, R.id.descTv).contains("做悬赏人:用户0062"));

        // A fail with an empty reason is refused and leaves or_state at 1.
        assertEquals("请输入未通过的原因", clickToast(c, R.id.faileSb));
        assertEquals(1, Db.num(first, "or_state"));
        // A pass sets or_state 2, pays the doer 2.00 and writes a bill of type 1.
        assertEquals("审核成功", clickToast(c, R.id.passSb));
        assertEquals(2, Db.num(first, "or_state"));
        assertEquals("2.00", server().db.user(first.get("or_user_id")).get("money"));
        assertEquals(1, Db.num(server().db.one("bill", "user_id", first.get("or_user_id")), "type"));

        // After a verdict the screen loads the next order awaiting review without a new start.
        waitFor(() -> "13800000063".equals(text(c, R.id.taskContent)));
        // A fail with a reason sets or_state 3 and pays nothing. It closes the screen, this being
        // the last order. The doer's task detail then returns the reason.
        type(c, R.id.weitongguocontent, "截图不是注册成功页");
        assertEquals("审核成功", clickToast(c, R.id.faileSb));
        assertTrue(c.isFinishing());
        assertEquals(3, Db.num(second, "or_state"));
        assertEquals("0.00", server().db.user(second.get("or_user_id")).get("money"));
        Object result = server().call("user_task_detail", "or_id", id(second, "or_id"));
        assertTrue(StubServer.GSON.toJson(result).contains("截图不是注册成功页"));
    }

    /** A task with two submissions to review; returns the first. */
    private Map<String, Object> twoToReview() {
        Map<String, Object> t = publishTask(uid, "注册领红包", true);
        Map<String, Object> first = doer("13800000062", t, "13800000062");
        doer("13800000063", t, "13800000063");
        return first;
    }

    @Test
    public void theReasonTypedForOneOrderIsNotKeptForTheNext() {
        CheckTaskActivity.open(id(twoToReview(), "or_id"));
        CheckTaskActivity c = next();
        waitFor(() -> "13800000062".equals(text(c, R.id.taskContent)));
        type(c, R.id.weitongguocontent, "截图不是注册成功页");
        assertEquals("审核成功", clickToast(c, R.id.faileSb));
        waitFor(() -> "13800000063".equals(text(c, R.id.taskContent)));
        // The reason field must be empty when the next order loads, not carry the last one.
        assertEquals("", text(c, R.id.weitongguocontent));
    }

    @Test
    public void aVerdictAfterAFailedLoadStillMovesToTheNextOrder() {
        Map<String, Object> first = twoToReview();
        server().db.table("orders").remove(first); // the first load of the order fails
        CheckTaskActivity.open(id(first, "or_id"));
        CheckTaskActivity c = next();
        // Once the failed load has settled, the order is put back at the front, so the verdict's
        // request finds it.
        settle();
        server().db.table("orders").add(0, first);
        assertEquals("审核成功", clickToast(c, R.id.passSb));
        waitFor(() -> "13800000063".equals(text(c, R.id.taskContent)));
    }

    @Test
    public void theOtherReviewPathListsTheOrdersToReviewAndPassesOne() {
        Map<String, Object> t = publishTask(uid, "注册领红包", true);
        Map<String, Object> o = doer("13800000062", t, "13800000062");

        // Opened with the numeric task id; tile 3 of its grid leads to the submissions to review.
        MyRewardSubActivity.open(Db.num(t, "task_id"));
        MyRewardSubActivity grid = next();
        click(row(grid.findViewById(R.id.recyclerView), 3));
        RewardSubListActivity list = next();
        View rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> shown(rows).contains("注册领红包"));
        assertTrue(shown(rows).contains("用户0062("));
        pullUp(list.findViewById(R.id.refreshLayout)); // the one answer holds them all: nothing more comes
        settle();
        // Pulling up must not add rows, so the count stays at one.
        assertEquals(1, ((RecyclerView) rows).getAdapter().getItemCount());
        click(row(rows, 0).findViewById(R.id.contentItem));
        ShenheActivity review = next();
        // The review screen names the doer and shows the submitted proof text.
        waitFor(() -> text(review, R.id.renwushijian).startsWith("完成人: 用户0062"));
        assertEquals("13800000062", text(review, R.id.conentTv));

        // Passing here closes the screen, sets or_state 2 and pays the doer 2.00.
        assertEquals("提交成功", clickToast(review, R.id.passSB));
        assertTrue(review.isFinishing());
        assertEquals(2, Db.num(o, "or_state"));
        assertEquals("2.00", server().db.user(o.get("or_user_id")).get("money"));
    }

    @Test
    public void failedAndRejectedTasksShowTheRefusalAndOpenTheEdit() {
        Map<String, Object> t = publishTask(uid, "注册领红包", false);
        // refuse stores the refusal text for the task, which the failure screen is expected to
        // show.
        PublishRoutes.refuse(server(), Db.num(t, "task_id"), "截图示例不清晰");
        SPUtils.getInstance().put("xiugai", "0");

        TaskFailureActivity.open(bean(t));
        TaskFailureActivity failed = next();
        waitFor(() -> "截图示例不清晰".equals(text(failed, R.id.weitongguocontent)));
        View change = withText(failed.findViewById(R.id.titleStv), "修改");
        waitFor(change::hasOnClickListeners); // the screen's other answer sets the tap
        // The task is expected to have three places, none taken.
        assertEquals("剩余名额3", text(failed, R.id.numberTv));
        click(change);
        Intent edit = nextActivity();
        assertEquals(PublishTaskActivity.class.getName(), edit.getComponent().getClassName());
        // Editing from the failure screen passes zz "sb"; the rejected view's detail passes "qt"
        // instead.
        assertEquals("sb", edit.getStringExtra("zz"));

        LookTaskBaseActivity.open(bean(t));
        LookTaskBaseActivity rejected = next();
        assertEquals("注册领红包", text(rejected, R.id.titleTv));
        click(rejected, R.id.sbdetail);
        assertEquals("qt", nextActivity().getStringExtra("zz"));
        // The rejected view's title bar right text opens AdviseActivity.
        click(((CommonTitleBar) rejected.findViewById(R.id.titlebar)).getRightTextView());
        assertEquals(AdviseActivity.class, awaitNext().getClass());
    }

    @Test
    public void aFollowedPublishersTasksOnShowOpenTheirDetail() {
        Map<String, Object> t = publishTask(uid, "展示中的任务", true);
        publishTask(uid, "审核中的任务", false);
        // Another user logs in, so the list shows the publisher's tasks to a follower.
        login(newUser("13800000062", "123456"));

        // Opened with 2 and the publisher's id, the list is expected to hold only the task on
        // show, and a row opens its detail.
        GuanzhuRewardListActivity.open(2, uid);
        GuanzhuRewardListActivity a = next();
        waitFor(() -> shown(fragmentList(a)).contains("展示中的任务"));
        assertFalse(shown(fragmentList(a)).contains("审核中的任务"));
        click(row(fragmentList(a), 0).findViewById(R.id.contentItem));
        Intent detail = nextActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
