package com.velriria.jijimao;

/**
 * One entry of the hall's sort grid: its label, the order id sent as taskOrderBy, and col "1" when
 * it is the selected entry ("0" otherwise).
 */
public class FenleisBean {
    private String col;
    private String name;
    private String id;

    public String getCol() {
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
