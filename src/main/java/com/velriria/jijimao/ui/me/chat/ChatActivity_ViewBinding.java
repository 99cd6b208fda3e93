/*
 * Wires ChatActivity's annotated fields and click handlers to views found under a root view, and
 * later undoes that wiring. The constructor looks up each required view, stores it in the
 * activity's fields, and gives the four clickable views a debouncing listener that forwards to
 * ChatActivity.onClick. The clickable views are also kept in private fields so unbind can remove
 * their listeners. unbind may run only once.
 */
package com.velriria.jijimao.ui.me.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ChatActivity target;

  private View viewInputMethodSwitch;

  private View viewSend;

  private View viewFace;

  private View viewPhoto;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as root, so every id must be found somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.vList = Utils.findRequiredViewAsType(source, R.id.chatting_list, "field 'vList'", ListView.class);
    // The input-method switch is both a field and a click source, so the raw view is found first,
    // cast for the field, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.chatting_inputMethodSwitch, "field 'vInputMethodSwitch' and method 'onClick'");
    target.vInputMethodSwitch = Utils.castView(view, R.id.chatting_inputMethodSwitch, "field 'vInputMethodSwitch'", ImageView.class);
    viewInputMethodSwitch = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself and passes the
    // rest to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vContent = Utils.findRequiredViewAsType(source, R.id.chatting_content, "field 'vContent'", EditText.class);
    target.vRecordBtn = Utils.findRequiredViewAsType(source, R.id.chatting_recordBtn, "field 'vRecordBtn'", TextView.class);
    target.vRecordTips = Utils.findRequiredViewAsType(source, R.id.chatting_recordTips, "field 'vRecordTips'", LinearLayout.class);
    target.vRecordTipsIcon = Utils.findRequiredViewAsType(source, R.id.chatting_recordTipsIcon, "field 'vRecordTipsIcon'", ImageView.class);
    target.vRecordTipsText = Utils.findRequiredViewAsType(source, R.id.chatting_recordTipsText, "field 'vRecordTipsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The face and photo buttons have no field, only a click listener, so only the view is kept.
    view = Utils.findRequiredView(source, R.id.chatting_face, "method 'onClick'");
    viewFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatting_photo, "method 'onClick'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second call finds target null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vList = null;
    target.vInputMethodSwitch = null;
    target.vContent = null;
    target.vRecordBtn = null;
    target.vRecordTips = null;
    target.vRecordTipsIcon = null;
    target.vRecordTipsText = null;
    target.send = null;

    // Listeners are removed because each one captured the activity as target.
    viewInputMethodSwitch.setOnClickListener(null);
    viewInputMethodSwitch = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewFace.setOnClickListener(null);
    viewFace = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
  }
}
