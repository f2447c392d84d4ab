/*
 * Stands in for the social SDK's platform names (com.umeng.socialize.bean.SHARE_MEDIA); only the
 * platform the code signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
