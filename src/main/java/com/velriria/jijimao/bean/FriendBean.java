/*
 * Holds a user's team: the member list, with the member count and money total kept apart from it,
 * and the inviter typed as a member. There are only getters, so every value comes from the parsed
 * answer.
 */
package com.velriria.jijimao.bean;

import java.util.List;

/**
 * A user's team from getMyFriends(): the members with their level below the user, the totals, and
 * the user's own inviter (null when none).
 */
public class FriendBean {
    private List<UserFriendBean> users_friends;
    private int users_count;
    private String users_money;
    private UserFriendBean user_superior;

    public List<UserFriendBean> getUsers_friends() {
        return users_friends;
    }

    public int getUsers_count() {
        return users_count;
    }

    public String getUsers_money() {
        return users_money;
    }

    public UserFriendBean getUser_superior() {
        return user_superior;
    }

    /**
     * Used both for team members and for the inviter; level is numeric while levelStr carries a
     * ready-made label, and money and reg_time stay strings as received.
     */
    public static class UserFriendBean {
        private int user_id;
        private String username;
        private int level;
        private String levelStr;
        private String money;
        private String reg_time;

        public int getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelStr() {
            return levelStr;
        }

        public String getMoney() {
            return money;
        }

        public String getReg_time() {
            return reg_time;
        }
    }
}
