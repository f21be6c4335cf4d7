package com.calbevik.common.util

import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Call

/**
 * Posts JSON through HttpBuiler and hands the payload of a successful answer, as JSON text, to
 * onSuccess on the main thread; anything else goes to onError with the reason.
 */
class HttpGo private constructor() {
    companion object {
        val go: HttpGo by lazy { HttpGo() }
    }

    fun post(url: String, params: Map<*, *>, onError: (String) -> Unit, onSuccess: (String) -> Unit) {
        HttpBuiler.postStringBuilder(url).content(Gson().toJson(params)).build()
            .execute(object : GenericsCallback<JsonObject>(JsonGenericsSerializator()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    onError(e.message ?: "网络错误")
                }

                override fun onResponse(response: JsonObject?, id: Int) {
                    if (response?.get("code")?.asInt == 200) {
                        onSuccess(response.get("data").toString())
                    } else {
                        onError(response?.get("msg")?.asString ?: "请求失败")
                    }
                }
            })
    }
}
