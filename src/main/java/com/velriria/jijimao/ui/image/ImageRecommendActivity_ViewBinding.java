/*
 * Binds the activity's image field to the ImageView with id image, looked up in the activity's
 * decor view or in a given root view. unbind clears the field again and can run only once per
 * binding, because a second call throws.
 */
package com.velriria.jijimao.ui.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;

public class ImageRecommendActivity_ViewBinding implements Unbinder {
  private ImageRecommendActivity target;

  @UiThread
  public ImageRecommendActivity_ViewBinding(ImageRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageRecommendActivity_ViewBinding(ImageRecommendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
