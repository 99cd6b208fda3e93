/*
 * Shows an image fetched for the current user and offers a share action in the title bar. onCreate
 * binds views, turns the title bar's right text into a share button and starts loadData. loadData
 * fetches the image URL off the main thread and loads it into image with Glide once the response
 * reports success. Sharing uses OnekeyShare with a fixed title and text and the app logo as the
 * image.
 */
package com.velriria.jijimao.ui.image;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.ImageRecommendBean;
import com.velriria.jijimao.net.AdminNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.GlideUtils;

public class ImageRecommendActivity extends MultiStatusActivity {

    @BindView(R.id.image)
    ImageView image;
    /**
     * URL from the last successful response; null until then.
     */
    private String headpic;
    @Override
    public int getContentView() {
        return R.layout.activity_image_recommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBarView(titlebar,"图片推广");
        TextView rightTextView = titlebar.getRightTextView();
        rightTextView.setText("分享二维码");
        rightTextView.setTextColor(getResources().getColor(R.color.black));
        rightTextView.setOnClickListener(v -> showShare());
        loadData();

    }

    private void loadData() {
        // bindToLifecycle disposes the request with the activity, so a late response does not
        // touch destroyed views. A response that does not report success is ignored and leaves
        // image unchanged.
        RetrofitManager.getInstance().create(AdminNetManager.class).imageRecommend(Environment.getUserID()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<ImageRecommendBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<ImageRecommendBean> imageRecommendBeanCommonResonseBean) {
                        if (imageRecommendBeanCommonResonseBean.isScuccess()){
                            headpic = imageRecommendBeanCommonResonseBean.getData().getHeadpic();
                            GlideUtils.loadUrlInto(ImageRecommendActivity.this,headpic,image);
                        }
                    }
                });

    }

    public static void open(){
        // Starts the screen with an empty Bundle; the activity reads no extras.
        ActivityUtils.startActivity(new Bundle(),ImageRecommendActivity.class);
    }


    private void showShare() {
        // A new OnekeyShare is built on every tap. Its title and text are fixed, and its image is
        // the bundled logo decoded each time rather than the downloaded headpic.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("小伙伴喊你一起赚钱了!");
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText(" 急急猫-全网最大手机赚钱平台-每天日入过百~1元提现，秒到账！靠谱！");
        //设置分享图片
        oks.setImageData(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo));

        // 启动分享GUI
        oks.show(this);
    }
}
