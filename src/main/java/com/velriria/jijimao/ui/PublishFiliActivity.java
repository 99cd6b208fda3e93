/*
 * Screen for composing a post with pictures, a title, content text and an end period of one to
 * five days. ButterKnife binds the views after the base class has set up. onViewClicked then
 * handles two taps. A tap on the end-time field opens a wheel picker; the chosen TimeBean goes
 * into timeBean and its description into the field. A tap on the publish button requires at least
 * one picked image and a chosen end period, then shows the loading dialog and turns the picked
 * paths into File objects. timeBean is the only state the two branches share.
 */
package com.velriria.jijimao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.TimeBean;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.mj.zippo.view.ImagePickView;

public class PublishFiliActivity extends MultiStatusActivity {
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.jieshutime)
    TextView jieshutime;
    @BindView(R.id.shwotimes)
    TextView shwotimes;
    @BindView(R.id.showdays)
    TextView showdays;
    @BindView(R.id.ui)
    ImagePickView pickView;

    @BindView(R.id.pubshBtn)
    Button pubshBtn;
    private TimeBean timeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titlebar is not bound by this class's binding, so it has to be set up by
        // MultiStatusActivity before this call.
        initTitleBarView(titlebar, "发布福利");
        // Binding also attaches the click listeners, so onViewClicked cannot run before this line.
        ButterKnife.bind(this);
    }

    public static void open() {
        // The extras bundle is empty; this screen reads nothing from its intent.
        ActivityUtils.startActivity(new Bundle(), PublishFiliActivity.class);
    }

    @OnClick({R.id.jieshutime, R.id.pubshBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jieshutime:
                // The list is rebuilt on every tap, but the selected bean survives in timeBean, so
                // reopening the picker keeps the earlier choice until a new one is made.
                final List<TimeBean> timeBeans = Arrays.asList(new TimeBean("一天", 1),
                        new TimeBean("两天", 2),
                        new TimeBean("三天", 3),
                        new TimeBean("四天", 4),
                        new TimeBean("五天", 5));
                OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        timeBean = timeBeans.get(options1);
                        jieshutime.setText(timeBean.getDesc());
                    }
                })
                        .setSubmitText("确定")//确定按钮文字
                        .setCancelText("取消")//取消按钮文字
                        .setSubCalSize(18)//确定和取消文字大小
                        .setTitleSize(20)//标题文字大小
                        .setContentTextSize(18)//滚轮文字大小
                        .setLinkage(false)//设置是否联动
                        .isCenterLabel(false) //是否只显示中间选中项的label文字
                        .setCyclic(false, false, false)//循环与否
                        .setOutSideCancelable(false)//点击外部dismiss
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                pickerView.setPicker(timeBeans);
                pickerView.show();
                break;
            case R.id.pubshBtn:

                List<String> list = pickView.getDatas();
                // The image check runs first, so a user who has neither picked images nor chosen
                // an end time sees only the image message.
                if (list.size() == 0) {
                    ToastUtils.showShort("请先选择图片");
                    return;
                }
                if (timeBean == null) {
                    ToastUtils.showShort("请选择结束时间");
                    return;
                }
                // prompDialog comes from the base class; the loading indicator appears only after
                // both checks have passed.
                prompDialog.showLoading("");
                // Each picked path string becomes a File, in the same order that getDatas returned
                // them.
                List<File> fileList = StreamSupport.stream(list).map(File::new).collect(Collectors.toList());
                break;
        }
    }

    @Override
    public int getContentView() {
        // The layout must contain all seven bound ids, because the required-view lookups throw
        // when one is missing or has another type.
        return R.layout.activity_pubshfu_li;
    }
}
