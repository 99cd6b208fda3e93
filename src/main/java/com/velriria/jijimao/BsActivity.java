package com.velriria.jijimao;

import org.mj.zippo.common.BaseActivity;

/**
 * The base of screens that lay out and bind their own title bar.
 */
public class BsActivity extends BaseActivity {
}
