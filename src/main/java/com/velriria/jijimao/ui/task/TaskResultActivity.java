/*
 * Shows the outcome of one task the user took part in. The header comes from the TaskBean passed
 * in the launch extras. loadData then fetches the order detail by its or_id and fills in the
 * submitted images, examples, text and any refusal reason. The type extra decides the bottom
 * button: "cx" turns it into "重新提交", which reopens TaskDetailActivity in resubmit mode with the
 * order id, while any other value opens it read-only. The int overload of open stores the number
 * as a decimal string, so it can never produce "cx".
 */
package com.velriria.jijimao.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.OrderResultBean;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.view.RecyclerViewImage1;

public class TaskResultActivity extends MultiStatusActivity {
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
    @BindView(R.id.resultTitle)
    TextView resultTitle;
    @BindView(R.id.imageContainer)
    RecyclerViewImage1 imageContainer;
    @BindView(R.id.taskTitle)
    TextView taskTitle;
    @BindView(R.id.taskContent)
    TextView taskContent;
    @BindView(R.id.weitongguoTitle)
    TextView weitongguoTitle;
    @BindView(R.id.weitongguocontent)
    TextView weitongguocontent;
    @BindView(R.id.refuseLl)
    LinearLayout refuseLl;


    /**
     * Parcelable read from the "taskBean" extra; initView and loadData both dereference it, so the
     * activity depends on open having set it.
     */
    private TaskBean taskBean;

    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because every @BindView field stays null until this call and
        // initView uses them.
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "我的任务详情");
        Bundle extras = getIntent().getExtras();

        type = extras.getString("type");
        taskBean = extras.getParcelable("taskBean");
        // A missing "type" extra gives null, which is handled here as the read-only case.
        if (type != null && type.equals("cx")) {
            sbdetail.setText("重新提交");

        }

        initView();
        loadData();
    }

    private void initView() {

        Glide.with(this).load(RetrofitManager.basePicUrl + taskBean.getCate_pic()).into(cv);
        titleTv.setText(taskBean.getTask_title());
        // When the bean comes from TaskListFragment, these are the strings set in its switch; for
        // its type 1 the bottom string is empty, so the second time line is hidden.
        if (!TextUtils.isEmpty(taskBean.getCenterString())) {
            renwushijian.setText(taskBean.getCenterString());
        } else {
            // INVISIBLE rather than GONE, so the empty line still takes its space and the layout
            // does not shift.
            renwushijian.setVisibility(View.INVISIBLE);


        }
        if (!TextUtils.isEmpty(taskBean.getBottomString())) {
            wanchengshijian.setText(taskBean.getBottomString());

        } else {
            wanchengshijian.setVisibility(View.INVISIBLE);


        }

        sbdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label set in onCreate is the only record of the mode, so the text
                // compared here and the text set there must stay identical.
                if (sbdetail.getText().toString().equals("重新提交")) {

                    // Resubmit mode passes the order id, while view-only mode passes an empty
                    // string; task_id becomes a String by concatenation.
                    TaskDetailActivity.open(taskBean.getTask_id() + "", TaskDetailActivity.AGAINTASK, taskBean.getOr_id());


                } else {
                    TaskDetailActivity.open(taskBean.getTask_id() + "", TaskDetailActivity.SHOWTASKNOBUTTON, "");

                }
            }
        });
    }

    private void loadData() {


        // Runs on io with the callback on the main thread, where the views are updated.
        RetrofitManager.getInstance().create(AdminNetManager.class).user_task_detail(taskBean.getOr_id())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<OrderResultBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<OrderResultBean> response) {

                        if (response.isScuccess()) {
                            OrderResultBean data =response.getData();

                            String or_examine_img = data.getOr_examine_img();
                            String task_info = data.getTask_info();
                            String task_example = data.getTask_example();
                            // Image names are comma-separated and each is prefixed with
                            // basePicUrl; examples are split on "@". For an empty string, split
                            // returns one empty element, which is left out.
                            String[] images = or_examine_img.split(",");
                            String[] examples = task_example.split("@");
                            // images is never null, since split does not return null. For a string
                            // of only commas, such as ",,", split drops the trailing empties and
                            // returns zero elements, so setData is skipped.
                            if (images != null && images.length > 0) {
                                // Example: "a.jpg,,b.jpg" gives basePicUrl + "a.jpg" and
                                // basePicUrl + "b.jpg"; the examples list is passed unfiltered.
                                List<String> imageUrls = StreamSupport.stream(Arrays.asList(images)).filter(s -> !s.isEmpty()).map(s -> RetrofitManager.basePicUrl + s).collect(Collectors.toList());
                                List<String> exampleList = StreamSupport.stream(Arrays.asList(examples)).collect(Collectors.toList());

                                imageContainer.setData(imageUrls,exampleList);
                            }

                            taskTitle.setText(task_info);
                            taskContent.setText(data.getOr_examine_con());
                            // The refusal block is shown only when a reason is present and is
                            // removed from the layout otherwise.
                            if (!TextUtils.isEmpty(data.getOr_refuse())) {
                                refuseLl.setVisibility(View.VISIBLE);
                                weitongguocontent.setText(data.getOr_refuse());

                            } else {
                                refuseLl.setVisibility(View.GONE);
                            }

                        } else {
                            try {
                                // Any exception from showing the empty state is ignored.
                                multipleStatusView.showEmpty();
                            } catch (Exception e) {

                            }
                        }
                    }
                });


    }

    @Override
    public int getContentView() {
        return R.layout.activity_do_work_detail;
    }

    public static void open(TaskBean taskBean, int type) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("taskBean", taskBean);
        // Example: type 2 is stored as "2"; the "" prefix adds nothing.
        bundle.putString("type", "" + String.valueOf(type));

        ActivityUtils.startActivity(bundle, TaskResultActivity.class);
    }

    /**
     * Passing "cx" here opens the screen in resubmit mode.
     */
    public static void open(TaskBean taskBean, String type) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("taskBean", taskBean);
        bundle.putString("type", type);

        ActivityUtils.startActivity(bundle, TaskResultActivity.class);
    }
}
