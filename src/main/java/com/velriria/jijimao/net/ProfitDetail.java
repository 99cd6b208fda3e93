/*
 * Has the same shape as Profit, but with a double total, and its entries carry an int put_endtime
 * and a shouxufei string. Tixianmingxi reads each entry's add time, money, content and status
 * label to build one displayed row per entry.
 */
package com.velriria.jijimao.net;

import java.util.List;

public class ProfitDetail {

    /**
     * Stored as a double, so a fractional total such as 12.5 is kept as is.
     */
    private double money_count;
    private List<MoneyProfitBean> money_profit;

    public double getMoney_count() {
        return money_count;
    }

    public void setMoney_count(double money_count) {
        this.money_count = money_count;
    }

    public List<MoneyProfitBean> getMoney_profit() {
        return money_profit;
    }

    public void setMoney_profit(List<MoneyProfitBean> money_profit) {
        this.money_profit = money_profit;
    }

    public static class MoneyProfitBean {

        private int put_id;
        private int put_user_id;
        private String put_money;
        private String put_addtime;
        private int put_state;
        private String put_content;
        private int put_endtime;
        /**
         * Kept as a raw string. Tixianmingxi does not read it.
         */
        private String shouxufei;
        /**
         * Returned only when put_state is outside 0 to 2. Otherwise the switch below wins over it.
         */
        private String put_stateString;

        /**
         * Maps put_state 0, 1 and 2 to fixed labels. For example, state 2 gives "拒绝", which
         * Tixianmingxi shows in red. For a state such as 5, the stored put_stateString is
         * returned, and if that is null the row's remark in Tixianmingxi stays unset.
         */
        public String getPut_stateString() {
            switch (getPut_state()){
                case 0:
                    return "审核中";
                case 1:
                    return "通过";
                case 2:
                    return "拒绝";
            }
            return put_stateString;
        }

        /**
         * Only affects getPut_stateString while put_state is outside 0 to 2.
         */
        public void setPut_stateString(String put_stateString) {
            this.put_stateString = put_stateString;
        }

        public int getPut_id() {
            return put_id;
        }

        public void setPut_id(int put_id) {
            this.put_id = put_id;
        }

        public int getPut_user_id() {
            return put_user_id;
        }

        public void setPut_user_id(int put_user_id) {
            this.put_user_id = put_user_id;
        }

        public String getPut_money() {
            return put_money;
        }

        public void setPut_money(String put_money) {
            this.put_money = put_money;
        }

        public String getPut_addtime() {
            return put_addtime;
        }

        public void setPut_addtime(String put_addtime) {
            this.put_addtime = put_addtime;
        }

        public int getPut_state() {
            return put_state;
        }

        public void setPut_state(int put_state) {
            this.put_state = put_state;
        }

        public String getPut_content() {
            return put_content;
        }

        public void setPut_content(String put_content) {
            this.put_content = put_content;
        }

        public int getPut_endtime() {
            return put_endtime;
        }

        public void setPut_endtime(int put_endtime) {
            this.put_endtime = put_endtime;
        }

        public String getShouxufei() {
            return shouxufei;
        }

        public void setShouxufei(String shouxufei) {
            this.shouxufei = shouxufei;
        }
    }
}
