/*
 * One item's piece detail: its image, the count held of each piece and the ad scene id.
 */
package com.haoyunapp.wanplus_api.bean.luck_draw;

public class PiecesDetailBean {
    public String url;
    public int[] item_list;
    public String sceneIdPatchBonusLookPatch;
}
