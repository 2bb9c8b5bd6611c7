/*
 * Wraps an optional HomeBannerConfigInfo; as a plain class, equality is by reference.
 */
package com.ralbeno.android.home.bean

class HomeBannerBean(var config_info: HomeBannerConfigInfo? = null)
