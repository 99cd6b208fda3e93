/*
 * Shows the page after a task sign-up succeeds. open puts the sign-up response text and the task
 * id into the intent extras. onCreate binds the views, parses the response as JSON, keeps its
 * surplus_time and or_id values and shows the remaining time in the tips text. Tapping the button
 * opens the task detail with the task id and the order id read here.
 */
package com.velriria.jijimao.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

//报名成功的提示页面
public class SuccessTaskActivity extends MultiStatusActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.successTv)
    TextView successTv;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.btn)
    TextView btn;

    /**
     * taskid comes from the extras, time and orderid from the response; orderid stays null when
     * or_id cannot be read, and that null is what the button passes on.
     */
    private String taskid;
    private String time;
    private String orderid;

    /**
     * signUpData is JSON object text (other text counts as one without keys). onCreate reads its
     * surplus_time and or_id keys, and taskid is passed on when the button is tapped.
     */
    public static void open(String signUpData, String taskid) {
        Bundle bundle = new Bundle();
        bundle.putString("s", signUpData);
        bundle.putString("taskid", taskid);
        ActivityUtils.startActivity(bundle, SuccessTaskActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_success_tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "报名成功");

        // getExtras is assumed non-null, which holds when the page is started through open.
        String signUpData = getIntent().getExtras().getString("s");
        taskid = getIntent().getExtras().getString("taskid");

        // Starts as an empty object so that, if parsing fails, the lookups below still run and
        // their JSONExceptions are caught.
        JSONObject object = new JSONObject();
        try {
            object = new JSONObject(signUpData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each key is read in its own try so a missing surplus_time does not prevent reading
        // or_id.
        try {
            time = object.getString("surplus_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            orderid = object.getString("or_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An absent or empty time is replaced by a single space, so the tips text still shows its
        // first line followed by a blank one.
        if (TextUtils.isEmpty(time)) {
            time = " ";
        }

        // SpanUtils applies setForegroundColor to the text appended last, so only the time is
        // drawn in yellow, not the label before it.
        SpanUtils spanUtils = new SpanUtils()
                .append("距离任务结束还有\n").append(time)
                .setForegroundColor(getResources().getColor(R.color.yellowcolor));
        tips.setText(spanUtils.create());
        btn.setText("去做任务");
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Opens the task detail in DOTASK mode, with the order id taken from the sign-up response.
        TaskDetailActivity.open(taskid, TaskDetailActivity.DOTASK, orderid);
    }
}
