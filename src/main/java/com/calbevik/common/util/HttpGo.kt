package com.calbevik.common.util

import android.os.Handler
import android.os.Looper
import com.calbevik.common.net.HttpBuiler
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Posts JSON and hands the payload of a successful answer, as JSON text, to onSuccess on the main
 * thread; anything else goes to onError with the reason. Like HttpBuiler, it sends the login
 * token and honours the base URL setting.
 */
class HttpGo private constructor() {
    companion object {
        val go: HttpGo by lazy { HttpGo() }
    }

    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    fun post(url: String, params: Map<*, *>, onError: (String) -> Unit, onSuccess: (String) -> Unit) {
        val request = Request.Builder().url(HttpBuiler.target(url))
            .header("token", SPUtils.getParam("token", "").toString())
            .post(Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { onError(e.message ?: "网络错误") }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    response.use { JsonParser.parseString(it.body!!.string()).asJsonObject }
                } catch (e: Exception) {
                    main.post { onError(e.message ?: "数据错误") }
                    return
                }
                main.post {
                    if (result.get("code")?.asInt == 200) {
                        onSuccess(result.get("data").toString())
                    } else {
                        onError(result.get("msg")?.asString ?: "请求失败")
                    }
                }
            }
        })
    }
}
