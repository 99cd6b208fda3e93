/*
 * Groups two nested records, a member record and a proportion record, together with a public
 * use_spread string. Every member is either a plain field or a getter/setter pair with no logic.
 * None of the three types implements Parcelable, so instances cannot be put in a Bundle or Intent
 * as parcels.
 */
package com.velriria.jijimao.bean;

public class GrenadeBean {

    private MemberBean member;
    private ProportionBean proportion;
    /**
     * Public with no accessor, so callers read and assign it directly, unlike the two private
     * fields above.
     */
    public String use_spread;

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public ProportionBean getProportion() {
        return proportion;
    }

    public void setProportion(ProportionBean proportion) {
        this.proportion = proportion;
    }

    /**
     * Four fields: an int id and three strings; the count and money values are strings, so a
     * caller doing arithmetic must parse them first and handle null or non-numeric text.
     */
    public static class MemberBean {
        private int user_id;
        private String user_code;
        private String invite_count;
        private String user_money;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_code() {
            return user_code;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public String getInvite_count() {
            return invite_count;
        }

        public void setInvite_count(String invite_count) {
            this.invite_count = invite_count;
        }

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }
    }

    /**
     * One int id plus five string amounts; as in MemberBean, no field is parsed or checked here.
     */
    public static class ProportionBean {
        private int pro_id;
        private String pro_money;
        private String pro_task_first;
        private String pro_task_two;
        private String pro_recharge_first;
        private String pro_recharge_two;

        public int getPro_id() {
            return pro_id;
        }

        public void setPro_id(int pro_id) {
            this.pro_id = pro_id;
        }

        public String getPro_money() {
            return pro_money;
        }

        public void setPro_money(String pro_money) {
            this.pro_money = pro_money;
        }

        public String getPro_task_first() {
            return pro_task_first;
        }

        public void setPro_task_first(String pro_task_first) {
            this.pro_task_first = pro_task_first;
        }

        public String getPro_task_two() {
            return pro_task_two;
        }

        public void setPro_task_two(String pro_task_two) {
            this.pro_task_two = pro_task_two;
        }

        public String getPro_recharge_first() {
            return pro_recharge_first;
        }

        public void setPro_recharge_first(String pro_recharge_first) {
            this.pro_recharge_first = pro_recharge_first;
        }

        public String getPro_recharge_two() {
            return pro_recharge_two;
        }

        public void setPro_recharge_two(String pro_recharge_two) {
            this.pro_recharge_two = pro_recharge_two;
        }
    }
}
