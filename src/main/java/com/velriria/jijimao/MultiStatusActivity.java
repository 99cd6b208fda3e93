package com.velriria.jijimao;

/**
 * The status screen base under the app's own package; most screens extend this one.
 */
public abstract class MultiStatusActivity extends org.mj.zippo.common.MultiStatusActivity {
}
