package com.velriria.jijimao.bean;

import java.util.List;

/**
 * The home page's categories, as Config.task_cates answers: {data: [{cate_id, cate_name, cate_pic}]}.
 */
public class Fenlei9Bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int cate_id;
        private String cate_name;
        /** A picture path under RetrofitManager.basePicUrl, or a marker ("ad") for a bundled icon. */
        private String cate_pic;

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

        public void setCate_pic(String cate_pic) {
            this.cate_pic = cate_pic;
        }
    }
}
