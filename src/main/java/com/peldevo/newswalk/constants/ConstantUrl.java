/*
 * Holds the agreement page URLs, built once from the base address and app id, and the placeholder
 * tokens that PrivacyNewDialog swaps for them in its HTML.
 */
package com.peldevo.newswalk.constants;

public class ConstantUrl {
    public static final String YSTL_PLACEHODLER = "YSTL_PLACEHODLER";
    public static final String FWXY_PLACEHODLER = "FWXY_PLACEHODLER";

    public static final int app_id = 79;//应用ID
    public static final String BASE_URL = "http://openapi.sportapp.example/index.php/";//接口地址

    //服务协议
    public static String LOGIN_FW_URL = BASE_URL + "treaty/fwxy?app_id=" + app_id;
    //隐私条款
    public static String LOGIN_YS_URL = BASE_URL + "treaty/ystk?app_id=" + app_id;
}
