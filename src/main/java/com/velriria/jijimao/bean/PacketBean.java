/*
 * Holds one packet record: int ids and flags, a string money amount and time, and the display
 * fields username, headpic and task_title. There are only getters and setters, with no logic or
 * validation. Unset ints read as 0 and unset strings as null. The class does not implement
 * Parcelable.
 */
package com.velriria.jijimao.bean;

public class PacketBean {
    private int pack_id;
    private String pack_money;
    private int pack_user_id;
    private int pack_task_id;
    /**
     * The int flag is_packet and the packet_type field, declared after its accessors, are plain
     * ints with no range enforced here.
     */
    private int is_packet;
    public int getIs_packet() {
        return is_packet;
    }

    public void setIs_packet(int is_packet) {
        this.is_packet = is_packet;
    }

    public int getPacket_type() {
        return packet_type;
    }

    public void setPacket_type(int packet_type) {
        this.packet_type = packet_type;
    }

    /**
     * Declared below its getter and setter; Java allows this, and it behaves like the fields
     * above.
     */
    private int packet_type;
    private String pack_time;

    /**
     * The name, picture and title fields come after the core packet fields but are ordinary
     * strings with plain accessors.
     */
    private String username;
    private String headpic;
    private String task_title;

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }


    public int getPack_id() {
        return pack_id;
    }

    public void setPack_id(int pack_id) {
        this.pack_id = pack_id;
    }

    public String getPack_money() {
        return pack_money;
    }

    public void setPack_money(String pack_money) {
        this.pack_money = pack_money;
    }

    public int getPack_user_id() {
        return pack_user_id;
    }

    public void setPack_user_id(int pack_user_id) {
        this.pack_user_id = pack_user_id;
    }

    public int getPack_task_id() {
        return pack_task_id;
    }

    public void setPack_task_id(int pack_task_id) {
        this.pack_task_id = pack_task_id;
    }

    public String getPack_time() {
        return pack_time;
    }

    public void setPack_time(String pack_time) {
        this.pack_time = pack_time;
    }
}
