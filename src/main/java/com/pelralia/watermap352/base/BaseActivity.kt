package com.pelralia.watermap352.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the map screens: onCreate sets the layout given by getLayoutResID, then calls initData
 * and after it initListener, so listeners can use the views and fields initData set up.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResID())
        initData(savedInstanceState)
        initListener()
    }

    protected abstract fun getLayoutResID(): Int

    protected abstract fun initData(savedInstanceState: Bundle?)

    protected abstract fun initListener()
}
