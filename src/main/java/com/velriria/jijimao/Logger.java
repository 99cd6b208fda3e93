/*
 * Floats a draggable 50dp publish button over every resumed activity that lacks the
 * IgnoreLoggerView annotation. A single instance, created by init with the application context and
 * registered for activity lifecycle callbacks, wraps itself around each activity's content. On
 * resume, the decor view's first child is moved inside this FrameLayout at index 0 and the button
 * container is added at index 1; on pause, the content is put back into the decor view. A tap
 * checks the account's bind state over the network, then opens a membership prompt, a limit
 * screen, or the publish screen. Drags on the container are handled by a ViewDragHelper that
 * rewrites its margins.
 */
package com.velriria.jijimao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.bean.AccountBindStateBean;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.AddFenleiActivity;
import com.velriria.jijimao.ui.me.VIPCenterActivity;
import com.velriria.jijimao.ui.task.LimitActivity;
import com.velriria.jijimao.url.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class Logger extends FrameLayout implements Application.ActivityLifecycleCallbacks {

    /**
     * The single instance shared by all activities, created once by init and moved from one decor
     * view to the next.
     */
    private static Logger me;

    /**
     * Picks show() or hide() for the container on every created, resumed and paused callback, so
     * setDeb takes effect at the next lifecycle event.
     */
    private static boolean deb = true;

    /**
     * Gates instance creation in init and the view reparenting in onActivityResumed and
     * onActivityPaused.
     */
    private static boolean debuggable = true;

    /**
     * Overwritten with the package name whenever an instance is constructed, so a tag set through
     * setTag before init does not survive it.
     */
    private static String tag = null;
    private static final int SHORT_CLICK = 3;
    private static final int LONG_CLICK = 3;
    private static final int LOG_SOUT = 8;

    /**
     * Points at the activity currently in the resumed state, and is cleared again on pause.
     */
    private Context mCurrentActivity;

    /**
     * The activity's original content view, the decor view's child at index 0, held here between
     * resume and pause so it can be handed back to the decor view.
     */
    private View mSrcView;

    private int mFilterClick;

    private int mFilterLevel;
    private AlertDialog mFilterDialog;
    private String mFilterText;

    private static Thread.UncaughtExceptionHandler mDefaultHandler;

    private long timestamp = 0;

    public static boolean isDeb() {
        return deb;
    }

    public static void setDeb(boolean deb) {
        Logger.deb = deb;
    }

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    private final Context mContext;

    private final LinearLayout mLogContainer;

    private List<String> mLogList = new ArrayList<>();
    private List<String> mFilterList = new ArrayList<>();
    private boolean mAutoScroll = true;

    private int mShortClick;

    private int mLongClick;

    ImageView mfloatingIv;

    /**
     * Private because init is the only creator; the context passed in is the application context,
     * which is why starting an activity from mContext can need FLAG_ACTIVITY_NEW_TASK.
     */
    private Logger(final Context context) {
        super(context);
        mContext = context;
        tag = context.getApplicationInfo().packageName;
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4, getResources().getDisplayMetrics());

        mLogContainer = new LinearLayout(context);
        mLogContainer.setOrientation(LinearLayout.VERTICAL);
        int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int mScreenHeigh = context.getResources().getDisplayMetrics().heightPixels;

        // Anchored bottom-right at 50dp square. At density 3.0, dip2px gives 150 px for each side.
        LayoutParams layoutParams = new LayoutParams(dip2px(context, 50), dip2px(context, 50), Gravity.BOTTOM | Gravity.RIGHT);

        // 判断底部虚拟按键是否存在，存在则设置底边
        if (checkDeviceHasNavigationBar(context)) {
            // The right margin of 45 is in raw pixels. The bottom margin lifts the button clear of
            // the navigation bar plus 66dp; at density 3.0 with a 126 px bar, that is 126 + 198 =
            // 324 px.
            layoutParams.setMargins(0, 0, 45, getNavigationBarHeight(context) + dip2px(context, 66));
        } else {
            // With no navigation bar, 50 raw pixels take the place of the bar height.
            layoutParams.setMargins(0, 0, 45, dip2px(context, 66) + 50);
        }
        mLogContainer.setLayoutParams(layoutParams);
        // Starts hidden; the lifecycle callbacks make it visible when deb is true.
        mLogContainer.setVisibility(View.GONE);

        mfloatingIv = new ImageButton(context);
        LayoutParams layoutParams1 = new LayoutParams(dip2px(context, 50), dip2px(context, 50));
        mfloatingIv.setLayoutParams(layoutParams1);
        mfloatingIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mfloatingIv.setBackgroundResource(R.mipmap.fabu);
        mfloatingIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty user id counts as logged in. Otherwise a toast asks the user to
                // log in, and no request is sent.
                if (Environment.getUserID() != null && !Environment.getUserID().isEmpty()) {
                    // The bind-state response decides the next step. Non-members get the
                    // membership dialog. Members whose check_wx is 0 go to LimitActivity. Members
                    // with no task count left get a toast. Everyone else opens the publish screen.
                    RetrofitManager.getInstance().create(AdminNetManager.class)
                            .loadBindState(Environment.getUserID())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver2<CommonResonseBean<AccountBindStateBean>>() {
                                @Override
                                public void onSuccess(CommonResonseBean<AccountBindStateBean> t) {
                                    // Any code other than 200 shows the server's message instead.
                                    if (t.getCode() == 200) {
                                        AccountBindStateBean bean = t.getData();
                                        int check_wx = bean.getCheck_wx();
                                        int is_vip = bean.getIs_vip();
                                        int task_count = bean.getTask_count();
                                        if (is_vip == 0) {
                                            // The top activity is used as the dialog's owner,
                                            // because mContext is an application context and
                                            // cannot host a dialog window.
                                            new UIAlertDialog.DividerIOSBuilder(ActivityUtils.getTopActivity())
                                                    .setBackgroundColor(Color.WHITE)
                                                    .setTitle("提示")
                                                    .setMessage("此功能需要“会员”可用，确认开通会员")
                                                    .setMessageTextColor(Color.parseColor("#8A8A8A"))
                                                    .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                                                    .setPositiveButton("开通会员", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            // Fetches the user profile with the id stored in
                                                            // SPUtils under "userid", not Environment's id. On
                                                            // code 200 it opens the VIP centre with that
                                                            // profile; otherwise it shows the returned message.
                                                            RetrofitManager.getInstance()
                                                                    .create(AdminNetManager.class)
                                                                    .userCenter(SPUtils.getInstance().getString("userid"))
                                                                    .observeOn(AndroidSchedulers.mainThread())
                                                                    .subscribeOn(Schedulers.io())
                                                                    .subscribe(new CommonObserver2<CommonResonseBean<UserBean>>() {
                                                                        @Override
                                                                        public void onSuccess(CommonResonseBean<UserBean> userBeanCommonResonseBean) {
                                                                            if (userBeanCommonResonseBean.getCode() == 200) {
                                                                                UserBean bean = userBeanCommonResonseBean.getData();
                                                                                VIPCenterActivity.open(bean);
                                                                            } else {
                                                                                ToastUtil.show(JMRTCInternalUse.getApplicationContext(), "" + userBeanCommonResonseBean.getMsg());
                                                                            }
                                                                        }
                                                                    });
                                                        }
                                                    }).setPositiveButtonTextColor(Color.parseColor("#40C642"))
                                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            dialogInterface.dismiss();
                                                        }
                                                    })

                                                    .create().show();
                                        } else {
                                            if (check_wx == 0) {
                                                LimitActivity.open();
                                            } else {

                                                // Zero or negative counts both block publishing.
                                                if (task_count <= 0) {
                                                    ToastUtil.show(JMRTCInternalUse.getApplicationContext(), "您发布任务次数已用尽!");
                                                    return;
                                                }
                                                Bundle bundle = new Bundle();
                                                // Tells AddFenleiActivity it was opened through this
                                                // publish path, under the value "fb".
                                                bundle.putString("type", "fb");
                                                try {
                                                    // This first try starts the activity without any
                                                    // flags.
                                                    mContext.startActivity(new Intent(mContext, AddFenleiActivity.class).putExtras(bundle));
                                                } catch (Exception e) {
                                                    // Retries with FLAG_ACTIVITY_NEW_TASK. Starting an
                                                    // activity from a non-activity context without that
                                                    // flag throws, and mContext is the application
                                                    // context.
                                                    mContext.startActivity(new Intent(mContext, AddFenleiActivity.class).putExtras(bundle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                                }
                                            }
                                        }
                                    } else {
                                        ToastUtils.showShort(t.getMsg());
                                    }
                                }
                            });

                } else {
                    ToastUtil.show(JMRTCInternalUse.getApplicationContext(), "当前未登录状态，请先登录");
                }
            }
        });

        // The image button is the container's only child, so dragging the container moves the
        // button.
        mLogContainer.addView(mfloatingIv);

    }

    /**
     * Converts dp to pixels, rounding to the nearest integer. For example, 50dp at density 2.75 is
     * 137.5, plus 0.5 gives 138.0, which truncates to 138.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 检查是否存在虚拟按键栏
     *
     * @param context
     * @return
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {

        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the framework's config_showNavigationBar boolean. An id of 0 means the
        // resource is not present, and the result stays false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // Reads the hidden SystemProperties.get by reflection. A qemu.hw.mainkeys value of "1"
            // means hardware keys, so no bar; "0" forces a bar. Any other value keeps the resource
            // result.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    /**
     * 获取导航栏高度
     *
     * @param context
     * @return
     */
    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework's navigation_bar_height dimension by name and returns it in
        // pixels.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    public static void init(Application application) {
        // Double-checked locking, so that at most one instance is constructed and registered as
        // lifecycle callbacks, even when init runs more than once.
        if (debuggable && me == null) {
            synchronized (Logger.class) {
                if (me == null) {
                    me = new Logger(application.getApplicationContext());
                    application.registerActivityLifecycleCallbacks(me);
                }
            }
        }
    }

    private String getTime() {
        // Produces month-day and time down to milliseconds in the default locale, for example
        // "03-07 14:05:09.123".
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Date curDate = new Date();
        return formatter.format(curDate);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The container's visibility is set here even before the view is attached to this
        // activity.
        if (deb) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;

        // Resume of the incoming activity follows pause of the outgoing one. By then the previous
        // pause has detached this view from the old decor view, so it can take a new parent.
        if (debuggable) {
            // Annotated activities keep their own layout untouched.
            if (checkIgnore(activity)) {
                return;
            }

            ViewGroup mDecorGroup = (ViewGroup) activity.getWindow().getDecorView();

            // Taken before any views are removed, since index 0 is the activity's content root.
            mSrcView = mDecorGroup.getChildAt(0);

            try {
                // Detaches every child of the decor view, including the content and any instance
                // left from an earlier resume of this activity.
                mDecorGroup.removeAllViews();
            } catch (Exception e) {
            }

            mDecorGroup.removeView(mSrcView);
            mDecorGroup.removeView(mLogContainer);
            mDecorGroup.removeView(me);


            // The content goes in at index 0 and the container at index 1, so the container draws
            // above the activity's layout.
            me.addView(mSrcView, 0);
            me.addView(mLogContainer, 1);

            mDecorGroup.addView(me);
        }

        if (deb) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (debuggable) {

            // Cleared before the ignore check, so ignored activities also reset it.
            mCurrentActivity = null;

            if (checkIgnore(activity)) {
                return;
            }


            ViewGroup mDecorGroup = (ViewGroup) activity.getWindow().getDecorView();

            // Reverses onActivityResumed. The content and container are detached from this view,
            // and this view is detached from the decor view. Then the content is restored at index
            // 0, so the activity keeps its layout while it is not in front.
            me.removeView(mSrcView);
            me.removeView(mLogContainer);
            mDecorGroup.removeView(me);
            mDecorGroup.removeView(mSrcView);
            if (mSrcView != null)
                mDecorGroup.addView(mSrcView, 0);
        }
        if (deb) {
            show();
        } else {
            hide();
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {


    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * class must Annotation by the {@code}IgnoreLoggerView{@code}
     *
     * @param activity target activity
     */
    private boolean checkIgnore(Activity activity) {
        // Checks only the activity's own class; the annotation is not declared inherited.
        return activity.getClass().isAnnotationPresent(IgnoreLoggerView.class);
    }


    /**
     * Kept at runtime so that checkIgnore can find it by reflection on activity classes.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface IgnoreLoggerView {
    }

    /**
     * Only the button container can be captured for dragging.
     */
    final ViewDragHelper dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mLogContainer;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Positions are returned unclamped, so the container follows the finger even past this
            // view's edges.
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Each move is persisted into the container's layout params, so the position survives
            // the next layout pass.
            resetParams(left, top);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero drag range lets the helper take over a drag that starts on the clickable
            // button.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }
    });


    private void resetParams(int left, int top) {
        // The copy constructor keeps only the width and height. Margins are then rebuilt from the
        // dragged position.
        MarginLayoutParams params = new MarginLayoutParams(mLogContainer.getLayoutParams());
        // The right and bottom margins are set to the left and top margins plus the size. At left
        // 100 and top 400 with a 150 px square, the margins become 100, 400, 250 and 550.
        params.setMargins(left, top, left + params.width, top + params.height);
        // The FrameLayout params built from plain margins carry no gravity. From here on the
        // container is placed from the top-left by its margins, not bottom-right as the
        // constructor set.
        LayoutParams layoutParams = new LayoutParams(params);
        mLogContainer.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Lets the drag helper decide when a gesture over the content becomes a drag, and steal it
        // from the children.
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);

        // Returning true keeps this view receiving the rest of the gesture, which the helper needs
        // to track the drag.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Flips the container between visible and gone, then resets both click counters.
     */
    private void loggerSwitch() {
        if (mLogContainer.getVisibility() == View.GONE) {

            mLogContainer.setVisibility(View.VISIBLE);
        } else {

            mLogContainer.setVisibility(View.GONE);
        }

        clearClick();
    }

    private void show() {
        mLogContainer.setVisibility(View.VISIBLE);
    }

    private void hide() {
        mLogContainer.setVisibility(View.GONE);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            String txt = (String) msg.obj;
        }

    };

    private void clearClick() {
        // Both counters go back to zero after each visibility toggle.
        mLongClick = 0;
        mShortClick = 0;
    }


}
