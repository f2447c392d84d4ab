/*
 * Answer of the sign-in: the piece it granted.
 */
package com.haoyunapp.wanplus_api.bean.luck_draw;

public class SignResultBean {
    public PatchBonusBean item;
}
