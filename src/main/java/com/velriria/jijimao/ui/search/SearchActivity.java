/*
 * Lets the user pick or type a search term and hands it to the results screen. On creation it
 * binds the views, sets the title, makes each hot-search label copy its text into the input field,
 * and requests the hot-search list once to fill the labels. The search button's handler checks the
 * field and opens SearchResultActivity with its text.
 */
package com.velriria.jijimao.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.labels.LabelsView;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.net.AdminNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class SearchActivity extends MultiStatusActivity {
    @BindView(R.id.labels)
    LabelsView labelsView;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.searchBtn)
    SuperButton searchBtn;

    @Override
    public int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initTitleBarView(titlebar,"搜索");
        // Tapping a label only fills the field; the search itself still needs the button.
        labelsView.setOnLabelClickListener((TextView label, Object data, int position) -> {
            searchEt.setText(label.getText().toString());
        });
        loadData();
    }

    private void loadData(){
        // Results are observed on the main thread because the callback updates the labels view.
        RetrofitManager.getInstance().create(AdminNetManager.class).hotSearch()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean<List<String>>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<List<String>> bean) {
                        if(bean.isScuccess()){

                            List<String> list = bean.getData();
                            // A one-element list is shown only if that element is non-empty, so
                            // [""] leaves the labels unset while ["a"] or ["a","b"] are shown; an
                            // empty list sets nothing.
                            if(list.size()>0 &&list.size()==1){
                                if(!list.get(0).isEmpty()){
                                    labelsView.setLabels(list);
                                }

                            }else if(list.size()>0){
                                labelsView.setLabels(list);
                            }

                        }
                    }
                });
    }

    /**
     * Starts the screen with an empty extras bundle.
     */
    public static void open(){
        ActivityUtils.startActivity(new Bundle(),SearchActivity.class);
    }

    @OnClick(R.id.searchBtn)
    public void onViewClicked() {
        String key = searchEt.getText().toString();
        // An empty field shows a toast and opens nothing; a field holding only spaces is not empty
        // and is searched as it stands.
        if(TextUtils.isEmpty(key)){
            ToastUtils.showShort("请输入搜索的内容");
        }else{
            SearchResultActivity.open(key);
        }


    }
}
