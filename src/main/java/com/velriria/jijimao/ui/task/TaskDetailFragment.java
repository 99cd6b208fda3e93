/*
 * Shows the steps of one task as a vertical list, one row per step with a number, a title, a step
 * image and, for collection steps, a photo slot the user can fill. The host supplies the rows
 * through setData, which splits delimited strings into TaskItemBean entries and counts the
 * collection steps. The adapter's convert method reads those entries together with the isReceive,
 * isme and detailType values that setData stores. A picked photo comes back in onActivityResult,
 * which marks the row's pic with a local path prefixed by "@", uploads the file, then swaps in the
 * server path or clears it. initView must run before setData, since it creates the list and the
 * adapter that setData fills.
 */
package com.velriria.jijimao.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.velriria.jijimao.Logger;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.TaskDetailBean;
import com.velriria.jijimao.ui.image.FileUtil;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.ToastUtil;
import com.wildma.pictureselector.ImageUtils;
import com.zhihu.matisse.Matisse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.bean.TaskItemBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.ui.PhotoViewActivity;
import org.mj.zippo.utils.MatisseUtils;
import org.mj.zippo.utils.UriUtils;

public class TaskDetailFragment extends Fragment {
    Unbinder unbinder;

    @BindView(R.id.taskLl)
    RecyclerView recyclerView;

    /**
     * Argument keys shared by newInstance and onCreate; the first one carries the task id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String taskId;
    private String mParam2;
    int detailType;
    private CommonAdapter<TaskItemBean> commonAdapter;
    private ArrayList<TaskItemBean> dataList;
    /**
     * Starts as "" so equals("0") is false before setData runs, and convert takes the editable
     * branch.
     */
    private String isReceive="";
    int size = 0;
    /**
     * Only the value 1 shows the step image unblurred in the view-only branch.
     */
    int isme = 0;

    /**
     * Both strings go into the argument bundle, which the framework keeps across fragment
     * re-creation, so onCreate can read them back.
     */
    public static TaskDetailFragment newInstance(String param1, String param2) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public TaskDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, taskId and mParam2 stay null.
        if (getArguments() != null) {
            taskId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_task_detail, container, false);
        // Binding must come before initView, which reads recyclerView; unbinder is released again
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        loadData();
        return view;
    }

    private void bindview(CommonResonseBean<TaskDetailBean> bean) {
        TaskDetailBean data = bean.getData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, an enclosing scroll container does the scrolling instead of
        // this list.
        recyclerView.setNestedScrollingEnabled(false);
        // dataList is the adapter's backing list; setData and onActivityResult change it in place
        // and then notify the adapter, so the list object must not be replaced.
        dataList = new ArrayList<>();
        commonAdapter = new CommonAdapter<TaskItemBean>(getContext(), R.layout.task_detail_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, TaskItemBean item, int position) {

                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

                // Example: on a display 1080 px wide and 1920 px tall, with dip2px returning 105,
                // width is 975, so each image is 975 / 5 * 2 = 390 px wide and 1920 / 3 = 640 px
                // tall; integer division drops any remainder.
                int width = wm.getDefaultDisplay().getWidth() - Logger.dip2px(getActivity(), 35f);
                int height = wm.getDefaultDisplay().getHeight();

                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(holder.getView(R.id.imageView).getLayoutParams());
                // The margins of the view's current params are copied into params for the relative
                // layout parent before the size is overridden.
                RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(layoutParams);
                // 父容器是个relativelayout
                rparams.width = width / 5 * 2;
                rparams.height = height / 3;
                holder.getView(R.id.imageView).setLayoutParams(rparams);


                ViewGroup.MarginLayoutParams layoutParams2 = new ViewGroup.MarginLayoutParams(holder.getView(R.id.addpic).getLayoutParams());
                // The photo slot gets a 10 dp left margin and the same size as the step image, but
                // as linear layout params for its own parent.
                layoutParams2.setMargins(Logger.dip2px(getActivity(), 10f), 0, 0, 0);
                LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams(layoutParams2);
                linearlayoutParams.width = width / 5 * 2;
                linearlayoutParams.height = height / 3;
                holder.getView(R.id.addpic).setLayoutParams(linearlayoutParams);
                // Raising the label keeps it drawn above the images that share its parent.
                holder.getView(R.id.shuoming).bringToFront();

                // Rows are numbered from 1.
                holder.setText(R.id.indexTv, String.valueOf(position + 1));
                // Placeholder title, replaced by item.getTitle() further down this method.
                holder.setText(R.id.title, "没有描述");
                String uri = item.getUrl();
                // The path always starts with a slash before it is appended to basePicUrl, so
                // "img/a.jpg" becomes "/img/a.jpg".
                if (!uri.startsWith("/"))
                    uri = "/" + uri;
                // For isReceive "0", rows are view-only. The image is clear only when isme is 1.
                // Otherwise it is blurred with radius 20 and opened in the viewer with the extra
                // "1".
                if (isReceive.equals("0")) {
                    if (isme == 1) {
                        Glide.with(getContext()).load(RetrofitManager.basePicUrl + uri).into((ImageView) holder.getView(R.id.imageView));
                        holder.setOnClickListener(R.id.imageView, v -> {
                            PhotoViewActivity.open(RetrofitManager.basePicUrl + item.getUrl());
                        });

                    } else {
                        Glide.with(getContext()).load(RetrofitManager.basePicUrl + uri).crossFade().dontAnimate().bitmapTransform(new BlurTransformation(getContext(), 20)).into((ImageView) holder.getView(R.id.imageView));
                        holder.setOnClickListener(R.id.imageView, v -> {
                            PhotoViewActivity.open(RetrofitManager.basePicUrl + item.getUrl(), "1");
                        });
                    }
                } else {
                    Glide.with(getContext()).load(RetrofitManager.basePicUrl + uri).into((ImageView) holder.getView(R.id.imageView));
                    holder.setOnClickListener(R.id.imageView, v -> {
                        PhotoViewActivity.open(RetrofitManager.basePicUrl + item.getUrl());
                    });

                    // A pic starting with "@" is the local file path that onActivityResult writes
                    // while its upload runs, so the prefix is stripped and the file loads
                    // directly, with the add icon on error. Any other non-empty pic is a server
                    // path loaded from basePicUrl, and a null or empty pic shows the add icon.
                    if (dataList.get(position).getPic() != null && !dataList.get(position).getPic().isEmpty()) {
                        if (dataList.get(position).getPic().startsWith("@"))
                            Glide.with(getContext()).load(dataList.get(position).getPic().substring(1, dataList.get(position).getPic().length())).error(R.mipmap.newaddimg).into((ImageView) holder.getView(R.id.addpic));
                        else
                            Glide.with(getContext()).load(RetrofitManager.basePicUrl + dataList.get(position).getPic()).into((ImageView) holder.getView(R.id.addpic));
                    } else
                        Glide.with(getContext()).load(R.mipmap.newaddimg).error(R.mipmap.newaddimg).into((ImageView) holder.getView(R.id.addpic));
                    //选中的口令一项显示两张图片
                    if (dataList.get(position).getType().equals("1")) {
                        holder.setText(R.id.shuoming, "收集图");
                        // For collection steps, SHOWTASK or SHOWTASKNOBUTTON hides the photo slot.
                        // Any other detailType lets the user pick a photo for this row.
                        if (detailType == TaskDetailActivity.SHOWTASK || detailType == TaskDetailActivity.SHOWTASKNOBUTTON) {
                            holder.getView(R.id.addpic).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.addpic).setVisibility(View.VISIBLE);
                            holder.getView(R.id.addpic).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // onActivityResult indexes dataList by the returned
                                    // requestCode to find the row to update.
                                    MatisseUtils.pickImage(TaskDetailFragment.this, REQUEST_IMAGE_CAPTURE, position);
                                }
                            });
                        }


                    } else {  //未选中的口令一项显示一张图片
                        holder.setText(R.id.shuoming, "说明图");
                        holder.getView(R.id.addpic).setVisibility(View.GONE);
                    }
                }
                holder.setText(R.id.title, item.getTitle());
                // The label is set again outside the isReceive branches, so rows in the "0" branch
                // get it too.
                if (dataList.get(position).getType().equals("1"))
                    holder.setText(R.id.shuoming, "收集图");
                else
                    holder.setText(R.id.shuoming, "说明图");
            }
        };
        recyclerView.setAdapter(commonAdapter);


    }

    private void loadData() {

    }


    /**
     * Request code passed to MatisseUtils.pickImage.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;  // 定义相片请求号常量

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, so recyclerView is null afterwards while dataList and
        // commonAdapter stay in place.
        unbinder.unbind();
    }

    /**
     * Queries the content resolver for uri with the given selection and returns null when there is
     * no cursor or no row; the cursor is closed whenever one was returned.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;//通过Uri和selection语句来获取真实路径
        Cursor cursor = getActivity().getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {       //判断游标是否为空
            if (cursor.moveToFirst()) {     //有数据则读取第一行
                //获取Images.Media.DATA列上的字符串
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;    //返回路径
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) { //重写此函数，以判断返回的Intent
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, leaves the rows unchanged.
        if (resultCode == Activity.RESULT_OK) {//判断是否成功的返回了数据
            List<Uri> mSelected;
            // Only the first selected item is used.
            mSelected = Matisse.obtainResult(data);
            String filePath = UriUtils.getRealPathFromURI(getContext(), mSelected.get(0));
            if (data != null) {
                // The "@" prefix marks the pic as a local path, so convert shows the picked file
                // as a preview while the upload runs.
                dataList.get(requestCode).setPic("@" + filePath);
                commonAdapter.notifyDataSetChanged();
                // The picked image is decoded and written again as a file named userIcon.jpg,
                // which is sent as form field images[0] to Config.do_uploads.
                File picFile = FileUtil.bitmapToFile(ImageUtils.getBitmap(filePath), "userIcon.jpg");

                OkHttpUtils.post().url(Config.do_uploads)
                        .addFile("images[0]", "userIcon.jpg", picFile)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed request clears the pic, so the row goes back to the add
                                // icon.
                                dataList.get(requestCode).setPic(null);
                                commonAdapter.notifyDataSetChanged();
                                ToastUtil.show(getActivity(), "无网络连接，图片上传失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.d("", "onResponse上传头像: " + response.toString());
                                try {
                                    JSONObject json = new JSONObject(response);
                                    // The code is compared as a string; on "200" the data string
                                    // replaces the local path, so convert then loads it from
                                    // basePicUrl.
                                    if (json.getString("code").equals("200")) {
                                        String pic = json.getString("data");
                                        dataList.get(requestCode).setPic(pic);
                                        commonAdapter.notifyDataSetChanged();

                                    } else {
                                        dataList.get(requestCode).setPic(null);
                                        commonAdapter.notifyDataSetChanged();
                                        ToastUtil.show(getActivity(), "图片上传失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A response that cannot be parsed is handled like a rejected
                                    // upload.
                                    dataList.get(requestCode).setPic(null);
                                    commonAdapter.notifyDataSetChanged();
                                    ToastUtil.show(getActivity(), "图片上传失败");
                                }
                            }
                        });


            }
        }
    }

    /**
     * 设置参数
     */
    public void setData(String stepDescs, String stepImages, String passcodeType, String isReceive, int detailType, int isme) {
        // Clears the previous rows and collection count before rebuilding, so repeated calls
        // replace the list rather than append to it; dataList and commonAdapter must already exist
        // from initView.
        dataList.clear();
        size = 0;
        this.isme = isme;
        this.detailType = detailType;
        this.isReceive = isReceive;
        // Descriptions are split on "@", images and types on ","; a step whose type is "1" is a
        // collection step.
        String descs[] = stepDescs.split("@");
        String images[] = stepImages.split(",");
        String types[] = passcodeType.split(",");
        // The loop stops at the shortest array. Example: stepDescs "a@b@c", stepImages "x,y",
        // passcodeType "1,0,1" gives two rows and size 1.
        for (int i = 0; descs != null && images != null && i < descs.length && i < images.length && i < types.length; i++) {
            TaskItemBean item = new TaskItemBean(images[i], descs[i], types[i]);
            dataList.add(item);
            if (types[i].equals("1"))
                size++;
        }
        commonAdapter.notifyDataSetChanged();
    }

    public ArrayList<TaskItemBean> getData() {
        return dataList;
    }

    /**
     * Returns 0 before initView has created dataList.
     */
    public int getStepCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Number of type "1" rows built by the last setData call.
     */
    public int gettypesize() {
        return size;
    }
}
