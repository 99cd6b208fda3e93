package com.velriria.jijimao.bean;

/**
 * One order to review, as subrewarddetail returns it: the doer (task_uid), when it was submitted
 * (order_time, seconds), the proof images ("a,b") and text.
 */
public class SubRewardBean {
    private TaskUidBean task_uid;
    private long order_time;
    private String order_images;
    private String order_content;

    public TaskUidBean getTask_uid() {
        return task_uid;
    }

    public long getOrder_time() {
        return order_time;
    }

    public String getOrder_images() {
        return order_images;
    }

    public String getOrder_content() {
        return order_content;
    }

    public static class TaskUidBean {
        private String username;
        private String user_code;

        public String getUsername() {
            return username;
        }

        public String getUser_code() {
            return user_code;
        }
    }
}
