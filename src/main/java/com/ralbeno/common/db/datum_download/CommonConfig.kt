/*
 * Forwards uniqueMark reads and writes to the CommonConfigManager singleton, so both share one
 * stored preference.
 */
package com.ralbeno.common.db.datum_download

import com.ralbeno.common.db.CommonConfigManager

//公共配置
object CommonConfig {

    var uniqueMark: String
        get() = CommonConfigManager.INSTANCE.uniqueMark
        //资料的下载唯一标记
        set(value) {
            CommonConfigManager.INSTANCE.uniqueMark = value
        }

}
