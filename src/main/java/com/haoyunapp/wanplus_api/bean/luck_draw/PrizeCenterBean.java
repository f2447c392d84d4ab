/*
 * The prize record list: each prize won with its price, time and status ("1" not yet redeemed).
 */
package com.haoyunapp.wanplus_api.bean.luck_draw;

import java.util.List;

public class PrizeCenterBean {
    public List<Item> item_list;

    public static class Item {
        public int id;
        public String title;
        public String money;
        public String bonus_time;
        public String status;
    }
}
