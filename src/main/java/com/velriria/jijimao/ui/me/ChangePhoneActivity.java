/*
 * Screen for changing the signed-in user's phone number in two steps, both driven by
 * onViewClicked. The rightTopTv button fetches the number on record and checks it against the old
 * number typed in iphone. Only on a match does it ask for a verification code and start a resend
 * timer on that button. The authSb button then posts the old number, the new number and the code
 * to the update endpoint, and closes the screen when the reply parses. Views exist only after
 * ButterKnife.bind in onCreate fills the annotated fields.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.net.N;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.url.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.TimeCount;

public class ChangePhoneActivity extends MultiStatusActivity {


    @Override
    public int getContentView() {
        // Layout whose ids the @BindView fields below must match, since binding throws on any
        // missing id.
        return R.layout.activity_change_phone;
    }

    @BindView(R.id.activity_login)
    LinearLayout activityLogin;
    @BindView(R.id.newphone)
    EditText newphone;
    @BindView(R.id.iphone)
    EditText iphone;
    @BindView(R.id.rightTopTv)
    SuperButton rightTopTv;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.authSb)
    SuperButton authSb;
    @BindView(R.id.cardView)
    LinearLayout cardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "修改手机号");
        // Fills the @BindView fields through ChangePhoneActivity_ViewBinding and wires both
        // buttons to onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * Starts the screen with an empty bundle; no extras are needed because the user id comes from
     * Environment.
     */
    public static void open() {
        Bundle bundle = new Bundle();
        ActivityUtils.startActivity(bundle, ChangePhoneActivity.class);
    }


    @OnClick({R.id.authSb, R.id.rightTopTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.authSb:
                // All three fields must be non-empty, and each failing check shows a toast and
                // returns before any request. Only emptiness is tested, so a value made of spaces
                // passes.
                if (iphone.getText().toString().isEmpty()) {
                    ToastUtil.show(getApplicationContext(), "请输入手机号");
                    return;
                }
                if (newphone.getText().toString().isEmpty()) {
                    ToastUtil.show(getApplicationContext(), "请输入手机号");
                    return;
                }
                if (codeEt.getText().toString().isEmpty()) {
                    ToastUtil.show(getApplicationContext(), "请输入验证码");
                    return;
                }


                Map<String, String> params = new HashMap<>();
                params.put("user_id", Environment.getUserID());
                params.put("mobile", newphone.getText().toString());
                params.put("mobile_code", codeEt.getText().toString());
                params.put("ord_mobile", iphone.getText().toString());
                // On success the body is parsed as JSON and its "data" string is toasted. A body
                // that is not JSON or lacks that key throws JSONException, which is only printed,
                // so the screen stays open.
                OKhttptils.post(ChangePhoneActivity.this, Config.update_mobile, params, new OKhttptils.HttpCallBack() {
                    @Override
                    public void success(String msg) {
                        Log.d("###", "success登录: " + msg);
                        try {
                            JSONObject jsonObject = new JSONObject(msg);

                            ToastUtils.showShort(jsonObject.getString("data"));
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });

                break;
            case R.id.rightTopTv:
                // Sending a code needs only the old number field; the new number is not checked on
                // this path.
                if (iphone.getText().toString().isEmpty()) {
                    ToastUtil.show(getApplicationContext(), "请输入手机号");
                    return;
                }


                Map<String, String> map = new HashMap<>();
                map.put("user_id", Environment.getUserID());
                // Uses post1 rather than post and sends just user_id to fetch the number on
                // record.
                OKhttptils.post1(ChangePhoneActivity.this, Config.old_phone, map, new OKhttptils.HttpCallBack() {
                    @Override
                    public void success(String msg) {
                        Log.d("###", "success登录: " + msg);
                        try {
                            JSONObject jsonObject = new JSONObject(msg);

                            // The "result" value is read as text and parsed again, so this works
                            // whether it arrives as a nested object or as a JSON-encoded string.
                            String result = jsonObject.getString("result");
                            JSONObject resultJson = new JSONObject(result);
                            String phone = resultJson.getString("phone");
                            // The match is exact against the typed text, with no trimming, so
                            // "12345 " with a trailing space does not match "12345".
                            if (phone.equals(iphone.getText().toString())){
                                // The code request is observed on the main thread so the toast and
                                // the timer touch the button from the UI thread. A response
                                // flagged as unsuccessful produces no message.
                                N.net().getCode(iphone.getText().toString(), 4)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CommonObserver2<CommonResonseBean<Integer>>() {
                                            @Override
                                            public void onSuccess(CommonResonseBean<Integer> commonResonseBean) {
                                                if (commonResonseBean.isScuccess()) {
                                                    ToastUtils.showShort("验证码发送成功");

                                                    // Each successful send creates a new timer, given
                                                    // 60000 ms, 1000 ms and the rightTopTv button to
                                                    // update.
                                                    TimeCount timer = new TimeCount(60000L, 1000L, rightTopTv, "重新发送", "重新发送");
                                                    timer.start();
                                                }
                                            }
                                        });
                            }else {
                                ToastUtil.show(getApplicationContext(),"原手机号输入有误，请重新输入");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(getApplicationContext(), "获取注册手机号失败");
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        // A network or server failure shows the message passed by OKhttptils.
                        ToastUtil.show(getApplicationContext(), msg);
                    }
                });



                break;
        }
    }

}
