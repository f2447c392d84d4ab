/*
 * Answer of the float buoy reward: the coins granted, the scene id of the dialog showing them and
 * the updated user info, kept as the server's JSON.
 */
package com.haoyunapp.wanplus_api.bean.main;

import com.google.gson.JsonObject;

public class GlobalFloatReceive {
    public String coin;
    public String sceneId;
    public JsonObject user;
}
