/*
 * A read-only ranking model: the ranked users plus a header picture and rules text. The list keeps
 * the order the answer gives, because nothing here sorts it.
 */
package com.velriria.jijimao.bean;

import java.util.List;

/**
 * Config.ranking's answer {result: ...}: the ranked users, the header picture's path and the rules
 * page (HTML).
 */
public class PaihangBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ListBean> list;
        private String pictures;
        private String content;

        public List<ListBean> getList() {
            return list;
        }

        public String getPictures() {
            return pictures;
        }

        public String getContent() {
            return content;
        }

        /**
         * A ranked row: money is kept as the string received, and inviter_count as a number.
         */
        public static class ListBean {
            private String headpic;
            private String username;
            private String money;
            private int inviter_count;

            public String getHeadpic() {
                return headpic;
            }

            public String getUsername() {
                return username;
            }

            public String getMoney() {
                return money;
            }

            public int getInviter_count() {
                return inviter_count;
            }
        }
    }
}
