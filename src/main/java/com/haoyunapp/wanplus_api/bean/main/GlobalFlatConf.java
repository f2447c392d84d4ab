/*
 * The float buoy config: the reward video scene id and the dialog's flow ad scene id.
 */
package com.haoyunapp.wanplus_api.bean.main;

public class GlobalFlatConf {
    public String sceneId;
    public String sceneIdFloatAlert;
}
