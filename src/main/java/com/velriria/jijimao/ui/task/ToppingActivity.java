/*
 * The task id arrives through open's Bundle and is sent together with the signed-in user's id when
 * the button is pressed. The loading dialog is shown first and handed to CommonObserver2, which
 * gets the response on the main thread. The server's message is always toasted, and the screen
 * closes only when the response reports success.
 */
package com.velriria.jijimao.ui.task;

import android.os.Bundle;
import android.widget.Button;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.net.AdminNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

/**
 * Pins a task on show to the top of the task hall (task_top), from the reward manager's 置顶悬赏 tile.
 */
public class ToppingActivity extends MultiStatusActivity {
    private String taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "置顶悬赏");
        // Throws if the activity is started without extras, so start it through open.
        taskId = getIntent().getExtras().getString("taskId");
        Button toppingBtn = findViewById(R.id.toppingBtn);
        toppingBtn.setOnClickListener(v -> {
            prompDialog.showLoading("请等待");
            RetrofitManager.getInstance().create(AdminNetManager.class)
                    .task_top(taskId, Environment.getUserID())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver2<CommonResonseBean>(prompDialog) {
                        @Override
                        public void onSuccess(CommonResonseBean bean) {
                            ToastUtils.showShort(bean.getMsg());
                            // Closing depends only on isScuccess. On failure the screen stays open
                            // so the user can press the button again.
                            if (bean.isScuccess()) finish();
                        }
                    });
        });
    }

    public static void open(String taskId) {
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        ActivityUtils.startActivity(bundle, ToppingActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_topping;
    }
}
