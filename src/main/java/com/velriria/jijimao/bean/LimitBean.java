/*
 * Holds four int check flags, each with a getter and setter and no logic. Unset flags default to
 * 0.
 */
package com.velriria.jijimao.bean;

public class LimitBean {
    private int check_inviter;
    private int check_ali;
    private int check_wx;

    public int getCheck_inviter() {
        return check_inviter;
    }

    public void setCheck_inviter(int check_inviter) {
        this.check_inviter = check_inviter;
    }

    public int getCheck_ali() {
        return check_ali;
    }

    public void setCheck_ali(int check_ali) {
        this.check_ali = check_ali;
    }

    /**
     * Declared apart from the other three but it is an ordinary private field like them.
     */
    private int check_real;

    public int getCheck_real() {
        return check_real;
    }

    public void setCheck_real(int check_real) {
        this.check_real = check_real;
    }

    public int getCheck_wx() {
        return check_wx;
    }

    public void setCheck_wx(int check_wx) {
        this.check_wx = check_wx;
    }
}
