package org.mj.zippo.bean;

/**
 * One step of a task: its example picture (url), its text (title) and its type ("0" a plain step,
 * "1" a step whose screenshot the doer must collect). pic is the doer's picture for the step: a
 * local path behind "@" while it uploads, then the server path.
 */
public class TaskItemBean {
    private String url;
    private String title;
    private String type;
    private String pic;

    public TaskItemBean(String url, String title, String type) {
        this.url = url;
        this.title = title;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
