/*
 * Shows one task's details from the server and lets the user either sign up for it or submit the
 * collected text and screenshots for review. onCreate reads the launch extras (task id, type,
 * order id, head picture), places a TaskDetailFragment in the container and sets a first view
 * mode, then loaddata requests the details and bindview fills the views, hands the steps to the
 * fragment and sizes the image picker from its step count. The shared field type decides what the
 * main button does: DOTASK leads to submitData, any other value to signup. loaddata can move type
 * to DOTASK when the server reports the task as received, and mtdata keeps the last bound task so
 * a successful submission can build the result page.
 */
package com.velriria.jijimao.ui.mianDetail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velriria.jijimao.BsActivity;
import com.velriria.jijimao.MainActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.me.ReportActivity;
import com.velriria.jijimao.ui.me.VIPCenterActivity;
import com.velriria.jijimao.ui.me.chat.ChatActivity;
import com.velriria.jijimao.ui.task.SuccessTaskActivity;
import com.velriria.jijimao.ui.task.TaskDetailFragment;
import com.velriria.jijimao.ui.task.TaskResultActivity;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.url.ToastUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.bean.TaskItemBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.view.ImagePickView;
import org.mj.zippo.view.RatingBar;

public class TaskDetailActivity extends BsActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.taskTitle)
    TextView taskTitle;
    @BindView(R.id.taskMoney)
    TextView taskMoney;
    @BindView(R.id.yizhuanTv)
    TextView yizhuanTv;
    @BindView(R.id.taskHost)
    TextView taskHost;
    @BindView(R.id.taskTime)
    TextView taskTime;
    @BindView(R.id.taskDetailTv)
    TextView taskDetailTv;
    @BindView(R.id.taskKeyWord)
    TextView taskKeyWord;
    @BindView(R.id.task_stepDesc)
    EditText taskStepDesc;
    @BindView(R.id.pickView)
    ImagePickView pickView;
    @BindView(R.id.btn)
    com.allen.library.SuperButton btn;
    @BindView(R.id.shoujixh)
    TextView shoujixh;
    @BindView(R.id.cateImage)
    ImageView cateImage;
    @BindView(R.id.tag0)
    TextView tag0;
    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.xuanshangStar)
    RatingBar xuanshangStar;
    @BindView(R.id.jiesuan)
    TextView jiesuan;
    @BindView(R.id.shouji)
    TextView shouji;
    @BindView(R.id.yj)
    TextView yj;

    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    /**
     * Last task passed to bindview; submitData copies its id, picture, title and display strings
     * into the TaskBean for the result page.
     */
    TaskBean mtdata;
    @BindView(R.id.renwulianjie)
    TextView renwulianjie;
    @BindView(R.id.lianxi)
    TextView lianxi;
    @BindView(R.id.ms)
    LinearLayout ms;

    @BindView(R.id.taskMoneyvip)
    TextView taskMoneyvip;
    @BindView(R.id.starTv)
    TextView starTv;
    @BindView(R.id.guanzhu)
    TextView guanzhu;
    @BindView(R.id.shengjivip)
    LinearLayout shengjivip;

    private TaskDetailFragment taskDetailFragment;
    private int type;//0代表大厅点击的详情  1代表接单详情

    /**
     * Values of the "type" extra. AGAINTASK (7) is only an incoming value: onCreate turns it into
     * DOTASK and sets ifchongxin, so type does not keep 7 after onCreate. SHOWTASKNOBUTTON hides
     * the main button in bindview.
     */
    public static int DOTASK = 1;
    public static int SHOWTASK = 0;
    public static int AGAINTASK = 7;
    public static int SHOWTASKNOBUTTON = 2;

    /**
     * Set only when the page is launched with AGAINTASK; bindview then labels the button for
     * resubmission instead of first submission.
     */
    boolean ifchongxin = false;
    /**
     * Filled from the detail response; the follow click sends nothing while it is still empty,
     * which is the case until loaddata succeeds.
     */
    String task_user_id ="";

    /**
     * Starts as the "orderId" extra; loaddata replaces it with the server's or_id when the task is
     * already received, and submitData sends it with the review request and to the result page.
     */
    private String orderId;
    @BindView(R.id.openlianjie)
    com.allen.library.SuperButton openlianjie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode makes the window shrink above the soft keyboard instead of being covered by
        // it while the step description is typed.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "任务详情");
        taskid = getIntent().getExtras().getString("taskid");

        headPic = getIntent().getExtras().getString("headpic");

        // The default 0 equals SHOWTASK, so a launch without a type shows the sign-up view.
        type = getIntent().getExtras().getInt("type", 0);
        // Example: a launch with type 7 ends with ifchongxin true and type 1, so the page behaves
        // as a submit page but carries the resubmit label.
        if (type == AGAINTASK) {
            ifchongxin = true;
            type = DOTASK;
            btn.setText("重新提交");
        }
        orderId = getIntent().getExtras().getString("orderId");
        // Without a task id neither the detail request nor the fragment can be set up, so the page
        // closes at once.
        if (TextUtils.isEmpty(taskid)) {
            ToastUtils.showShort("任务id不能为空");
            finish();
            return;
        }
        // Created before loaddata because bindview calls setData and getStepCount on this
        // fragment. It replaces the one restored when the page is recreated.
        taskDetailFragment = TaskDetailFragment.newInstance(taskid, "");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, taskDetailFragment).commit();
//        type=0  大厅或者控制中心 进来的
//              １ 接任务页面进来的
//        if 1  显示提交任务界面
//        else 显示现在参加任务界面
        if (type == DOTASK) {
            // The view set here is provisional: in DOTASK the description is editable and the
            // settlement amount replaces the VIP upgrade link, otherwise the description is
            // read-only. loaddata's reply can change both.
            ms.setVisibility(View.VISIBLE);
            taskStepDesc.setEnabled(true);
            btn.setText("提交任务");
            jiesuan.setVisibility(View.VISIBLE);
            shengjivip.setVisibility(View.GONE);
        } else {
            taskStepDesc.setEnabled(false);
            jiesuan.setVisibility(View.GONE);
            shengjivip.setVisibility(View.VISIBLE);
            ms.setVisibility(View.VISIBLE);
        }
        // Runs after the fragment is created and the mode is set, because the response handler
        // uses both.
        loaddata();

        TextView tvRight = titlebar.getRightTextView();
        tvRight.setText("举报");
        titlebar.getRightTextView().setTextColor(getColor1(R.color.white));
        tvRight.setOnClickListener(v -> {
            ReportActivity.open(taskid);
        });
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Posts the current user id and the task id to the follow endpoint; the reply is
               // only logged and a failure is ignored.
               if(  task_user_id != null && !task_user_id.isEmpty()){
                   Map<String, String> params = new HashMap<>();
                   params.put("user_id", Environment.getUserID());
                   params.put("task_id", taskid);
                   OKhttptils.post1(TaskDetailActivity.this, Config.follow, params, new OKhttptils.HttpCallBack() {
                       @Override
                       public void success(String s) {
                           Log.d("###", "success登录: "+s);
                       }

                       @Override
                       public void fail(String s) {

                       }
                   });
               }

            }
        });
        shengjivip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the profile for the stored "userid" and opens the VIP center with it; a
                // code other than 200 does nothing.
                RetrofitManager.getInstance().create(AdminNetManager.class).userCenter(SPUtils.getInstance().getString("userid"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver2<CommonResonseBean<UserBean>>() {
                            @Override
                            public void onSuccess(CommonResonseBean<UserBean> data) {
                                if (data.getCode() == 200) {
                                    VIPCenterActivity.open(data.getData());
                                }
                            }
                        });
            }
        });
    }

    /**
     * On code 200 binds the task, then, unless the page was opened for viewing, uses is_receive to
     * choose between submit mode and sign-up mode. That choice runs after bindview, so the button
     * text and visibility set there replace what bindview set.
     */
    private void loaddata() {
        // The request runs on the io scheduler and results arrive on the main thread, so bindview
        // can touch views; none arrives once the page is destroyed.
        RetrofitManager.getInstance().create(AdminNetManager.class).getTaskDetail(taskid, Environment.getUserID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<TaskBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<TaskBean> data) {
                        if (data.getCode() == 200) {
                            bindview(data.getData());

                            // Only types other than SHOWTASK and SHOWTASKNOBUTTON get here.
                            // is_receive "1" means the user already holds the task: submit mode
                            // with the server's order id; any other value locks the description
                            // and shows the upgrade link.
                            if (type != SHOWTASKNOBUTTON && type != SHOWTASK) {
                                if (data.getData().getIs_receive().equals("1")) {
                                    btn.setText("提交任务");
                                    jiesuan.setVisibility(View.VISIBLE);
                                    shengjivip.setVisibility(View.GONE);

                                    type = DOTASK;
                                    ms.setVisibility(View.VISIBLE);
                                    taskStepDesc.setEnabled(true);
                                    // Any exception while reading or_id leaves orderId as it came
                                    // from the extras.
                                    try {
                                        orderId = data.getData().getOr_id() + "";
                                    } catch (Exception e) {
                                    }
                                } else {
                                    jiesuan.setVisibility(View.GONE);
                                    shengjivip.setVisibility(View.VISIBLE);
                                    taskStepDesc.setEnabled(false);
                                }
                            }
                            // Any exception here leaves task_user_id empty, which keeps the follow
                            // click from sending.
                            try {
                                task_user_id = data.getData().getTask_user_id()+"";
                            }catch (Exception  e){

                            }
                        }
                    }
                });
    }

    /**
     * From the "headpic" extra; the three-argument open() passes an empty string, and bindview
     * then shows the logo.
     */
    private String headPic = "";

    /**
     * Fills every view from one TaskBean, hands the steps to the fragment and wires the chat and
     * link buttons. The bean is first posted on the default EventBus so its subscribers receive
     * the same data.
     */
    private void bindview(TaskBean data) {
        EventBus.getDefault().post(data);
        // Two loads target cateImage; Glide drops the earlier request on the same view, so the
        // head picture or the logo is what stays shown, not the category picture.
        Glide.with(this).load(RetrofitManager.basePicUrl + data.getCate_pic()).into(cateImage);
        if (headPic != null && !headPic.equals("")&&!headPic.isEmpty()) {
            Glide.with(this).load(headPic).into(cateImage);
        } else {
            Glide.with(this).load(R.mipmap.logo).into(cateImage);
        }
        SpanUtils hostSpan = new SpanUtils().append("悬赏主:    ").append("" + data.getReward_name())
                .setForegroundColor(getColor1(R.color.colorPrimary));
        SpannableStringBuilder profitText = new SpanUtils().append("" + data.getTask_profit()).setBold().setForegroundColor(getColor1(R.color.colorPrimary))
                .append("人已赚到赏金      ").setBold().setForegroundColor(getColor1(R.color.black))
                .append("剩余").append("" + data.getTask_surplus()).setForegroundColor(getColor1(R.color.colorPrimary))
                .append("个").create();
        yizhuanTv.setText(profitText);
        taskHost.setText(hostSpan.create());
        tag0.setText(data.getCate_name());
        tag1.setText(data.getTask_keyword());
        // is_vip "0" shows the regular task_money as this settlement, any other value shows
        // vip_money. Example: task_money 2.5 and vip_money 3 give "+2.5" for a non-VIP user and
        // "+3" otherwise.
        if (data.getIs_vip().equals("0")) {//不是会员
            SpanUtils settleSpan = new SpanUtils()
                    .append("此次结算: ").setFontSize(16, true).setForegroundColor(Color.BLACK)
                    .append("+" + data.getTask_money()).setFontSize(18, true).setForegroundColor(Color.RED);
            jiesuan.setText(settleSpan.create());
        } else {
            SpanUtils settleSpan = new SpanUtils()
                    .append("此次结算: ").setFontSize(16, true).setForegroundColor(Color.BLACK)
                    .append("+" + data.getVip_money()).setFontSize(18, true).setForegroundColor(Color.RED);
            jiesuan.setText(settleSpan.create());
        }
        shouji.setText(data.getTask_info());
        // vip_count is shown as the percentage the commission rises after upgrading.
        yj.setText("升级VIP，佣金提高" + data.getVip_count() + "%");
        taskTitle.setText(data.getTask_title());
        taskMoney.setText(new SpanUtils().append("+" + data.getTask_money()).setFontSize(20, true)
                .append("元").create());
        taskMoneyvip.setText(new SpanUtils().append("+" + data.getVip_money()).setFontSize(20, true)
                .append("元").create());
        int colorPrimary = getResources().getColor(R.color.colorPrimary);
        taskTime.setText(new SpanUtils().append("任务时间:    ").setBold().setForegroundColor(getColor1(R.color.black))
                .append(data.getTask_start_time() + "~").setForegroundColor(colorPrimary)
                .append(data.getTask_show_time() + "").setForegroundColor(colorPrimary).create());
        taskDetailTv.setText(data.getTask_describe());
        taskKeyWord.setText(data.getTask_condition());
        // Step image paths go to the fragment with baseUrl removed. The last argument is 1 when
        // the task's owner id equals the current user id, else 0; type is passed as it stands
        // before loaddata's mode switch.
        taskDetailFragment.setData(data.getTask_step_desc(),
                data.getTask_step_img().replace(RetrofitManager.baseUrl, ""),
                data.getTask_step_type(), data.getIs_receive() + "", type, String.valueOf(data.getTask_user_id()).equals(Environment.getUserID()) ? 1 : 0);
        // The picker allows as many images as the fragment has steps, and shoujixh shows one more:
        // 3 steps give a limit of 3 and the text "4".
        pickView.setMAX_SIZE(taskDetailFragment.getStepCount());
        shoujixh.setText("" + (taskDetailFragment.getStepCount() + 1));
        xuanshangStar.setStar(data.getReward_star());
        xuanshangStar.setClickable(false);

        // SHOWTASK offers sign-up, DOTASK offers submission with a label chosen by ifchongxin,
        // SHOWTASKNOBUTTON hides the button and the settlement line.
        if (type == SHOWTASK) {
            btn.setText("立即报名");
            btn.setEnabled(true);
            shengjivip.setVisibility(View.VISIBLE);
        } else if (type == DOTASK) {
            if (!ifchongxin) {
                btn.setText("立即提交");
            } else {
                btn.setText("重新提交");
            }

            jiesuan.setVisibility(View.VISIBLE);
            shengjivip.setVisibility(View.GONE);

        } else if (type == SHOWTASKNOBUTTON) {
            btn.setVisibility(View.GONE);
            jiesuan.setVisibility(View.GONE);
            shengjivip.setVisibility(View.VISIBLE);
        }
        renwulianjie.setText(data.getTask_url() + "");
        lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner id is turned into a string to compare with the current user id;
                // otherwise the chat opens with the reward name and the peer id "user" plus the
                // owner id.
                if (Environment.getUserID().equals(data.getTask_user_id()+"")) {
                    ToastUtil.show(getApplicationContext(),"不能和自己对话");
                } else {
                    ChatActivity.open("" + data.getReward_name(), "user" + data.getTask_user_id());
                }
            }
        });
        // The link button opens the task URL only when is_receive was "1" at bind time; otherwise
        // it shows a centered long toast asking the user to sign up first.
        if (data.getIs_receive().equals("1")) {//选择的任务
            openlianjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getTask_url() == null || data.getTask_url().isEmpty()) {
                        ToastUtil.show(getApplicationContext(),
                                "该任务没有任务链接");
                        return;
                    }
                    if (data.getTask_url().toString().startsWith("http://") || data.getTask_url().toString().startsWith("https://")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(data.getTask_url());
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("http://" + data.getTask_url());
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
            });
        }else {
            openlianjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "请先报名，再做任务", Toast.LENGTH_LONG);
                    toast .setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });

        }
        // Stored after binding so submitData uses the task that is now on screen.
        mtdata = data;
    }

    /**
     * Set in onCreate from the "taskid" extra; used by the detail request, report, follow and
     * sign-up.
     */
    private String taskid = "";

    /**
     * In DOTASK the keyboard is hidden first and a description that is empty after trimming is
     * refused; every other type goes to signup.
     */
    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                if (type == DOTASK) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(btn.getWindowToken(), 0); //强制隐藏键盘
                    }
                    if (TextUtils.isEmpty(taskStepDesc.getText().toString().trim())) {
                        ToastUtils.showShort("请输入任务收集的信息");
                    } else {
                        submitData();
                    }
                } else {
                    signup();
                }
                break;
        }
    }

    /**
     * Joins the pictures of the fragment's items into one comma-separated string, checks that
     * every required screenshot is there, then sends it with the description and orderId for
     * review.
     */
    private void submitData() {
        if (taskDetailFragment.getData().size() <= 0) {
            ToastUtil.show(this, "请上传任务截图");
            return;
        }
        ArrayList<TaskItemBean> data = taskDetailFragment.getData();
        StringBuilder sb = new StringBuilder();
        // Items without a picture are skipped; a skipped first item leaves a leading comma,
        // removed below. Example: pictures null, "a", "b" build ",a,b", which becomes "a,b".
        for (int i = 0; i < data.size(); i++) {
            String pic = data.get(i).getPic();
            if (pic != null) {
                if (i == 0) {
                    sb.append(pic);
                } else {
                    sb.append(",");
                    sb.append(pic);
                }
            }
        }
        String string = sb.toString();
        if (string.startsWith(",")) {
            string = sb.toString().substring(1, sb.toString().length());
        }
        if (string.isEmpty()) {
            ToastUtil.show(this, "请上传任务截图");
            return;
        }
        String[] strings = string.split(",");
        // gettypesize is compared with the number of uploaded pictures: fewer gives a toast, an
        // equal number submits. With more pictures than gettypesize neither branch runs and
        // nothing is sent.
        if (taskDetailFragment.gettypesize() > strings.length) { //代表没有全部上传
            ToastUtil.show(this, "还有未上传的任务截图");
            return;
        }

        if (taskDetailFragment.gettypesize() == strings.length) {
            RetrofitManager.getInstance().create(AdminNetManager.class).task_examine(taskStepDesc.getText().toString(), string, orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver2<CommonResonseBean>() {
                        @Override
                        public void onSuccess(CommonResonseBean data) {
                            // On success the stack returns to MainActivity, keeping it, and the
                            // result page opens with a TaskBean built from mtdata, orderId and the
                            // current type.
                            if (data.getCode() == 200) {
                                ToastUtils.showShort("已成功提交审核,请等待");
                                ActivityUtils.finishToActivity(MainActivity.class, false);
                                TaskBean mt = new TaskBean();
                                mt.setOr_id(orderId);
                                mt.setTask_id(mtdata.getTask_id());
                                mt.setCate_pic(mtdata.getCate_pic());
                                mt.setTask_title(mtdata.getTask_title());

                                mt.setCenterString(mtdata.getCenterString());
                                mt.setBottomString(mtdata.getBottomString());
                                TaskResultActivity.open(mt, type);
                            } else {
                                ToastUtils.showShort(data.getMsg());
                            }
                        }
                    });

        }
    }


    /**
     * Registers the user stored under "userid" for this task; on code 200 the success page opens
     * with the response data as a string and the task id, otherwise the server message is shown.
     */
    private void signup() {
        RetrofitManager.getInstance().create(AdminNetManager.class).signUp(taskid, "" + SPUtils.getInstance().getString("userid"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean>() {
                    @Override
                    public void onSuccess(CommonResonseBean data) {
                        if (data.getCode() == 200) {
                            SuccessTaskActivity.open(data.getData().toString(), taskid);
                        } else {
                            ToastUtils.showShort(data.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard as the page goes away, using the button's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(btn.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the page leaves the foreground.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(btn.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    /**
     * Opens the page without a head picture: the empty "headpic" extra makes bindview show the
     * logo.
     */
    public static void open(String taskid, int type, String orderid) {
        Bundle bundle = new Bundle();
        bundle.putString("taskid", taskid);
        bundle.putString("orderId", orderid);
        bundle.putInt("type", type);
        bundle.putString("headpic", "");
        ActivityUtils.startActivity(bundle, TaskDetailActivity.class);
    }

    /**
     * Same as the other open(), but headPic is shown in place of the category picture when it is
     * not empty.
     */
    public static void open(String taskid, int type, String orderid, String headPic) {
        Bundle bundle = new Bundle();
        bundle.putString("taskid", taskid);
        bundle.putString("orderId", orderid);
        bundle.putInt("type", type);
        bundle.putString("headpic", headPic);

        ActivityUtils.startActivity(bundle, TaskDetailActivity.class);
    }
}
