/*
 * Home screen fragment that, once its view exists, starts four independent requests. They fetch
 * the paged task list, the notices for the flipper, the banner images, and the task categories for
 * a five-column grid. The three Retrofit calls deliver on the main thread through lifecycle-bound
 * observers. The category call goes through OKhttptils instead and checks getView() itself.
 * Pull-to-refresh resets page to 1 and reruns all four requests; load-more advances page and
 * reruns them, though load-more is disabled in onCreateView.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.jijimao.Logger;
import com.velriria.jijimao.MainActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.BannerBean;
import com.velriria.jijimao.bean.Fenlei9Bean;
import com.velriria.jijimao.bean.MessageBean;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.gson.factory.GsonFactory;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.RenwuxqActivity;
import com.velriria.jijimao.ui.me.PaihangActivity;
import com.velriria.jijimao.ui.message.MessageDetailActivity;
import com.velriria.jijimao.ui.search.SearchActivity;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.rxlife.RxFragment;
import org.mj.zippo.view.LocalImageHolderView;

/**
 * 首页
 */

public class IndexFragment extends RxFragment implements OnRefreshListener, OnLoadmoreListener {

    private static final String ARG_COLUMN_COUNT = "column-count";
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.categoryRecyclerView)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.mainRecyclerView)
    RecyclerView mainRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.viewflipper)
    ViewFlipper viewflipper;
    @BindView(R.id.flipperLl)
    LinearLayout flipperLl;
    @BindView(R.id.xinshou)
    LinearLayout xinshou;
    @BindView(R.id.mAll)
    TextView mAll;
    /**
     * Backs the category grid. After each category response it holds the server categories
     * followed by one "更多任务" entry.
     */
    private List<Fenlei9Bean.DataBean> list = new ArrayList<>();
    private int mColumnCount = 1;
    /**
     * Shared by reference with IndexCommonAdapter, so clearing or appending here followed by
     * notifyDataSetChanged changes what the list shows.
     */
    private List<TaskBean> dataList = new ArrayList<>();
    /**
     * Page number sent to tasks(). Page 1 makes the task response replace dataList; higher pages
     * append to it.
     */
    int page = 1;
    Unbinder unbinder;
    private CommonAdapter<TaskBean> adapter;
    /**
     * Notices behind the flipper. Each notice view's click listener indexes into this list when
     * clicked, not when built.
     */
    private ArrayList<MessageBean> noticeList = new ArrayList<>();

    public IndexFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //获取到自定义的Fragment实例
    public static IndexFragment newInstance() {
        IndexFragment fragment = new IndexFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        // Must run before any @BindView field is used below. The returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The load-more listener is registered but load-more is switched off just below, so
        // onLoadmore only runs if that flag is changed.
        smartRefreshLayout.setOnRefreshListener(this);

        smartRefreshLayout.setEnableLoadmore(false); //是否启用上拉加载功能
        smartRefreshLayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        smartRefreshLayout.setEnableAutoLoadmore(true);//是否在列表滚动到底部时自动加载更多
        smartRefreshLayout.setOnLoadmoreListener(this);

        titlebar.getCenterSearchEditText().setHint("搜索任务");
        titlebar.getCenterSearchEditText().setTextColor(getResources().getColor(R.color.black));
        // The left button opens the message list. Both the search box and the right button open
        // SearchActivity, so the box acts as a button rather than an input.
        titlebar.getLeftImageButton().setOnClickListener(view1 -> {
            MessageListActivity.open();
        });
        titlebar.getCenterSearchEditText().setOnClickListener(view1 -> {
            SearchActivity.open();
        });
        titlebar.getRightImageButton().setOnClickListener(view1 -> {
            SearchActivity.open();
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainRecyclerView.setNestedScrollingEnabled(false);
        mainRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created once over dataList. Later loads only mutate that list and notify
        // the adapter.
        adapter = new IndexCommonAdapter(getContext(), dataList);
        mainRecyclerView.setAdapter(adapter);
        // First of the loadData calls; onRefresh and onLoadmore repeat it.
        loadData();
    }

    private void loadData() {
        //任务列表

        RetrofitManager.getInstance().create(AdminNetManager.class)
                .tasks("1", null, null, null, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<List<TaskBean>>>(smartRefreshLayout) {
                    @Override
                    public void onSuccess(CommonResonseBean<List<TaskBean>> listCommonResonseBean) {
                        // Only code 200 changes the list. On page 1 the old rows are cleared
                        // first, so a refresh replaces rather than appends.
                        if (listCommonResonseBean.getCode() == 200) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            // Keeps at most the first 30 tasks of a response. For example, 45
                            // tasks give subList(0, 30) and 12 give subList(0, 12).
                            List<TaskBean> pageTasks = listCommonResonseBean.getData().subList(0, listCommonResonseBean.getData().size() <= 30 ? listCommonResonseBean.getData().size() : 30);
                            dataList.addAll(pageTasks == null ? Collections.emptyList() : pageTasks);
                            adapter.notifyDataSetChanged();
                        }

                    }
                });


        //公告滚动

        RetrofitManager.getInstance().create(AdminNetManager.class)
                .messageList(SPUtils.getInstance().getString("userid"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<List<MessageBean>>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<List<MessageBean>> listCommonResonseBean) {
                        // This observer tests isScuccess, while the task and banner observers test
                        // code 200.
                        if (listCommonResonseBean.isScuccess()) {
                            List<MessageBean> addList = listCommonResonseBean.getData();
                            noticeList.clear();
                            noticeList.addAll(addList);
                            // Any non-empty list rebuilds the flipper. An empty list hides the
                            // whole flipper row instead.
                            if (noticeList.size() > 0) {
                                flipperLl.setVisibility(View.VISIBLE);
                                // 刷新时先移除旧的公告视图
                                viewflipper.removeAllViews();
                                for (int i = 0; i < noticeList.size(); i++) {
                                    MessageBean messageBean = noticeList.get(i);
                                    // Inflated with a null parent, so the flipper supplies the
                                    // layout params when the view is added.
                                    View view = LayoutInflater.from(getContext())
                                            .inflate(R.layout.ddddd,
                                                    null);
                                    viewflipper.addView(view);
                                    ((TextView) view.findViewById(R.id.stv)).setText(messageBean.getMes_title());
                                    // setCompoundDrawables draws with the bounds as given, so a
                                    // 20dp square is set here, converted to pixels by
                                    // Logger.dip2px.
                                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.voice);
                                    drawable.setBounds(
                                            0, // left
                                            0, // top
                                            Logger.dip2px(getActivity(), 20), // right
                                            Logger.dip2px(getActivity(), 20)  // bottom
                                    );
                                    ((TextView) view.findViewById(R.id.stv)).setCompoundDrawables(drawable, null, null, null);

                                    // Copy of the index for the click listener. The click reads
                                    // noticeList at click time and sets mes_state to 1 on that
                                    // shared object before opening it.
                                    int finalI = i;
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MessageBean      messageBean = noticeList.get(finalI);
                                            messageBean.setMes_state(1);
                                            MessageDetailActivity.open(messageBean);

                                        }
                                    });


                                }
                                // 设置循环流动
                                viewflipper.setFlipInterval(3000);
                                viewflipper.startFlipping();
                            } else {
                                flipperLl.setVisibility(View.GONE);
                            }

                        }
                    }
                });

        //广告列表

        RetrofitManager.getInstance().create(AdminNetManager.class)
                .bannerImageList("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<List<BannerBean>>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<List<BannerBean>> listCommonResonseBean) {
                        if (listCommonResonseBean.getCode() == 200) {
                            final List<BannerBean> newBannerList = listCommonResonseBean.getData();
                            // A null data list leaves the banner showing whatever it had before.
                            if (newBannerList != null) {
                                setViewPagerData(newBannerList);
                            }

                        }


                    }
                });


        HashMap<String, String> map = new HashMap<>();
        // Categories are requested through OKhttptils with an empty form map rather than through
        // the Retrofit service.
        OKhttptils.post(getActivity(), Config.task_cates, map,
                new OKhttptils.HttpCallBack() {
                    public void success(final String result) {
                        // The view is gone once the user has left: there is nothing to fill.
                        if (getView() == null) return;
                        Gson gson = GsonFactory.create();
                        list.clear();
                        Fenlei9Bean bean = gson.fromJson(result, Fenlei9Bean.class);
                        if (bean.getData() != null) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                list.add(bean.getData().get(i));
                            }

                        }
                        // This extra entry is appended after the server categories. Its cate_pic
                        // "ad" makes IndexCategoryAdapter1 draw the menu44 icon for it.
                        Fenlei9Bean.DataBean moreBean = new Fenlei9Bean.DataBean();
                        moreBean.setCate_name("更多任务");
                        moreBean.setCate_pic("ad");
                        list.add(moreBean);
                        list.subList(0, list.size() <= 4 ? list.size() : 4);
                        // A new layout manager and adapter are built on every category response.
                        // The two-argument constructor leaves type at "0", so every tap in this
                        // grid switches MainActivity to page 1.
                        categoryRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
                        categoryRecyclerView.setAdapter(new IndexCategoryAdapter1(getContext(), list));
                    }

                    public void fail(String error) {

                    }
                });
        // Both listeners are set again on every loadData call. setOnClickListener replaces the
        // previous one, so each view keeps a single listener.
        mAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) ActivityUtils.getTopActivity()).setCurrent(1);
            }
        });

        xinshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RenwuxqActivity.open();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every @BindView field. The category callback's getView() check keeps it from
        // reaching these fields after this point.
        unbinder.unbind();
    }

    /**
     * Each banner image path is prefixed with RetrofitManager.domain; for example, "a.png" becomes
     * domain + "a.png". The resulting strings are shown through LocalImageHolderView pages, and
     * the banner turns every 3000 ms with a 1000 ms scroll. The click listener captures
     * newBannerList, so a click position indexes the same list the pages came from.
     */
    private void setViewPagerData(final List<BannerBean> newBannerList) {
        ArrayList<Object> pictureHeadList = new ArrayList<>();
        for (int i = 0; i < newBannerList.size(); i++) {
            String imgUrl = newBannerList.get(i).getImg();
            pictureHeadList.add(RetrofitManager.domain + imgUrl);
        }

        convenientBanner.setPages(
                () -> new LocalImageHolderView(), pictureHeadList).setPageIndicator(new int[]{R.drawable.indicator_normal, R.drawable.indicator_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.startTurning(3000);
        convenientBanner.setScrollDuration(1000);


        convenientBanner.setOnItemClickListener(pos -> {
            // Position 1 always opens the ranking screen, whatever URL it carries. Other positions
            // open their URL with ACTION_VIEW, and an empty or absent URL is ignored.
            if (pos == 1) {
                PaihangActivity.open();
                return;
            }
            String url = newBannerList.get(pos).getUrl();
            if (url != null && !url.isEmpty()) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes the task response clear dataList. Notices, banners and categories are
        // fetched again as well.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The load-more indicator is finished before the request starts. The page then advances,
        // for example from 1 to 2, so the task response appends.
        smartRefreshLayout.finishLoadmore();
        page++;
        loadData();
    }
}
