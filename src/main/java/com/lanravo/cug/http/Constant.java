/*
 * Builds the API base URL from the current server address, and the image URL beneath it.
 */
package com.lanravo.cug.http;

import zuo.biao.library.util.SettingUtil;

/**
 * 接口参数常量类
 */

public class Constant {

    //线上
    public static final String URL_BASE = SettingUtil.getCurrentServerAddress() + "cugapp/";
    public static final String IMAGE_BASE_URL = URL_BASE + "eventImage/";
}
