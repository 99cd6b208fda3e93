/*
 * Lists red packets for the current user and lets the user open one. loadData fetches the list
 * into dataList, which a multi-type adapter shows through a left and a right delegate. A tap fills
 * a reused dialog, and its open button calls openpacket. The response code, together with the
 * packet's owner and is_packet, picks the arguments for RedPackedDetailActivity. The title bar's
 * right text opens SendPackedActivity, and the soft keyboard is hidden on resume and on pause.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velriria.jijimao.R;
import com.velriria.jijimao.adapter.RedPacketAdapterLeft;
import com.velriria.jijimao.adapter.RedPacketAdapterRight;
import com.velriria.jijimao.bean.OrderBean;
import com.velriria.jijimao.bean.PacketBean;
import com.velriria.jijimao.bean.RedPacketEntity;
import com.velriria.jijimao.bean.RedPacketViewHolder;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.redpacked.CustomDialog;
import com.velriria.jijimao.redpacked.OnRedPacketDialogClickListener;
import com.velriria.jijimao.url.ToastUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.oberver.CommonObserver21;
import org.mj.zippo.rxlife.RxFragment;

public class FriendCircleFragment extends RxFragment {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * dataList and the adapter are replaced together by each initView; loadData's callback reads
     * these fields when it runs, not when it was created.
     */
    private MultiItemTypeAdapter<PacketBean> commonAdapter;
    private ArrayList<PacketBean> dataList;
    private Unbinder unbinder;
    /**
     * The dialog, its view and its holder are built on the first tap and reused afterwards.
     */
    private CustomDialog mRedPacketDialog;
    private View mRedPacketDialogView;
    private RedPacketViewHolder mRedPacketViewHolder;

    public FriendCircleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FriendCircleFragment.
     */
    public static FriendCircleFragment newInstance(String param1, String param2) {
        FriendCircleFragment fragment = new FriendCircleFragment();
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
        View inflate = inflater.inflate(R.layout.fragment_friend_circle, container, false);
        // Binding must come before initView, which uses titlebar and recyclerView.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        loadData();
        return inflate;
    }

    private void loadData() {
        // The user id is turned into a string for the request, and bindToLifecycle ties the
        // request to the fragment's lifecycle.
        RetrofitManager.getInstance().create(AdminNetManager.class).redPacketList("" + Environment.getUserID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<List<PacketBean>>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<List<PacketBean>> bean) {
                        // Only a success response touches the list; otherwise the rows stay as
                        // they were.
                        if (bean.isScuccess()) {
                            List<PacketBean> data = bean.getData();
                            dataList.clear();
                            // A null payload counts as empty, so the list is cleared instead of
                            // throwing.
                            dataList.addAll(data == null ? Collections.emptyList() : data);
                            commonAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        // Every resume rebuilds the list and adapter and reloads. On first display this follows
        // the initView and loadData from onCreateView, so two list requests go out. Either
        // response fills whichever list is current when it arrives.
        initView();
        loadData();
        super.onResume();
        //关闭软键盘 
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(titlebar.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    private void initView() {
        titlebar.getCenterTextView().setText("红包");

        titlebar.getRightTextView().setText("发红包");

        titlebar.getRightTextView().setTextColor(getResources().getColor(R.color.black));
        titlebar.getRightTextView().setOnClickListener(view -> {
            SendPackedActivity.open();
        });
        // INVISIBLE hides the left text but keeps its space, unlike GONE.
        titlebar.getLeftTextView().setVisibility(View.INVISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dataList = new ArrayList<>();
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        commonAdapter =
                new MultiItemTypeAdapter<>(getContext(), dataList);
        // Both delegates serve the one PacketBean list; each row goes to the delegate whose own
        // check accepts it.
        commonAdapter.addItemViewDelegate(new RedPacketAdapterLeft(getContext()));
        commonAdapter.addItemViewDelegate(new RedPacketAdapterRight(getContext()));
        commonAdapter.setHasStableIds(true);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                showDialog(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(commonAdapter);
    }

    /**
     * Builds the dialog's entity from the tapped packet's username, headpic and task title, and
     * passes the position on for the open request.
     */
    public void showDialog(int i) {

        PacketBean currentBean = dataList.get(i);
        // 点击拆红包
        String redPacketTitle = currentBean.getUsername();
        String headpic = currentBean.getHeadpic();
        String taskTitle = currentBean.getTask_title();
        RedPacketEntity entity = new RedPacketEntity(redPacketTitle, headpic, taskTitle);
        showRedPacketDialog(entity, i);

    }

    public void showRedPacketDialog(RedPacketEntity redPacketEntity, int position) {
        // The view is null only before the first tap, so setup runs once.
        if (mRedPacketDialogView == null) {
            mRedPacketDialogView = View.inflate(getContext(), R.layout.dialog_red_packet, null);
            mRedPacketViewHolder = new RedPacketViewHolder(getContext(), mRedPacketDialogView);
            mRedPacketDialog = new CustomDialog(getContext(), mRedPacketDialogView, R.style.custom_dialog);
            // Not cancelable, so the back key or a touch outside leaves it open. It closes through
            // the close button or after the open response arrives.
            mRedPacketDialog.setCancelable(false);
        }
        mRedPacketViewHolder.setData(redPacketEntity);
        // The listener is replaced on every show, so both callbacks use the position tapped most
        // recently.
        mRedPacketViewHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                mRedPacketDialog.dismiss();
            }

            @Override
            public void onOpenClick() {
                Environment.getUserID();
                // The packet id sent to openpacket and to the detail screen is pack_id read as a
                // string.
                String packet_id = "" + dataList.get(position).getPack_id();
                RetrofitManager.getInstance().create(AdminNetManager.class).openpacket(Environment.getUserID(), packet_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver21<CommonResonseBean<OrderBean>>() {

                            @Override
                            public void onSuccess(CommonResonseBean<OrderBean> bean) {
                                if (bean.getCode() == 200) {
//                                    领取成功
//                                    判断是否自己领取
                                    Integer pack_user_id = dataList.get(position).getPack_user_id();
                                    if (String.valueOf(pack_user_id).equals(Environment.getUserID())) {
//                                            自己领取
//                                        查看自己领取的红包详情
                                        RedPackedDetailActivity.open(packet_id, "zj", true);
                                    } else {
//                                        参与领取
                                        if (dataList.get(position).getIs_packet() == 0) {
                                            RedPackedDetailActivity.open(packet_id, "br", false);
                                        } else {
                                            RedPackedDetailActivity.open(packet_id, "br", true);
                                        }
                                    }
                                } else if (bean.getCode() == 103) {
                                    RedPackedDetailActivity.open(packet_id, "zj", true);
                                } else if (bean.getCode() == 102) {
                                    RedPackedDetailActivity.open(packet_id, "br", false);
                                } else {
                                    // Any other code only shows the server message as a toast.
                                    ToastUtil.show(getActivity(), "" + bean.getMsg());
                                }
                                // Every branch ends here, including the toast case, so each
                                // response stops the holder's animation and closes the dialog.
                                mRedPacketViewHolder.stopAnim();
                                mRedPacketDialog.dismiss();
                            }
                        });
            }
        });
        mRedPacketDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets titlebar and recyclerView back to null.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        //关闭软键盘 
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(titlebar.getWindowToken(), 0); //强制隐藏键盘
        }
    }
}
