/*
 * Holds a server reply's code, message and nullable data, readable only through these getters.
 */
package com.pelralia.watermap352.base

/**
 * 服务器返回结果
 */
public class AirBaseResult<T> {

    fun getCode(): Int = code

    fun getMessage(): String = message

    fun getData(): T? = data

    /**
     * Only code 1 counts as success; the default 0 counts as failure.
     */
    fun isResultSuccess(): Boolean = code == 1

    private var code: Int = 0

    private val message: String = ""
    private var data: T? = null

}
