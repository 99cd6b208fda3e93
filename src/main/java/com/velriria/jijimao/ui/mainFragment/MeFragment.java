/*
 * Shows the signed-in user's profile screen. onCreateView binds the views and wires the chat,
 * follow and ranking entries. onViewCreated and every onResume then fetch the user-center data for
 * the "userid" kept in SPUtils. A code-200 response is cached in data, stored with
 * Environment.putUser and shown by bindView; when MainActivity.jg is set, the user's nickname is
 * also pushed to JMessage. bindView downloads the avatar as a bitmap, writes it to the pictures
 * folder and uploads it as the JMessage avatar. Menu clicks open other screens, several of them
 * receiving the cached data, which stays null until the first successful response.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.zhouwei.library.CustomPopWindow;
import com.velriria.jijimao.MainActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.b.InviteBean1;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.QrcodeActivity;
import com.velriria.jijimao.ui.me.AdviseActivity;
import com.velriria.jijimao.ui.me.GuanzhuActivity;
import com.velriria.jijimao.ui.me.MyFriendActivity;
import com.velriria.jijimao.ui.me.MyTaskActivity;
import com.velriria.jijimao.ui.me.MyWalletActivity;
import com.velriria.jijimao.ui.me.PaihangActivity;
import com.velriria.jijimao.ui.me.PersonActivity;
import com.velriria.jijimao.ui.me.SettingActivity;
import com.velriria.jijimao.ui.me.VIPCenterActivity;
import com.velriria.jijimao.ui.me.chat.ChatListActivity;
import com.velriria.jijimao.url.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import me.leefeng.promptlibrary.PromptDialog;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.rxlife.RxFragment;
import org.mj.zippo.utils.PromptDialogUtils;
import org.mj.zippo.view.RatingBar;

/**
 * Use the {@link MeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MeFragment extends RxFragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.wodedingdan)
    SuperTextView wodedingdan;
    @BindView(R.id.wodeqianbao)
    SuperTextView wodeqianbao;
    @BindView(R.id.woderenwu)
    SuperTextView woderenwu;
    @BindView(R.id.wodexuanshang)
    SuperTextView wodexuanshang;
    @BindView(R.id.wodehaoyou)
    SuperTextView wodehaoyou;
    @BindView(R.id.huiyuanzhongxin)
    SuperTextView huiyuanzhongxin;
    @BindView(R.id.tuipiantuiguang)
    SuperTextView tuipiantuiguang;
    @BindView(R.id.yijianfankui)
    SuperTextView yijianfankui;
    @BindView(R.id.setting)
    SuperTextView setting;
    @BindView(R.id.MeAll)
    RelativeLayout MeAll;
    @BindView(R.id.supertuiguang)
    SuperTextView supertuiguang;
    @BindView(R.id.supertgy)
    ImageView supertgy;
    @BindView(R.id.come)
    ImageView come;
    @BindView(R.id.fl)
    ConstraintLayout fl;

    @BindView(R.id.Leftscore)
    TextView Leftscore;
    @BindView(R.id.rightScore)
    TextView rightScore;
    @BindView(R.id.userHeaderImage)
    CircleImageView userHeaderImage;

    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userTypeTv)
    TextView userTypeTv;
    @BindView(R.id.taskStar)
    RatingBar taskStar;
    @BindView(R.id.rwxing)
    TextView rwxing;
    @BindView(R.id.xuanshangStar)
    RatingBar xuanshangStar;
    @BindView(R.id.xsxing)
    TextView xsxing;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    @BindView(R.id.qubaoweiquan)
    SuperTextView qubaoweiquan;
    @BindView(R.id.jiaochengbanzhu)
    SuperTextView jiaochengbanzhu;
    @BindView(R.id.loginout)
    SuperTextView loginout;


    public MeFragment() {
        // Required empty public constructor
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding the inflated layout attaches the @BindView fields and @OnClick handlers before
        // bindView or any click can use them.
        unbinder = ButterKnife.bind(this, inflate);
        initView(inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first fetch starts only after the view exists, because a successful response writes
        // into the bound views.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings for the destroyed view; a later onCreateView binds the new layout
        // again.
        unbinder.unbind();
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MeFragment.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs the request on the io scheduler and handles the result on the main thread, which
     * bindView needs because it changes views. Responses with a code other than 200 leave the
     * screen as it was.
     */
    private void loadData() {
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .userCenter(SPUtils.getInstance().getString("userid"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<UserBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<UserBean> bean) {
                        if (bean.getCode() == 200) {
                            //保存用户信息，并同步极光昵称
                            data = bean.getData();
                            // Kept for the support popup, where handleLogic shows it.
                            serqq=bean.getData().getService_qq();
                            Environment.putUser(bean.getData());
                            bindView(bean.getData());
                            if (MainActivity.jg) {
                                // Any exception from the JMessage calls is caught and ignored, so
                                // a failed nickname sync does not affect the profile screen. The
                                // callback only logs its result. Adding "" turns a null username
                                // into the text "null".
                                try {
                                    UserInfo myInfo = JMessageClient.getMyInfo();
                                    myInfo.setNickname(bean.getData().getUsername() + "");
                                    JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
                                        @Override
                                        public void gotResult(int i, String s) {
                                            Log.e("@@@@@", "极光" + i + s);
                                        }
                                    });
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });
    }

    private void bindView(UserBean data) {
        // Only "1" shows the badge and "0" hides it; any other value leaves its visibility
        // unchanged.
        if (data.getIs_vippush().equals("1")){
            supertgy.setVisibility(View.VISIBLE);
        }else if (data.getIs_vippush().equals("0")){
            supertgy.setVisibility(View.GONE);
        }
        // The same avatar URL is loaded twice: once as a bitmap for saveImage, and once directly
        // into the header view. Both fall back to the logo resource on error.
        Glide.with(this).load(RetrofitManager.basePicUrl + data.getHeadpic()).asBitmap().error(R.mipmap.logo).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                saveImage(resource);
            }
        });
        Glide.with(this).load(RetrofitManager.basePicUrl + data.getHeadpic()).error(R.mipmap.logo).into(userHeaderImage);
        userName.setText(data.getUsername());
        Leftscore.setText(data.getMoney());
        // Prefixing "" builds a String from whatever the getter returns, so the CharSequence form
        // of setText is used.
        rightScore.setText("" + data.getWithdraw_money());
        int user_task_star = data.getUser_task_star();
        int user_reward_star = data.getUser_reward_star();
        // Only star levels 1 to 3 set a label; any other value, such as 0, leaves the previous
        // text. The reward-star switch below follows the same rule.
        switch (user_task_star) {
            case 1:
                rwxing.setText("一星");
                break;
            case 2:
                rwxing.setText("二星");
                break;
            case 3:
                rwxing.setText("三星");
                break;
        }
        switch (user_reward_star) {
            case 1:
                xsxing.setText("一星");
                break;
            case 2:
                xsxing.setText("二星");
                break;
            case 3:
                xsxing.setText("三星");
                break;
        }
        userTypeTv.setText(data.getUser_vipString());

    }

    /**
     * 保存头像图片（随机文件名），并上传为极光头像
     */
    private void saveImage(Bitmap bitmap) {
        // nextInt(10) gives 0 to 9, so names run from JPEG_down0.jpg to JPEG_down9.jpg, and a
        // later save can overwrite an earlier file with the same number.
        Random random = new Random();
        String fileName = "JPEG_" + "down" + random.nextInt(10) + ".jpg";
        // 保存图片
        File appDir = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "test");
        // True when the folder already exists or mkdirs succeeds. Otherwise nothing is written or
        // uploaded.
        boolean dirReady = true;
        if (!appDir.exists()) {
            dirReady = appDir.mkdirs();
        }
        if (dirReady) {

            File file = new File(appDir, fileName);
            String absolutePath = file.getAbsolutePath();
            // Try-with-resources closes the stream. A write failure returns early so that no
            // upload is tried.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The upload is tried only once the file is written.
            if (absolutePath != null && !absolutePath.isEmpty()) {
                // The upload result is only logged, and exceptions are caught and ignored.
                try {
                    JMessageClient.updateUserAvatar(new File(absolutePath), new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            Log.e("@@@@@", "极光" + i + s);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }


    }
    @Override
    public void onResume() {
        // Fetches again on every resume, so values changed on screens opened from here appear when
        // the user comes back.
        loadData();
        super.onResume();

    }

    /**
     * The last user returned by loadData; it is null until the first success and is passed to the
     * wallet, VIP-center and person screens.
     */
    private UserBean data;

    @Override
    public void onClick(View view) {
        // Any view registered with this fragment as its listener opens the feedback screen.
        AdviseActivity.open();
    }
    /**
     * Holds the support popup so the copy listener in handleLogic can dismiss it.
     */
    CustomPopWindow mCustomPopWindow;
    private void initView(View view) {
        liaotian = view.findViewById(R.id.liaotian);
        guanzhu = view.findViewById(R.id.guanzhu);
        paihang = view.findViewById(R.id.paihang);
        liaotian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatListActivity.open();
            }
        });
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuanzhuActivity.open();
            }
        });
        paihang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaihangActivity.open();
            }
        });
    }

    private SuperTextView liaotian;
    private SuperTextView guanzhu;
    private SuperTextView paihang;
    /**
     * One handler serves every listed id and switches on the clicked view's id. Ids that have no
     * case, or an empty case, do nothing.
     */
    @OnClick({ R.id.wodexuanshang,R.id.come,R.id.wodehaoyou,R.id.userHeaderImage,R.id.wodedingdan,R.id.huiyuanzhongxin,R.id.yijianfankui,R.id.woderenwu,R.id.qubaoweiquan,R.id.setting,R.id.jiaochengbanzhu,R.id.supertuiguang,R.id.tuipiantuiguang,R.id.wodeqianbao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting:
                SettingActivity.open();
                break;
            case R.id.qubaoweiquan:
                ReportListActivity.open();

                break;
            case R.id.yijianfankui:
                AdviseActivity.open();
                break;
            case R.id.supertuiguang:
                // handleLogic fills and wires the popup content before it is shown. The copy
                // listener reads mCustomPopWindow only when clicked, by which time it has been
                // assigned below.
                View conteViews = LayoutInflater.from(getActivity()).inflate(R.layout.supertgy, null);
                handleLogic(conteViews);
                 mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                        .setView(conteViews)
                        .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                        .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        .setBgDarkAlpha(0.7f)
                        .create().showAtLocation(MeAll, Gravity.CENTER, 0, 0);
                break;
            case R.id.tuipiantuiguang:
                // The loading dialog is shown before the invite request and is handed to the
                // observer.
                PromptDialog prompDialog = PromptDialogUtils.getPrompDialog(getActivity());
                prompDialog.showLoading("");
                RetrofitManager.getInstance().create(AdminNetManager.class)
                        .inviter(SPUtils.getInstance().getString("userid"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver2<CommonResonseBean<InviteBean1>>(prompDialog) {
                            @Override
                            public void onSuccess(CommonResonseBean<InviteBean1> bean) {
                                if (bean.getCode() == 200) {
                                    // A code-200 response opens the QR screen with both links; any
                                    // other code opens nothing.
                                    QrcodeActivity.open(bean.getData().getUrl(), bean.getData().getUser_url());//url
                                }
                            }
                        });

                break;
            case R.id.wodedingdan:
                break;
            case R.id.wodeqianbao:
                MyWalletActivity.open(data);
                break;
            case R.id.woderenwu:
                MyTaskActivity.open();

                break;
            case R.id.wodexuanshang:
                MyReward2Activity.open();
                break;
            case R.id.wodehaoyou:
                // Uses Environment.getUserID() rather than the cached data, so this entry works
                // before the first user response.
                MyFriendActivity.open(Environment.getUserID());
                break;
            case R.id.jiaochengbanzhu:
                HelpActivity.open();
                break;
                case R.id.huiyuanzhongxin:
                VIPCenterActivity.open(data);
                break;
            case R.id.come:
                PersonActivity.open(data);
                break;
            case R.id.userHeaderImage:
                PersonActivity.open(data);
                break;
            default:
                break;
        }


    }


    /**
     * Starts empty, so a popup opened before the first response shows the literal text "null".
     */
    String serqq="";
    private void handleLogic(View conteViews) {
        final TextView qq = conteViews.findViewById(R.id.qqnum);
        // A null or empty number shows the text "null", which the copy button would then copy.
        if (null!=serqq&&!serqq.isEmpty()){
            qq.setText(serqq);
        }else {
            qq.setText("null");
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click in the popup closes it first, and only then performs the clicked
                // action.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.copy:
                        if (copy(qq.getText().toString())){
                            ToastUtil.show(getActivity(),"已复制到剪切板");
                        }
                        else {
                            ToastUtil.show(getActivity(),"复制失败请重试");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        conteViews.findViewById(R.id.copy).setOnClickListener(listener);
    }
    /**
     * Returns false when any step throws, for example when getActivity() is null after the
     * fragment detaches, and true once the clip is set.
     */
    private boolean copy(String data){
        try {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is only the clip's description; the copied text is the data argument.
            ClipData clipData = ClipData.newPlainText("Label", data);
            cmb.setPrimaryClip(clipData);
            return true;
        }catch (Exception e){
            return false;
        }

    }

    /**
     * A second handler with no view argument, so both ids open the person screen with the cached
     * data, which may still be null.
     */
    @OnClick({R.id.loginout, R.id.fl})
    public void onViewClicked() {
        PersonActivity.open(data);

    }
}
