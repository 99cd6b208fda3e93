/*
 * Launchable subclass of TaskDetailActivity that adds nothing of its own: open packs a task ID and
 * type into a bundle under "taskid" and "type" and starts this activity, and onCreate only defers
 * to the superclass.
 */
package com.velriria.jijimao.ui.task;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;

public class DoTaskActivity extends TaskDetailActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }


  public static void open(String taskid, int type) {
    Bundle bundle = new Bundle();
    bundle.putString("taskid", taskid);
    bundle.putInt("type", type);
    ActivityUtils.startActivity(bundle, DoTaskActivity.class);
  }

}
