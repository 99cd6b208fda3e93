/*
 * Binding for the photo screen. The constructor writes three views into the activity and sets
 * click listeners on two of them. It keeps its own references to those two, so unbind can remove
 * the listeners after nulling the activity's fields.
 */
package org.mj.zippo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.velriria.jijimao.R;

/**
 * Binds the image, its frame and the save button; the image and the button both call
 * onViewClicked, and unbind removes those two listeners.
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  private View photoViewView;

  private View saveView;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // Uses the window's decor view as root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. castView then checks the type separately, and
    // the untyped View is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.photo_view, "field 'photoView' and method 'onViewClicked'");
    target.photoView = Utils.castView(view, R.id.photo_view, "field 'photoView'", PhotoView.class);
    photoViewView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass after one
    // is handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so onViewClicked has to tell the image and the
        // button apart by that view or its id.
        target.onViewClicked(p0);
      }
    });
    target.activityPhotoView = Utils.findRequiredViewAsType(source, R.id.activity_photo_view, "field 'activityPhotoView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    // unbind may run only once; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.activityPhotoView = null;
    target.save = null;

    // Each listener holds the activity through target; removing them means the views no longer
    // hold it.
    photoViewView.setOnClickListener(null);
    photoViewView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
