/*
 * Shows a paged list of tasks from the server, filtered by a sort order and a category. The sort
 * order is picked in a three-cell grid or a label dialog; the category is picked in a two-column
 * dropdown grid. getData sends the current ids, taskOrderBy and page: page 1 replaces the rows in
 * tasks and higher pages append to them. loadData fills list with a locally added "全部分类" entry
 * followed by the server's categories for MyAdapter. Picking a sort cell or a category resets page
 * to 1, collapses the dropdown and refetches. onResume and setUserVisibleHint(true) clear both
 * filters, the page and all lists, then refetch categories and tasks.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.jijimao.Fenleidapter;
import com.velriria.jijimao.FenleisBean;
import com.velriria.jijimao.Logger;
import com.velriria.jijimao.R;
import com.velriria.jijimao.adapter.CommonRecyclerAdapter;
import com.velriria.jijimao.bean.LvBean;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.bean.TaskCategaryBean;
import com.velriria.jijimao.gson.factory.GsonFactory;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;
import com.velriria.jijimao.ui.search.SearchActivity;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.view.GridItemDecoration;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.bean.PagerInfo;
import org.mj.zippo.common.BaseViewPagerAdapter;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.rxlife.RxFragment;
import org.mj.zippo.utils.SpanUtils;

public class HallFragment extends RxFragment {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.grid)
    GridView grid;

    @BindView(R.id.mList)
    LinearLayout mList;

    private Unbinder unbinder;

    /**
     * Three sort options rebuilt by menuupdate; col "1" marks the selected cell and "0" the
     * others, and each id is sent to the server as taskOrderBy.
     */
    private List<FenleisBean> menu = new ArrayList<>();
    private PagerInfo[] pagerInfo;
    private CommonRecyclerAdapter recyclerAdapter;
    /**
     * Rows bound by recyclerAdapter; getData replaces them when page is 1 and appends to them
     * otherwise.
     */
    private List<TaskBean> tasks = new ArrayList<>();
    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecycler;
    private Fenleidapter menuAdapter;
    @BindView(R.id.no)
    ImageView no;
    @BindView(R.id.mAll)
    TextView mAll;
    /**
     * 1-based page number for the task request; refresh, a filter change, onResume and becoming
     * visible set it back to 1, and load-more increments it.
     */
    int page = 1;
    /**
     * "0" after a reset; otherwise the id of the chosen sort cell, which is "3", "1" or "2".
     */
    String taskOrderBy = "0";
    @BindView(R.id.mRecycler1)
    RecyclerView mRecycler1;
    @BindView(R.id.multiple_status_view1)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.mRecycler2)
    LinearLayout mRecycler2;
    @BindView(R.id.searcheIv)
    ImageView searcheIv;
    /**
     * Category filter: null until the first reset, "" after onResume or becoming visible,
     * otherwise the cate_id of the tapped category as a string.
     */
    String ids;
    /**
     * Whether the category dropdown (mRecycler1 over the dimmed mRecycler2) is shown;
     * onViewClicked toggles it and every selection path sets it back to false.
     */
    boolean isopen=false;
    /**
     * Set true on load-more and false on refresh or a category pick; getData does not read it.
     */
    boolean ismore=false;
    /**
     * Categories shown by MyAdapter, held by reference in both this fragment and the adapter, so
     * clearing or refilling it here changes what the adapter draws after a notify.
     */
    private List<LvBean.ResultBean.TypeListBean> list = new ArrayList<>();

    private MyAdapter  myAdapter;


    public static HallFragment newInstance() {
        HallFragment fragment = new HallFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance(TaskCategaryBean taskCategaryBean) {

        HallFragment fragment = new HallFragment();
        Bundle args = new Bundle();
        // The category is stored under the key "bean".
        args.putParcelable("bean", taskCategaryBean);


        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are looked up by id after ButterKnife binds; mRecycler and mRefresh have no
        // @BindView and are only assigned here.
        View view = inflater.inflate(R.layout.fragment_hall, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRecycler2 = view.findViewById(R.id.mRecycler2);
        multiple_status_view = view.findViewById(R.id.multiple_status_view1);
        mRecycler = view.findViewById(R.id.mRecycler);
        mRefresh = view.findViewById(R.id.mRefresh);
        // The center search field and the right button both open search, and the left button opens
        // the message list.
        titlebar.getCenterSearchEditText().setHint("搜索任务");
        titlebar.getCenterSearchEditText().setOnClickListener(v -> {
            SearchActivity.open();
        });
         titlebar.getLeftImageButton().setOnClickListener(v -> {
             MessageListActivity.open();
         });
         titlebar.getRightImageButton().setOnClickListener(v -> {
             SearchActivity.open();
        });

        // Fields outlive the view, so clearing before the adapters are built keeps rows from an
        // earlier view from showing again.
        tasks.clear();
        menu.clear();
        // Both adapters must exist before any data arrives: getData's callback notifies
        // recyclerAdapter, and loadData, called later from onViewCreated, notifies myAdapter,
        // which setBottomRecycler creates.
        setRecycle1();
        setRecycle();
        setRefresh();
        getData();

        setBottomRecycler();
        return view;
    }
    /**
     * Binds the sort grid to menu and installs the click handler. The handler also serves taps
     * forwarded from the sort dialog in onViewClicked.
     */
    private void setRecycle1() {
        menuAdapter = new Fenleidapter(getActivity(), this.menu);
        grid.setAdapter(menuAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Leaves exactly one cell with col "1": every other index is cleared and the
                // tapped one is set below.
                for (int j = 0; j < HallFragment.this.menu.size(); j++) {
                    if (j != position)
                        HallFragment.this.menu.get(j).setCol("0");
                }
                FenleisBean bean = HallFragment.this.menu.get(position);
                bean.setCol("1");
                // Resetting page to 1 makes getData replace the rows instead of appending the new
                // order's results after the old ones.
                page=1;
                taskOrderBy = bean.getId();
                getData();


                menuAdapter.notifyDataSetChanged();
                // Closes the category dropdown in case it was open and restores the down arrow.
                isopen = false;
                mList.setVisibility(View.VISIBLE);
                 mRecycler1.setVisibility(View.GONE);
                mRecycler2.setVisibility(View.GONE);
                Drawable drawable;
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the arrow
                // is given a 12dp by 12dp square first.
                drawable = ContextCompat.getDrawable(getActivity(), R.drawable.xiaj);
                drawable.setBounds(0, 0, Logger.dip2px(getActivity(), 12), Logger.dip2px(getActivity(), 12)); //设置边界
                 mAll.setCompoundDrawables(null, null, drawable, null);//画在右边
            }
        });
        menuupdate();

    }
    /**
     * Rebuilds the three sort entries with none selected, then sizes the grid to sit beside mAll.
     * Example: screen 1080px and mAll 240px give a grid 839px wide with 280px columns. Before the
     * first layout pass mAll.getWidth() returns 0, so the call from onCreateView uses the full
     * screen width (1079px grid, 360px columns on a 1080px screen).
     */
    private void menuupdate() {
        menu.clear();
        FenleisBean menuBean = new FenleisBean();
        menuBean.setCol("0");
        menuBean.setName("最新发布");
        menuBean.setId("3");

        menu.add(menuBean);
        menuBean = new FenleisBean();
        menuBean.setCol("0");
        menuBean.setName("通过率高");
        menuBean.setId("1");
        menu.add(menuBean);
        menuBean = new FenleisBean();
        menuBean.setCol("0");
        menuBean.setName("佣金最高");
        menuBean.setId("2");
        menu.add(menuBean);
        int size = menu.size();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidthtotal = getScreenWidth() - mAll.getWidth()-1;
        int widh = (getScreenWidth() - mAll.getWidth())/3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidthtotal, LinearLayout.LayoutParams.MATCH_PARENT);
        grid.setLayoutParams(params);
        grid.setColumnWidth(widh);
        grid.setHorizontalSpacing(1);
        // NO_STRETCH keeps each column at the computed width, and the column count equals the
        // number of entries, which is 3.
        grid.setStretchMode(GridView.NO_STRETCH);
        grid.setNumColumns(size);
        menuAdapter.notifyDataSetChanged();
    }
    private int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Drawable drawable;
        drawable = ContextCompat.getDrawable(getActivity(), R.drawable.xiaj);
        drawable.setBounds(0, 0, Logger.dip2px(getActivity(), 12), Logger.dip2px(getActivity(), 12)); //设置边界
        mAll.setCompoundDrawables(null, null, drawable, null);//画在右边
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            try {
                page = 1;
                ids = "";
                taskOrderBy = "0";
                // list is emptied before loadData refills it, so the dropdown shows nothing until
                // the response arrives.
                list.clear();

                tasks.clear();
                menu.clear();
                mAll.setText("全部分类");

                loadData();
                myAdapter.notifyDataSetChanged();
                recyclerAdapter.notifyDataSetChanged();
                // menu was cleared above; menuupdate refills it with all three cells unselected,
                // matching taskOrderBy "0".
                menuupdate();
                getData();

                // isopen is forced to false, so the else branch runs and the dropdown is hidden
                // with the down arrow shown.
                isopen = false;
                if (isopen) {
                    mRecycler2.bringToFront();
                    mRecycler1.setVisibility(View.VISIBLE);
                    mRecycler2.setVisibility(View.VISIBLE);
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shangj);
                    drawable.setBounds(0, 0, Logger.dip2px(getActivity(), 12), Logger.dip2px(getActivity(), 12)); //设置边界
                    mAll.setCompoundDrawables(null, null, drawable, null);//画在右边
                } else {
                    mList.setVisibility(View.VISIBLE);
                    mRecycler1.setVisibility(View.GONE);
                    mRecycler2.setVisibility(View.GONE);
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.xiaj);
                    drawable.setBounds(0, 0, Logger.dip2px(getActivity(), 12), Logger.dip2px(getActivity(), 12)); //设置边界
                    mAll.setCompoundDrawables(null, null, drawable, null);//画在右边
                }
            } catch (Exception e) {
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        page = 1;
        ids = "";
        taskOrderBy = "0";
        tasks.clear();
        recyclerAdapter.notifyDataSetChanged();
        menu.clear();
        mAll.setText("全部分类");
        loadData();
        menuupdate();
        getData();
        isopen = false;
        if (isopen) {
            mRecycler2.bringToFront();
            mList.setVisibility(View.GONE);
            mRecycler1.setVisibility(View.VISIBLE);
            mRecycler2.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shangj);
            drawable.setBounds(0, 0, Logger.dip2px(getActivity(), 12), Logger.dip2px(getActivity(), 12)); //设置边界
            mAll.setCompoundDrawables(null, null, drawable, null);//画在右边
        } else {
            mList.setVisibility(View.VISIBLE);
            mRecycler1.setVisibility(View.GONE);
            mRecycler2.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.xiaj);
            drawable.setBounds(0, 0, Logger.dip2px(getActivity(), 12), Logger.dip2px(getActivity(), 12)); //设置边界
            mAll.setCompoundDrawables(null, null, drawable, null);//画在右边
        }
        super.onResume();
    }

    /**
     * Builds the row adapter over tasks for a vertical list. Each row shows the avatar, title,
     * counts, category, keyword, pin badge and reward, and a tap opens the task detail.
     */
    private void setRecycle() {
        recyclerAdapter = new CommonRecyclerAdapter(getActivity(), tasks, R.layout.fragment_index_recycler_newitem) {
            private LinearLayout root;
            private CircleImageView headerIv;
            private TextView titleTv;
            private TextView keywordTv;
            private TextView money;
            private TextView content;
            private SuperButton zhiding;

            @Override
            public void convert(com.velriria.jijimao.adapter.ViewHolder holder, Object o, int position) {
                root = (LinearLayout) holder.getView(R.id.roots1);
                ImageView headerIv = (ImageView) holder.getView(R.id.headerIv);
                // A null or empty headpic loads the app logo; otherwise the image path is appended
                // to RetrofitManager.basePicUrl.
                if (tasks.get(position).headpic == null || tasks.get(position).headpic.equals("") || tasks.get(position).headpic.isEmpty()) {
                    Glide.with(getActivity()).load(R.mipmap.logo).into(headerIv);
                } else {
                    Glide.with(getActivity()).load(RetrofitManager.basePicUrl + tasks.get(position).headpic).into(headerIv);
                }
                holder.setText(R.id.titleTv, tasks.get(position).getTask_title());
                holder.setText(R.id.yi, tasks.get(position).getTask_profit() + "");
                holder.setText(R.id.sheng, tasks.get(position).getTask_surplus() + "");
                // The category and keyword views are hidden when their text is empty, and the pin
                // badge shows only when task_top is 1.
                holder.getView(R.id.content).setVisibility(TextUtils.isEmpty(tasks.get(position).getCate_name()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.content, tasks.get(position).getCate_name());
                holder.getView(R.id.keywordTv).setVisibility(TextUtils.isEmpty(tasks.get(position).getTask_keyword()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.keywordTv, tasks.get(position).getTask_keyword());
                holder.getView(R.id.zhiding).setVisibility(tasks.get(position).getTask_top() == 1 ? View.VISIBLE : View.GONE);
                // The reward is split at the decimal point. "12.50" gives "12" and ".50"; "12"
                // splits into one part, split[1] throws and money2 stays "", giving "赏12元"; a null
                // amount becomes "" and both parts stay "".
                String moneyText = tasks.get(position).getTask_money();
                moneyText = moneyText == null ? "" : moneyText;
                String[] split = moneyText.split("\\.");
                String money1 = "";
                String money2 = "";
                try {
                    money1 = split[0];
                    money2 = "." + split[1];
                } catch (Exception e) {

                }

                // "赏" keeps the default size, the integer part is enlarged to size 22 and the
                // fraction plus "元" follow at the default size.
                SpannableStringBuilder builder = new SpanUtils().append("赏")
                        .append(money1).setFontSize(22, true)
                        .append(money2 + "元").create();
                ((TextView) holder.getView(R.id.money)).setText(builder);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets the task id, SHOWTASK mode, an empty string and
                        // the full avatar URL. The avatar URL is "" when headpic is null or empty,
                        // by the same test as above.
                        TaskDetailActivity.open(tasks.get(position).getTask_id() + "", TaskDetailActivity.SHOWTASK, "",
                                tasks.get(position).headpic == null || tasks.get(position).headpic.equals("") || tasks.get(position).headpic.isEmpty() ?
                                        "" : RetrofitManager.basePicUrl + tasks.get(position).headpic);

                    }
                });
            }
        };
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(recyclerAdapter);
    }

    /**
     * Pull-down goes back to page 1 and pull-up asks for the next page. Both close their indicator
     * after 500 ms whether or not the request has finished.
     */
    private void setRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ismore=false;
                mRefresh.finishRefresh(500);
                page = 1;

                getData();
            }
        });

        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                ismore=true;
                mRefresh.finishLoadmore(500);
                page++;
                getData();
            }
        });

    }

    /**
     * Requests one page of tasks for the current ids, taskOrderBy and page, with "" and null for
     * the first and fourth arguments. Results are observed on the main thread, and the status view
     * is passed to CommonObserver2. A failed load-more leaves page incremented: if page 3 returns
     * a non-200 code, the rows stay as they are and the next load-more asks for page 4.
     */
    private void getData() {

        RetrofitManager.getInstance().create(AdminNetManager.class)
                .tasks("",ids, taskOrderBy,null, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<List<TaskBean>>>(multiple_status_view) {
                    @Override
                    public void onSuccess(CommonResonseBean<List<TaskBean>> listCommonResonseBean) {
                        // On code 200 the empty-state image is hidden; page 1 replaces the rows, a
                        // null data list appends nothing, and a later page appends its rows.
                        if (listCommonResonseBean.getCode() == 200) {
                            no.setVisibility(View.GONE);
                            if (page == 1) {
                             tasks.clear();
                            }
                            tasks.addAll(listCommonResonseBean.getData() == null ? Collections.emptyList() : listCommonResonseBean.getData());
                            recyclerAdapter.notifyDataSetChanged();
                        } else {
                            // A non-200 code on page 1 empties the list and shows the empty-state
                            // image in front; on later pages the existing rows are left as they
                            // are.
                            if (page == 1) {
                                tasks.clear();
                                recyclerAdapter.notifyDataSetChanged();
                                no.setVisibility(View.VISIBLE);
                                no.bringToFront();
                            }
                        }

                    }
                });

    }

    /**
     * Posts an empty parameter map to Config.type_list and, on success, rebuilds list. The first
     * entry is a local, preselected "全部分类" item, followed by each category from the response. fail
     * does nothing, so list keeps whatever it held, which after a reset is empty.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<String, String>();
        OKhttptils.post(getActivity(), Config.type_list, map, new OKhttptils.HttpCallBack() {
            @Override
            public void success(String response) {
                Gson gson = GsonFactory.create();
                HallFragment.this.list.clear();
                LvBean.ResultBean.TypeListBean beans=new LvBean.ResultBean.TypeListBean();
                beans.setCate_name("全部分类");
                beans.setIsdianji(true);
                list.add(beans);


                LvBean bean = gson.fromJson(response, LvBean.class);
                if (bean.getResult().getType_list() != null) {
                    for (int i = 0; i < bean.getResult().getType_list().size(); i++) {
                        list.add(bean.getResult().getType_list().get(i));
                    }

                }

                  list.subList(0, list.size()<=4? list.size() : 4);
                 myAdapter.notifyDataSetChanged();
            }


            @Override
            public void fail(String msg) {


            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * mAll opens or closes the category dropdown. searcheIv opens a sort-order dialog whose choice
     * is handed to the grid's click handler.
     */
    @OnClick({R.id.mAll, R.id.searcheIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
              case R.id.mAll:
                isopen = !isopen;
                if (isopen) {
                    // Opening brings the overlay to the front and sets its background alpha to 130
                    // of 255 so the list behind shows through dimmed; the up arrow marks the open
                    // state.
                    mRecycler2.bringToFront();
                    mRecycler2.getBackground().setAlpha(130);
                    mRecycler1.setVisibility(View.VISIBLE);
                    mRecycler2.setVisibility(View.VISIBLE);
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shangj);
                    drawable.setBounds(0, 0, Logger.dip2px(getActivity(), 12), Logger.dip2px(getActivity(), 12)); //设置边界
                    mAll.setCompoundDrawables(null, null, drawable, null);//画在右边

                } else {
                    mList.setVisibility(View.VISIBLE);
                    mRecycler1.setVisibility(View.GONE);
                    mRecycler2.setVisibility(View.GONE);
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.xiaj);
                    drawable.setBounds(0, 0, Logger.dip2px(getActivity(), 12), Logger.dip2px(getActivity(), 12)); //设置边界
                    mAll.setCompoundDrawables(null, null, drawable, null);//画在右边

                }

                break;
            case R.id.searcheIv:
                // The label order must match menu's order, because the tapped label's position is
                // passed straight to the grid: 0 selects id "3", 1 selects "1" and 2 selects "2".
                ViewHolder viewHolder = new ViewHolder(R.layout.holder);
                List<String> list1 = new ArrayList<>();
                list1.add("最新发布");
                list1.add("通过率最高");
                list1.add("佣金最高");

                // The dialog is centered with 30dp margins on the left and right, and the first
                // label is preselected each time it opens.
                int dp2px = SizeUtils.dp2px(30);
                final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                        .setMargin(dp2px, 0, dp2px, 0)
                        .setContentHolder(viewHolder)
                        .setGravity(Gravity.CENTER)
                        .create();
                dialog.show();
                LabelsView viewById = (LabelsView) dialog.findViewById(R.id.labels);
                viewById.setLabels(list1);
                viewById.setSelects(0);
                viewById.setOnLabelClickListener((label, data, position) -> {
                    dialog.dismiss();
                    // performItemClick runs the grid's OnItemClickListener with a null view, which
                    // that handler does not use. The sort is selected exactly as if the cell had
                    // been tapped.
                    grid.performItemClick(null, position, position);
                });
                break;
            default:
                break;
        }
    }



    /**
     * Lays out the category dropdown as two columns with 1dp white gaps and no divider after the
     * last row. The adapter writes the chosen name into mAll.
     */
    private void setBottomRecycler() {
        myAdapter = new MyAdapter(getActivity(), list, mAll);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        GridItemDecoration horizontalDecoration = new GridItemDecoration.Builder(getActivity())
                .setHorizontalSpan(R.dimen.common1dp)
                .setVerticalSpan(R.dimen.common1dp)
                .setColorResource(R.color.white)
                .setShowLastLine(false)
                .build();

        mRecycler1.addItemDecoration(horizontalDecoration);
        mRecycler1.setLayoutManager(gridLayoutManager);
        mRecycler1.setAdapter(myAdapter);
    }

    /**
     * Draws category cells from a shared list and turns a tap into a new category filter. tvs is
     * the label that shows the chosen name.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        Context context;
        TextView tvs;
        List<LvBean.ResultBean.TypeListBean> bean1List;

        public MyAdapter(Context context, List<LvBean.ResultBean.TypeListBean> bean1List, TextView tvs) {
            this.context = context;
            this.tvs = tvs;
            this.bean1List = bean1List;

        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_back_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.mT.setText(bean1List.get(position).getCate_name()+"");

            holder.mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // The tap shows the name on the label and leaves only the tapped entry marked
                     // selected; the full notify below then redraws every cell in its new colors.
                     tvs.setText( bean1List.get(position).getCate_name()+"");
                    for (int i = 0; i < bean1List.size(); i++) {
                        bean1List.get(i).setIsdianji(false);
                    }
                    bean1List.get(position).setIsdianji(true);

                    if (bean1List.get(position).isIsdianji()) {
                        holder.mT.setTextColor(Color.WHITE);
                        holder.mBack.setBackgroundResource(R.drawable.bt_background_lans);
                    } else {
                        holder.mT.setTextColor(Color.BLACK);
                        holder.mBack.setBackgroundResource(R.drawable.bt_background_hui);
                    }
                    myAdapter.notifyDataSetChanged();
                    // The category id becomes a string for the request. taskOrderBy is untouched,
                    // so the chosen sort and category apply together.
                    ids = bean1List.get(position).getCate_id() + "";
                    mList.setVisibility(View.VISIBLE);
                    mRecycler1.setVisibility(View.GONE);
                    mRecycler2.setVisibility(View.GONE);
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.xiaj);
                    drawable.setBounds(0, 0, Logger.dip2px(getActivity(), 12), Logger.dip2px(getActivity(), 12)); //设置边界
                    mAll.setCompoundDrawables(null, null, drawable, null);//画在右边
                    isopen = false;
                    // Going back to page 1 makes the fetch replace the rows with the first page of
                    // the new category.
                    page = 1;
                    ismore=false;
                      getData();
                }
            });
            // The selected cell gets white text on the bt_background_lans drawable; the others get
            // black text on bt_background_hui.
            if (bean1List.get(position).isIsdianji()) {
                holder.mT.setTextColor(Color.WHITE);
                holder.mBack.setBackgroundResource(R.drawable.bt_background_lans);
            } else {
                holder.mT.setTextColor(Color.BLACK);
                holder.mBack.setBackgroundResource(R.drawable.bt_background_hui);
            }
        }


        @Override
        public int getItemCount() {
            return bean1List.size();
        }

        /**
         * Caches the name text and the clickable background of one cell so binding does not search
         * the view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public TextView mT;
            public LinearLayout mBack;


            public ViewHolder(View view) {
                super(view);
                rootView = view;
                mT = view.findViewById(R.id.mT);
                mBack = view.findViewById(R.id.mBack);
            }
        }
    }
}
