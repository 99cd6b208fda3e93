/*
 * Shows the management screen for one reward task, identified by the "taskId" extra. Each onResume
 * fetches a TaskSummaryBean through reward_rule, stores it in datas and ifzanting, fills the
 * counters and title, and rebuilds a two-column action grid. The number and time counters open
 * input dialogs that call changeData or changeTime, and a successful response from either triggers
 * another loadData; changeData with type "me" can pass an order on to PayActivity. Grid entries
 * start other screens or call stopTaskOrSuspend, while the static open and openForResult helpers
 * build the extras (taskId, who, type) that onCreate reads back. download and writeFile2Disk save
 * a server response body as a timestamped .xls file in external storage.
 */
package com.velriria.jijimao.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.velriria.jijimao.Logger;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.OrderBean;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.task.TaskSummaryBean;
import com.velriria.jijimao.ui.me.MyTaskActivity;
import com.velriria.jijimao.ui.me.PayActivity;
import com.velriria.jijimao.ui.me.PayBundle;
import com.velriria.jijimao.ui.task.PublishTaskActivity;
import com.velriria.jijimao.ui.task.ToppingActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.AvoidOnResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The extras read in onCreate decide whether the edit link appears and which topping rules apply;
 * the rx calls observe on the main thread, so datas, ifzanting and alertDialog are only touched
 * from that thread.
 */
public class RewardManagerActivity extends MultiStatusActivity {
    @BindView(R.id.titleStv)
    SuperTextView titleStv;
    @BindView(R.id.passTv)
    TextView passTv;
    @BindView(R.id.noPassTv)
    TextView noPassTv;
    @BindView(R.id.noCheckTv)
    TextView noCheckTv;
    @BindView(R.id.bottomBtn)
    TextView bottomBtn;
    @BindView(R.id.signUpTv)
    TextView signUpTv;
    @BindView(R.id.numberTv)
    TextView numberTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Kept as the string passed in; the edit link parses it with Integer.parseInt, so it must hold
     * a decimal integer by then.
     */
    String taskId;
    /**
     * True while the last loaded task_state was 4; initRecyclerView reads it to pick the label and
     * icon of the second grid entry.
     */
    boolean ifzanting = false;
    /**
     * Empty from every open overload and absent (null) from openForResult; a non-empty value hides
     * the edit text in onCreate and changes the topping rules.
     */
    private String who;
    /**
     * 100 from open(taskId) and open(taskId, who), the caller's value from open(taskId, type), and
     * 0 from openForResult because getInt falls back to 0 for a missing key; only the value 4
     * changes behaviour, in the topping entry.
     */
    int type = 100;
    /**
     * Last successful summary; null until the first load returns, which is why the topping checks
     * test it before use.
     */
    TaskSummaryBean datas;
    /**
     * Holds the dialog most recently built by the number or time counter so its positive-button
     * lambda can look up the input field; each counter click replaces it.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initTitleBarView(titlebar, "悬赏详情管理");
        // getExtras() is assumed non-null; every launcher in this class puts at least taskId.
        taskId = getIntent().getExtras().getString("taskId");

        type = getIntent().getExtras().getInt("type");
        //标识从哪里来的
        try {
            // getString returns null for a missing key rather than throwing, so when launched from
            // openForResult who becomes null without reaching the catch.
            who = getIntent().getExtras().getString("who");
        } catch (Exception e) {
            who = "";
        }
        // Example: open(taskId, "list") gives who "list", so the right title text is cleared; the
        // plain open overloads give "", which shows the edit text until loadData decides
        // otherwise.
        if (who!=null && !who.equals("") && !who.isEmpty()){
            titleStv.setRightString("");
        }else {
            titleStv.setRightString("修改");

        }

        // One drawable instance serves as the bottom compound drawable of both counters, so the
        // bounds set here apply to both; setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, needs those bounds set first.
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.add002);
        drawable.setBounds(0, 0, Logger.dip2px(this, 30.0F), Logger.dip2px(this, 30.0F));
        numberTv.setCompoundDrawables(null, null, null, drawable);
        timeTv.setCompoundDrawables(null, null, null, drawable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts after returning from PayActivity,
        // ToppingActivity, MyTaskActivity or PublishTaskActivity.
        loadData();
    }

    /**
     * Fetches the summary and redraws everything derived from it; it is also the refresh step
     * after every successful change, and it registers the counter click listeners again each time
     * so they capture the newest data.
     */
    private void loadData() {
        RetrofitManager.getInstance().create(AdminNetManager.class).reward_rule(taskId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<TaskSummaryBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<TaskSummaryBean> value) {
                        // A response that is not a success puts the status view into its error
                        // state and leaves the earlier values on screen.
                        if (value.isScuccess()) {
                            TaskSummaryBean data = value.getData();
                            datas = value.getData();
                            // task_state = 4 暂停悬赏
                            if (data.getTask_state() == 4) {
                                ifzanting = true;
                            } else {
                                ifzanting = false;
                            }
                            // Rebuilt after ifzanting is set so the pause entry shows the current
                            // label.
                            initRecyclerView();
                            // Example: 3 unexamined orders show the button as 审核(3); 0 hides it.
                            if (data.getTaskorder_notexamine() == 0) {
                                bottomBtn.setVisibility(View.GONE);
                            } else {
                                bottomBtn.setVisibility(View.VISIBLE);
                            }
                            titleStv.setLeftString(data.getTask_title());
                            // The edit link is wired only when both counts print as "0"; otherwise
                            // the right text is cleared.
                            if (("" + data.getTaskorder_notexamine()).equals("0") && ("" + data.getTaskorder_sign()).equals("0")) {
                                titleStv.getRightTextView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Only the id is filled in; PublishTaskActivity receives
                                        // the show time and the mode string "qt" alongside it.
                                        TaskBean taskBean=new TaskBean();
                                        taskBean.setTask_id(Integer.parseInt(taskId));
                                        PublishTaskActivity.open(taskBean,data.getTask_show_time()+"","qt");
                                    }
                                });
                            }else {
                                titleStv.setRightString("");
                            }
                            passTv.setText("" + data.getTaskorder_via());
                            noPassTv.setText("" + data.getTaskorder_notvia());
                            noCheckTv.setText("" + data.getTaskorder_notexamine());

                            bottomBtn.setText(String.format("审核(%s)", data.getTaskorder_notexamine()));

                            signUpTv.setText("" + data.getTaskorder_sign());

                            numberTv.setText("剩余名额" + data.getTask_surplus());
                            timeTv.setText("剩余时间" + data.getTask_show_time());

                            //添加用户名额
                            numberTv.setOnClickListener(v -> {
                                // State 3 blocks both counter dialogs with the finished message.
                                if (data.getTask_state() == 3) {
                                    ToastUtils.showShort("悬赏已完成，不能使用");
                                    return;
                                }

                                alertDialog = new AlertDialog
                                        .Builder(RewardManagerActivity.this)
                                        .setView(R.layout.input)
                                        .setMessage("请输入用户数量")
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            // At click time alertDialog holds this dialog; the raw
                                            // text, even when empty, goes to changeData as
                                            // task_number with type "me" so that a payment can
                                            // follow.
                                            EditText etName = alertDialog.findViewById(R.id.userNmaeEt);
                                            String number = etName.getText().toString();
                                            changeData(null, null, null, null, number, null, null, null, null,null,"me");
                                        })//默认取消按钮
                                        .setNegativeButton("取消", null)
                                        .show();
                                // The field is looked up after show() because the dialog's custom
                                // view is only inflated once it is shown; before that findViewById
                                // would return null.
                                EditText etName = alertDialog.findViewById(R.id.userNmaeEt);
                                etName.setInputType(InputType.TYPE_CLASS_NUMBER);
                                etName.setHint("请输入用户数量");

                            });
                            //添加天数
                            timeTv.setOnClickListener(v -> {
                                if (data.getTask_state() == 3) {
                                    ToastUtils.showShort("悬赏已完成，不能使用");
                                    return;
                                }
                                alertDialog = new AlertDialog
                                        .Builder(RewardManagerActivity.this)
                                        .setView(R.layout.input)
                                        .setMessage("请输入添加的天数数量")
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            EditText etName = alertDialog.findViewById(R.id.userNmaeEt);
                                            // Empty input is rejected here; the text is then
                                            // parsed and re-stringified, so "007" becomes "7", and
                                            // a value too large for int throws
                                            // NumberFormatException.
                                            if (etName.length() == 0) {
                                                ToastUtils.showShort("请输入添加的天数数量");
                                                return;
                                            }
                                            // The day count travels in the aTime slot (eighth
                                            // argument); type "sj" keeps changeTime from opening a
                                            // payment screen.
                                            changeTime(null, null, null, null, null, null, null, Integer.parseInt(etName.getText().toString()) + "", null,null,"sj");
                                        })//默认取消按钮
                                        .setNegativeButton("取消", null)
                                        .show();
                                EditText etName = alertDialog.findViewById(R.id.userNmaeEt);
                                etName.setInputType(InputType.TYPE_CLASS_NUMBER);
                                etName.setHint("请输入添加的天数数量");
                            });


                        } else {
                            multipleStatusView.showError();
                        }
                    }
                });
    }

    //这个是用来编辑用户时间的
    public void changeTime(String demand, String demand_number, String time_limit, String sponsor, String task_number,
                           String task_price, String task_time, String aTime, String task_address,String id, String type) {
        // Of all the parameters, only aTime reaches the server, sent with taskId to add_task_time;
        // task_number and type only shape how the response is handled.
        prompDialog.showLoading("");
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .add_task_time(taskId, aTime)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<OrderBean>>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean<OrderBean> value) {
                        // The server message is shown whether or not the call succeeded.
                        ToastUtils.showShort(value.getMsg());
                        // With type "sj", as sent by the time dialog, no payment screen opens;
                        // only "me" builds a PayBundle from the returned order number and money.
                        if (!type.equals("sj")) {
                            if (type.equals("me")) {
                                try {

                                    String ordernumber = value.getData().getOrdernumber();
                                    PayBundle p = new PayBundle();
                                    p.money = Float.parseFloat(value.getData().getMoney());
                                    p.title = "增加了" + task_number + "人";
                                    p.orderNumber = ordernumber;
                                    PayActivity.open(p);
                                } catch (Exception e) {

                                }
                            }}
                        // Only a success reloads the summary; the keyboard is hidden either way,
                        // using timeTv's window token because any view in the window serves.
                        if (value.isScuccess()) {
                            loadData();
                        }
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(timeTv.getWindowToken(),0);
                    }
                });
    }

    //修改添加用户名额
    public void changeData(String demand, String demand_number, String time_limit, String sponsor, String task_number,
                           String task_price, String task_time, String aTime, String task_address,String task_describe, String type) {
        // Sends every argument with taskId and the current user id to rewardManager; the number
        // dialog fills only task_number and leaves the rest null.
        prompDialog.showLoading("");
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .rewardManager(taskId, Environment.getUserID(), demand, demand_number, time_limit, sponsor, task_number,
                        task_price, task_time, aTime, task_address,task_describe)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<OrderBean>>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean<OrderBean> value) {


                        // For type "me", a PayActivity is opened with the returned order: money
                        // "12.5" and task_number "5" give a bundle titled 增加了5人 with money 12.5. A
                        // null data object or unparsable money lands in the catch, which shows the
                        // server message instead.
                        if (!type.equals("sj")) {
                            if (type.equals("me")) {
                                try {

                                    String ordernumber = value.getData().getOrdernumber();
                                    PayBundle p = new PayBundle();
                                    p.money = Float.parseFloat(value.getData().getMoney());
                                    p.title = "增加了" + task_number + "人";
                                    p.orderNumber = ordernumber;
                                    PayActivity.open(p);
                                } catch (Exception e) {
                                    ToastUtils.showShort(value.getMsg());
                                }
                            }}
                        // As in changeTime, a reload happens only on success, and the keyboard is
                        // always hidden.
                        if (value.isScuccess()) {
                            loadData();
                        }
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(timeTv.getWindowToken(),0);
                    }
                });
    }

    /**
     * Builds a fixed five-entry grid; each PlaceHolder carries its label and drawable and acts as
     * the click listener of its own cell. Only loadData calls this, after setting datas, so datas
     * is non-null whenever a cell can be clicked.
     */
    final void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        List<PlaceHolder> lst = Arrays.asList(new PlaceHolder[]{
                new PlaceHolder("任务列表", R.drawable.tasklist) {
                    @Override
                    public void onClick(View v) {
                        // Opens the same order list as bottomBtn, with mode "xs".
                        MyTaskActivity.open(taskId, "xs");
                    }
                },//1
                new PlaceHolder(ifzanting ? "开启悬赏" : "暂停悬赏", ifzanting ? R.mipmap.start : R.drawable.stop) {
                    @Override
                    public void onClick(View v) {
                        prompDialog.showLoading("请等待");
                        RetrofitManager.getInstance().create(AdminNetManager.class)
                                .stopTaskOrSuspend(taskId, "1")
                                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                .subscribe(new CommonObserver2<CommonResonseBean>(prompDialog) {
                                    @Override
                                    public void onSuccess(CommonResonseBean value) {
                                        ToastUtils.showShort(value.getMsg());
                                        // Runs for any response without checking isScuccess; the
                                        // flip is only local, since the loadData that follows sets
                                        // ifzanting from task_state again and rebuilds this grid.
                                        ifzanting = !ifzanting;
                                        loadData();
                                    }
                                });
                    }
                },//2
                new PlaceHolder("置顶悬赏", R.drawable.top) {
                    @Override
                    public void onClick(View v) {
                        // With a non-empty who, state 4 refuses, state 2 opens ToppingActivity
                        // (checked before type), type 4 refuses, and anything else gets the
                        // finished-or-withdrawn toast. With an empty or null who, only state 4 or
                        // type 4 refuses and every other state opens it, so state 3 opens topping
                        // here but is refused in the branch above.
                        if (who != null && !who.equals("")&&!who.isEmpty()) {

                            if (datas!=null&&datas.getTask_state()==4){
                                ToastUtils.showShort("该任务状态不能置顶");
                                return;
                            }
                            if (datas!=null&&datas.getTask_state()==2){
                                ToppingActivity.open(taskId);
                                return;
                            }
                            if (type==4){
                                ToastUtils.showShort("该任务状态不能置顶");
                                return;
                            }
                            ToastUtils.showShort("任务已完成或已撤回不能置顶");
                        } else {
                            if (datas!=null&&datas.getTask_state()==4){
                                ToastUtils.showShort("该任务状态不能置顶");
                                return;
                            }
                            if (type==4){
                                ToastUtils.showShort("该任务状态不能置顶");
                                return;
                            }
                            ToppingActivity.open(taskId);
                        }
                    }
                },//3
                new PlaceHolder("撤回悬赏", R.drawable.del002) {
                    @Override
                    public void onClick(View v) {
                        prompDialog.showLoading("请等待");
                        // Sends "2", shows the server message and closes this screen on any
                        // response, without checking isScuccess.
                        RetrofitManager.getInstance().create(AdminNetManager.class)
                                .stopTaskOrSuspend(taskId, "2")
                                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                .subscribe(new CommonObserver2<CommonResonseBean>(prompDialog) {
                                    @Override
                                    public void onSuccess(CommonResonseBean value) {
                                        ToastUtils.showShort(value.getMsg());
                                        finish();
                                    }
                                });
                    }
                },//4
                new PlaceHolder("导出数据", R.drawable.export) {
                    @Override
                    public void onClick(View v) {
                        // This entry only shows a toast and starts no request.
                        ToastUtils.showShort("敬请期待");
                    }
                },//5

        });

        // CommonAdapter binds each PlaceHolder into reward_item_manager; the whole cell takes the
        // click, not just the text.
        recyclerView.setAdapter(new CommonAdapter<PlaceHolder>(this, R.layout.reward_item_manager, lst) {

            @Override
            protected void convert(ViewHolder holder, PlaceHolder item, int position) {
                holder.setText(R.id.tv, item.text);
                TextView textView = ((TextView) holder.getView(R.id.tv));
                // The drawable sits above the text at its intrinsic size, unlike the fixed-size
                // counter icons.
                Drawable img = getResources().getDrawable(item.res);
                img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                textView.setCompoundDrawables(null, img, null, null);

                holder.getConvertView().setOnClickListener(item);
            }
        });

    }

    /**
     * Requests downloadData("3") through Retrofit's asynchronous enqueue, whose callbacks run on
     * the main thread on Android, then writes the body to a new file in the external storage root,
     * named from the current time with the pattern yyyy_MM_dd_HH_mm_ss plus the .xls suffix.
     */
    private void download() {
        prompDialog.showLoading("");
        RetrofitManager.getInstance().create(AdminNetManager.class).downloadData("3")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only HTTP 200 counts as success; any other code dismisses the loading
                        // dialog and shows response.message().
                        if (response != null && response.code() == 200) {
                            String information = response.headers().get("Content-Disposition");
                            byte[] b = information.getBytes(Charset.forName("utf-8"));

                            new String(b);
                            final File file = new File(android.os.Environment.getExternalStorageDirectory(), TimeUtils.date2String(new Date(),
                                    new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")) + ".xls");
                            // The file is created before writing; if that fails, the
                            // FileOutputStream in writeFile2Disk throws FileNotFoundException,
                            // which is printed and not rethrown.
                            FileUtils.createOrExistsFile(file);
                            writeFile2Disk(response, file);

                            prompDialog.dismiss();
                            ToastUtils.showShort("文件下载成功,保存目录为" + file.getAbsolutePath());
                        } else {
                            prompDialog.dismiss();
                            ToastUtils.showShort("下载失败:" + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network and conversion failures end here with the throwable's message.
                        t.printStackTrace();
                        prompDialog.dismiss();
                        ToastUtils.showShort("下载失败:" + t.getMessage());
                    }
                });
    }


    /**
     * Streams the body into the file through a 1024-byte buffer, so the whole download is never
     * held in memory; read returns -1 at the end of the stream. I/O exceptions are printed rather
     * than rethrown, and both streams are closed in finally, each close guarded on its own so that
     * one failure does not skip the other.
     */
    public static void writeFile2Disk(Response<ResponseBody> response, File file) {
        OutputStream os = null;

        // The stream is opened before the try, so a failure here propagates to the caller instead
        // of being printed.
        InputStream is = response.body().byteStream();
        response.body().contentLength();

        try {
            os = new FileOutputStream(file);
            int len = 0;
            byte[] buff = new byte[1024];
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * ButterKnife registers one handler for seven views, but only bottomBtn acts; numberTv and
     * timeTv get their own listeners in loadData, which replace this one after the first load.
     */
    @OnClick({R.id.passTv, R.id.noPassTv, R.id.noCheckTv, R.id.signUpTv, R.id.numberTv, R.id.timeTv, R.id.bottomBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottomBtn:
                MyTaskActivity.open(taskId, "xs");
                break;
            default:
                break;
        }
    }

    /**
     * Default launch: an empty who (edit text shown, plain topping rules) and type 100, matching
     * the field's initial value.
     */
    public static void open(String taskId) {
        Bundle b = new Bundle();
        b.putString("taskId", taskId);
        b.putString("who", "");
        b.putInt("type", 100);
        ActivityUtils.startActivity(b, RewardManagerActivity.class);
    }

    /**
     * Passing 4 as type makes the topping entry refuse whatever state is loaded, because who is
     * empty here.
     */
    public static void open(String taskId, int type) {
        Bundle b = new Bundle();
        b.putString("taskId", taskId);
        b.putString("who", "");
        b.putInt("type", type);
        ActivityUtils.startActivity(b, RewardManagerActivity.class);
    }

    /**
     * A non-empty who hides the edit text at start and lets topping open only for state 2.
     */
    public static void open(String taskId, String who) {
        Bundle b = new Bundle();
        b.putString("taskId", taskId);
        b.putString("who", who);
        b.putInt("type", 100);
        ActivityUtils.startActivity(b, RewardManagerActivity.class);
    }

    /**
     * Puts only taskId, so onCreate sees who as null and type as 0; the result comes back through
     * the AvoidOnResult callback tied to the given fragment, and the intent's component is built
     * with the application context.
     */
    public static void openForResult(Fragment context, String taskId, AvoidOnResult.Callback callback) {
        AvoidOnResult mAvoidOnResult = new AvoidOnResult(context);
        Bundle b = new Bundle();
        b.putString("taskId", taskId);
        Intent intent = new Intent();
        intent.putExtras(b);
        intent.setClass(Utils.getApp(), RewardManagerActivity.class);
        mAvoidOnResult.startForResult(intent, callback);
    }

    /**
     * Supplies this screen's layout; it must contain every id bound above, or binding fails.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_reward_manager;
    }
}
