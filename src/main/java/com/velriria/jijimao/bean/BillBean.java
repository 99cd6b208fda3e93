package com.velriria.jijimao.bean;

/**
 * One row of the account ledger (billDetail's user_account). account_state 0 is a credit, any
 * other state a debit; account_money is the unsigned amount. Tixianmingxi also builds rows of its
 * own from withdrawals, with the state label in bottomString.
 */
public class BillBean {
    private String account_remark;
    private String account_time;
    private int account_state;
    private String account_money;
    private String content;
    private String bottomString;

    public String getAccount_remark() {
        return account_remark;
    }

    public void setAccount_remark(String account_remark) {
        this.account_remark = account_remark;
    }

    public String getAccount_time() {
        return account_time;
    }

    public void setAccount_time(String account_time) {
        this.account_time = account_time;
    }

    public int getAccount_state() {
        return account_state;
    }

    public String getAccount_money() {
        return account_money;
    }

    public void setAccount_money(String account_money) {
        this.account_money = account_money;
    }

    public String getContent() {
        return content;
    }

    public String getBottomString() {
        return bottomString;
    }

    public void setBottomString(String bottomString) {
        this.bottomString = bottomString;
    }
}
