package com.velriria.jijimao.splash;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.velriria.jijimao.Logger;
import com.velriria.jijimao.MainActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.BannerBean;
import com.velriria.jijimao.net.AdminNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.BaseActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.launchIv)
    ImageView launchIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Logger.setDeb(false);
        // Binding must follow setContentView so launchIv resolves from the inflated layout, which
        // the banner callback later loads into.
        ButterKnife.bind(this);
        loadData();
        // Navigation fires after a fixed 2000 ms whether or not the banner request has finished,
        // unless the user has left the splash screen meanwhile. finish() removes the splash
        // screen from the back stack.
        new Handler().postDelayed(() -> {
            if (isFinishing()) return;
            ActivityUtils.startActivity(MainActivity.class);
            finish();
        }, 2000);
    }

    private void loadData() {
        // bindToLifecycle ties this subscription to the activity, so a late response does not keep
        // loading into it after it ends.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .bannerImageList("4")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<List<BannerBean>>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<List<BannerBean>> listCommonResonseBean) {
                        // Only code 200 with a banner shows an image. The first banner's img is
                        // appended to basePicUrl.
                        if (listCommonResonseBean.getCode() == 200 && !listCommonResonseBean.getData().isEmpty()) {
                            String img = listCommonResonseBean.getData().get(0).getImg();
                            Glide.with(SplashActivity.this).load(RetrofitManager.basePicUrl + img).into(launchIv);
                        }
                    }
                });
    }
}
