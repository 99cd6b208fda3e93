/*
 * Shows one submitted task order for review and sends an approve or reject decision for it. open()
 * puts the orderId into a Bundle and starts the screen; onCreate reads it back, binds the views,
 * then loadData fetches the order detail and fills the worker line, completion date, image strip
 * and content text. Tapping either decision button posts checkOrder with the same orderId, the
 * text typed in noPassContent and a status code, and closes the screen once the server answers
 * 200.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.velriria.jijimao.bean.SubRewardBean;
import com.velriria.jijimao.net.AdminNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.view.RecyclerViewImage;

public class ShenheActivity extends MultiStatusActivity {

    @BindView(R.id.cv)
    CircleImageView cv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.renwushijian)
    TextView renwushijian;
    @BindView(R.id.wanchengshijian)
    TextView wanchengshijian;
    @BindView(R.id.tips)
    SuperButton tips;
    @BindView(R.id.recyclerviewImage)
    RecyclerViewImage recyclerviewImage;
    @BindView(R.id.conentTv)
    TextView conentTv;
    @BindView(R.id.passSB)
    SuperButton passSB;
    @BindView(R.id.noSB)
    SuperButton noSB;
    @BindView(R.id.noPassContent)
    EditText noPassContent;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "审核任务");
        // The activity must be started through open(), because getExtras() is read without a check
        // and the orderId it yields is used by both requests below.
        orderId = getIntent().getExtras().getString("orderId");
        // Binding has to happen before loadData, because the success callback writes into these
        // view fields and they would still be null otherwise.
        ButterKnife.bind(this);
        loadData();
    }

    private void loadData() {

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // since onSuccess touches views.
        RetrofitManager.getInstance().create(AdminNetManager.class).subrewarddetail(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<SubRewardBean>>(multipleStatusView) {
                    @Override
                    public void onSuccess(CommonResonseBean<SubRewardBean> bean) {
                        // Only code 200 fills the screen; any other code leaves every view as the
                        // layout defined it.
                        if (bean.getCode() == 200) {
                            SubRewardBean data = bean.getData();
                            SubRewardBean.TaskUidBean taskUid = data.getTask_uid();
                            // A missing task_uid is swapped for an empty bean so the two getter
                            // calls on the next line have an object to run on.
                            if (taskUid == null) taskUid = new SubRewardBean.TaskUidBean();
                            renwushijian.setText(String.format("完成人: %s (%s)", taskUid.getUsername(), taskUid.getUser_code()));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            // order_time is in seconds, so it is scaled to milliseconds; the 1000L
                            // makes the product a long, and the pattern is applied in the device's
                            // default time zone.
                            wanchengshijian.setText(String.format("完成时间:%s", simpleDateFormat.format(data.getOrder_time() * 1000L)));
                            String order_images = data.getOrder_images();
                            if (!TextUtils.isEmpty(order_images)) {

                                // order_images is a comma-separated list of relative paths, and
                                // each one is prefixed with baseUrl; for example "a.jpg,b.jpg"
                                // becomes baseUrl + "a.jpg" and baseUrl + "b.jpg". A null or empty
                                // value skips this block, so setData is never called.
                                String[] split = order_images.split(",");
                                ArrayList<String> imageUrls = new ArrayList<>();
                                for (int i = 0; i < split.length; i++) {
                                    imageUrls.add(RetrofitManager.baseUrl + split[i]);
                                }
                                recyclerviewImage.setData(imageUrls);
                            }

                            conentTv.setText(data.getOrder_content());
                        }
                    }
                });
    }

    /**
     * Puts orderId under the same "orderId" key that onCreate reads.
     */
    public static void open(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(bundle, ShenheActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_shenhe;
    }

    @OnClick({R.id.noSB, R.id.passSB})
    public void onViewClicked(View view) {
        // Only noSB and passSB are wired to this method, so one of the two cases always sets
        // status. Reject sends "2" and pass sends "1".
        String status = null;
        switch (view.getId()) {
            case R.id.noSB:
                status = "2";
                break;
            case R.id.passSB:
                status = "1";
                break;
        }
        // The loading dialog is shown before the request and handed to the observer below.
        prompDialog.showLoading("");

        // The text from noPassContent is sent with both decisions, not only with a rejection.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .checkOrder(orderId, noPassContent.getText().toString(), status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<String>>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean<String> bean) {
                        // On 200 the screen closes. Otherwise the server's message is shown and
                        // the screen stays open, so the reviewer can try again.
                        if (bean.getCode() == 200) {
                            ToastUtils.showShort("提交成功");
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
    }
}
