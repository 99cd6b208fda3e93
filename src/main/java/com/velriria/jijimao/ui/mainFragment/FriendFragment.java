/*
 * Shows the invite (收徒) screen for the current user, filled by three network requests: one for a
 * top banner, one for the invite code, counts, money and an HTML description, and one for a QR
 * code pair used later. onCreateView inflates the layout and starts the banner request before the
 * views are bound. It then binds them, styles the title bar, starts the other two requests and
 * configures the WebView. Two buttons route through onViewClicked. One fetches a share URL and
 * then opens the share sheet. The other opens the QR screen with the values the inviter request
 * stored in qrcodeStr and qrurl.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.velriria.jijimao.R;
import com.velriria.jijimao.b.InviteBean1;
import com.velriria.jijimao.bean.BannerBean;
import com.velriria.jijimao.bean.GrenadeBean;
import com.velriria.jijimao.bean.ImageRecommendBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.QrcodeActivity;
import com.velriria.jijimao.url.Config;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.rxlife.RxFragment;
import org.mj.zippo.utils.PromptDialogUtils;

public class FriendFragment extends RxFragment {
    /**
     * Bundle keys shared by newInstance, which writes the two arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shareSb)
    Button shareSb;
    @BindView(R.id.shareSb2)
    Button shareSb2;
    @BindView(R.id.inviteTv)
    TextView inviteTv;
    @BindView(R.id.yijiTv)
    TextView yijiTv;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.leftTitle)
    TextView leftTitle;
    @BindView(R.id.leftPerson)
    TextView leftPerson;
    @BindView(R.id.leftContainer)
    ConstraintLayout leftContainer;
    @BindView(R.id.rightTitle)
    TextView rightTitle;
    @BindView(R.id.rightPerson)
    TextView rightPerson;
    @BindView(R.id.rightContainer)
    ConstraintLayout rightContainer;
    Unbinder unbinder;
    private String mParam1;
    private String mParam2;
    /**
     * Both are set only by a successful inviter response (code 200). Until then they stay null,
     * and the shareSb2 button shows a toast instead of opening the QR screen.
     */
    private String qrcodeStr;
    private String qrurl;

    /**
     * The arguments go into a Bundle through setArguments rather than into fields, so the system
     * can restore them when it recreates the fragment. onCreate then copies them into mParam1 and
     * mParam2.
     */
    public static FriendFragment newInstance(String param1, String param2) {
        FriendFragment fragment = new FriendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_friend, container, false);
        // initView runs before ButterKnife.bind, so it must not use any @BindView field. It looks
        // up mTopImage itself with findViewById on the inflated view.
        initView(inflate);
        // Every @BindView field is set only after this call. The returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        titlebar.getCenterTextView().setText("收徒");
        titlebar.getRightTextView().setText("分享");
        titlebar.getLeftTextView().setVisibility(View.INVISIBLE);
        titlebar.getRightTextView().setTextColor(getResources().getColor(R.color.white));
        // The title bar's right text reuses the share button: performClick goes through the
        // listener bound on shareSb, so it takes the same onViewClicked path.
        titlebar.getRightTextView().setOnClickListener(v -> shareSb.performClick());
        // Results are delivered through observeOn on the main thread, which is busy running this
        // method. The success callback therefore cannot run before the WebView settings below are
        // applied.
        loadData();
        // A transparent background lets the page background show through the HTML.
        wv.setBackgroundColor(Color.TRANSPARENT);
        wv.setHorizontalFadingEdgeEnabled(false);
        wv.setVerticalFadingEdgeEnabled(false);
        wv.setHorizontalScrollBarEnabled(false);

        WebSettings setting = wv.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDisplayZoomControls(false);
        // Cached content is used whenever present, even if stale. The network is used only on a
        // cache miss.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置 缓存模式
        setting.setAllowFileAccess(true); // 设置可以访问文件
        setting.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS自动打开窗口
        setting.setLoadsImagesAutomatically(true); // 设置自动加载图片
        setting.setDefaultTextEncodingName("utf-8");//设置编码格式

        return inflate;
    }

    private void loadData() {
        // Both requests here send the user id saved in SPUtils under userid. The share request in
        // onViewClicked uses Environment.getUserID() instead.
        RetrofitManager.getInstance().create(AdminNetManager.class).grenade(SPUtils.getInstance().getString("userid")).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<GrenadeBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<GrenadeBean> value) {
                        // An unsuccessful response leaves every view as laid out, and no error is
                        // shown.
                        if (value.isScuccess()) {
                            GrenadeBean data = value.getData();
                            inviteTv.setText(data.getMember().getUser_code());
                            leftPerson.setText(data.getMember().getInvite_count()+"");
                            rightPerson.setText(data.getMember().getUser_money()+"");
                            // The same use_spread HTML is shown twice: rendered in the WebView
                            // with JavaScript enabled, and converted by Html.fromHtml into styled
                            // text for yijiTv. With a null base URL, relative links in the HTML
                            // have no server to resolve against.
                            wv.loadDataWithBaseURL(null, data.use_spread, "text/html", "utf-8", null);
                            yijiTv.setText(Html.fromHtml(data.use_spread));
                            try {
                                // Any exception thrown while storing the invite code is caught and
                                // ignored, so it cannot undo the view updates above.
                                Environment.putInviteCode(data.getMember().getUser_code());
                            } catch (Exception e) {

                            }
                        }
                    }

                });

        RetrofitManager.getInstance().create(AdminNetManager.class).inviter(SPUtils.getInstance().getString("userid")).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<InviteBean1>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<InviteBean1> value) {
                        // Success is checked by code 200 rather than isScuccess(), the same test
                        // the banner request uses.
                        if (value.getCode()==200) {
                            // url goes into qrcodeStr and user_url into qrurl. QrcodeActivity.open
                            // receives them in that order.
                            qrcodeStr = value.getData().getUrl();
                            qrurl = value.getData().getUser_url();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and detaches both button listeners. Calling it a second
        // time throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.shareSb, R.id.shareSb2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shareSb:
                // The loading prompt is handed to the observer's constructor. This method never
                // dismisses it itself.
                PromptDialog prompDialog = PromptDialogUtils.getPrompDialog(getActivity());
                prompDialog.showLoading("请等待");
                // The share link comes from a fresh imageRecommend request on every tap, not from
                // the stored qrurl. An unsuccessful response never opens the share sheet.
                RetrofitManager.getInstance().create(AdminNetManager.class).imageRecommend(org.mj.zippo.Environment.getUserID()).
                        observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver2<CommonResonseBean<ImageRecommendBean>>(prompDialog) {
                            @Override
                            public void onSuccess(CommonResonseBean<ImageRecommendBean> value) {
                                if (value.isScuccess()) {
                                    String user_url = value.getData().getUser_url();
                                    showShare(user_url);
                                }
                            }
                        });
                break;
            case R.id.shareSb2:
                // TextUtils.isEmpty treats null and empty strings alike. A missing, failed or
                // still pending inviter response therefore ends in the toast.
                if (!TextUtils.isEmpty(qrcodeStr) && !TextUtils.isEmpty(qrurl)) {
                    QrcodeActivity.open(qrcodeStr, qrurl);
                } else {
                    ToastUtils.showShort("无法获取二维码");
                }
                break;
        }
    }

    private void showShare(String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("小伙伴喊你一起赚钱了!");
        // The same URL serves as both the title link and the shared page link.
        oks.setTitleUrl(url);
        oks.setText(" 急急猫-全网最大手机赚钱平台-每天日入过百~1元提现，秒到账！靠谱！");
        // The share image is a fixed path under Config.URL and does not depend on the user.
        oks.setImageUrl(Config.URL + "/public/admin/adminlogin/img/logo11.png");
        oks.setUrl(url);
        oks.show(getActivity());
    }

    private void showDialog() {
        DialogPlus dialog = DialogPlus.newDialog(getContext())
                .setGravity(Gravity.BOTTOM)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHolder(new ViewHolder(R.layout.dialog_view_share))
                .setExpanded(false)
                .create();
        View holderView = dialog.getHolderView();
        holderView.findViewById(R.id.weixin).setOnClickListener(view -> {
            dialog.dismiss();
        });
        holderView.findViewById(R.id.pengyouquan).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    private ImageView mTopImage;

    /**
     * Loads the top banner. Only the first entry of the list is used; an empty list shows none.
     */
    private void initView(View inflate) {
        mTopImage = inflate.findViewById(R.id.mTopImage);
        RetrofitManager.getInstance().create(AdminNetManager.class).bannerImageList("7").
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<List<BannerBean>>>() {

                    @Override
                    public void onSuccess(CommonResonseBean<List<BannerBean>> value) {
                        if (value.getCode() == 200 && !value.getData().isEmpty()) {
                            String img = value.getData().get(0).getImg();
                            // Banner image paths are relative and are prefixed with
                            // RetrofitManager.basePicUrl.
                            Glide.with(getActivity()).load(RetrofitManager.basePicUrl + img).into(mTopImage);
                            mTopImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The URL is read when the banner is clicked, from the same
                                    // response. An empty or absent URL makes the click do nothing.
                                    String url = value.getData().get(0).getUrl();
                                    if (url != null && !url.isEmpty()) {
                                        // ACTION_VIEW with the parsed URI lets the system choose
                                        // the app that opens it. startActivity throws
                                        // ActivityNotFoundException if no installed app can handle
                                        // the URI.
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        Uri content_url = Uri.parse(url);
                                        intent.setData(content_url);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                });
    }
}
