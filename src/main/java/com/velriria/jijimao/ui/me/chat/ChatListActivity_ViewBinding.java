/*
 * Binds ChatListActivity's list field to the chat_list view under a root view and clears it again
 * in unbind. The one-argument constructor uses the window's decor view as that root, and a second
 * unbind throws because target is already null.
 */
package com.velriria.jijimao.ui.me.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;

public class ChatListActivity_ViewBinding implements Unbinder {
  private ChatListActivity target;

  @UiThread
  public ChatListActivity_ViewBinding(ChatListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatListActivity_ViewBinding(ChatListActivity target, View source) {
    this.target = target;

    target.vList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'vList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vList = null;
  }
}
