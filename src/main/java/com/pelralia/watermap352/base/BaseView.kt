package com.pelralia.watermap352.base

/**
 *
 * 基础接口
 */
interface BaseView<in T>{
}
