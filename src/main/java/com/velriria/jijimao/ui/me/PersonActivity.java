/*
 * Shows and edits the user's profile. onCreate fills the rows from the UserBean extra, or finishes
 * if it is absent, and every onResume asks loadBindState for the real-name state to set authoStv's
 * text and clickability. A new header image goes from Matisse to onActivityResult, which shows it,
 * keeps its local path in avatarPath and runs uploadData; submitData then sends the upload's data
 * string through changeUserInfo. The nickname dialog runs submitNickname, which sends userName
 * through changeUserInfo1. On a 200 response both chains update JMessage: the avatar when
 * avatarPath is set, and in submitNickname also the nickname.
 */
package com.velriria.jijimao.ui.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.AccountBindStateBean;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.manager.DataResponsibility;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.task.AuthoUserActivity;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.GlideUtils;
import org.mj.zippo.utils.MatisseUtils;
import org.mj.zippo.utils.UriUtils;

public class PersonActivity extends MultiStatusActivity {
    @BindView(R.id.myheader)
    SuperTextView myheader;
    @BindView(R.id.nickNameStv)
    SuperTextView nickNameStv;
    @BindView(R.id.accountStv)
    SuperTextView accountStv;
    @BindView(R.id.userTypeStv)
    SuperTextView userTypeStv;
    @BindView(R.id.authoStv)
    SuperTextView authoStv;
    private UserBean data;
    /**
     * Local file path of the last picked image. onActivityResult sets it, the nickname dialog
     * clears it, and both success handlers read it to decide whether to push the avatar to
     * JMessage.
     */
    private String avatarPath;
    /**
     * Held as a field so that the positive-button listener, which is created before show()
     * returns, can reach the dialog's EditText.
     */
    private AlertDialog alertDialog;
    /**
     * Seeded from getUsername, replaced by the dialog input, and sent by submitNickname.
     */
    private String userName = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "我的资料");
        data = getIntent().getExtras().getParcelable("data");
        // Without the extra the screen closes and the rows stay unfilled.
        if (null != data) {

            GlideUtils.loadUrlInto(this, data.getHeadpic(), myheader.getRightIconIV());
            accountStv.setRightString("" + data.getUser_vipString());
            userName = data.getUsername();
            nickNameStv.setRightString(data.getName());
            userTypeStv.setRightString(data.getUser_vipString());
        } else {
            finish();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the verified state refreshes after returning from
        // AuthoUserActivity.
        checkAuthencitute();
    }

    private void checkAuthencitute() {
        // bindToLifecycle in this chain ties the subscription to the activity's lifecycle.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .loadBindState(Environment.getUserID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<AccountBindStateBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<AccountBindStateBean> bean) {
                               // A check_real of 1 marks the user as verified and disables the
                               // row. Any other value shows "去认证" and keeps the row tappable. A
                               // response that is not a success leaves the row unchanged.
                               if(bean.isScuccess()){
                                   if(bean.getData().getCheck_real()==1){
                                       authoStv.setRightString("已认证");
                                       authoStv.setClickable(false);
                                   }else{
                                       authoStv.setRightString("去认证");
                                       authoStv.setClickable(true);
                                   }

                               }
                    }
                });
    }

    public static void open(UserBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        ActivityUtils.startActivity(bundle, PersonActivity.class);
    }





    @OnClick({R.id.authoStv, R.id.myheader, R.id.nickNameStv, R.id.userTypeStv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.authoStv:
                AuthoUserActivity.open();
                break;
            case R.id.myheader:
                // 100 is the request code that onActivityResult checks for.
                MatisseUtils.pickImage(this, 1, 100);
                break;
            case R.id.nickNameStv:
               alertDialog = new AlertDialog.Builder(this)
                        .setView(R.layout.input)
                        .setMessage("设置用户名")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The EditText lives in the inflated R.layout.input, so it is
                                // looked up on the shown dialog rather than on the activity.
                                EditText editText = alertDialog.findViewById(R.id.userNmaeEt);
                                userName = editText.getText().toString();
                                // The dialog still closes after this return, because AlertDialog
                                // buttons dismiss it after onClick.
                                if (userName.isEmpty()) {
                                    ToastUtils.showShort("请输入用户名");
                                    return;
                                }
                                // Clearing avatarPath stops the success handler from re-sending an
                                // avatar picked earlier to JMessage.
                                avatarPath = null;
                                // The row shows the new name before the server answers, and it is
                                // not reset if the request fails.
                                nickNameStv.setRightString(userName);
                                // Wraps the current headpic in a ready response so submitNickname
                                // keeps the same flatMap shape as the avatar path. submitNickname
                                // sends userName, not this data.
                                CommonResonseBean bean = new CommonResonseBean();
                                // A null headpic becomes the text "null" through the
                                // concatenation.
                                bean.setData(data.getHeadpic() + "");
                                Observable observable = Observable.just(bean);
                                submitNickname(observable);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }


    @Override
    public int getContentView() {
        return R.layout.activity_person;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code changes nothing.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Only the first selected Uri is used, for both the preview and the upload.
            List<Uri> mSelected = Matisse.obtainResult(data);
            Glide.with(this)
                    .load(mSelected.get(0))
                    .centerCrop()
                    .into(myheader.getRightIconIV());

            // uploadData and the JMessage avatar update both read this resolved file path.
            avatarPath = UriUtils.getRealPathFromURI(this, mSelected.get(0));
            uploadData();
        }
    }


    private void uploadData() {
        // Wraps the single avatar file in a one-element list for uploadImages.
        List<File> files = Arrays.asList(new File(avatarPath));
        Observable<CommonResonseBean<String>> observable = DataResponsibility.getInstance().uploadImages(files, this)
                .subscribeOn(Schedulers.io());
        // The upload runs on the io scheduler, and submitData chains the profile update after it.
        submitData(observable);

    }

    private void submitData(Observable<CommonResonseBean<String>> observable) {

        // flatMap starts changeUserInfo only after the upload emits. It passes the user id from
        // SPUtils "userid" and the upload response's data string.
        observable.flatMap(new Function<CommonResonseBean<String>, Observable<CommonResonseBean>>() {
            @Override
            public Observable<CommonResonseBean> apply(CommonResonseBean<String> stringCommonResonseBean) throws Exception {
                return RetrofitManager.getInstance().create(AdminNetManager.class)
                        .changeUserInfo(SPUtils.getInstance().getString("userid"), stringCommonResonseBean.getData())
                        .subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean>() {
                    @Override
                    public void onSuccess(CommonResonseBean bean) {
                        // Only code 200 counts as success. The JMessage avatar call then sends the
                        // local file, and its result is only logged.
                        if (bean.getCode() == 200) {
                            ToastUtils.showShort("修改成功");

                            // A null or empty path skips the JMessage update.
                            if (null != avatarPath && !avatarPath.isEmpty()) {
                                JMessageClient.updateUserAvatar(new File(avatarPath), new BasicCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String responseMessage) {
                                        Log.e("@@@@@", "极光" + responseCode + responseMessage);
                                    }
                                });
                            }
                        } else {
                            // On any other code JMessage is not updated, though the header already
                            // shows the picked image.
                            ToastUtils.showShort("修改失败,请重试");
                        }
                    }
                });


    }

    private void submitNickname(Observable<CommonResonseBean<String>> observable) {

        // The incoming response is ignored: flatMap only sequences the call, and changeUserInfo1
        // sends userName as it stands when the call runs.
        observable.flatMap(new Function<CommonResonseBean<String>, Observable<CommonResonseBean>>() {
            @Override
            public Observable<CommonResonseBean> apply(CommonResonseBean<String> stringCommonResonseBean) throws Exception {
                return RetrofitManager.getInstance().create(AdminNetManager.class)
                        .changeUserInfo1(SPUtils.getInstance().getString("userid"), userName)
                        .subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean>() {
                    @Override
                    public void onSuccess(CommonResonseBean bean) {
                        if (bean.getCode() == 200) {
                            ToastUtils.showShort("修改成功");

                            // avatarPath is null after a nickname edit, so this branch only runs if a
                            // later pick set it again.
                            if (null != avatarPath && !avatarPath.isEmpty()) {
                                JMessageClient.updateUserAvatar(new File(avatarPath), new BasicCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String responseMessage) {
                                        Log.e("@@@@@", "极光" + responseCode + responseMessage);

                                    }
                                });
                            }

                            // The nickname goes to JMessage only after the server accepts it. The
                            // object from getMyInfo is given the new nickname, and updateMyInfo
                            // writes just the nickname field.
                            if (null != userName && !userName.isEmpty()) {
                                UserInfo userInfo = JMessageClient.getMyInfo();
                                userInfo.setNickname(userName + "");
                                JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String responseMessage) {
                                        Log.e("@@@@@", "极光" + responseCode + responseMessage);

                                    }
                                });

                            }
                        } else {
                            // On failure JMessage keeps the old nickname, while the row already
                            // shows the new one.
                            ToastUtils.showShort("修改失败,请重试");
                        }
                    }
                });


    }


}
