/*
 * Sends user feedback text to the server. onCreate reads an optional taskId extra. onViewClicked
 * checks that the text is not empty, hides the keyboard and then takes one of two paths. With a
 * taskId, it files a complaint about that task while a loading dialog is shown; otherwise it posts
 * general feedback. Both paths read the user id from SPUtils, close the screen on code 200 and
 * show the server message for any other code. Which open overload started the screen decides the
 * path.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.BsActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.net.AdminNetManager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.leefeng.promptlibrary.PromptDialog;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.PromptDialogUtils;

public class AdviseActivity extends BsActivity {

    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.activity_feed_back)
    LinearLayout activityFeedBack;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    private PromptDialog prompDialog;
    private String taskid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the views up in the
        // inflated layout.
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        // open() without an argument puts no "taskId", so getString returns null here and the
        // general feedback path is taken.
        taskid = getIntent().getExtras().getString("taskId");
        initTitleBarView(titlebar, "意见反馈");
        // One dialog is created per activity and reused for every complaint submission.
        prompDialog = PromptDialogUtils.getPrompDialog(this);
    }

    @OnClick(R.id.submitBtn)
    public void onViewClicked() {
        String s = content.getText().toString();
        // isEmpty only checks the length, so text made of spaces alone is still sent.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showShort("请输入反馈的内容");
            return;
        }

        KeyboardUtils.hideSoftInput(this);
        if (!TextUtils.isEmpty(taskid)) {
            //投诉
            prompDialog.showLoading("请等待",false);
            RetrofitManager.getInstance().create(AdminNetManager.class)
                    .complaint(SPUtils.getInstance().getString("userid"), s, taskid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {
                        @Override
                        public void onSuccess(CommonResonseBean data) {
                            // Any code other than 200 leaves the screen open with the typed text,
                            // so the user can press submit again.
                            if (data.getCode()==200) {
                                ToastUtils.showShort("反馈成功,请等待");
                                finish();
                            } else {
                                ToastUtils.showShort(data.getMsg());
                            }
                        }
                    });
        } else {
            // This path shows no loading dialog; CommonObserver2 is created without one.
            RetrofitManager.getInstance().create(AdminNetManager.class)
                    .feedback(SPUtils.getInstance().getString("userid"), s)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver2<CommonResonseBean>() {
                        @Override
                        public void onSuccess(CommonResonseBean data) {
                            if (data.getCode()==200) {
                                ToastUtils.showShort("反馈成功");
                                finish();
                            } else {
                                ToastUtils.showShort(data.getMsg());
                            }
                        }
                    });
        }
    }

    public static void open() {
        ActivityUtils.startActivity(new Bundle(), AdviseActivity.class);
    }

    public static void open(String taskId) {
        Bundle bundle = new Bundle();
        // The key must match the "taskId" read in onCreate.
        bundle.putString("taskId", taskId);
        ActivityUtils.startActivity(bundle, AdviseActivity.class);
    }
}
