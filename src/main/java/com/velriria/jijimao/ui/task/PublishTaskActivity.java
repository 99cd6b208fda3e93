/*
 * Screen for publishing a new task or editing an existing one, built from text fields, pickers and
 * a list of step rows, each with images, a description and a type. onCreate reads the launch
 * extras; a TaskBean extra switches to edit mode, where loadData fetches the details, bindview
 * fills the fields and a background thread downloads each step image into a step row. Step rows
 * live in three parallel lists (picker, description, type) whose index i is the same row; addStep
 * appends to all three and the row's delete button removes from all three. Publishing validates
 * the form, submitData uploads local images, uploadData joins the steps into strings and calls
 * publicTask or publicTask1, and a 200 reply can open the payment dialog for the returned order.
 */
package com.velriria.jijimao.ui.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.velriria.jijimao.DecimalDigitsInputFilter;
import com.velriria.jijimao.FloatingService;
import com.velriria.jijimao.Logger;
import com.velriria.jijimao.MainActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.OrderBean;
import com.velriria.jijimao.bean.PayBean;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.manager.DataResponsibility;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.AddFenleiActivity;
import com.velriria.jijimao.ui.mainFragment.MyReward2Activity;
import com.velriria.jijimao.view.PayView;

import io.github.mayubao.pay_library.AliPayReq2;
import io.github.mayubao.pay_library.WechatPayReq;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;
import java8.util.stream.StreamSupport;

import org.greenrobot.eventbus.EventBus;
import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.bean.TaskItemBean;
import org.mj.zippo.common.MultiStatusActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.Pay;
import org.mj.zippo.utils.PickUtils;
import org.mj.zippo.view.ImagePickView1;

/**
 * Debug logging stays off while this screen exists: onCreate turns it off and onDestroy turns it
 * back on.
 */
public class PublishTaskActivity extends MultiStatusActivity {
    @BindView(R.id.addOne)
    ImageView addOne;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.desc)
    EditText desc;
    @BindView(R.id.condition)
    EditText condition;
    @BindView(R.id.content1)
    EditText content1;
    @BindView(R.id.limitText)
    EditText limitText;

    @BindView(R.id.axh)
    TextView axh;
    @BindView(R.id.taskMoney)
    EditText taskMoney;
    @BindView(R.id.taskNumdd)
    EditText taskNum;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.checkddday)
    TextView checkddday;
    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.shouji)
    EditText shouji;
    @BindView(R.id.pubshBtn)
    Button pubshBtn;
    @BindView(R.id.stepContainer)
    LinearLayout stepContainer;
    /**
     * Category id sent with the task. It comes from the "cate" extra or from AddFenleiActivity's
     * result, and an empty value blocks publishing.
     */
    private String cate;
    /**
     * These three lists are parallel: index i in each refers to the same step row, in the same
     * order as stepContainer's children. addStep always appends to all three and delete removes
     * from all three, so the alignment holds.
     */
    List<ImagePickView1> stepViews = new ArrayList<>();
    List<TextView> stepTvViews = new ArrayList<>();
    List<TextView> steptype = new ArrayList<>();
    /**
     * Descriptions of the type "1" steps, rebuilt on every submit; submitData clears it because
     * uploadData only appends.
     */
    List<String> shili = new ArrayList<>();
    /**
     * Filled with 0 to 99 in onCreate. addStep declares a local TextView of the same name, which
     * shadows this field there.
     */
    List<Integer> mxh = new ArrayList<>();
    @BindView(R.id.lianjie)
    EditText lianjie;
    @BindView(R.id.mLl)
    LinearLayout mLl;
    @BindView(R.id.mSv)
    ScrollView mSv;
    /**
     * -1 means no hours chosen yet, and validation rejects it; the picker sets 1 to 100.
     */
    private int timeValue = -1;
    /**
     * -1 means no day chosen yet. Edit mode sets 0, which passes validation, because the day
     * picker is disabled there and publicTask1 does not send it.
     */
    private int dayValue = -1;
    /**
     * 0 means no review time chosen yet, and validation rejects it; the picker sets 1 to 6.
     */
    private int checkValue = 0;
    CustomPopWindow mCustomPopWindow;
    private TaskBean taskBean;
    /**
     * In edit mode a value of "sb" makes a successful save open the payment dialog, and any other
     * value closes the screen.
     */
    private String zt = "";
    /**
     * Shown as the text of the day field in edit mode, in place of a picked value.
     */
    private String showTime = "";

    @Override
    public int getContentView() {
        return R.layout.activity_publish_task;
    }

    @Override
    protected void onDestroy() {
        Logger.setDeb(true);

        // Clears the stored pay value through Environment.putPay when the screen goes away.
        Environment.putPay("");
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the Logger.setDeb(true) in onDestroy.
        Logger.setDeb(false);
        for (int i = 0; i < 100; i++) {
            mxh.add(i);
        }
        // Stops FloatingService when this screen opens.
        stopService(new Intent(this, FloatingService.class));
        initTitleBarView(titlebar, "发布任务");
        // Both open overloads put a bundle, so getExtras is non-null from them.
        // Bundle.getParcelable returns null for a missing key, so the open(id, name) route leaves
        // taskBean null, which means new-task mode.
        taskBean = getIntent().getExtras().getParcelable("taskBean");
        zt = (getIntent().getExtras().getString("zz"));
        showTime = (getIntent().getExtras().getString("time"));
        // Must run before any bound view is used; the userName, time and day listeners below
        // depend on it.
        ButterKnife.bind(this);

        userName.setText(getIntent().getExtras().getString("name"));
        cate = getIntent().getExtras().getString("cate");
        // Every task starts with one step row of type 0; this first row can never be deleted,
        // because delete keeps at least one child.
        addStep(0);
        time.setOnClickListener(v -> {
            // The picker reports a 0-based index over "1小时" to "100小时", so one is added: choosing
            // the third entry gives options1 = 2 and timeValue = 3.
            PickUtils.showPickView(this, IntStreams.range(1, 101).mapToObj(hours -> (hours + "小时")).collect(Collectors.toList()), (options1, option2, options3, v1) -> {
                timeValue = options1 + 1;
                time.setText(timeValue + "");
            });
        });
        day.setOnClickListener(v -> {
            PickUtils.showPickView(this, IntStreams.range(1, 101).mapToObj(days -> (days + "天")).collect(Collectors.toList()), (options1, option2, options3, v1) -> {
                dayValue = options1 + 1;
                day.setText(dayValue + "");
            });
        });
        checkddday.setOnClickListener(v -> {
            // IntStreams.range(1, 7) yields six entries, so checkValue ends between 1 and 6.
            PickUtils.showPickView(this, IntStreams.range(1, 7).mapToObj(days -> (days + "天")).collect(Collectors.toList()), (options1, option2, options3, v1) -> {
                checkValue = options1 + 1;
                checkddday.setText(checkValue + "");
            });
        });
        // Edit mode locks keyword, money, number and day. publicTask1 sends no money, number or
        // day, so edits to them would have no effect.
        if (taskBean != null) {//修改
            keyword.setEnabled(false);
            taskMoney.setEnabled(false);
            taskNum.setEnabled(false);
            day.setEnabled(false);
            dayValue = 0;
            loadData();
        }
        // Applies DecimalDigitsInputFilter(1) to the money field. A value put into the field with
        // setText, as bindview does, does not pass through input filters.
        taskMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
    }

    private void loadData() {
        // The request runs on an IO thread and its result is handled on the main thread. A reply
        // other than code 200 is ignored, leaving the form empty.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .getTaskDetail(taskBean.getTask_id() + "", Environment.getUserID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<TaskBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<TaskBean> taskBeanCommonResonseBean) {
                        if (taskBeanCommonResonseBean.getCode() == 200) {
                            bindview(taskBeanCommonResonseBean);
                        }
                    }
                });

    }

    private void bindview(CommonResonseBean<TaskBean> taskBeanCommonResonseBean) {
        TaskBean data = taskBeanCommonResonseBean.getData();
        // Posts the loaded TaskBean on the default EventBus for any subscribers.
        EventBus.getDefault().post(data);
        lianjie.setText(data.getTask_url());
        keyword.setText(data.getTask_keyword());
        title.setText(data.getTask_title());
        taskMoney.setText(data.raw_task_money);
        desc.setText(data.getTask_describe());
        condition.setText(data.getTask_condition());
        taskNum.setText(data.getTask_number() + "");
        // The day field shows the showTime extra, not a value from the server.
        day.setText(showTime);
        shouji.setText(data.getTask_info() + "");
        // The separators match uploadData: images and types are joined by ",", descriptions by
        // "@". For example, "a.jpg,b.jpg", "open@capture" and "0,1" give two items.
        final String[] stepImages = taskBeanCommonResonseBean.getData().getTask_step_img().split(",");
        final String[] stepDescs = taskBeanCommonResonseBean.getData().getTask_step_desc().split("@");
        final String[] stepTypes = taskBeanCommonResonseBean.getData().getTask_step_type().split(",");
        // Network reads and image decoding run on a plain thread, because Android rejects network
        // access on the main thread. Every view change is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TaskItemBean> list = new ArrayList<>();
                for (int i = 0; i < stepImages.length; i++) {
                    // Empty image entries are skipped, and a missing description becomes "".
                    if (!TextUtils.isEmpty(stepImages[i])) {
                        list.add(new TaskItemBean(stepImages[i], i >= stepDescs.length ? "" : stepDescs[i], stepTypes[i]));
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    final TaskItemBean taskItemBean = list.get(i);
                    // Item 0 fills the row created in onCreate. Each later item first posts an
                    // addStep, and since the thread posts to the main thread in order, that row
                    // exists before the item's image runnable runs. A type other than "0" or "1"
                    // adds no row.
                    if (i != 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (taskItemBean.getType().equals("0")) {
                                    addStep(0);
                                } else if (taskItemBean.getType().equals("1")) {
                                    addStep(1);
                                }

                            }
                        });
                    }
                    try {
                        String url = taskItemBean.getUrl();
                        // Stored paths are relative, because uploadData strips basePicUrl. The
                        // prefix is restored here unless the URL already contains it.
                        if (!url.contains(RetrofitManager.basePicUrl)) {
                            url = RetrofitManager.basePicUrl + url;
                        }
                        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                        // A connect timeout of 6000 ms, so an unreachable host fails this item
                        // instead of blocking the thread.
                        conn.setConnectTimeout(6000);
                        int code = conn.getResponseCode();
                        if (code == HttpURLConnection.HTTP_OK) {
                            final InputStream inputStream = conn.getInputStream();
                            final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            if (bitmap != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // On an IOException the item keeps its remote URL, and
                                            // that URL is what goes into the picker.
                                            taskItemBean.setUrl(saveBitmap(bitmap));
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // The image, description and type go into the last row in
                                        // the lists, which is the row added for this item.
                                        stepViews.get(stepViews.size() - 1).addImage(taskItemBean.getUrl());

                                        stepTvViews.get(stepTvViews.size() - 1).setText(taskItemBean.getTitle());
                                        steptype.get(steptype.size() - 1).setText(taskItemBean.getType());
                                    }
                                });
                            }
                            // Copies the rest of the stream into a file under external storage
                            // named after the URL plus ".jpg". resolveInside throws if that name
                            // would resolve outside the storage root, and the catch below then
                            // skips the item.
                            readAsFile(inputStream, resolveInside(android.os.Environment.getExternalStorageDirectory(), url + ".jpg"));
                            taskItemBean.setUrl(android.os.Environment.getExternalStorageDirectory() + "/" + url + ".jpg");
                            stepViews.get(stepViews.size() - 1).addImage(taskItemBean.getUrl());

                        } else {
                            // Any status other than 200 is thrown to the catch below, which skips
                            // this item, and the loop moves on to the next one.
                            throw new RuntimeException("请求url失败");
                        }
                    } catch (Exception e) {
                        // Any failure, such as a timeout, a bad URL or a write error, only affects
                        // the current item.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named by the current millisecond under msg/head in
     * external storage. The directory is created if missing. A failure to write is thrown.
     */
    public String saveBitmap(Bitmap bitmap) throws IOException {
        FileOutputStream fos = null;
        File file = null;
        // The name is the current time in milliseconds plus ".jpg", for example 1700000000000.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";//图片名字
        String dirPath = android.os.Environment.getExternalStorageDirectory() + "/msg/head";
        File photo = new File(dirPath);
        if (!photo.exists()) {
            photo.mkdirs();
        }
        System.out.println(dirPath + "\n" + photo);
        try {
            file = new File(dirPath, fileName);
            file.createNewFile();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown after logging, so the caller decides what to do. bindview
            // catches it and keeps the remote URL.
            throw e;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reaching this line means the write succeeded, so file is set.
        return file.getPath();//返回图片地址
    }

    @OnClick({R.id.userName, R.id.pubshBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userName:
                Bundle bundle = new Bundle();
                bundle.putString("type", "xg");
                // Opens the category picker with request code 100. onActivityResult only looks at
                // result code 101.
                startActivityForResult(new Intent(getApplicationContext(), AddFenleiActivity.class).putExtras(bundle), 100);
                break;
            case R.id.pubshBtn:
                // The checks run in order, and the first empty or unset field shows its message
                // and stops the publish.
                if (TextUtils.isEmpty(title.getText().toString().trim())) {
                    ToastUtils.showShort("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(cate)) {
                    ToastUtils.showShort("请选择类别");
                    return;
                }
                if (TextUtils.isEmpty(desc.getText().toString().trim())) {
                    ToastUtils.showShort("请输入任务描述");
                    return;
                }
                if (TextUtils.isEmpty(condition.getText().toString().trim())) {
                    ToastUtils.showShort("请输入报名条件");
                    return;
                }
                if (TextUtils.isEmpty(taskMoney.getText().toString().trim())) {
                    ToastUtils.showShort("请输入任务单额");
                    return;
                }
                if (TextUtils.isEmpty(taskNum.getText().toString().trim())) {
                    ToastUtils.showShort("请输入任务数量");
                    return;
                }
                if (timeValue == -1) {
                    ToastUtils.showShort("请选择接任务时效");
                    return;
                }
                if (dayValue == -1) {
                    ToastUtils.showShort("请选择展示任务时效");
                    return;
                }
                // checkValue is 0 until the review-time picker sets it to 1 or more.
                if (checkValue == 0) {
                    ToastUtils.showShort("请选择审核时间");
                    return;
                }
                if (TextUtils.isEmpty(keyword.getText().toString().trim())) {
                    ToastUtils.showShort("请输入关键词");
                    return;
                }
                if (TextUtils.isEmpty(shouji.getText().toString().trim())) {
                    ToastUtils.showShort("请填写收集信息");
                    return;
                }
                // Each step needs at least one image. uploadData reads get(0) of every step, so an
                // empty picker must not get past this point.
                for (int i = 0; i < stepViews.size(); i++) {
                    if (stepViews.get(i).getDatas().size() == 0) {
                        ToastUtils.showShort(String.format("请先选择步骤%s图片", i + 1));
                        return;
                    }
                }
                // The message numbers steps from 1, so an empty second row gives "步骤2".
                for (int i = 0; i < stepTvViews.size(); i++) {
                    if (TextUtils.isEmpty(stepTvViews.get(i).getText().toString().trim())) {
                        ToastUtils.showShort(String.format("请输入步骤%s文字内容", i + 1));
                        return;
                    }
                }
                // At least one step must have type "1". uploadData repeats this check before it
                // sends anything.
                boolean hasCollectStep = false;
                for (int i = 0; i < steptype.size(); i++) {
                    if (steptype.get(i).getText().toString().trim().equals("1")) {
                        hasCollectStep = true;
                    }
                }
                if (hasCollectStep == false) {

                    ToastUtils.showShort("任务步骤中至少添加一步收集截图");
                    return;
                }
                submitData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on result code 101 only. A result without data leaves the current category
        // unchanged.
        if (resultCode == 101) {
            if (data != null) {
                cate = data.getStringExtra("id");
                userName.setText(data.getStringExtra("name"));
            }
        }
    }

    private void submitData() {
        // Cleared here because uploadData only appends to it.
        shili.clear();
        List<File> listFile = new ArrayList<>();

        listFile.addAll(StreamSupport.stream(stepViews)
                .map(stepView -> stepView.getDatas())
                .flatMap(paths -> StreamSupport.stream(paths))
                .filter(path -> !path.startsWith("http"))
                .map(path -> new File(path))
                .collect(Collectors.toList()));
        // The loading dialog is shown before the upload starts.
        prompDialog.showLoading("请等待");
        DataResponsibility.getInstance().uploadImages(listFile, this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean<String>>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean<String> stringCommonResonseBean) {
                        prompDialog.showLoading("请等待");
                        // The response data is the comma-joined list of uploaded URLs that
                        // uploadData matches back to the steps.
                        uploadData(stringCommonResonseBean.getData());
                        LogUtils.e(stringCommonResonseBean);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        ToastUtils.showShort("上传失败,请重试");
                        return true;
                    }
                });
    }

    private void uploadData(String response) {
        StringBuilder sb = new StringBuilder();
        // Step descriptions joined by "@", for example "open app@take screenshot". bindview splits
        // on the same character.
        for (int i = 0; i < stepTvViews.size(); i++) {
            CharSequence text = stepTvViews.get(i).getText();
            if (i == 0) {
                sb.append(text);
            } else {
                sb.append("@").append(text);
            }
        }
        StringBuilder sb2 = new StringBuilder();
        // Step types joined by ",", for example "0,1,0". bindview splits on the same character.
        for (int i = 0; i < steptype.size(); i++) {
            CharSequence text = steptype.get(i).getText().toString().trim();
            if (i == 0) {
                sb2.append(text);
            } else {
                sb2.append(",").append(text);
            }
        }
        // Collects the descriptions of the type "1" steps, which are then joined by "@" into sb4.
        for (int i = 0; i < steptype.size(); i++) {
            if (steptype.get(i).getText().toString().trim().equals("1")) {
                shili.add(stepTvViews.get(i).getText().toString());
            }
        }

        StringBuilder sb4 = new StringBuilder();
        for (int i = 0; i < shili.size(); i++) {
            CharSequence text = shili.get(i);
            if (i == 0) {
                sb4.append(text);
            } else {
                sb4.append("@").append(text);
            }
        }
        // Same rule as the publish click: without at least one type "1" step nothing is sent.
        if (!sb2.toString().contains("1")) {
            ToastUtils.showShort("任务步骤中至少添加一步收集截图");
            return;
        }

        StringBuilder sb3 = new StringBuilder();
        String[] uploadedUrls = response.split(",");
        // The upload response holds one URL per uploaded image, in the order of submitData's list:
        // uploaded counts the images of the steps before step i, so step i takes the URL of its
        // own first image. Only the first image of each step is sent.
        int uploaded = 0;
        for (int i = 0; i < stepViews.size(); i++) {
            ImagePickView1 stepView = stepViews.get(i);
            String fileName = stepView.getDatas().get(0);

            String fileNameUrl;
            // Images already on the server ("http") were not uploaded, so they are sent as they
            // are, not taken from the upload response.
            if (fileName.startsWith("http")) {
                fileNameUrl = fileName;
            } else {
                fileNameUrl = uploadedUrls[uploaded];
            }
            uploaded += StreamSupport.stream(stepView.getDatas()).filter(path -> !path.startsWith("http")).count();
            if (i == 0) {
                sb3.append(fileNameUrl);
            } else {
                sb3.append(",").append(fileNameUrl);
            }
        }

        // Edit path: calls publicTask1 with the task id and "task/reward_save", and sends no
        // money, number or day value.
        if (taskBean != null) {
            String taskId = null;
            taskId = taskBean != null ? "" + taskBean.getTask_id() : null;

            // basePicUrl is removed from the image list so the server stores relative paths.
            // bindview adds the prefix back when loading.
            RetrofitManager.getInstance().create(AdminNetManager.class)
                    .publicTask1(Environment.getUserID(), title.getText().toString(),
                            desc.getText().toString(), cate, condition.getText().toString(),
                            keyword.getText().toString(), timeValue + "",
                            sb.toString(), sb3.toString().replace(RetrofitManager.basePicUrl, ""), taskId, checkValue, lianjie.getText().toString(), sb2.toString(), shouji.getText().toString(), sb4.toString(), "task/reward_save")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver2<CommonResonseBean<OrderBean>>(prompDialog) {
                        @Override
                        public void onSuccess(CommonResonseBean<OrderBean> objectCommonResonseBean) {
                            if (objectCommonResonseBean.getCode() == 200) {
                                // After the edit is saved, zt decides the next step: "sb" opens
                                // payment for the returned order, and anything else closes the
                                // screen.
                                if (!zt.equals("sb")) {
                                    ToastUtils.showShort("修改成功");
                                    finish();
                                } else {
                                    ToastUtils.showShort("请支付金额");
                                    showDialog(objectCommonResonseBean.getData());
                                }


                            } else {
                                ToastUtils.showShort(objectCommonResonseBean.getMsg());
                            }
                        }
                    });
        } else {
            // New-task path: calls publicTask with money, number, dayValue, a null id and
            // "task/task_insert".
            RetrofitManager.getInstance().create(AdminNetManager.class)
                    .publicTask(Environment.getUserID(), title.getText().toString(),
                            desc.getText().toString(), cate, condition.getText().toString(),
                            taskMoney.getText().toString(), taskNum.getText().toString(),
                            keyword.getText().toString(), timeValue + "", dayValue + "",
                            sb.toString(), sb3.toString().replace(RetrofitManager.basePicUrl, ""), null, checkValue, lianjie.getText().toString(), sb2.toString(), shouji.getText().toString(), sb4.toString(), "task/task_insert")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver2<CommonResonseBean<OrderBean>>(prompDialog) {
                        @Override
                        public void onSuccess(CommonResonseBean<OrderBean> objectCommonResonseBean) {
                            if (objectCommonResonseBean.getCode() == 200) {
                                // In this branch taskBean is null, so a 200 reply always leads to
                                // the payment dialog.
                                if (taskBean != null && !zt.equals("sb")) {
                                    ToastUtils.showShort("修改成功");
                                    finish();
                                } else {
                                    ToastUtils.showShort("请支付金额");
                                    showDialog(objectCommonResonseBean.getData());
                                }


                            } else {
                                // The server's message is shown for any code other than 200.
                                ToastUtils.showShort(objectCommonResonseBean.getMsg());
                            }
                        }
                    });
        }

    }

    /**
     * A bottom sheet from dialog_view_upmoney. Its zhifubao and weixin buttons only close it, and
     * its pushTv button does nothing.
     */
    public void showDialog() {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(android.R.color.transparent)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHolder(new ViewHolder(R.layout.dialog_view_upmoney))
                .setExpanded(false)
                .create();
        View view = dialog.getHolderView();
        view.findViewById(R.id.zhifubao).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.weixin).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.pushTv).setOnClickListener(v -> {
        });
        dialog.show();
    }


    /**
     * 支付弹窗
     */
    private DialogPlus dialogPlus;

    /**
     * Payment dialog for the order returned by publishing. selectedPayType is a one-element array
     * so lambdas can update it; "1" is the default. "1" is Alipay, Pay.WECHETPAY is WeChat, "3" is
     * balance with a confirmation, and any other type is paid by the server response alone.
     */
    private void showDialog(OrderBean data) {
        // The dialog is kept in dialogPlus and shown at the end, after all its listeners are set.
        dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.fenqidialog_layout))
                .setExpanded(false)
                .setContentBackgroundResource(android.R.color.transparent)
                .create();
        View view = dialogPlus.getHolderView();
        PayView payView = view.findViewById(R.id.payView);
        String[] selectedPayType = {"1"};
        payView.setOnPayTypeChangeListener(payType -> selectedPayType[0] = "" + payType);
        view.findViewById(R.id.confim_pay).setOnClickListener(v -> {
            // Stores "xiugai" = "1" in SPUtils before any payment request is made.
            SPUtils.getInstance().put("xiugai", "1");
            // Balance payment asks for a yes/no confirmation showing the order amount. Cancel just
            // closes the prompt, and it cannot be dismissed another way.
            if (selectedPayType[0].equals("3")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确认余额支付" + data.getMoney() + "元？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        RetrofitManager.getInstance().create(AdminNetManager.class)
                                .task_pay(data.getOrdernumber(), data.getMoney(), selectedPayType[0], 2, Environment.getUserID())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonObserver2<PayBean>() {

                                    @Override
                                    public void onSuccess(PayBean payBean) {
                                        LogUtils.e("支付大大大大" + payBean);
                                        if (payBean != null && payBean.isSuccess()) {
                                            finish();
                                            // On success this screen closes, the stack returns to
                                            // MainActivity (false keeps MainActivity itself), and
                                            // MyReward2Activity opens.
                                            ActivityUtils.finishToActivity(MainActivity.class, false);
                                            ActivityUtils.startActivity(MyReward2Activity.class);

                                            ToastUtils.showShort(payBean.msg);
                                        } else {
                                            ToastUtils.showShort(payBean.msg);
                                        }
                                    }
                                });
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.setCancelable(false);
                builder.create().show();
            } else {
                RetrofitManager.getInstance().create(AdminNetManager.class)
                        .task_pay(data.getOrdernumber(), data.getMoney(), selectedPayType[0], 2, Environment.getUserID())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver2<PayBean>() {

                            @Override
                            public void onSuccess(PayBean payBean) {
                                LogUtils.e("支付大大大大" + payBean);
                                if (payBean != null && payBean.isSuccess()) {
                                    // Alipay: the server returns the payment string, and only the
                                    // success callback changes screens. A failure shows a toast
                                    // and leaves the dialog open.
                                    if (selectedPayType[0].equals("1")) {
                                        Pay.alipay(payBean.getAlipay_pay(), new AliPayReq2.OnAliPayListener() {
                                            @Override
                                            public void onPaySuccess(String resultInfo) {
                                                ToastUtils.showShort("支付成功");
                                                ActivityUtils.finishToActivity(MainActivity.class, false);
                                                ActivityUtils.startActivity(MyReward2Activity.class);
                                            }

                                            @Override
                                            public void onPayConfirmimg(String resultInfo) {

                                            }

                                            @Override
                                            public void onPayCheck(String status) {

                                            }

                                            @Override
                                            public void onPayFailure(String resultInfo) {
                                                ToastUtils.showShort("支付失败");
                                            }

                                        });
                                    } else if (selectedPayType[0].equals(Pay.WECHETPAY)) {//微信支付

                                        // Records "发布" through Environment.putPublish before the
                                        // WeChat payment starts.
                                        Environment.putPublish("发布");
                                        Pay.wechatPay(payBean.getWeixin_pay(), new WechatPayReq.OnWechatPayListener() {
                                            @Override
                                            public void onPaySuccess(int code) {
                                                ToastUtils.showShort("支付成功");

                                                ActivityUtils.getTopActivity().finish();
                                                ActivityUtils.finishToActivity(MainActivity.class, false);
                                                ActivityUtils.startActivity(MyReward2Activity.class);
                                            }

                                            @Override
                                            public void onPayFailure(int resultInfo) {
                                                // -2 is WeChat's user-cancel code; any other code is
                                                // shown with the message.
                                                if (resultInfo == -2) {
                                                    ToastUtils.showShort("用户取消支付");
                                                } else {
                                                    ToastUtils.showShort("支付失败+" + resultInfo);
                                                }
                                            }


                                        });
                                    } else {
                                        // For any other type, a successful server reply is the
                                        // payment itself, so the screen goes straight to the
                                        // reward list.
                                        finish();

                                        ActivityUtils.finishToActivity(MainActivity.class, false);
                                        ActivityUtils.startActivity(MyReward2Activity.class);

                                        ToastUtils.showShort(payBean.msg);
                                    }
                                } else {
                                    ToastUtils.showShort(payBean.msg);
                                }
                            }
                        });
            }

        });
        dialogPlus.show();
        payView.findView();
    }


    public void addStep(int type) {
        // Inflating with attachToRoot false and then calling addView gives the row the container's
        // layout parameters and a place at the end of the container.
        View view = LayoutInflater.from(this).inflate(R.layout.step_layout1, stepContainer, false);

        stepContainer.addView(view);

        ImagePickView1 stepView = view.findViewById(R.id.pickView);

        TextView task_stepDesc = view.findViewById(R.id.task_stepDesc);

        TextView tvtype = view.findViewById(R.id.tvtype);
        TextView mxh = view.findViewById(R.id.mxh);
        // The child count after adding is the 1-based number of this row, and axh shows the number
        // the next row would get. For example, the third row shows 3 and axh shows 4.
        mxh.setText(String.valueOf(stepContainer.getChildCount()));
        axh.setText(String.valueOf(stepContainer.getChildCount() + 1));
        task_stepDesc.setTextSize(16);
        if (type == 0) {
            task_stepDesc.setHint("请输入任务步骤说明");

        } else {
            task_stepDesc.setHint("请输入收集截图说明");
        }
        // The type is kept as the text of this row's tvtype view. Validation and uploadData read
        // it back as "0" or "1".
        tvtype.setText(String.valueOf(type));
        view.findViewById(R.id.deleteIv).setOnClickListener((v) -> {
            // The last remaining row cannot be deleted.
            if (stepContainer.getChildCount() > 1) {
                stepContainer.removeView(view);
                // Removal is by object identity from all three lists, so the other rows keep
                // matching indexes.
                stepViews.remove(stepView);
                stepTvViews.remove(task_stepDesc);
                steptype.remove(tvtype);
                // Rows are renumbered 1 to n after a delete, so removing row 2 of 3 turns the old
                // row 3 into 2.
                for (int i = 0; i < stepContainer.getChildCount(); i++) {
                    View childAt = stepContainer.getChildAt(i);
                    TextView mxh1 = childAt.findViewById(R.id.mxh);
                    mxh1.setText("" + (i + 1));
                }
                axh.setText(stepContainer.getChildCount() + 1 + "");
            }
        });
        // The row is added to the lists last, in the same order it was added to the container.
        stepViews.add(stepView);
        stepTvViews.add(task_stepDesc);
        steptype.add(tvtype);
    }


    @OnClick(R.id.addOne)
    public void onViewClicked() {
        // The step-type popup is shown full width, centered over mLl, with the background dimmed
        // to 0.7.
        View contentView = LayoutInflater.from(this).inflate(R.layout.buzhou_item, null);
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow
                .PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBgDarkAlpha(0.7f)
                .create().showAtLocation(mLl, Gravity.CENTER, 0, 0);
    }

    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the new row is added.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                // buzhou and bz both add a type 0 step; shili and sl both add a type 1 step.
                switch (v.getId()) {
                    case R.id.buzhou:

                        addStep(0);

                        break;
                    case R.id.shili:
                        addStep(1);

                        break;
                    case R.id.bz://添加步骤

                        addStep(0);

                        break;
                    case R.id.sl:
                        addStep(1);

                        break;
                }
            }
        };
        contentView.findViewById(R.id.buzhou).setOnClickListener(listener);
        contentView.findViewById(R.id.shili).setOnClickListener(listener);
        contentView.findViewById(R.id.bz).setOnClickListener(listener);
        contentView.findViewById(R.id.sl).setOnClickListener(listener);
    }

    public static void open(TaskBean taskBean, String time, String zz) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("taskBean", taskBean);
        bundle.putString("zz", zz);
        bundle.putString("time", time);
        // Opens in edit mode with an empty category and name. The category from this bundle is
        // empty, so publishing stays blocked until one is picked through userName.
        bundle.putString("cate", "");
        bundle.putString("name", "");

        ActivityUtils.startActivity(bundle, PublishTaskActivity.class);
    }

    /**
     * Opens in new-task mode with the category already chosen. No taskBean extra is put, so
     * onCreate reads null.
     */
    public static void open(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("cate", id);
        bundle.putString("name", name);
        ActivityUtils.startActivity(bundle, PublishTaskActivity.class);
    }

    private static File resolveInside(File base, String name) throws IOException {
        File target = new File(base, name);
        // Canonical paths resolve "." and ".." segments and links. For example, a name of "../x"
        // under /storage/emulated/0 becomes /storage/emulated/x and is rejected.
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // A separator is added to the base before the prefix test, so a sibling such as
        // /storage/emulated/0b does not count as inside /storage/emulated/0.
        if (!targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
            throw new IOException("路径超出存储目录: " + name);
        }
        return target;
    }

    //这个方法是从is里面读取数据,转为File文件,实现保存的功能
    public static void readAsFile(InputStream inputStream, File outputFile) throws Exception {
        FileOutputStream outputStream = new FileOutputStream(outputFile);
        // Copies in 1024-byte chunks until read returns -1, then closes both streams.
        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.close();
        inputStream.close();
    }
}
