/*
 * Shows a product list with a banner and a search box, loading more pages as the user scrolls.
 * onCreateView binds the views and then builds the pieces in a fixed order: initView finds the
 * refresh layout, setRecycle creates the adapter over the shared `list`, setRefresh enables
 * load-more, and loadData posts the current `page` to Config.goods_list. The success callback
 * appends to `list`, notifies the adapter and rebuilds the banner. The adapter has to exist before
 * loadData runs, because the callback calls it. The `page` field is shared by loadData, the
 * load-more listener and the failure handler.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.velriria.jijimao.R;
import com.velriria.jijimao.adapter.CommonRecyclerAdapter;
import com.velriria.jijimao.adapter.ViewHolder;
import com.velriria.jijimao.bean.Shopbean;
import com.velriria.jijimao.bean.TaobaoBean;
import com.velriria.jijimao.gson.factory.GsonFactory;
import com.velriria.jijimao.ui.ShopDetailsActivity;
import com.velriria.jijimao.ui.search.SearchResultActivity;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.view.LocalImageHolderView;

public class ShengFragment extends Fragment {


    /**
     * Bundle keys used by newInstance to write the two arguments and by onCreate to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    Unbinder unbinder;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.seOK)
    Button seOK;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    private SmartRefreshLayout mRefresh;
    /**
     * Backing list for the recycler adapter. loadData fills it, and convert and the row click
     * handler read it by position.
     */
    private List<Shopbean.ResultBean.ListBean> list = new ArrayList<>();
    private List<TaobaoBean.BannerListBean> list1 = new ArrayList<>();
    private CommonRecyclerAdapter recyclerAdapter;

    public ShengFragment() {

    }


    /**
     * The strings go into the arguments bundle rather than fields, so the platform can hand them
     * back when it recreates the fragment.
     */
    public static ShengFragment newInstance(String param1, String param2) {
        ShengFragment fragment = new ShengFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_sheng, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        titlebar.getCenterTextView().setText("省钱客栈");
        titlebar.getLeftTextView().setVisibility(View.INVISIBLE);
        // initView has to run before setRefresh, which uses mRefresh, and setRecycle has to run
        // before loadData, whose callback notifies recyclerAdapter.
        initView(inflate);
        setRecycle();
        setRefresh();
        loadData();
        return inflate;
    }


    /**
     * 1-based page number sent with each request. Load-more raises it and a failed request lowers
     * it again.
     */
    int page=1;

    private void loadData() {
        Map<String,String>map=new HashMap<>();
        map.put("page",""+page);
        // Posts the current page as the "page" form value. The callback parses the response into
        // Shopbean.
        OKhttptils.post1(getActivity(), Config.goods_list, map, new OKhttptils.HttpCallBack() {
            @Override
            public void success(String res) {
                Log.d("追溯", "success: "+res);
                Shopbean shopbean = GsonFactory.create().fromJson(res, Shopbean.class);
                // Page 1 replaces the rows and later pages append to them. For example, two pages
                // of 10 items give 20 rows.
                if (page==1){
                    list.clear();
                }
                // A null item list adds nothing, but the adapter is still notified.
                if (shopbean.getResult().getList()!=null) {
                    for (int i = 0; i < shopbean.getResult().getList().size(); i++) {
                        list.add(shopbean.getResult().getList().get(i));
                    }
                }
                recyclerAdapter.notifyDataSetChanged();
                // On every successful response that carries a banner list, the banner is rebuilt
                // from that list.
                List<Shopbean.ResultBean.BannerListBean> banner_list = shopbean.getResult().getBanner_list();
                if (null != banner_list) {

                    setViewPagerData(banner_list);
                }
            }

            @Override
            public void fail(String err) {
                // The page that failed is asked for again at the next load-more.
                if (page > 1) page--;
            }
        });

    }

    private void setRefresh() {
        mRefresh.setEnableRefresh(false);
        mRefresh.setEnableLoadmore(true);
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The footer is closed after 500 ms whatever the request does, and the next page
                // is then requested.
                mRefresh.finishLoadmore(500);
                page++;
                loadData();
            }
        });
    }

    private void setRecycle() {
        // Each row inflates R.layout.shengqianshop, and convert looks up its views and fills them
        // from list.get(position).
        recyclerAdapter = new CommonRecyclerAdapter(getActivity(), list, R.layout.shengqianshop) {
            private LinearLayout mBack;
            private ImageView mImage;
            private TextView mTitle;
            private ImageView mBiaoshi;
            private TextView mXiaoliang;
            private TextView mShoujia;
            private TextView mYuanjia;

            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                mBack = (LinearLayout) holder.getView(R.id.mBack);
                mImage = (ImageView) holder.getView(R.id.mImage);
                mTitle = (TextView) holder.getView(R.id.mTitle);
                mBiaoshi = (ImageView) holder.getView(R.id.mBiaoshi);
                mXiaoliang = (TextView) holder.getView(R.id.mXiaoliang);
                mShoujia = (TextView) holder.getView(R.id.mShoujia);
                mYuanjia = (TextView) holder.getView(R.id.mYuanjia);
                // Strikes through the original price so it reads as the pre-discount figure.
                mYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                Glide.with(getActivity()).load(""+list.get(position).getPict_url()).into(mImage);
                // The final price has no fallback, so it must be a parsable number.
                Double finalPrice = Double.parseDouble(list.get(position).getZk_final_price());
                Double coupon=0.0;
                // A null coupon becomes the string "null", which fails to parse, so a missing
                // coupon also counts as 0.0.
                try{
                    coupon = Double.parseDouble(""+list.get(position).getCoupon_amount());
                }catch (Exception e){
                    // no coupon amount: treat as zero
                }
                // "#.0" keeps one decimal place. For example, 29.9 - 10.0 gives "19.9" and 15 - 5
                // gives "10.0". Because the pattern starts with #, a result of 0.5 prints as ".5".
                DecimalFormat df  = new DecimalFormat("#.0");

                // salePrice is final so that the click handler passes the same discounted price that
                // is displayed.
                final String salePrice = df.format(finalPrice - coupon);
                mShoujia.setText("" + "¥" + salePrice);
                // The original price is shown as the raw string, without this formatting.
                mYuanjia.setText("" + "¥" + list.get(position).getZk_final_price());
                mXiaoliang.setText("" + list.get(position).getVolume());
                mTitle.setText("" + list.get(position).getTitle());

                // user_type "0" shows the taobao badge and "1" shows the tianmao badge. Any other
                // value loads nothing into mBiaoshi.
                if (list.get(position).getUser_type().equals("0")){
                    Glide.with(getActivity()).load(R.drawable.taobao).into(mBiaoshi);
                }else if (list.get(position).getUser_type().equals("1")){
                    Glide.with(getActivity()).load(R.drawable.tianmao).into(mBiaoshi);
                }
                // Passes each field through ""+, so a null field arrives in ShopDetailsActivity as
                // the text "null".
                mBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShopDetailsActivity.open(""+list.get(position).getCoupon_share_url(),""+list.get(position).getTitle(),""+list.get(position).getItem_id(),""+list.get(position).getZk_final_price(),""+salePrice,""+list.get(position).getVolume(),""+list.get(position).getPict_url());
                    }
                });
            }
        };
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(recyclerAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null.
        unbinder.unbind();
    }

    @OnClick(R.id.seOK)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.seOK) {
            String searchText = searchEt.getText().toString();
            // An empty search field shows a toast and opens nothing.
            if(TextUtils.isEmpty(searchText)) {
                ToastUtils.showShort("请输入搜索的内容");
            } else {
                SearchResultActivity.open(searchText);
            }
        }
    }


    private void initView(View view) {
        mRefresh = view.findViewById(R.id.mRefresh);
    }


    /**
     * The parameter `list` and the local `list1` hide the fields of the same names. Each image URL
     * is RetrofitManager.domain plus the item's img path. Banner index i maps back to list.get(i)
     * in the click handler.
     */
    private void setViewPagerData(List<Shopbean.ResultBean.BannerListBean> list) {
        ArrayList<Object> list1 = new ArrayList<>();
        String img;
        for (int i = 0; i < list.size(); i++) {
            img = list.get(i).getImg();
            list1.add(RetrofitManager.domain + img);
        }

        convenientBanner.setPages(() -> new LocalImageHolderView(), list1)
                .setPageIndicator(new int[]{R.drawable.indicator_normal, R.drawable.indicator_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The banner advances every 3000 ms, and each page slide takes 1000 ms.
        convenientBanner.startTurning(3000);
        convenientBanner.setScrollDuration(1000);
        // open the banner's link in an external viewer
        convenientBanner.setOnItemClickListener((index) -> {
            String link = list.get(index).getUrl();
            // Only a non-empty link starts an ACTION_VIEW intent, and an empty or absent one is
            // ignored.
            if(link != null && !link.isEmpty() ) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);
            }
        });
    }


}
