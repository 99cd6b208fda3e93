/*
 * Lists three beginner milestones and fetches their rewards and the rule text from the server.
 * onCreate sets the layout, makes the title bar's right text open RenwugzActivity with the current
 * rules, builds the adapter over list and then calls getData. getData fills list with three fixed
 * entries and shows them at once, then posts to Config.new_rule. The reply supplies new_rule, kept
 * in guize, and three task_complete values that become the entries' messages. The adapter, the
 * request callback and the click handler all share list and guize.
 */
package com.velriria.jijimao.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.adapter.CommonRecyclerAdapter;
import com.velriria.jijimao.adapter.ViewHolder;
import com.velriria.jijimao.bean.Xinshou;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.url.ToastUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新手任务任务详情
 */

public class RenwuxqActivity extends MultiStatusActivity {

    private RecyclerView mRecycler;
    private List<Xinshou> list = new ArrayList<>();
    private CommonRecyclerAdapter recyclerAdapter;
    CommonTitleBar titlebars;
     /**
      * Stays empty until the request succeeds, so an earlier tap on the rules button opens the
      * rules screen with empty HTML.
      */
     String guize = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renwuxq);
        titlebars = findViewById(R.id.titlebars);
        initTitleBarView(titlebars,"任务详情");
        titlebars.getRightTextView().setText("任务规则");
        mRecycler = findViewById(R.id.RecyclerView);

        titlebars.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // guize is read when the tap happens, so the latest value from the server is
                // passed on.
                RenwugzActivity.open(guize);
            }
        });
        // setRecycle must run before getData, because getData calls notifyDataSetChanged on
        // recyclerAdapter, which is null until setRecycle assigns it.
        setRecycle();
        getData();
    }

    private void setRecycle() {

        recyclerAdapter = new CommonRecyclerAdapter(this, list,R.layout.xinshoutask){
            private TextView title;
            private TextView mess;
            private TextView mXuhao;
            private LinearLayout mBack;

            @Override
            public void convert(ViewHolder holder, Object t, int position) {
                title = holder.getView(R.id.title);
                mess = holder.getView(R.id.mess);
                mXuhao = holder.getView(R.id.mXuhao);
                mBack = holder.getView(R.id.mBack);
                // The index shown is 1-based, e.g. position 0 is labelled 1.
                mXuhao.setText(""+(position+1));
                mess.setText(""+list.get(position).getMess());
                title.setText(""+list.get(position).getTitle());

            }

        };
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(recyclerAdapter);

    }

    private void getData() {
        // Clearing first keeps a repeated call from stacking up six or more entries.
        list.clear();
        Xinshou xinshou = new Xinshou();
        xinshou.setTitle("完成一个任务");
        xinshou.setMess("");
        list.add(xinshou);

        Xinshou xinshou1 = new Xinshou();
        xinshou1.setTitle("完成三个任务");
        xinshou1.setMess("");
        list.add(xinshou1);

        Xinshou xinshou2 = new Xinshou();
        xinshou2.setTitle("完成八个任务");
        xinshou2.setMess("");
        list.add(xinshou2);

        // The placeholders show before the network reply arrives, each with an empty message.
        recyclerAdapter.notifyDataSetChanged();

        String url = Config.new_rule;
        HashMap<String, String> parameters = new HashMap<>();
        // parameters stays empty, so the request carries no arguments.
        OKhttptils.post1(RenwuxqActivity.this, url, parameters, new OKhttptils.HttpCallBack() {
            @Override
            public void success(String result) {
                Log.i("添加分类", result);
                try {
                    // Expected shape: a top-level "result" holding an object (or JSON text) with
                    // "new_rule" and "task_reward", where task_reward in turn holds task_complete1
                    // to task_complete3; getString turns nested objects into text, which the
                    // JSONObject constructors then parse again.
                    JSONObject jObject = new JSONObject(result);
                    String rule = jObject.getString("result");
                    JSONObject jStatus = new JSONObject(rule);
                    guize = jStatus.getString("new_rule");

                    String task_reward = jStatus.getString("task_reward");
                    JSONObject jStat = new JSONObject(task_reward);
                    String task_complete1 = jStat.getString("task_complete1");
                    String task_complete2 = jStat.getString("task_complete2");
                    String task_complete3 = jStat.getString("task_complete3");
                    // Indexes 0 to 2 follow the insertion order above, so task_complete1 goes to
                    // "完成一个任务" and task_complete3 to "完成八个任务".
                    list.get(0).setMess(""+task_complete1);
                    list.get(1).setMess(""+task_complete2);
                    list.get(2).setMess(""+task_complete3);
                    recyclerAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(getApplicationContext(),e.getMessage());
                }
            }

            @Override
            public void fail(String result) {

            }
        });

    }

    public RenwuxqActivity() {
        super();
    }

    public static void open() {
        ActivityUtils.startActivity(new Bundle(),RenwuxqActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_renwuxq;
    }
}
