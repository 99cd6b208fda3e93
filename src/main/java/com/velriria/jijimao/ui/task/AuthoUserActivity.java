/*
 * Real-name verification screen that collects a name, an ID number, a phone number and an SMS
 * code. Tapping rightTopTv first asks the server (Config.old_phone) for the phone registered to
 * the current user. Only when that matches the entered phone does code() request an SMS code and
 * start a 60-second countdown on the same view. Tapping authSb checks that all four fields are
 * filled, then autho() submits them with the user ID and closes the screen on code 200. The view
 * fields and both click handlers are only usable after ButterKnife.bind in onCreate has run.
 */
package com.velriria.jijimao.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.R;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.url.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.MultiStatusActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.TimeCount;

public class AuthoUserActivity extends MultiStatusActivity {

  @BindView(R.id.userName)
  EditText userName;
  @BindView(R.id.idenNum)
  EditText idenNum;
  @BindView(R.id.iphone)
  EditText iphone;
  @BindView(R.id.rightTopTv)
  TextView rightTopTv;
  @BindView(R.id.codeEt)
  EditText codeEt;
  @BindView(R.id.authSb)
  SuperButton authSb;
  @BindView(R.id.cardView)
  LinearLayout cardView;
  @BindView(R.id.activity_login)
  LinearLayout activityLogin;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields and wires onViewClicked; before this call every view field is
    // null.
    ButterKnife.bind(this);
    // titlebar is inherited from the superclass, since this class does not declare it.
    initTitleBarView(titlebar, "实名认证");
  }

  /**
   * Starts the screen with an empty bundle, so nothing is passed in and the user ID comes from
   * Environment instead.
   */
  public static void open() {
    Bundle bundle = new Bundle();
    ActivityUtils.startActivity(bundle, AuthoUserActivity.class);
  }

  @Override
  public int getContentView() {
    return R.layout.activity_autho_user;
  }


  /**
   * Both bound views route here, and the view ID picks the branch.
   */
  @OnClick({R.id.rightTopTv, R.id.authSb})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rightTopTv:
        // This check does not trim, so a phone field holding only spaces gets past it, unlike the
        // trimmed check in the authSb branch.
        if (TextUtils.isEmpty(iphone.getText().toString())) {
          ToastUtils.showShort("请输入用户手机号");
          return;
        }
        Map<String, String> phoneParams = new HashMap<String, String>();
        // Only the user ID is sent; the entered phone is compared locally once the reply arrives.
        phoneParams.put("user_id", org.mj.zippo.Environment.getUserID());
        OKhttptils.post1(this, Config.old_phone, phoneParams, new OKhttptils.HttpCallBack() {
          @Override
          public void success(String json) {
            Log.d("###", "success登录: " + json);
            JSONObject jsonObject = null;
            try {
              jsonObject = new JSONObject(json);
              // The reply's "result" is read as a string and parsed again. Because getString also
              // stringifies a nested object, this works whether "result" is a nested object or a
              // JSON-encoded string.
              String result = jsonObject.getString("result");
              JSONObject resultObject = new JSONObject
                      (result);
              // The comparison is exact and untrimmed, so a stored "13800000000" does not match an
              // entered "13800000000 ".
              if (resultObject.getString("phone").equals(iphone.getText
                      ().toString())) {
                AuthoUserActivity.this.code();
              } else {
                ToastUtil.show(getApplicationContext(), "手机号与注册手机号不一致");
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void fail(String e) {

          }
        });
        break;
      case R.id.authSb:
        // The fields are checked in form order, and only the first empty one is reported before
        // returning.
        if (TextUtils.isEmpty(userName.getText().toString().trim())) {
          ToastUtils.showShort("请输入姓名");
          return;
        }
        if (TextUtils.isEmpty(idenNum.getText().toString().trim())) {
          ToastUtils.showShort("请输入身份证号");
          return;
        }
        if (TextUtils.isEmpty(iphone.getText().toString().trim())) {
          ToastUtils.showShort("请输入用户手机号");
          return;
        }
        if (TextUtils.isEmpty(codeEt.getText().toString().trim())) {
          ToastUtils.showShort("请输入验证码");
          return;
        }
        autho();
        break;
    }
  }

  /**
   * 获取验证码
   */
  private void code() {
    // The same dialog is handed to the observer below, which is given control of it for the
    // request.
    prompDialog.showLoading("请等待");
    // The entered phone is sent untrimmed. bindToLifecycle ties the subscription to this
    // activity's lifecycle, so a reply arriving after the activity is gone is not delivered.
    RetrofitManager.getInstance().create(AdminNetManager.class).getCode(iphone.getText()
            .toString(), 6).compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<CommonResonseBean<Integer>>(prompDialog) {
      @Override
      public void onSuccess(CommonResonseBean<Integer> t) {
        // Any code other than 200 leaves rightTopTv clickable and shows nothing here.
        if (t.getCode() == 200) {
          ToastUtils.showShort("验证码发送成功");
          // 60 * 1000L gives 60000 ms with a 1000 ms step, so the countdown on rightTopTv runs 60
          // steps.
          TimeCount timeCount = new TimeCount(60 * 1000L, 1000L, rightTopTv,
                  "重新发送", "重新发送");
          timeCount.start();
        }
      }
    });
  }

  /**
   * The values are sent untrimmed even though validation trimmed them. The user ID is turned into
   * a string by appending "". The request runs on the io scheduler, and onSuccess runs on the main
   * thread.
   */
  private void autho() {
    RetrofitManager.getInstance().create(AdminNetManager.class).authoName(userName.getText().toString(),
            org.mj.zippo.Environment.getUserID() + "", iphone.getText().toString(), codeEt.getText().toString(), idenNum.getText().toString())
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(new CommonObserver2<CommonResonseBean>() {
              @Override
              public void onSuccess(CommonResonseBean bean) {
                // Only a 200 reply shows the success toast and closes the screen; any other code
                // keeps the form open.
                if (bean.getCode() == 200) {
                  ToastUtils.showShort("认证成功");
                  finish();
                }
              }
            });

  }
}
