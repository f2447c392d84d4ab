/*
 * Answer of a request whose data carries no fields the app reads, such as the WeChat bind.
 */
package com.haoyunapp.lib_common.base;

public class BaseBean {
}
