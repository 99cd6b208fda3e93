/*
 * Wires views from a MeFragment's layout into the fragment's fields and routes their clicks back
 * to it, then undoes all of that on unbind. The constructor looks up each id in source, casts it
 * to the field's declared type and stores it on target. Views that also take clicks are kept in a
 * matching click* field and given a debouncing listener that forwards to the fragment's
 * onViewClicked. unbind clears the fragment's view fields first, then detaches and drops each
 * stored listener view. The constructor must run before unbind, and unbind may succeed only once
 * per binding.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.velriria.jijimao.R;

import org.mj.zippo.view.RatingBar;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected and rejected.
   */
  private MeFragment target;

  /**
   * Views that were given a click listener, kept here so unbind can detach listeners after
   * target's own fields are already cleared. The constructor sets every one of them, so unbind
   * uses them without null checks.
   */
  private View clickUserHeaderImage;
  private View clickUserName;
  private View clickUserTypeTv;
  private View clickCome;
  private View clickLeftscore;
  private View clickRightScore;
  private View clickWodeqianbao;
  private View clickHuiyuanzhongxin;
  private View clickWoderenwu;
  private View clickWodexuanshang;
  private View clickQubaoweiquan;
  private View clickWodehaoyou;
  private View clickTuipiantuiguang;
  private View clickJiaochengbanzhu;
  private View clickYijianfankui;
  private View clickSetting;
  private View clickLoginout;
  private View clickSupertuiguang;
  private View clickWodedingdan;
  private View clickFl;

  /**
   * Runs on the UI thread because it reads views and sets listeners. Each lookup throws if the id
   * is missing from source or the view is not the expected type, and the quoted field text names
   * which field failed, so a layout that loses an id fails here at bind time rather than later.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views like this one use the combined find-and-cast call and get neither a
    // listener nor a click* field.
    target.MeAll = Utils.findRequiredViewAsType(source, R.id.MeAll, "field 'MeAll'", RelativeLayout.class);
    // Clickable views are first found as a plain View so the same reference can be cast for the
    // fragment's field and also saved for unbind.
    view = Utils.findRequiredView(source, R.id.userHeaderImage, "field 'userHeaderImage' and method 'onViewClicked'");
    target.userHeaderImage = Utils.castView(view, R.id.userHeaderImage, "field 'userHeaderImage'", CircleImageView.class);
    clickUserHeaderImage = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // debounced, so a quick double tap runs onViewClicked once. The clicked view is passed along
    // so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userName, "field 'userName' and method 'onViewClicked'");
    target.userName = Utils.castView(view, R.id.userName, "field 'userName'", TextView.class);
    clickUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userTypeTv, "field 'userTypeTv' and method 'onViewClicked'");
    target.userTypeTv = Utils.castView(view, R.id.userTypeTv, "field 'userTypeTv'", TextView.class);
    clickUserTypeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.come, "field 'come' and method 'onViewClicked'");
    target.come = Utils.castView(view, R.id.come, "field 'come'", ImageView.class);
    clickCome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // supertgy is only displayed, so it is bound without a listener and has no click* field.
    target.supertgy = Utils.findRequiredViewAsType(source, R.id.supertgy, "field 'supertgy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Leftscore, "field 'Leftscore' and method 'onViewClicked'");
    target.Leftscore = Utils.castView(view, R.id.Leftscore, "field 'Leftscore'", TextView.class);
    clickLeftscore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // xsxing and rwxing are display-only text between the two clickable score views.
    target.xsxing = Utils.findRequiredViewAsType(source, R.id.xsxing, "field 'xsxing'", TextView.class);
    target.rwxing = Utils.findRequiredViewAsType(source, R.id.rwxing, "field 'rwxing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightScore, "field 'rightScore' and method 'onViewClicked'");
    target.rightScore = Utils.castView(view, R.id.rightScore, "field 'rightScore'", TextView.class);
    clickRightScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every SuperTextView row from here through wodedingdan follows the same pattern and calls the
    // same one-argument handler, so onViewClicked can tell them apart only by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.wodeqianbao, "field 'wodeqianbao' and method 'onViewClicked'");
    target.wodeqianbao = Utils.castView(view, R.id.wodeqianbao, "field 'wodeqianbao'", SuperTextView.class);
    clickWodeqianbao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuanzhongxin, "field 'huiyuanzhongxin' and method 'onViewClicked'");
    target.huiyuanzhongxin = Utils.castView(view, R.id.huiyuanzhongxin, "field 'huiyuanzhongxin'", SuperTextView.class);
    clickHuiyuanzhongxin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.woderenwu, "field 'woderenwu' and method 'onViewClicked'");
    target.woderenwu = Utils.castView(view, R.id.woderenwu, "field 'woderenwu'", SuperTextView.class);
    clickWoderenwu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wodexuanshang, "field 'wodexuanshang' and method 'onViewClicked'");
    target.wodexuanshang = Utils.castView(view, R.id.wodexuanshang, "field 'wodexuanshang'", SuperTextView.class);
    clickWodexuanshang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qubaoweiquan, "field 'qubaoweiquan' and method 'onViewClicked'");
    target.qubaoweiquan = Utils.castView(view, R.id.qubaoweiquan, "field 'qubaoweiquan'", SuperTextView.class);
    clickQubaoweiquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wodehaoyou, "field 'wodehaoyou' and method 'onViewClicked'");
    target.wodehaoyou = Utils.castView(view, R.id.wodehaoyou, "field 'wodehaoyou'", SuperTextView.class);
    clickWodehaoyou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuipiantuiguang, "field 'tuipiantuiguang' and method 'onViewClicked'");
    target.tuipiantuiguang = Utils.castView(view, R.id.tuipiantuiguang, "field 'tuipiantuiguang'", SuperTextView.class);
    clickTuipiantuiguang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaochengbanzhu, "field 'jiaochengbanzhu' and method 'onViewClicked'");
    target.jiaochengbanzhu = Utils.castView(view, R.id.jiaochengbanzhu, "field 'jiaochengbanzhu'", SuperTextView.class);
    clickJiaochengbanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yijianfankui, "field 'yijianfankui' and method 'onViewClicked'");
    target.yijianfankui = Utils.castView(view, R.id.yijianfankui, "field 'yijianfankui'", SuperTextView.class);
    clickYijianfankui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", SuperTextView.class);
    clickSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout, "field 'loginout' and method 'onViewClicked'");
    target.loginout = Utils.castView(view, R.id.loginout, "field 'loginout'", SuperTextView.class);
    clickLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.supertuiguang, "field 'supertuiguang' and method 'onViewClicked'");
    target.supertuiguang = Utils.castView(view, R.id.supertuiguang, "field 'supertuiguang'", SuperTextView.class);
    clickSupertuiguang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wodedingdan, "field 'wodedingdan' and method 'onViewClicked'");
    target.wodedingdan = Utils.castView(view, R.id.wodedingdan, "field 'wodedingdan'", SuperTextView.class);
    clickWodedingdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and loginout are bound and cleared like the others, but their handler calls a
    // different method from the rest.
    view = Utils.findRequiredView(source, R.id.fl, "field 'fl' and method 'onViewClicked'");
    target.fl = Utils.castView(view, R.id.fl, "field 'fl'", ConstraintLayout.class);
    clickFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The two rating bars are bound last and without listeners; unbind nulls them but has no click
    // entry to detach for them.
    target.xuanshangStar = Utils.findRequiredViewAsType(source, R.id.xuanshangStar, "field 'xuanshangStar'", RatingBar.class);
    target.taskStar = Utils.findRequiredViewAsType(source, R.id.taskStar, "field 'taskStar'", RatingBar.class);
  }

  /**
   * Subclasses that override this must call it, as the annotation requires. It reads target into a
   * local before nulling the field, so a repeat call throws instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field order follows the constructor. Any field added to the constructor needs a matching
    // null here, or the fragment keeps a reference to a view from a destroyed layout.
    target.MeAll = null;
    target.userHeaderImage = null;
    target.userName = null;
    target.userTypeTv = null;
    target.come = null;
    target.supertgy = null;
    target.Leftscore = null;
    target.xsxing = null;
    target.rwxing = null;
    target.rightScore = null;
    target.wodeqianbao = null;
    target.huiyuanzhongxin = null;
    target.woderenwu = null;
    target.wodexuanshang = null;
    target.qubaoweiquan = null;
    target.wodehaoyou = null;
    target.tuipiantuiguang = null;
    target.jiaochengbanzhu = null;
    target.yijianfankui = null;
    target.setting = null;
    target.loginout = null;
    target.supertuiguang = null;
    target.wodedingdan = null;
    target.fl = null;
    target.xuanshangStar = null;
    target.taskStar = null;

    // Listeners are removed as well as the references because each anonymous listener captures
    // target. Without this, a view that outlives the binding would keep the fragment reachable.
    // For example, clickUserHeaderImage first loses its listener and is then nulled.
    clickUserHeaderImage.setOnClickListener(null);
    clickUserHeaderImage = null;
    clickUserName.setOnClickListener(null);
    clickUserName = null;
    clickUserTypeTv.setOnClickListener(null);
    clickUserTypeTv = null;
    clickCome.setOnClickListener(null);
    clickCome = null;
    clickLeftscore.setOnClickListener(null);
    clickLeftscore = null;
    clickRightScore.setOnClickListener(null);
    clickRightScore = null;
    clickWodeqianbao.setOnClickListener(null);
    clickWodeqianbao = null;
    clickHuiyuanzhongxin.setOnClickListener(null);
    clickHuiyuanzhongxin = null;
    clickWoderenwu.setOnClickListener(null);
    clickWoderenwu = null;
    clickWodexuanshang.setOnClickListener(null);
    clickWodexuanshang = null;
    clickQubaoweiquan.setOnClickListener(null);
    clickQubaoweiquan = null;
    clickWodehaoyou.setOnClickListener(null);
    clickWodehaoyou = null;
    clickTuipiantuiguang.setOnClickListener(null);
    clickTuipiantuiguang = null;
    clickJiaochengbanzhu.setOnClickListener(null);
    clickJiaochengbanzhu = null;
    clickYijianfankui.setOnClickListener(null);
    clickYijianfankui = null;
    clickSetting.setOnClickListener(null);
    clickSetting = null;
    clickLoginout.setOnClickListener(null);
    clickLoginout = null;
    clickSupertuiguang.setOnClickListener(null);
    clickSupertuiguang = null;
    clickWodedingdan.setOnClickListener(null);
    clickWodedingdan = null;
    // After this pair the binding holds no view or fragment references, and only a new constructor
    // call can bind again.
    clickFl.setOnClickListener(null);
    clickFl = null;
  }
}
