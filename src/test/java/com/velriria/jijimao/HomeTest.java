/*
 * Exercises the home and hall tabs of MainActivity, and the screens reached from them, with
 * Robolectric and the test server. task() publishes each task from its own VIP user, so every task
 * has a known publisher kept in owners. The tests read lists through helpers that lay a
 * RecyclerView out and join each row's texts. Most checks wait for the server's answers to be
 * bound, then tap views and read the next started intent to see where the app leads. The hall
 * test's numbers rely on task i having id i.
 */
package com.velriria.jijimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.jijimao.bean.TaskCategaryBean;
import com.velriria.jijimao.ui.HallActivity;
import com.velriria.jijimao.ui.RenwugzActivity;
import com.velriria.jijimao.ui.RenwuxqActivity;
import com.velriria.jijimao.ui.mainFragment.HallFragment;
import com.velriria.jijimao.ui.mainFragment.IndexFragment;
import com.velriria.jijimao.ui.mainFragment.MessageListActivity;
import com.velriria.jijimao.ui.message.MessageDetailActivity;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;
import com.velriria.jijimao.ui.search.SearchActivity;
import com.velriria.jijimao.ui.search.SearchResultActivity;
import com.velriria.server.Db;
import com.velriria.server.StubServer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Home and hall tabs, category list, search, system messages, newbie tasks. */
public class HomeTest extends AppTest {
    /**
     * Maps each task id to the user who published it. Its size also numbers the next publisher.
     */
    private final Map<Integer, String> owners = new HashMap<>();

    /** A task on show, of 10 places, published by a VIP member of its own. */
    private int task(String title, int cate, String money, String keyword) {
        // The phone number is built from the count of tasks made so far, padded to four digits, so
        // each call makes a distinct user.
        String uid = newUser(String.format("1390000%04d", owners.size()), "123456");
        // The publisher is made VIP and given a ledger entry before publishing.
        server().db.user(uid).put("user_vip", 1);
        server().db.ledger(uid, 1000, 0, "充值");
        int id = Db.num(publishTask(uid, title, true, "task_cate_id", "" + cate, "task_money", money, "task_number", "10",
                "task_keyword", keyword), "task_id");
        owners.put(id, uid);
        return id;
    }

    private MainActivity main() {
        // A viewer who is none of the publishers is logged in before the main screen starts.
        login(newUser("13800000003", "123456"));
        return start(MainActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        // Returns the first fragment that is an instance of the class, and throws if there is
        // none.
        for (Fragment f : fragments) if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the list out so that its rows exist, and gives each row's texts ("a|b|"). */
    private static List<String> rows(RecyclerView list) {
        // Rows are read as children after layout, so an index here is a child index, not an
        // adapter position.
        laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(shown(list.getChildAt(i)));
        return rows;
    }

    private static String title(RecyclerView list, int row) {
        // rows() is called only for its layout, so that the child at that index exists.
        rows(list);
        return ((TextView) list.getChildAt(row).findViewById(R.id.titleTv)).getText().toString();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsTasksNoticesBannerAndCategoriesAndLeadsOn() {
        int id = task("下载App注册", 1, "2.50", "应用");
        MainActivity main = main();
        View home = fragment(main.getSupportFragmentManager().getFragments(), IndexFragment.class).getView();
        RecyclerView list = home.findViewById(R.id.mainRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row's texts are joined by "|": title, category, keyword, a done count of 0, 10
        // places left, and the reward.
        assertEquals("下载App注册|下载|应用|已赚 |0| 人    剩余 |10|赏2.50元|", rows(list).get(0));

        ViewFlipper notices = home.findViewById(R.id.viewflipper);
        // Three notices are loaded, and tapping the first opens the message detail.
        waitFor(() -> notices.getChildCount() == 3);
        assertEquals("平台公告", ((TextView) notices.getChildAt(0).findViewById(R.id.stv)).getText().toString());
        click(notices.getChildAt(0));
        assertEquals(MessageDetailActivity.class.getName(), screen(nextActivity()));

        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The banner's pager is the banner view's first child. Its adapter appears only once the
        // answer is bound, hence the null check.
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);

        // The server's 8 categories and 更多任务; any tile leads to the hall tab.
        RecyclerView cates = home.findViewById(R.id.categoryRecyclerView);
        waitFor(() -> cates.getAdapter() != null);
        assertEquals("[下载|, 注册|, 认证|, 电商|, 关注|, 转发|, 投票|, 采集|, 更多任务|]", rows(cates).toString());
        click(cates.getChildAt(1));
        ViewPager tabs = main.findViewById(R.id.viewPager);
        assertEquals(1, tabs.getCurrentItem());
        // Going back to the home tab makes the next move to tab 1 the mAll button's own doing.
        main.setCurrent(0);
        click(home.findViewById(R.id.mAll));
        assertEquals(1, tabs.getCurrentItem());

        click(list.getChildAt(0).findViewById(R.id.roots));
        Intent detail = nextActivity();
        assertEquals(TaskDetailActivity.class.getName(), screen(detail));
        // The detail receives the task id as a string extra.
        assertEquals("" + id, detail.getStringExtra("taskid"));
        click(home.findViewById(R.id.xinshou));
        assertEquals(RenwuxqActivity.class.getName(), screen(nextActivity()));
        ImageButton messages = ((CommonTitleBar) home.findViewById(R.id.titlebar)).getLeftImageButton();
        // The message button is checked by the resource it was drawn from.
        assertEquals(R.mipmap.message, shadowOf(messages.getDrawable()).getCreatedFromResId());
        click(messages);
        assertEquals(MessageListActivity.class.getName(), screen(nextActivity()));

        // Pull to refresh reloads: a task approved since shows first (newest first).
        task("关注公众号", 5, "1.00", "");
        ((SmartRefreshLayout) home.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("关注公众号", title(list, 0));
    }

    @Test
    public void leavingTheMainScreenBeforeItsAnswersComeEndsThem() {
        task("下载App注册", 1, "2.50", "应用");
        login(newUser("13800000003", "123456"));
        withoutCrash(() -> {
            synchronized (server()) { // the server answers nothing until the screen is gone
                // The whole lifecycle runs to destroy while the lock is held. settle then lets the
                // held answers land on the destroyed screen, which must not crash.
                Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            }
            settle();
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone screen, as the start's: the publish button's margins are partly in pixels
    public void hallSortsFiltersPagesAndShowsTheEmptyView() {
        // Twelve tasks in category 1, whose rewards fall from 19.50 for task 1 to 8.50 for task
        // 12.
        for (int i = 1; i <= 12; i++) task("任务" + i, 1, (20 - i) + ".50", "");
        // Task 3 is pinned by its own publisher, so the owners lookup uses id 3.
        server().call("task_top", "task_id", "3", "user_id", owners.get(3));
        server().call("stopTaskOrSuspend", "task_id", "5", "type", "1"); // paused: not on show
        MainActivity main = main();
        main.setCurrent(1);
        HallFragment hall = fragment(main.getSupportFragmentManager().getFragments(), HallFragment.class);
        View v = hall.getView();
        RecyclerView list = v.findViewById(R.id.mRecycler);
        // Pinned first, then newest; ten a page.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        settle();
        assertEquals("任务3", title(list, 0));
        // Pinned task 3 comes first, then task 12 as the newest.
        assertEquals("任务12", title(list, 1));
        assertTrue(rows(list).get(0).contains("置顶"));

        // The sort button shows clear of the publish button that Logger lays over the screen.
        Rect sortAt = new Rect(), publishAt = new Rect();
        assertTrue(v.findViewById(R.id.searcheIv).getGlobalVisibleRect(sortAt));
        // The overlay is taken as the decor view's first child.
        Logger overlay = (Logger) ((ViewGroup) main.getWindow().getDecorView()).getChildAt(0);
        assertTrue(overlay.mfloatingIv.getGlobalVisibleRect(publishAt));
        assertFalse(Rect.intersects(sortAt, publishAt));

        // 佣金最高 in the sort dialog: by reward, the pinned task still first; the sort bar highlights it.
        click(v.findViewById(R.id.searcheIv));
        click(((ViewGroup) main.findViewById(R.id.labels)).getChildAt(2));
        // Worked through: after the pinned task 3 (17.50) come tasks 1, 2, 4, 6, 7, 8, 9, 10 and
        // 11, by reward from 19.50 down to 9.50, with task 5 paused. So child 1 is task 1, child 9
        // is task 11, and task 12 at 8.50 is left for the next page.
        waitFor(() -> title(list, 1).equals("任务1"));
        assertEquals("任务11", title(list, 9));
        GridView sort = v.findViewById(R.id.grid);
        // The sort bar's third item takes the primary colour.
        assertEquals(main.getColor(R.color.colorPrimary), ((TextView) sort.getChildAt(2)).getCurrentTextColor());

        // Load more appends the next page once: 11 tasks on show besides the paused one.
        pullUp(v.findViewById(R.id.mRefresh));
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("任务12", title(list, 10));
        // A second pull finds nothing new and must not repeat the page, so the count stays at 11.
        pullUp(v.findViewById(R.id.mRefresh));
        settle();
        assertEquals(11, list.getAdapter().getItemCount());

        // The category panel: "全部分类" and the server's 8 categories; one without tasks shows the empty view.
        click(v.findViewById(R.id.mAll));
        RecyclerView panel = v.findViewById(R.id.mRecycler1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("[全部分类|, 下载|, 注册|, 认证|, 电商|, 关注|, 转发|, 投票|, 采集|]", rows(panel).toString());
        // Child 2 of the panel is category 2. Every task here is in category 1, so the list
        // empties and the empty view shows.
        click(panel.getChildAt(2).findViewById(R.id.mBack));
        assertEquals(View.GONE, panel.getVisibility());
        // The category button takes the chosen category's name.
        assertEquals("注册", ((TextView) v.findViewById(R.id.mAll)).getText().toString());
        waitFor(() -> v.findViewById(R.id.no).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void hallScrolledWhileItReloadsOnResumeShowsTheNewTasks() {
        // Ten tasks fill one page of the hall.
        for (int i = 1; i <= 10; i++) task("任务" + i, 1, "1.00", "");
        login(newUser("13800000003", "123456"));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().setCurrent(1);
        RecyclerView list = fragment(c.get().getSupportFragmentManager().getFragments(), HallFragment.class).getView().findViewById(R.id.mRecycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        laidOut(list, 600); // a few rows on screen
        // Pausing and resuming starts a reload. The scroll runs before its answer, and the list
        // must still end up with the 10 tasks.
        c.pause().resume();
        list.scrollBy(0, 3000); // before the tasks come again
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void categoryScreenListsThatCategorysTasks() {
        // One task in category 2 and one in category 1. The screen is handed category 2 through a
        // parcelled bean.
        task("注册送红包", 2, "3.00", "");
        task("下载游戏", 1, "1.00", "");
        Bundle extras = new Bundle();
        extras.putParcelable("bean", new TaskCategaryBean("2", "注册"));
        HallActivity screen = start(HallActivity.class, new Intent(RuntimeEnvironment.getApplication(), HallActivity.class).putExtras(extras));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Only the category-2 task is listed, and the title bar shows the category name.
        assertEquals("注册送红包", title(list, 0));
        assertEquals("注册", ((CommonTitleBar) screen.findViewById(R.id.titlebar)).getCenterTextView().getText().toString());
    }

    @Test
    public void searchShowsHotWordsAndFindsByTitleOrKeyword() {
        task("关注公众号", 5, "1.00", "");
        task("下载App", 1, "2.00", "关注");
        task("投票", 7, "0.50", "");
        SearchActivity search = start(SearchActivity.class);
        ViewGroup labels = search.findViewById(R.id.labels);
        // Six hot words come from the server, and the first is checked by its text.
        waitFor(() -> labels.getChildCount() == 6);
        assertEquals("注册", ((TextView) labels.getChildAt(0)).getText().toString());

        // Toasts are cleared so that toast() reads the one raised by the empty search.
        ShadowToast.reset();
        click(search, R.id.searchBtn);
        assertEquals("请输入搜索的内容", toast());

        click(labels.getChildAt(2)); // 关注
        assertEquals("关注", text(search, R.id.searchEt));
        click(search, R.id.searchBtn);
        SearchResultActivity result = next();
        RecyclerView list = result.findViewById(R.id.recyclerView);
        // Both the keyword match and the title match are found, with the later-published task
        // listed first.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("下载App", title(list, 0));
        assertEquals("关注公众号", title(list, 1));
        // Every search counts towards the hot words.
        assertEquals(5, Db.num(server().db.one("hot_words", "word", "关注"), "count"));

        SearchResultActivity none = start(SearchResultActivity.class, new Intent(search, SearchResultActivity.class).putExtra("key", "没有的"));
        // A word that matches no task ends on the status view's empty text.
        waitFor(() -> shown(none.findViewById(R.id.multipleStatusView)).contains("暂无数据"));
    }

    @Test
    public void messagesListLoadMoreWithoutRepeatsAndReadMarksThemRead() {
        String uid = newUser("13800000003", "123456");
        login(uid);
        MessageListActivity messages = start(MessageListActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        pullUp(messages.findViewById(R.id.refreshLayout));
        settle();
        // Pulling up for more keeps the count at three, so no page is appended twice.
        assertEquals(3, list.getAdapter().getItemCount());
        rows(list);
        assertEquals("平台公告", ((TextView) list.getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
        // newMessageSb is the unread mark, and it shows on the first message.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.newMessageSb).getVisibility());

        click(list.getChildAt(0));
        rows(list);
        // The mark hides at once on the re-laid-out row after the tap.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.newMessageSb).getVisibility());
        MessageDetailActivity detail = next();
        assertTrue(text(detail, R.id.text).contains("请勿发布违规任务"));
        // The read is stored in message_reads, and the wait ends when a row appears there.
        waitFor(() -> !server().db.table("message_reads").isEmpty());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> now = (List<Map<String, Object>>) ((StubServer.Resp) server().call("messageList", "user_id", uid)).data;
        // The server's messageList answer now gives the first message state 1 and the second state
        // 0, so only the opened message is read.
        assertEquals(1, Db.num(now.get(0), "mes_state"));
        assertEquals(0, Db.num(now.get(1), "mes_state"));
    }

    @Test
    public void newbieTasksShowTheRewardsAndTheRules() {
        login(newUser("13800000003", "123456"));
        RenwuxqActivity newbie = start(RenwuxqActivity.class);
        RecyclerView list = newbie.findViewById(R.id.RecyclerView);
        // The wait ends when the first row's reward text has been bound.
        waitFor(() -> rows(list).get(0).contains("奖励0.5元"));
        assertEquals("[1|完成一个任务|奖励0.5元|, 2|完成三个任务|奖励1.5元|, 3|完成八个任务|奖励5元|]", rows(list).toString());
        click(((CommonTitleBar) newbie.findViewById(R.id.titlebars)).getRightTextView());
        RenwugzActivity rules = next();
        // The title bar's right text opens the rules screen, whose WebView is loaded with data
        // that contains the rules title.
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data.contains("新手任务规则"));
    }
}
