/*
 * Plain holder for one task's summary: the task_ fields and four taskorder counts, each with a
 * getter and a setter. It has no checks and no derived values.
 */
package com.velriria.jijimao.task;

public class TaskSummaryBean {
    private int task_id;
    private String task_title;
    /**
     * An int count, so it reads 0 when never set.
     */
    private int task_surplus;
    /**
     * Kept as a string. No date parsing happens here.
     */
    private String task_show_time;
    private String task_refuse;
    /**
     * A raw int code. Unlike the profit entries, no label is derived from it in this class.
     */
    private int task_state;
    /**
     * The four taskorder counts are stored separately. Nothing here relates them to each other or
     * to task_surplus.
     */
    private int taskorder_via;
    private int taskorder_notvia;
    private int taskorder_notexamine;
    private int taskorder_sign;

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public int getTask_surplus() {
        return task_surplus;
    }

    public void setTask_surplus(int task_surplus) {
        this.task_surplus = task_surplus;
    }

    public String getTask_show_time() {
        return task_show_time;
    }

    public void setTask_show_time(String task_show_time) {
        this.task_show_time = task_show_time;
    }

    public String getTask_refuse() {
        return task_refuse;
    }

    public void setTask_refuse(String task_refuse) {
        this.task_refuse = task_refuse;
    }

    public int getTask_state() {
        return task_state;
    }

    public void setTask_state(int task_state) {
        this.task_state = task_state;
    }

    public int getTaskorder_via() {
        return taskorder_via;
    }

    public void setTaskorder_via(int taskorder_via) {
        this.taskorder_via = taskorder_via;
    }

    public int getTaskorder_notvia() {
        return taskorder_notvia;
    }

    public void setTaskorder_notvia(int taskorder_notvia) {
        this.taskorder_notvia = taskorder_notvia;
    }

    public int getTaskorder_notexamine() {
        return taskorder_notexamine;
    }

    public void setTaskorder_notexamine(int taskorder_notexamine) {
        this.taskorder_notexamine = taskorder_notexamine;
    }

    public int getTaskorder_sign() {
        return taskorder_sign;
    }

    public void setTaskorder_sign(int taskorder_sign) {
        this.taskorder_sign = taskorder_sign;
    }
}
