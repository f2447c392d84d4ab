/*
 * One row of the turntable question list: the stored question and whether it is the checked one.
 */
package com.haoyunapp.wanplus_api.bean.luck_draw;

import com.haoyunapp.lib_common.db.DBHelper.TurntableDBHelper;

public class ItemTurntableEditBean {
    public TurntableDBHelper.Model model;
    public boolean checked;
}
