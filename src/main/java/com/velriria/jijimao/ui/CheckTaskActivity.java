/*
 * Shows one submitted reward order for review and sends the reviewer's pass or fail verdict.
 * loadData fetches the order named by orderId and fills the header, proof images, answer text and
 * refusal field, then shows or locks the controls according to the order state. onViewClicked
 * posts the verdict with the refusal text. When the server replies with a next order id, the same
 * screen clears its images and reason and reloads for that id; otherwise it closes. orderId,
 * imageUrls and exampleList are shared between these two paths.
 */
package com.velriria.jijimao.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.RewardDetailBean;
import com.velriria.jijimao.net.N;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.json.JSONException;
import org.json.JSONObject;
import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.GlideUtils;
import org.mj.zippo.utils.SpanUtils;
import org.mj.zippo.view.RecyclerViewImage1;

/**
 * Review screen for a single order; its layout comes from getContentView and its views are bound
 * in onCreate.
 */
public class CheckTaskActivity extends MultiStatusActivity {

    @BindView(R.id.userHeaderImage)
    CircleImageView userHeaderImage;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.sbdetail)
    SuperButton sbdetail;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.descLl)
    LinearLayout descLl;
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
    EditText weitongguocontent;
    @BindView(R.id.refuseLl)
    LinearLayout refuseLl;
    @BindView(R.id.passSb)
    SuperButton passSb;
    @BindView(R.id.faileSb)
    SuperButton faileSb;
    @BindView(R.id.editLl)
    LinearLayout editLl;
    /**
     * Verdict code sent with the review: onViewClicked sets "3" for the fail button and "2" for
     * the pass button before every request.
     */
    String orderState;
    /**
     * Read from the launch extras in onCreate, then replaced by the next order's id after each
     * successful review; every request is made with it.
     */
    private String orderId;//是订单id
    /**
     * Full proof-image URLs, each one a server file name with basePicUrl in front; rebuilt on
     * every load and cleared before the next order loads.
     */
    List<String> imageUrls = new ArrayList<>();
    /**
     * Example screenshot entries split from task_example on '@'; they are handed to imageContainer
     * together with imageUrls.
     */
    List<String> exampleList = new ArrayList<>();

    /**
     * The id goes in under the key "orderId", which is the key onCreate reads back.
     */
    public static void open(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(bundle, CheckTaskActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_check_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding has to come before loadData, because its callback writes into these views.
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "我的悬赏审核");
        // getExtras returns null when the activity is started without extras, so launching it any
        // way other than open makes this line throw.
        orderId = getIntent().getExtras().getString("orderId");
        loadData();
    }

    private void loadData() {
        // The result is handled on the main thread because the callback updates views; a response
        // that is not a success leaves the screen as it was.
        N.net().reward_detail(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean<RewardDetailBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<RewardDetailBean> responseBean) {
                        if (responseBean.isScuccess()) {

                            RewardDetailBean data = responseBean.getData();
                            String cate_pic = data.getCate_pic();
                            GlideUtils.loadUrlInto(CheckTaskActivity.this, cate_pic, userHeaderImage);
                            titleTv.setText(data.getTask_title());
                            // Builds three lines: the performer's name, the time used, and the
                            // first sign-up time and last submit time joined by "~".
                            SpanUtils spanUtils = new SpanUtils()
                                    .append("做悬赏人:" + data.getUsername()).appendLine()
                                    .append("做悬赏用时:" + data.getUsetime()).appendLine()
                                    .append("首次报名/最后提交时间:" + data.getOr_signup_time() + "~" + data.getOr_time());
                            descTv.setText(spanUtils.create());
                            String or_examine_img = data.getOr_examine_img();//审核图片内容
                            String task_info = data.getTask_info();//文字介绍信息=taskTitle
                            String task_example = data.getTask_example();//截图实例--多个实例预览
                            // The proof file names are comma separated: "a.jpg,b.jpg" gives two
                            // entries.
                            String[] imgsStrings = or_examine_img.split(",");
                            // Example entries are separated by '@' and keep no URL prefix: "x@y"
                            // gives "x" and "y".
                            String[] task_examples = task_example.split("@");
                            if (imgsStrings != null && imgsStrings.length > 0) {
                                // Each name becomes basePicUrl + name, so "a.jpg" turns into
                                // basePicUrl followed by "a.jpg"; the java8.util stream backport
                                // is used for the mapping.
                                imageUrls = StreamSupport.stream(Arrays.asList(imgsStrings)).map(new Function<String, String>() {
                                    @Override
                                    public String apply(String s) {
                                        return RetrofitManager.basePicUrl + s;
                                    }
                                }).collect(Collectors.toList());
                                exampleList = StreamSupport.stream(Arrays.asList(task_examples)).collect(Collectors.toList());
                                imageContainer.setData(imageUrls, exampleList);
                            }

                            //根据订单状态决定此页面如何展示
                            switch (data.getOr_state()) {
                                case 0:
                                    editLl.setVisibility(View.INVISIBLE);
                                    weitongguocontent.setFocusable(false);
                                    weitongguocontent.setEnabled(false);
                                    break;
                                case 1:
                                    editLl.setVisibility(View.VISIBLE);
                                    weitongguocontent.setFocusable(true);
                                    break;
                                case 2:
                                    editLl.setVisibility(View.INVISIBLE);
                                    weitongguocontent.setFocusable(false);
                                    weitongguocontent.setEnabled(false);
                                    refuseLl.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    editLl.setVisibility(View.INVISIBLE);
                                    weitongguocontent.setFocusable(false);
                                    weitongguocontent.setEnabled(false);
                                    break;
                                case 4:
                                    break;
                            }
                            taskTitle.setText(task_info);
                            taskContent.setText(data.getOr_examine_con());//文字输入答案
                            // A stored refusal reason is written only when it is non-empty;
                            // otherwise the field keeps its current text, which onViewClicked
                            // clears before loading a next order.
                            if (!TextUtils.isEmpty(data.getOr_refuse())) {
                                //拒绝原因
                                weitongguocontent.setText(data.getOr_refuse());
                            }

                            // The listener is set again on every load so that it captures this
                            // load's data; the task id is turned into a string and the detail page
                            // opens in its no-button mode.
                            sbdetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//跳转到原始任务详情

                                    TaskDetailActivity.open(data.getOr_task_id() + "", TaskDetailActivity.SHOWTASKNOBUTTON, "");
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Both buttons come here; the clicked id chooses the verdict, and the request also carries
     * orderId, the current user id and whatever text is in the refusal field.
     */
    @OnClick({R.id.faileSb, R.id.passSb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.faileSb:
                orderState = "3";
                break;
            case R.id.passSb:
                orderState = "2";
                break;
        }
        // The loading dialog is shown before the request, and the same dialog is passed to the
        // observer.
        prompDialog.showLoading("");
        N.net().reward_examine(orderId, orderState, Environment.getUserID() + "", weitongguocontent.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean commonResonseBean) {
                        // The server message is shown whether or not the review succeeded.
                        ToastUtils.showShort(commonResonseBean.getMsg());
                        if (commonResonseBean.isScuccess()) {
                            try {


                                // The data is turned into a string and parsed as JSON; if "or_id"
                                // is missing, getString throws, the catch below handles it, and
                                // the screen stays on the current order.
                                JSONObject jsonObject = new JSONObject(String.valueOf(commonResonseBean.getData()));
                                String or_id = jsonObject.getString("or_id");
                                // org.json's getString returns the text "null" for a JSON null, so
                                // both forms mean there is no next order and the screen closes.
                                if (or_id == null || or_id.equals("null")) {
                                    finish();
                                } else {
                                    // "0.0" appears when the id comes back as a floating number;
                                    // like "0", it means there is nothing more to review.
                                    if (or_id.equals("0") || or_id.equals("0.0")) {
                                        finish();
                                    } else {
                                        // The old proof images are emptied before loading the
                                        // returned order, so they don't show while the next one
                                        // loads; so is the refusal reason typed for the old order.
                                        imageUrls.clear();
                                        exampleList.clear();
                                        imageContainer.setData(imageUrls, exampleList);
                                        weitongguocontent.setText("");
                                        // Read as a whole number: "12.0" gives "12".
                                        orderId = String.valueOf(jsonObject.getLong("or_id"));
                                        // Reloads the whole screen for the new order, which also
                                        // reapplies that order's state layout.
                                        loadData();
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse failure is only printed; the current order stays on
                                // screen.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
