/*
 * Lists tasks as task_list_item rows and lets the user open or delete them. Two settings decide
 * each row's behaviour: type, fixed by the constructor, and flag, set through setflag. Together
 * they choose whether the delete button shows and which screen a row tap opens. A delete tap sends
 * a request and removes the row's bean from the list only when the server reports success, with
 * the reply handled on the main thread.
 */
package com.velriria.jijimao.ui.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.CheckTaskActivity;
import com.velriria.jijimao.ui.RewardManagerActivity;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class TaskAdapter extends CommonAdapter<TaskBean> {

    /**
     * List type given at construction; read in convert for both delete-button visibility and tap
     * routing.
     */
    private int type;

    /**
     * Defaults to 0 until setflag is called.
     */
    private int flag;

    private String orderId;

    /**
     * convert reads flag when a row is bound, so a new value only affects rows bound afterwards;
     * this setter does not refresh the list.
     */
    public void setflag(int flag) {
        this.flag = flag;

    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public TaskAdapter(Context context, List datas, int type) {
        super(context, R.layout.task_list_item, datas);
        this.type = type;

    }

    @Override
    protected void convert(ViewHolder holder, TaskBean taskBean, int position) {

        // Default visibility, which stays the result when flag is not 0, 1 or 2: hidden for types
        // 0 and 1, shown for the rest.
        if (type == 1 || type == 0) {
            holder.getView(R.id.btnDelete).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.btnDelete).setVisibility(View.VISIBLE);
         }
        // With flag 1 the button is hidden for types 0, 1 and 2, and for other types shown only
        // while the task state is not 2; for example type 3 with state 2 hides it.
        if (flag == 1) {
            if (type == 2 || type == 1) {
                holder.getView(R.id.btnDelete).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.btnDelete).setVisibility(View.VISIBLE);
                if (type != 0 && mDatas.get(position).getTask_state() != 2) {
                    holder.getView(R.id.btnDelete).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.btnDelete).setVisibility(View.GONE);
                }
            }
        }
        // With flag 0 the button is hidden for type 1 and for type 0 rows whose task state is 2,
        // and shown otherwise; type 0 with state 1 shows it.
        if (flag == 0) {
            if (type == 1) {
                holder.getView(R.id.btnDelete).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.btnDelete).setVisibility(View.VISIBLE);
                if (type == 0&&mDatas.get(position).getTask_state() == 2){
                    holder.getView(R.id.btnDelete).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.btnDelete).setVisibility(View.VISIBLE);
                }
            }
        }
        // With flag 2 the button is hidden for types 0 and 1 and shown for every other type.
        if (flag==2){
            if(type==0||type==1){
                holder.getView(R.id.btnDelete).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.btnDelete).setVisibility(View.VISIBLE);
                if (type==0){
                    holder.getView(R.id.btnDelete).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.btnDelete).setVisibility(View.VISIBLE);
                }
            }
        }

        ImageView imageView = holder.getView(R.id.cv);

        // Falls back to the app logo when the category picture is null or empty; otherwise its
        // path is appended to the picture base URL.
        if (taskBean.getCate_pic() != null && !taskBean.getCate_pic().isEmpty()) {
            Glide.with(mContext).load(RetrofitManager.basePicUrl + taskBean.getCate_pic()).into(imageView);
        } else {
            Glide.with(mContext).load(R.mipmap.logo).into(imageView);
        }

        holder.setText(R.id.titleTv, taskBean.getTask_title());
        holder.setText(R.id.renwushijian, taskBean.getCenterString());
        holder.setText(R.id.wanchengshijian, taskBean.getBottomString());
        // A task money of 3.5 shows as ¥3.5.
        holder.setText(R.id.moneyTv, "¥" + taskBean.getTask_money());


        // Held in a local because inside the anonymous observers below, this would refer to the
        // observer, not the adapter.
        TaskAdapter adapter = this;
        holder.getView(R.id.btnDelete).setOnClickListener(v -> {
            // Rows with an order id are deleted as tasks, with the second argument "1" when flag
            // is 2 and "2" otherwise; rows without one are deleted as rewards by task id.
            if (!TextUtils.isEmpty(taskBean.getOr_id())) {
                if (flag == 2) {
                    // subscribeOn runs the request on an I/O thread and observeOn delivers the
                    // reply on the main thread, where the list may be changed.
                    RetrofitManager.getInstance().create(AdminNetManager.class).my_task_delete(taskBean.getOr_id(), "1")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new CommonObserver2<CommonResonseBean>() {
                                @Override
                                public void onSuccess(CommonResonseBean o) {
                                    if (o.isScuccess()) {
                                        // The row leaves the list only when the server reports
                                        // success. Its bean is removed, not the index it had when
                                        // bound, which an earlier removal may have shifted.
                                        adapter.mDatas.remove(taskBean);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                } else {
                    RetrofitManager.getInstance().create(AdminNetManager.class).my_task_delete(taskBean.getOr_id(), "2")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new CommonObserver2<CommonResonseBean>() {
                                @Override
                                public void onSuccess(CommonResonseBean o) {
                                    if (o.isScuccess()) {

                                        adapter.mDatas.remove(taskBean);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }
            } else {
                RetrofitManager.getInstance().create(AdminNetManager.class).my_reward_delete(taskBean.getTask_id())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver2<CommonResonseBean>() {
                            @Override
                            public void onSuccess(CommonResonseBean o) {
                                if (o.isScuccess()) {
                                    adapter.mDatas.remove(taskBean);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
            }
            // Runs as soon as the request is sent, before any reply, so it redraws the list as it
            // was; the removal itself is redrawn by the success callback.
            notifyDataSetChanged();
        });

        // Tap routing. With flag 1, type 5 opens the failure page, type 1 shows the under-review
        // toast and other types open reward management. With flag 2, types 1 and 2 open task
        // checking by order id and type 3 opens the result page. Any other flag opens the detail
        // for type 0 and the result page for types 1 to 3. Types not listed under flag 2 or the
        // last branch do nothing.
        holder.getView(R.id.contentItem).setOnClickListener(v -> {

            if (flag == 1) {
                if (adapter.type == 5) {
                    TaskFailureActivity.open(adapter.mDatas.get(position));

                } else if (adapter.type == 3) {
                    RewardManagerActivity.open(String.valueOf(adapter.mDatas.get(position).getTask_id()), "ywc");
                } else if (adapter.type == 0) {
                    // Type 0 shows the under-review toast only while the task state is 1; any
                    // other state opens reward management with "all".
                    if (taskBean.getTask_state() == 1) {
                        ToastUtils.showShort("后台审核中");
                    } else {
                        RewardManagerActivity.open(String.valueOf(adapter.mDatas.get(position).getTask_id()), "all");
                    }

                } else if (adapter.type == 1) {
                    ToastUtils.showShort("后台审核中");
                } else if (adapter.type == 4) {
                    // Type 4 passes the int 4, choosing a different open overload from the
                    // string-keyed calls around it.
                    RewardManagerActivity.open(String.valueOf(adapter.mDatas.get(position).getTask_id()), 4);
                } else {
                    RewardManagerActivity.open(String.valueOf(adapter.mDatas.get(position).getTask_id()));
                }
            } else if (flag == 2) {
                switch (adapter.type) {
                    case 1:
                        CheckTaskActivity.open(adapter.mDatas.get(position).getOr_id());
                        break;
                    case 2:
                        CheckTaskActivity.open(adapter.mDatas.get(position).getOr_id());
                        break;
                    case 3:
                        TaskResultActivity.open(adapter.mDatas.get(position), "");
                        break;
                }
            } else {
                switch (adapter.type) {
                    case 0:
                        // Reopens the task in DOTASK mode with the row's order id, the same entry
                        // point the sign-up success page uses.
                        TaskDetailActivity.open(adapter.mDatas.get(position).getTask_id() + "", TaskDetailActivity.DOTASK, adapter.mDatas.get(position).getOr_id());
                        break;
                    case 1:
                        TaskResultActivity.open(adapter.mDatas.get(position), adapter.type);
                        break;
                    case 2:
                        TaskResultActivity.open(adapter.mDatas.get(position), adapter.type);
                        break;
                    case 3:
                        // Type 3 passes "cx" here, while under flag 2 the same type passes an
                        // empty string.
                        TaskResultActivity.open(adapter.mDatas.get(position), "cx");
                        break;
                }
            }
        });
    }
}
