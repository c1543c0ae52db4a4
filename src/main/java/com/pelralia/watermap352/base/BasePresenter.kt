package com.pelralia.watermap352.base

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * 基础 Presenter: it follows the lifecycle of the screen it is added to with lifecycle.addObserver.
 */
interface BasePresenter : DefaultLifecycleObserver
