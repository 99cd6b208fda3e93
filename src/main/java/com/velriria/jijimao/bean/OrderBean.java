package com.velriria.jijimao.bean;

/**
 * A payment order the server makes for a job that must be paid (a published task, more places, a
 * tip, a deposit...): its number and amount, handed on to task_pay.
 */
public class OrderBean {
    private String ordernumber;
    private String money;

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getMoney() {
        return money;
    }
}
