/*
 * Shows a task that did not pass review, using the TaskBean passed in the extras under "taskBean".
 * The bean fills the title and the task-time line is hidden. The title bar's right text opens a
 * complaint for the task id, and the detail button reopens the task in the publishing screen with
 * mode "qt".
 */
package com.velriria.jijimao.ui.task;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.ui.me.AdviseActivity;

import java.text.SimpleDateFormat;

public class LookTaskBaseActivity extends MultiStatusActivity {
    @BindView(R.id.cv)
    CircleImageView cv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.renwushijian)
    TextView renwushijian;
    @BindView(R.id.wanchengshijian)
    TextView wanchengshijian;
    @BindView(R.id.sbdetail)
    SuperButton sbdetail;
    @BindView(R.id.weitongguoTitle)
    TextView weitongguoTitle;
    @BindView(R.id.weitongguocontent)
    TextView weitongguocontent;
    /**
     * Must be supplied through open, because onCreate reads it from the extras under that key and
     * uses it straight away.
     */
    private TaskBean taskBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "未通过任务详情");
        titlebar.getRightTextView().setText("申请投诉");
        // The lambda reads taskBean only when tapped, so assigning it a few lines later is enough.
        titlebar.getRightTextView().setOnClickListener(view -> AdviseActivity.open(taskBean.getTask_id() + ""));

        taskBean = getIntent().getExtras().getParcelable("taskBean");
        titleTv.setText(taskBean.getTask_title());
        // INVISIBLE keeps the line's space in the layout, whereas GONE would collapse it.
        renwushijian.setVisibility(View.INVISIBLE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        loadData();

    }

    public static void open(TaskBean taskBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("taskBean", taskBean);
        ActivityUtils.startActivity(bundle, LookTaskBaseActivity.class);
    }

    @Override
    public final int getContentView() {
        return R.layout.activity_look_task_base;
    }



    private void loadData() {

    }

    @OnClick(R.id.sbdetail)
    public void onViewClicked() {
        // Passes the bean, an empty string and the "qt" mode to the publishing screen.
        PublishTaskActivity.open(taskBean, "", "qt");
    }
}
