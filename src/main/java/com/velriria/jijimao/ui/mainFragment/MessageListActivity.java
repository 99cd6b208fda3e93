/*
 * Shows the user's system messages in a refreshable list and opens a message's detail screen when
 * one is tapped. getAdapeter creates the backing list and adapter. loadData fetches messages for
 * the id stored under "userid" in SPUtils and fills that list. An item tap marks the message read
 * locally and then navigates. dataList and commonAdapter exist only after getAdapeter has run, so
 * loadData and onItemClick depend on it being called first.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.MessageBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.message.MessageDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.RecyclerViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class MessageListActivity extends RecyclerViewActivity implements MultiItemTypeAdapter.OnItemClickListener {

    private ArrayList<MessageBean> dataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar,"系统消息");

    }

    private CommonAdapter commonAdapter;


    @Override
    public RecyclerView.Adapter getAdapeter() {
        // A new list is created on each call and the adapter holds this same instance, so later
        // code must change dataList in place rather than reassign it.
        dataList = new ArrayList<>();
         commonAdapter = new CommonAdapter<MessageBean>(this,R.layout.message_item,dataList) {
            @Override
            protected void convert(ViewHolder holder, MessageBean item, int position) {

                holder.setText(R.id.timeTv,item.getMes_time());
                holder.setText(R.id.titleTv,item.getMes_title());

                View view = holder.getView(R.id.newMessageSb);
                // A state of 0 shows the new-message badge; any other value, such as the 1 set on
                // click, hides it. INVISIBLE keeps the badge's space, so row layout does not
                // shift.
                view.setVisibility(item.getMes_state() == 0 ? View.VISIBLE : View.INVISIBLE);


            }
        };

        commonAdapter.setOnItemClickListener(this);



        return commonAdapter;
    }

    @Override
    public void loadData(final boolean isRefresh) {

        RetrofitManager.getInstance()
                .create(AdminNetManager.class)
                .messageList(SPUtils.getInstance().getString("userid"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<List<MessageBean>>>(refreshLayout) {
                    @Override
                    public void onSuccess(CommonResonseBean<List<MessageBean>> listCommonResonseBean) {

                        // If the response is not marked successful, the list keeps its current
                        // contents.
                        if(listCommonResonseBean.isScuccess()){

                            List<MessageBean> data = listCommonResonseBean.getData();
                            // The server sends the whole list at once, so refresh and load-more
                            // both replace it.
                            if(isRefresh) dataList.clear();
                            dataList.addAll(data);
                            commonAdapter.notifyDataSetChanged();

                        }

                    }
                });


    }

    public static void open(){
        // An empty Bundle is passed because the screen needs no extras.
        ActivityUtils.startActivity(new Bundle(), MessageListActivity.class);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(true);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {


        // position maps straight onto dataList, because the adapter was built on that list with
        // one row per item.
        MessageBean currenBean = dataList.get(position);
        // The message is marked read only in the local copy, and the redraw hides its badge before
        // the detail screen opens.
        currenBean.setMes_state(1);
        commonAdapter.notifyDataSetChanged();;

        MessageDetailActivity.open(currenBean);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
