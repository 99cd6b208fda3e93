package com.velriria.jijimao.bean;

import java.util.List;

/**
 * billDetail's data: the user's ledger rows and the user they belong to.
 */
public class AccountDetailBean {
    private List<BillBean> user_account;
    private UserBean userinfo;

    public List<BillBean> getUser_account() {
        return user_account;
    }

    public UserBean getUserinfo() {
        return userinfo;
    }
}
