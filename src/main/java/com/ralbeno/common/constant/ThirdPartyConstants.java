/*
 * Declares two string constants that other code reads through this interface; interface fields are
 * implicitly public, static and final.
 */
package com.ralbeno.common.constant;

public interface ThirdPartyConstants {
    String WECHAT_APPID="YOUR_WECHAT_APPID";
    String WECHAT_SECRET="YOUR_WECHAT_SECRET";
}
