/*
 * Help screen with two server-fed lists, hot questions and question categories, plus a text that
 * opens online QQ support. onCreate binds the views and gives each list an empty ArrayList that
 * its adapter shares. loadData then sends two separate requests whose results are appended to
 * those lists on the main thread. Tapping the support text posts to Config.QQPhone, caches the
 * returned QQ and phone in Environment, and opens a QQ chat with that QQ. If parsing or the
 * request fails, it uses the QQ already cached in Environment.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.BsActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.b.QuestionTypeBean;
import com.velriria.jijimao.bean.QuestionBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.adapter.QuestionAdatper;
import com.velriria.jijimao.ui.adapter.QuestionTypeAdatper;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.url.ToastUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.QQUtils;

public class HelpActivity extends BsActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.hotQuestion)
    RecyclerView hotQuestion;
    @BindView(R.id.questionType)
    RecyclerView questionType;
    @BindView(R.id.onlinAnser)
    TextView onlinAnser;

    /**
     * The same list instance is given to hotAdapter, so appending to it and calling
     * notifyDataSetChanged updates the screen. questionDataList works the same way for
     * questionAdatper.
     */
    private ArrayList<QuestionBean> hotDataList;
    private QuestionAdatper hotAdapter;
    private ArrayList<QuestionTypeBean> questionDataList;
    private QuestionTypeAdatper questionAdatper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "教程帮助");
        hotQuestion.setLayoutManager(new LinearLayoutManager(this));
        hotDataList = new ArrayList<>();
        hotAdapter = new QuestionAdatper(this, hotDataList);
        hotQuestion.setAdapter(hotAdapter);

        questionType.setLayoutManager(new LinearLayoutManager(this));
        questionDataList = new ArrayList<>();
        questionAdatper = new QuestionTypeAdatper(this, questionDataList);
        questionType.setAdapter(questionAdatper);
        // Runs only after both lists and adapters exist, because the response callbacks append to
        // them.
        loadData();
        // The colour and the click span apply only to the last appended segment, so only "在线客服" is
        // styled and clickable. Its handler only shows a toast.
        SpanUtils spantext = new SpanUtils().append("更多问题,请联系").append("在线客服").setForegroundColor(getResources().getColor(R.color.blue_text)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ToastUtils.showShort("在线客服");
            }
        });
        onlinAnser.setText(spantext.create());
        // This listener on the whole TextView is what starts the support flow.
        onlinAnser.setOnClickListener(v->{
            // The request is sent only when a QQ client is present, so without QQ this tap has no
            // visible effect here.
            if (QQUtils.isQQClientAvailable(this)) {
                HashMap<String,  String> params = new HashMap<>();
                // Fetch the current service QQ and phone, falling back to the cached QQ on failure
                OKhttptils.post(HelpActivity.this, Config.QQPhone, params, new OKhttptils.HttpCallBack() {
                    @Override
                    public void success(String data) {
                        Log.d("###", "success登录: " + data);
                        // The "data" value is read as text and parsed a second time. A missing
                        // sys_qq or service_phone throws JSONException, which leads to the
                        // cached-QQ fallback.
                        try { JSONObject jsonObject = new JSONObject(data);
                            String dataText = jsonObject.getString("data");
                            JSONObject dataObject = new JSONObject(dataText);
                            String sys_qq = dataObject.getString("sys_qq");
                            String service_phone = dataObject.getString("service_phone");
                            // Both values are stored before the chat opens, so a later failed
                            // request can still fall back to this QQ.
                            Environment.putQQ(sys_qq);
                            Environment.putPhone(service_phone);
                            qq(sys_qq);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            qq(Environment.getQQ());
                        }


                    }
                    @Override
                    public void fail(String error) {

                        qq(Environment.getQQ());
                    }
                });
            }
        });

    }

     /**
      * Opens a QQ chat through the mqqwpa scheme with the number as uin, so "12345" becomes
      * "...&uin=12345". QQ availability is checked again here because the failure paths also call
      * this method. Without QQ it shows a toast.
      */
     final  void qq(String sys_qq){ if (QQUtils.isQQClientAvailable(this)) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + sys_qq;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            ToastUtil.show(getApplicationContext(), "未安装QQ客户端");
        }}

    private void loadData() {

        // The category argument is null here, while HelpListActivity passes a procate_id.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .help(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean<List<QuestionBean>>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<List<QuestionBean>> ress) {
                        // A response that is not a success leaves the list untouched. A null data
                        // list is appended as an empty one.
                        if (ress.isScuccess()) {
                            List<QuestionBean> datas = ress.getData();
                            // Results are appended, not swapped in, so calling loadData again
                            // would add the same rows a second time.
                            hotDataList.addAll(datas == null ? Collections.<QuestionBean>emptyList() : datas);
                            hotAdapter.notifyDataSetChanged();
                        }
                    }
                });
        // This request is independent of the first one. Each fills its own list, so the order in
        // which they finish does not matter.
        RetrofitManager.getInstance().create(AdminNetManager.class)
            .problem_cate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean<List<QuestionTypeBean>>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<List<QuestionTypeBean>> ress) {
                        if (ress.isScuccess()) {
                            List<QuestionTypeBean> datas = ress.getData();
                            questionDataList.addAll(datas == null ? Collections.<QuestionTypeBean>emptyList() : datas);
                            questionAdatper.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * Starts the screen with an empty Bundle, because it needs no extras.
     */
    public static void open() {
        ActivityUtils.startActivity(new Bundle(), HelpActivity.class);
    }
}
