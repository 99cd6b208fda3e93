/*
 * Holds shared string constants, here the key for a money-update event.
 */
package com.velriria.jijimao.ui.constants;

public class EventString {

    public static final String UPDATE_MONEY = "update_money";
}
