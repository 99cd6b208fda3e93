package com.velriria.jijimao.b;

/**
 * A help category from problem_cate(): its id opens the category's questions.
 */
public class QuestionTypeBean {
    private int procate_id;
    private String procate_name;

    public int getProcate_id() {
        return procate_id;
    }

    public String getProcate_name() {
        return procate_name;
    }
}
