package com.velriria.jijimao.bean;

/**
 * An order's detail as the doer sees it (doTaskDetail): the task's title, requirement and content,
 * and the doer's submission (pictures joined with ",", text) with any refusal reason.
 */
public class DoTaskDetailBean {
    private String task_title;
    private String task_xqcon;
    private String task_content;
    private Object order_images;
    private Object order_content;
    private String refusal;

    public String getTask_title() {
        return task_title;
    }

    public String getTask_xqcon() {
        return task_xqcon;
    }

    public String getTask_content() {
        return task_content;
    }

    public Object getOrder_images() {
        return order_images;
    }

    public Object getOrder_content() {
        return order_content;
    }

    public String getRefusal() {
        return refusal;
    }
}
