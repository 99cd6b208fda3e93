/*
 * Only cate_name and isdianji have setters. A screen can therefore relabel an entry and move the
 * selection, while ids and pictures stay as parsed.
 */
package com.velriria.jijimao.bean;

import java.util.List;

/**
 * The task categories, as Config.type_list answers: {result: {type_list: [{cate_id, cate_name,
 * cate_pic}], rule_content: HTML of the publishing rules}}. isdianji marks the chosen entry on
 * the device only.
 */
public class LvBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<TypeListBean> type_list;
        private String rule_content;

        public List<TypeListBean> getType_list() {
            return type_list;
        }

        public String getRule_content() {
            return rule_content;
        }

        public static class TypeListBean {
            private int cate_id;
            private String cate_name;
            private String cate_pic;
            /**
             * Starts false. A screen that picks one entry must clear the flag on the others
             * itself, because nothing here keeps it to a single entry.
             */
            private boolean isdianji;

            public int getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public String getCate_pic() {
                return cate_pic;
            }

            public boolean isIsdianji() {
                return isdianji;
            }

            public void setIsdianji(boolean isdianji) {
                this.isdianji = isdianji;
            }
        }
    }
}
