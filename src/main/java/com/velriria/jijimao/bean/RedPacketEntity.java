package com.velriria.jijimao.bean;

/**
 * What the red-packet dialog shows: the sender's name, the sender's picture path and the title of
 * the task the packet belongs to.
 */
public class RedPacketEntity {
    public String name;
    public String avatar;
    public String remark;

    public RedPacketEntity(String name, String avatar, String remark) {
        this.name = name;
        this.avatar = avatar;
        this.remark = remark;
    }
}
