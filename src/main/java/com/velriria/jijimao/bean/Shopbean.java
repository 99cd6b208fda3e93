package com.velriria.jijimao.bean;

import java.util.List;

/**
 * One page of the savings shop (goods_list): result.list, the goods, and result.banner_list, the
 * banner pictures.
 */
public class Shopbean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ListBean> list;
        private List<BannerListBean> banner_list;

        public List<ListBean> getList() {
            return list;
        }

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        /**
         * One item: its picture URL, title, price (zk_final_price, a number as text), the coupon's
         * amount and link, sales volume, and the shop kind (user_type "0" Taobao, "1" Tmall).
         */
        public static class ListBean {
            private String item_id;
            private String title;
            private String pict_url;
            private String zk_final_price;
            private String coupon_amount;
            private String coupon_share_url;
            private String volume;
            private String user_type;

            public String getItem_id() {
                return item_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPict_url() {
                return pict_url;
            }

            public String getZk_final_price() {
                return zk_final_price;
            }

            public String getCoupon_amount() {
                return coupon_amount;
            }

            public String getCoupon_share_url() {
                return coupon_share_url;
            }

            public String getVolume() {
                return volume;
            }

            public String getUser_type() {
                return user_type;
            }
        }

        /**
         * A banner picture (img, a path under the site root) and the link it opens.
         */
        public static class BannerListBean {
            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
