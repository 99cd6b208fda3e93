/*
 * Detail screen for a task order, with four modes chosen by an integer type. open passes the type
 * and a parcelable TaskDetailBean, and onCreate reads both, sets a title per type and, for type 2,
 * adds an appeal link in the title bar. loadData then fetches the order detail by orderid and
 * fills the views. The type decides which time label is shown and which sections are hidden.
 * Timestamps are treated as seconds and shown as yyyy-MM-dd, falling back to the raw text when
 * they do not parse. The sbdetail button acts only in type 0 after the data has loaded.
 */
package com.velriria.jijimao.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.DoTaskDetailBean;
import com.velriria.jijimao.bean.TaskDetailBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.me.AdviseActivity;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.view.RecyclerViewImage;

public class DoWorkDetailActivity extends MultiStatusActivity {
  @BindView(R.id.cv)
  CircleImageView cv;
  @BindView(R.id.titleTv)
  TextView titleTv;
  @BindView(R.id.renwushijian)
  TextView renwushijian;
  @BindView(R.id.wanchengshijian)
  TextView wanchengshijian;
  @BindView(R.id.sbdetail)
  SuperButton sbdetail;
  @BindView(R.id.resultTitle)
  TextView resultTitle;


  @BindView(R.id.imageContainer)
  RecyclerViewImage imageContainer;
  @BindView(R.id.taskTitle)
  TextView taskTitle;
  @BindView(R.id.taskContent)
  TextView taskContent;
  @BindView(R.id.weitongguoTitle)
  TextView weitongguoTitle;
  @BindView(R.id.weitongguocontent)
  TextView weitongguocontent;
  /**
   * By the titles set in onCreate: 0 unfinished, 1 finished, 2 not passed, 3 not reviewed.
   */
  private int type;
  private String title;
  private TaskDetailBean taskDetailBean;
  /**
   * Stays null until a 200 reply arrives, and onViewClicked checks it before navigating.
   */
  private DoTaskDetailBean data;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // Expects the extras that open supplies; getExtras returns null if the activity is started
    // without any.
    type = getIntent().getExtras().getInt("type");
    taskDetailBean = getIntent().getExtras().getParcelable("bean");
    // A type outside 0 to 3 leaves title null.
    switch (type) {
      case 0:
        title = "未完成任务详情";
        break;
      case 1:
        title = "已完成任务详情";
        break;
      case 2:
        title = "未通过任务详情";
        break;
      case 3:
        title = "未审核任务详情";
        break;
    }
    initTitleBarView(titlebar, title);
    if (type == 2) {
      TextView tv = titlebar.getRightTextView();
      tv.setText("申诉投诉");
      tv.setTextColor(getResources().getColor(R.color.blue_text));
      // Only type 2 gets this right-hand link, which opens AdviseActivity for the task.
      tv.setOnClickListener(v -> {
        AdviseActivity.open( taskDetailBean.getTask_id());
      });
    }
    loadData();
  }

  private void loadData() {
    // A SimpleDateFormat uses the device's default time zone, so the same timestamp can show a
    // different day on different devices.
    SimpleDateFormat simpleDateFormat =
            new SimpleDateFormat("yyyy-MM-dd");
    RetrofitManager.getInstance().create(AdminNetManager
            .class).doTaskDetail(taskDetailBean.getOrderid())
            .observeOn(AndroidSchedulers.mainThread()).
            subscribeOn(Schedulers.io()).subscribe(new CommonObserver2<CommonResonseBean<DoTaskDetailBean>>(multipleStatusView) {
      @Override
      public void onSuccess(CommonResonseBean<DoTaskDetailBean> bean) {
        if (bean.getCode() == 200) {
          data = bean.getData();
          // Image paths are relative and are prefixed with the base URL; demo_three is shown if
          // loading fails.
          Glide.with(DoWorkDetailActivity.this).load(RetrofitManager
                  .baseUrl + taskDetailBean.getCate_pic())
                  .error(R.mipmap.demo_three).into(cv);
          titleTv.setText(data.getTask_title());
          try {
            // order_time is in seconds: "1600000000" times 1000 gives milliseconds for the
            // formatter. Null or non-numeric text throws and is shown as-is.
            wanchengshijian.setText("完成时间" + simpleDateFormat.format(Long.parseLong(taskDetailBean.getOrder_time())
                    * 1000));
          }catch (Exception e){
            wanchengshijian.setText("完成时间" + (taskDetailBean.getOrder_time()));
          }
          weitongguocontent.setText(data.getTask_xqcon());

          // A comma-separated list of relative paths: "a.jpg,b.jpg" becomes two URLs, each baseUrl
          // plus a name. Trailing empty pieces are dropped by split, but "a.jpg,,b.jpg" yields an
          // entry that is just baseUrl.
          String order_images = (String) bean.getData().getOrder_images();
          if (!TextUtils.isEmpty(order_images)) {
            String[] split = order_images.split(",");
            if (split != null) {
              List<String> list = new ArrayList<>();
              for (int i = 0; i < split.length; i++) {
                list.add(RetrofitManager.baseUrl + split[i]);
              }
              imageContainer.setData(list);
            }
          }
          taskContent.setText(data.getTask_content());
          // Type 0 shows the sign-up time and hides the completion time, the results and the
          // rejection sections.
          if (type == 0) {
            String format;
            try {
              format = simpleDateFormat.format(Long.parseLong(taskDetailBean.getJie()) * 1000);
              renwushijian.setText("报名时间" + format);
            } catch (Exception e) {
              renwushijian.setText("报名时间" + (taskDetailBean.getJie()));
            }
            // INVISIBLE hides the views but keeps their space in the layout, unlike GONE.
            wanchengshijian.setVisibility(View.INVISIBLE);
            resultTitle.setVisibility(View.INVISIBLE);
            imageContainer.setVisibility(View.INVISIBLE);
            taskTitle.setVisibility(View.INVISIBLE);
            taskContent.setVisibility(View.INVISIBLE);
            weitongguoTitle.setVisibility(View.INVISIBLE);
            weitongguocontent.setVisibility(View.INVISIBLE);
          } else if (type == 1) {
            try {
              renwushijian.setText("任务时间" + simpleDateFormat.format(Long.parseLong(taskDetailBean.getJie()) * 1000));
            } catch (Exception e) {
              renwushijian.setText("任务时间" + (taskDetailBean.getJie()));
            }
            weitongguoTitle.setVisibility(View.INVISIBLE);
            weitongguocontent.setVisibility(View.INVISIBLE);
          } else if (type == 3) {
            try {
              renwushijian.setText("任务时间" + simpleDateFormat.format(Long.parseLong(taskDetailBean.getJie()) * 1000));
            } catch (Exception e) {
              renwushijian.setText("任务时间" + (taskDetailBean.getJie()));
            }
            titleTv.setVisibility(View.INVISIBLE);
            wanchengshijian.setVisibility(View.INVISIBLE);
            try {
              String format1 = simpleDateFormat.format(Long.parseLong(taskDetailBean.getOrder_time()) * 1000);
              renwushijian.setText("完成时间" + format1);
            } catch (Exception e) {
              renwushijian.setText("完成时间" + (taskDetailBean.getOrder_time()));
            }
            weitongguoTitle.setVisibility(View.INVISIBLE);
            weitongguocontent.setVisibility(View.INVISIBLE);
          } else {
            try {
              renwushijian.setText("完成时间" + simpleDateFormat.format(Long.parseLong(taskDetailBean.getOrder_time()) * 1000));
            } catch (Exception e) {
              renwushijian.setText("完成时间" + (taskDetailBean.getOrder_time()));
            }
            wanchengshijian.setVisibility(View.INVISIBLE);
            // When the order has no content, the task content set earlier stays.
            if (data.getOrder_content()!=null){
              taskContent.setText(data.getOrder_content().toString());
            }
            weitongguocontent.setText(data.getRefusal());
          }
        }
      }
    });
  }

  public static void open(int type, TaskDetailBean bean) {
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    bundle.putParcelable("bean", bean);
    ActivityUtils.startActivity(bundle, DoWorkDetailActivity.class);
  }

  @Override
  public int getContentView() {
    return R.layout.activity_do_work_detail;
  }

  /**
   * Acts only in type 0 once data has loaded, and opens the task page in DOTASK mode with this
   * order's ID.
   */
  @OnClick(R.id.sbdetail)
  public void onViewClicked() {
    if (type == 0) {
      if (data != null) {
        TaskDetailActivity.open(taskDetailBean.getTask_id(),TaskDetailActivity.DOTASK,taskDetailBean.getOrderid());
      }
    }
  }
}
