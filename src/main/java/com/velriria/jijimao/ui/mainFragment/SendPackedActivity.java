/*
 * Lets the user fund a red-packet giveaway tied to a reward task and pay for it. onCreate wires
 * the pay-type listener and decides whether the task picker is shown. Tapping chooseTypeTv fetches
 * the user's tasks into a drop-down popup that writes taskid, and tapping sb checks the inputs
 * before submitData runs. submitData posts the packet to create an order, chains a payment request
 * for that order, and then either hands the result to Pay or closes the screen. payType and taskid
 * are the state shared by these steps, and both must be set before submission.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.DecimalDigitsInputFilter;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.OrderBean;
import com.velriria.jijimao.bean.PayBean;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.view.PayView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.Pay;

/**
 * 发红包
 */
public class SendPackedActivity extends MultiStatusActivity {

    @BindView(R.id.moneyEt)
    EditText moneyEt;
    @BindView(R.id.redPickedCountEt)
    EditText redPickedCountEt;
    @BindView(R.id.chooseTypeTv)
    TextView chooseTypeTv;
    @BindView(R.id.sb)
    SuperButton sb;
    @BindView(R.id.payView)
    PayView payView;
    @BindView(R.id.taskTypeLl)
    LinearLayout taskTypeLl;
    /**
     * Starts as "1" and is replaced by the PayView listener whenever the user picks another
     * method. submitData reads it twice: when requesting payment and when choosing how to act on
     * the result.
     */
    String payType = "1";
    /**
     * Set either from the launch extra "taskId" or from a pick in the task popup. It stays null
     * when the screen opens without an id and nothing is picked, which blocks submission.
     */
    String taskid;
    private int size = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "发红包");
        ButterKnife.bind(this);

        moneyEt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});

        // String.valueOf turns the listener's value into text so it can be compared with "3" in
        // submitData and with Pay.ALIPAY and Pay.WECHETPAY.
        payView.setOnPayTypeChangeListener(payType -> SendPackedActivity.this.payType = String.valueOf(payType));

         // getString returns null when open() was used without an id, so the empty check below
         // covers both a missing and an empty extra.
         taskid = getIntent().getExtras().getString("taskId");
        if (TextUtils.isEmpty(taskid)) {
            taskTypeLl.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the picker row but keeps its space in the layout; the task is
            // already fixed by the caller.
            taskTypeLl.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Starts the screen with no task id, so the user must choose a task from the popup before
     * sending.
     */
    public static void open() {
        Bundle bundle = new Bundle();
        ActivityUtils.startActivity(bundle, SendPackedActivity.class);
    }
    /**
     * Starts the screen bound to the given task; onCreate then hides the task picker.
     */
    public static void open(String taskId) {
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        ActivityUtils.startActivity(bundle, SendPackedActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_send_packed;
    }

    @OnClick({R.id.chooseTypeTv, R.id.sb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chooseTypeTv:
                // The same prompDialog is handed to the CommonObserver2 that receives this
                // request's result.
                prompDialog.showLoading("请等待");
                RetrofitManager.getInstance().create(AdminNetManager.class)
                        .users_reward(Environment.getUserID(), 2)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver2<CommonResonseBean<List<TaskBean>>>(prompDialog) {
                            @Override
                            public void onSuccess(CommonResonseBean<List<TaskBean>> listCommonResonseBean) {
                                // Only code 200 opens the popup. Any other code shows the server's
                                // message and leaves taskid unchanged.
                                if (listCommonResonseBean.getCode() == 200) {
                                    List<TaskBean> data = listCommonResonseBean.getData();
                                    if (data == null || data.size() == 0) {
                                        ToastUtils.showShort("任务分类为空");
                                        return;
                                    }
                                    // The listener captures data, so position indexes the same
                                    // list that easyPopShow renders. For example, tapping the
                                    // second row stores data.get(1)'s task id as a string and
                                    // shows its title in chooseTypeTv.
                                    easyPopShow(view, data, new MultiItemTypeAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                            taskid = data.get(position).getTask_id() + "";
                                            String taskTitle = data.get(position).getTask_title();
                                            chooseTypeTv.setText(taskTitle);
                                        }

                                        @Override
                                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                            return false;
                                        }
                                    });
                                } else {
                                    ToastUtils.showShort("" + listCommonResonseBean.getMsg());
                                }
                            }
                        });


                break;
            case R.id.sb:
                // Checks run in this order and stop at the first failure, so only one toast
                // appears. payType, taskid, the amount and the count must all be non-empty before
                // submitData is reached.
                if (TextUtils.isEmpty(payType)) {
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }
                if (TextUtils.isEmpty(taskid)) {
                    ToastUtils.showShort("请选择所属悬赏");
                    return;
                }
                if (TextUtils.isEmpty(moneyEt.getText().toString())) {
                    ToastUtils.showShort("请输入金额");
                    return;
                }
                if (TextUtils.isEmpty(redPickedCountEt.getText().toString())) {
                    ToastUtils.showShort("请输入红包个数");
                    return;
                }
                // Fields are only checked for emptiness here; parsing and the numeric limits
                // happen in submitData.
                submitData();
                break;
            default:
                break;
        }
    }

    /**
     * Both branches run the same two-step chain. publishRedPacket creates an order from the typed
     * amount, count and taskid, and flatMap passes the returned order number and money into
     * task_pay with the current payType. Only pay type "3" shows a confirmation dialog and applies
     * the minimum checks first; other types start the chain at once.
     */
    private void submitData() {
        if (payType.equals("3")) {//余额支付要弹框
            final Double money = Double.parseDouble(moneyEt.getText().toString());

            // The typed amount is per packet, so this floor applies to each packet, not to the
            // total.
            if (money < 0.3) {
                ToastUtils.showShort("单个红包金额不能低于0.3元");
                return;
            }
            //校验个数
            Double peopleNum = Double.parseDouble(redPickedCountEt.getText().toString());
            // The count is parsed as a Double and compared with 30, so "30" passes and "29" is
            // rejected.
            if (peopleNum < 30) {
                ToastUtils.showShort("红包个数不能少于30个");
                return;
            }
            // 计算总价
            Double totalPrice = money * peopleNum;

            DecimalFormat format = new DecimalFormat("#.00");

            String priceStr = format.format(totalPrice);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("提示");
            alertDialog.setMessage("确认余额支付" + priceStr + "元？");
            alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //创建订单并支付
                    prompDialog.showLoading("请等待");
                    RetrofitManager.getInstance().create(AdminNetManager.class)
                            .publishRedPacket(Environment.getUserID(), moneyEt.getText().toString(), redPickedCountEt.getText().toString(), taskid)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .flatMap(new Function<CommonResonseBean<OrderBean>, Observable<PayBean>>() {
                                @Override
                                public Observable<PayBean> apply(CommonResonseBean<OrderBean> bean) throws Exception {
                                    // On success, task_pay receives the order number and money
                                    // returned by the server, not the locally computed total.
                                    if (bean.isScuccess()) {
                                        return RetrofitManager.getInstance()
                                                .create(AdminNetManager.class)
                                                .task_pay(bean.getData().getOrdernumber(), bean.getData().getMoney(), payType, 5, Environment.getUserID())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io());
                                    } else {
                                        // On failure the chain returns Observable.empty(), so the
                                        // subscriber's onSuccess never runs. That is why the toast
                                        // and the dismiss of the loading dialog happen here.
                                        ToastUtils.showShort(bean.getMsg());
                                        runOnUiThread(() -> {
                                            prompDialog.dismiss();
                                        });
                                        return Observable.empty();
                                    }
                                }
                            }).subscribe(new CommonObserver2<PayBean>(prompDialog) {
                        @Override
                        public void onSuccess(PayBean bean) {
                            // For Pay.ALIPAY or Pay.WECHETPAY, the matching payload from PayBean
                            // is passed to Pay to finish payment. For any other type, such as "3",
                            // the activity closes and shows the server's message.
                            if (bean != null && bean.isSuccess()) {
                                //调用支付

                                if (payType.equals(Pay.ALIPAY)) {//支付宝
                                    Pay.alipay(bean.getAlipay_pay(), null);
                                } else if (payType.equals(Pay.WECHETPAY)) {//微信
                                    Pay.wechatPay(bean.getWeixin_pay(), null);
                                } else {
                                    finish();
                                    ToastUtils.showShort(bean.msg);
                                }

                            } else {
                                ToastUtils.showShort(bean.msg);
                            }
                        }
                    });
                }
            });
            // The cancel button has no listener, so cancelling sends nothing and leaves the screen
            // as it was.
            alertDialog.setNegativeButton("取消", null);
            // Because the dialog is not cancelable, it can be closed only with one of its two
            // buttons.
            alertDialog.setCancelable(false);
            alertDialog.create().show();

        } else {
            //创建订单并支付
            prompDialog.showLoading("请等待");
            // Same order-then-pay chain as the confirmed branch. It starts immediately, without
            // the per-packet and count minimums.
            RetrofitManager.getInstance().create(AdminNetManager.class)
                    .publishRedPacket(Environment.getUserID(), moneyEt.getText().toString(), redPickedCountEt.getText().toString(), taskid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<CommonResonseBean<OrderBean>, Observable<PayBean>>() {
                        @Override
                        public Observable<PayBean> apply(CommonResonseBean<OrderBean> bean) throws Exception {
                            if (bean.isScuccess()) {
                                return RetrofitManager.getInstance()
                                        .create(AdminNetManager.class)
                                        .task_pay(bean.getData().getOrdernumber(), bean.getData().getMoney(), payType, 5, Environment.getUserID())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io());
                            } else {
                                ToastUtils.showShort(bean.getMsg());
                                runOnUiThread(() -> {
                                    prompDialog.dismiss();
                                });
                                // An empty result completes without reaching onSuccess, so the
                                // toast above is the only feedback when the order fails.
                                return Observable.empty();
                            }
                        }
                    }).subscribe(new CommonObserver2<PayBean>(prompDialog) {
                @Override
                public void onSuccess(PayBean bean) {
                    if (bean != null && bean.isSuccess()) {
                        //调用支付

                        if (payType.equals(Pay.ALIPAY)) {//支付宝
                            Pay.alipay(bean.getAlipay_pay(), null);
                        } else if (payType.equals(Pay.WECHETPAY)) {//微信
                            Pay.wechatPay(bean.getWeixin_pay(), null);
                        } else {
                            // No Pay call is made for this pay type; the screen closes once
                            // task_pay reports success.
                            finish();
                            ToastUtils.showShort(bean.msg);
                        }

                    } else {
                        ToastUtils.showShort(bean.msg);
                    }
                }
            });
        }
    }

    /**
     * Shows a 120dp-wide popup with a dimmed background below anchor, listing data. Row clicks are
     * forwarded to onItemClick, and then the popup closes.
     */
    private void easyPopShow(View anchor, List<TaskBean> data, MultiItemTypeAdapter.OnItemClickListener onItemClick) {
        EasyPopup easyPopup = EasyPopup.create(this)
                .setContentView(R.layout.choose_type_view)
                .setBackgroundDimEnable(true)
                .setWidth(SizeUtils.dp2px(120f));

        // The popup is shown before its list is filled; rows appear when notifyDataSetChanged runs
        // at the end.
        easyPopup.showAsDropDown(anchor, 0, 0, Gravity.TOP | Gravity.RIGHT);

        // recyclerView is looked up inside the popup's choose_type_view layout, so that layout
        // must contain the id recyclerView.
        RecyclerView recyclerView = easyPopup.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The backing list is typed as Object so the adapter can show any item. It is filled from
        // data only after the adapter is attached.
        List<Object> adapterData = new ArrayList<>();

        CommonAdapter<Object> adapter = new CommonAdapter<Object>(this, android.R.layout.simple_list_item_1, adapterData) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // Each row's text is the item's toString(), so what a TaskBean row displays
                // depends on that method, not on getTask_title().
                holder.setText(android.R.id.text1, item.toString());
                TextView viewById = (TextView) holder.getView(android.R.id.text1);
                // Single-line mode with marquee ellipsizing keeps a long entry to one row.
                viewById.setSingleLine();
                viewById.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
        };

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The caller's handler runs first and the popup then closes, so each tap makes one
                // selection and ends the popup.
                onItemClick.onItemClick(view, holder, position);
                easyPopup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Long clicks also close the popup and return whatever the caller's handler
                // reported.
                boolean ret = onItemClick.onItemLongClick(view, holder, position);

                easyPopup.dismiss();

                return ret;
            }
        });

        // Clearing before addAll prevents duplicate rows if the list already held items.
        adapterData.clear();
        adapterData.addAll(data);
        adapter.notifyDataSetChanged();
    }


}
