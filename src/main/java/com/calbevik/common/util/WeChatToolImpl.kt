package com.calbevik.common.util

/**
 * Holds what runs once a WeChat login has succeeded (set by the screen that started it).
 */
class WeChatToolImpl private constructor() {
    companion object {
        val instance: WeChatToolImpl by lazy { WeChatToolImpl() }
    }

    var weChatLoginResult: () -> Unit = {}
}
