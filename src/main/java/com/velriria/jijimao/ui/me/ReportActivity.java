/*
 * Report screen that either files a new report against a task or shows an existing one read-only,
 * depending on which extra the intent carries. A non-empty taskid triggers two independent
 * requests: one fills the header with the task's icon, title and money, and the other fills
 * dataList with the selectable reasons. Checking a reason row records its id in issue_id, and the
 * submit handler sends that id, the task id and the typed text. With a ReportBean instead, the
 * header, a single checked reason and the supply text come from the bean. In that mode the inputs
 * are disabled and the submit view is hidden.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.ReportBean;
import com.velriria.jijimao.bean.ReportItemBean;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.QQUtils;

/**
 * Report screen with two modes. open(String) passes a task id to file a new report.
 * open(ReportBean) passes an existing ReportBean to show it read-only.
 */
public class ReportActivity extends MultiStatusActivity {
    @BindView(R.id.stv)
    SuperTextView stv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.supplyEt)
    EditText supplyEt;
    @BindView(R.id.sb)
    View sb;
    /**
     * Set only by open(String); it stays null in read-only mode and decides the branch taken in
     * loadData.
     */
    private String taskId;
    private ArrayList<ReportItemBean> dataList;
    private CommonAdapter<ReportItemBean> adapter;
    /**
     * Id of the currently checked reason as a string. It is null before any row was checked and
     * empty after the checked row is unchecked.
     */
    private String issue_id;
    /**
     * The checkbox that last changed state, kept so it can be unchecked when another row is
     * checked and only one reason stays selected.
     */
    private CheckBox lastCheckBox;
    private ReportBean reportBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "举报");
        TextView rightTextView = titlebar.getRightTextView();
        rightTextView.setTextColor(getColor1(R.color.black));
        rightTextView.setText("联系客服");
        rightTextView.setOnClickListener(v -> QQUtils.startQQ(null, ReportActivity.this.getString(R.string.qq)));
        // getExtras() is read directly, so the activity expects to be started through one of the
        // open methods. Each of them always supplies a Bundle and sets only one of the two extras.
        reportBean = getIntent().getExtras().getParcelable("reportBean");
        taskId = getIntent().getStringExtra("taskid");
        // Binding happens after the extras are read but before initView and loadData, both of
        // which touch bound views.
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    public void loadData() {
        // taskId takes precedence over reportBean; with neither extra, nothing is loaded and the
        // list stays empty.
        if (!TextUtils.isEmpty(taskId)) {
            RetrofitManager.getInstance().create(AdminNetManager.class)
                    .getTaskDetail(taskId, Environment.getUserID())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver2<CommonResonseBean<TaskBean>>() {
                        @Override
                        public void onSuccess(CommonResonseBean<TaskBean> bean) {
                            // Codes other than 200 leave the header unchanged and show no message.
                            if (bean.getCode() == 200) {
                                TaskBean data = bean.getData();
                                ImageView leftIconIV = stv.getLeftIconIV();
                                Glide.with(ReportActivity.this)
                                        .load(RetrofitManager.basePicUrl + data.getCate_pic())
                                        .into(leftIconIV);
                                stv.setLeftString(data.getTask_title());
                                // The money is appended as a large span followed by the currency
                                // unit. For example, a task_money of 5 renders as "5元" with the
                                // "5" at font size 22.
                                stv.setRightString(new SpanUtils().append(data.getTask_money() + "")
                                        .setFontSize(22, true).append("元").create());
                            }
                        }
                    });
            // This request is not chained to the detail request, so the header and the reason list
            // may fill in either order.
            RetrofitManager.getInstance().create(AdminNetManager.class)
                    .reportlist()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver2<CommonResonseBean<List<ReportItemBean>>>() {
                        @Override
                        public void onSuccess(CommonResonseBean<List<ReportItemBean>> bean) {
                            if (bean.isScuccess()) {
                                List<ReportItemBean> data = bean.getData();
                                if (data != null) {
                                    // Adds to the same list the adapter was built over, so
                                    // notifyDataSetChanged is enough to show the new rows.
                                    dataList.addAll(data);
                                    adapter.notifyDataSetChanged();

                                }
                            }
                        }
                    });
        } else if (reportBean != null) {
            ImageView leftIconIV = stv.getLeftIconIV();
            Glide.with(this)
                    .load(RetrofitManager.basePicUrl + reportBean.getCate_pic())
                    .into(leftIconIV);
            stv.setLeftString(reportBean.getTask_title());
            stv.setRightString("¥" + reportBean.getTask_money());
            // Builds a single reason row from the stored title; convert then checks and disables
            // it because reportBean is set.
            dataList.add(new ReportItemBean(1, reportBean.getRe_title(), 1, ""));
            adapter.notifyDataSetChanged();
            supplyEt.setText(reportBean.getPort_supply());
            supplyEt.setEnabled(false);
            // INVISIBLE rather than GONE keeps the submit view's space in the layout.
            sb.setVisibility(View.INVISIBLE);
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        dataList = new ArrayList<>();
        // The adapter is created over dataList itself, so later additions to dataList are what it
        // displays.
        adapter = new CommonAdapter<ReportItemBean>(this, R.layout.report_adapter, dataList) {

            @Override
            protected void convert(ViewHolder holder, final ReportItemBean item, int position) {
                holder.setText(R.id.checkbox, item.getRe_title());
                CheckBox checkbox = holder.getView(R.id.checkbox);
                // A new listener is attached on every bind, so it always refers to the row's
                // current item.
                checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Worked case: with row A checked, checking B first unchecks A, whose own
                        // listener clears issue_id and sets lastCheckBox to A. Control then
                        // returns to B's listener, which sets lastCheckBox to B and issue_id to
                        // B's id. Unchecking B alone leaves issue_id empty.
                        if (lastCheckBox != null) {
                            lastCheckBox.setChecked(false);
                        }
                        lastCheckBox = (CheckBox) buttonView;
                        if (isChecked)
                          issue_id=""+ item.getRe_id();
                        else
                            issue_id="";
                    }
                });
                // In read-only mode setChecked runs after the listener is attached, so it also
                // sets issue_id and lastCheckBox before the box is disabled.
                if (reportBean != null) {
                    ((CheckBox) holder.getView(R.id.checkbox)).setChecked(true);
                    ((CheckBox) holder.getView(R.id.checkbox)).setEnabled(false);

                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_report;
    }

    /**
     * Starts in filing mode; this task id is also sent with the report on submit.
     */
    public static void open(String taskid) {
        Bundle bundle = new Bundle();
        bundle.putString("taskid", taskid);
        ActivityUtils.startActivity(bundle, ReportActivity.class);
    }
    /**
     * Starts in read-only mode; no task id is passed, so loadData takes the bean branch.
     */
    public static void open(ReportBean reportBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("reportBean", reportBean);
        ActivityUtils.startActivity(bundle, ReportActivity.class);
    }

    @OnClick(R.id.sb)
    public void onViewClicked() {
        // Both checks run before the loading dialog appears, so a rejected submit shows only a
        // toast.
        if (issue_id==null||issue_id.isEmpty()){
            ToastUtils.showShort("请先选择条目");
            return;
        }
        if (supplyEt.getText().toString().isEmpty()){
            ToastUtils.showShort("请填写举报理由");
            return;
        }
        prompDialog.showLoading("");
        // The dialog is handed to the observer along with the request. On success the screen
        // closes; otherwise the server's msg is shown.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .report(Environment.getUserID(),taskId,issue_id,supplyEt.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean bean) {
                        if (bean.isScuccess()) {
                            ToastUtils.showShort("举报成功");
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
    }

}
