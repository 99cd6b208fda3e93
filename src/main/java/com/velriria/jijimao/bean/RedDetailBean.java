/*
 * Pairs one packet summary with a list of log entries, each a nested type that has only getters
 * and setters. The outer class just stores the two references. There is no Parcelable support, so
 * none of these types can be put in a Bundle or Intent as a parcel. The list is null until it is
 * set, not empty.
 */
package com.velriria.jijimao.bean;

import java.util.List;

public class RedDetailBean {
    /**
     * The summary record; null until setTask_packet is called.
     */
    private TaskPacketBean task_packet;
    /**
     * Log entries in the order they were set; this class does not sort, filter or copy the list.
     */
    private List<PacketLogBean> packet_log;

    public TaskPacketBean getTask_packet() {
        return task_packet;
    }

    public void setTask_packet(TaskPacketBean task_packet) {
        this.task_packet = task_packet;
    }

    public List<PacketLogBean> getPacket_log() {
        return packet_log;
    }

    public void setPacket_log(List<PacketLogBean> packet_log) {
        this.packet_log = packet_log;
    }

    /**
     * Thirteen fields covering packet ids, money strings, counts, state and display strings; all
     * accessors are plain.
     */
    public static class TaskPacketBean {

        private int pack_id;
        private String pack_money;
        /**
         * The count fields pack_num and packet_surplus are ints here, while both money fields are
         * strings.
         */
        private int pack_num;
        private int pack_state;
        private int pack_user_id;
        private int pack_task_id;
        private String pack_time;
        private String pack_ordernumber;
        /**
         * Nothing in this class ties this count to pack_num; any relation between them is not
         * enforced here.
         */
        private int packet_surplus;
        private String packet_money;
        private String username;
        private String headpic;
        private String task_title;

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

        public int getPack_num() {
            return pack_num;
        }

        public void setPack_num(int pack_num) {
            this.pack_num = pack_num;
        }

        public int getPack_state() {
            return pack_state;
        }

        public void setPack_state(int pack_state) {
            this.pack_state = pack_state;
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

        public String getPack_ordernumber() {
            return pack_ordernumber;
        }

        public void setPack_ordernumber(String pack_ordernumber) {
            this.pack_ordernumber = pack_ordernumber;
        }

        public int getPacket_surplus() {
            return packet_surplus;
        }

        public void setPacket_surplus(int packet_surplus) {
            this.packet_surplus = packet_surplus;
        }

        public String getPacket_money() {
            return packet_money;
        }

        public void setPacket_money(String packet_money) {
            this.packet_money = packet_money;
        }

        /**
         * Declared to return Object although the field is a String, so callers receive an Object
         * and must cast it or call toString.
         */
        public Object getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }
    }

    /**
     * One log entry: four int fields, string time, money and picture fields, and a username typed
     * Object.
     */
    public static class PacketLogBean {
        private int up_id;
        private int up_user_id;
        private int up_packet_id;
        private String up_time;
        /**
         * A plain int with no range enforced here; it defaults to 0.
         */
        private int up_static;
        private String pack_money;
        private String headpic;
        /**
         * Typed Object, unlike the String username in TaskPacketBean, so code that reads both
         * types must handle them separately.
         */
        private Object username;

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public String getPack_money() {
            return pack_money;
        }

        public void setPack_money(String pack_money) {
            this.pack_money = pack_money;
        }
        public int getUp_id() {
            return up_id;
        }

        public void setUp_id(int up_id) {
            this.up_id = up_id;
        }

        public int getUp_user_id() {
            return up_user_id;
        }

        public void setUp_user_id(int up_user_id) {
            this.up_user_id = up_user_id;
        }

        public int getUp_packet_id() {
            return up_packet_id;
        }

        public void setUp_packet_id(int up_packet_id) {
            this.up_packet_id = up_packet_id;
        }

        public String getUp_time() {
            return up_time;
        }

        public void setUp_time(String up_time) {
            this.up_time = up_time;
        }

        public int getUp_static() {
            return up_static;
        }

        public void setUp_static(int up_static) {
            this.up_static = up_static;
        }
    }
}
