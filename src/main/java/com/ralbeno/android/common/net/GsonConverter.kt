/*
 * Decodes responses with a shared Gson instance; a "status" of "0" means success and "msg" carries
 * the error text.
 */
package com.ralbeno.android.common.net

import com.drake.net.convert.JSONConvert
import com.hjq.gson.factory.GsonFactory
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * des  Gson 自定义解析器
 */
class GsonConverter : JSONConvert("0", "status", "msg") {

    override fun <R> String.parseBody(succeed: Type): R {
        val body = try {
            // 尝试获取data数据
            JSONObject(this).getString("data")
        } catch (e: Exception) {
            // If there is no data field or the body is not a JSON object, the whole body is
            // decoded instead.
            this
        }
        return gson.fromJson(body, succeed)
    }

    companion object {
        private val gson = GsonFactory.getSingletonGson()
    }
}
