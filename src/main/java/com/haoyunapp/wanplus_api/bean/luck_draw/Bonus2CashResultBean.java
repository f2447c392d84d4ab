/*
 * Answer of a cash-out: the title is the message shown to the user.
 */
package com.haoyunapp.wanplus_api.bean.luck_draw;

public class Bonus2CashResultBean {
    public String title;
}
