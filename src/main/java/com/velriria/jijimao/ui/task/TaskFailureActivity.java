/*
 * Shows the review result of a task passed in through the "taskBean" extra. It requests
 * reward_rule for that task id and fills the title, remaining slots, remaining time and refusal
 * reason from the returned TaskSummaryBean. The same request is sent twice: one response wires the
 * title's right text to open PublishTaskActivity and writes "0" under the "xiugai" preference, and
 * the other fills the refusal text. onResume finishes the screen unless that preference holds "0".
 */
package com.velriria.jijimao.ui.task;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.task.TaskSummaryBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class TaskFailureActivity extends MultiStatusActivity {

    TaskBean taskBean;
    @BindView(R.id.titleStv)
    SuperTextView titleStv;
    @BindView(R.id.numberTv)
    TextView numberTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.weitongguoTitle)
    TextView weitongguoTitle;
    @BindView(R.id.weitongguocontent)
    TextView weitongguocontent;
    @BindView(R.id.refuseLl)
    LinearLayout refuseLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "悬赏详情管理");
        // The bean is read before loading because loadData needs its task id; if the intent has no
        // extras, getExtras returns null and this line throws.
        taskBean = getIntent().getExtras().getParcelable("taskBean");
        // Binding must happen before the network callbacks write to the views.
        ButterKnife.bind(this);
        loadData();
        initView();
    }

    private void loadData() {
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the views are updated; the task id is sent as a string.
        RetrofitManager.getInstance().create(AdminNetManager.class).reward_rule("" + taskBean.getTask_id())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<TaskSummaryBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<TaskSummaryBean> commonResonseBean) {
                        // Fields are filled only when isScuccess reports success; otherwise the
                        // status view shows its error state.
                        if (commonResonseBean.isScuccess()) {
                            TaskSummaryBean data = commonResonseBean.getData();
                            titleStv.setLeftString(data.getTask_title());
                            numberTv.setText("剩余名额" + data.getTask_surplus());
                            timeTv.setText("剩余时间" + data.getTask_show_time());
                            data.getTask_refuse();
                            // Tapping the title's right text opens the edit screen with this task
                            // and its show time, and stores "0" so onResume keeps this screen open
                            // on return.
                            titleStv.getRightTextView().setOnClickListener(v -> {
                                PublishTaskActivity.open(taskBean, data.getTask_show_time(), "sb");
                                SPUtils.getInstance().put("xiugai", "0");

                            });

                        } else {
                            multipleStatusView.showError();

                        }
                    }
                });
        RetrofitManager.getInstance().create(AdminNetManager.class).reward_rule("" + taskBean.getTask_id())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<TaskSummaryBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<TaskSummaryBean> commonResonseBean) {
                        if (commonResonseBean.isScuccess()) {
                            TaskSummaryBean data = commonResonseBean.getData();
                            titleStv.setLeftString(data.getTask_title());
                            numberTv.setText("剩余名额" + data.getTask_surplus());
                            timeTv.setText("剩余时间" + data.getTask_show_time());
                           // This second response is the one that puts the refusal reason into the
                           // content view.
                           weitongguocontent.setText(data.getTask_refuse());

                        } else {
                            multipleStatusView.showError();

                        }
                    }
                });
    }

    private void initView() {



    }

    /**
     * Puts the bean under the same "taskBean" key that onCreate reads.
     */
    public static void open(TaskBean taskBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("taskBean", taskBean);
        ActivityUtils.startActivity(bundle, TaskFailureActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_task_failure;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Any stored value other than "0" closes the screen when it returns to the foreground.
        if (!SPUtils.getInstance().getString("xiugai").equals("0"))    //用于更改任务信息后退出
            finish();
    }
}
