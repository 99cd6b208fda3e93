/*
 * A read-only model of the follow screen, nested as result, then header info and two user lists.
 * Fans carry is_follow, so a screen can show a follow-back state on each row. The followed list
 * has no such flag because every entry in it is already followed.
 */
package com.velriria.jijimao.bean;

import java.util.List;

/**
 * Config.my_follow's answer {result: ...}: the user's header (my_fans: how many the user follows,
 * fans_count: how many follow the user), the fans (is_follow 1 when the user follows them back) and
 * the users the user follows (my_fans_list).
 */
public class GuanzhuBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Nothing here defaults the lists, so a getter returns null unless the parsed answer set it.
     */
    public static class ResultBean {
        private UserInfoBean user_info;
        private List<FansListBean> fans_list;
        private List<MyFansListBean> my_fans_list;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public List<FansListBean> getFans_list() {
            return fans_list;
        }

        public List<MyFansListBean> getMy_fans_list() {
            return my_fans_list;
        }

        /**
         * my_fans and fans_count are plain counts; the lists themselves sit beside this object in
         * ResultBean.
         */
        public static class UserInfoBean {
            private String headpic;
            private String username;
            private int my_fans;
            private int fans_count;

            public String getHeadpic() {
                return headpic;
            }

            public String getUsername() {
                return username;
            }

            public int getMy_fans() {
                return my_fans;
            }

            public int getFans_count() {
                return fans_count;
            }
        }

        /**
         * is_follow is 1 for a fan the user follows back.
         */
        public static class FansListBean {
            private int user_id;
            private String headpic;
            private String username;
            private int is_follow;

            public int getUser_id() {
                return user_id;
            }

            public String getHeadpic() {
                return headpic;
            }

            public String getUsername() {
                return username;
            }

            public int getIs_follow() {
                return is_follow;
            }
        }

        /**
         * Carries only the id, picture and name needed to list a followed user.
         */
        public static class MyFansListBean {
            private int user_id;
            private String headpic;
            private String username;

            public int getUser_id() {
                return user_id;
            }

            public String getHeadpic() {
                return headpic;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
