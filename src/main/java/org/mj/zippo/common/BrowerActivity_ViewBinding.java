/*
 * The constructor looks one view up and writes it into the activity's field, and unbind nulls that
 * field. target doubles as the flag for whether binding is still live.
 */
package org.mj.zippo.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;

/**
 * Sets activityPlatformIntroduce from the given root view; unbind clears it once.
 */
public class BrowerActivity_ViewBinding implements Unbinder {
  private BrowerActivity target;

  @UiThread
  public BrowerActivity_ViewBinding(BrowerActivity target) {
    // With no root given, it searches the whole window from the decor view, so the activity must
    // already have set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowerActivity_ViewBinding(BrowerActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a LinearLayout; the quoted text names the
    // field in that error.
    target.activityPlatformIntroduce = Utils.findRequiredViewAsType(source, R.id.activity_platform_introduce, "field 'activityPlatformIntroduce'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowerActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityPlatformIntroduce = null;
  }
}
