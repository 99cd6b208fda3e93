/*
 * Callback pair: one method for a close click and one for an open click.
 */
package com.velriria.jijimao.redpacked;

public interface OnRedPacketDialogClickListener {
    void onCloseClick();

    void onOpenClick();
}
