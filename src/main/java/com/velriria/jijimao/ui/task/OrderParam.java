/*
 * Holds a single order id string, set by the constructor and publicly writable.
 */
package com.velriria.jijimao.ui.task;

public class OrderParam {
    public OrderParam(String orderid) {
        this.orderid = orderid;
    }

    public String orderid;
}
