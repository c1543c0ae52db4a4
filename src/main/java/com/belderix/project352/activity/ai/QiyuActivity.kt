/*
 * Opens a full-screen window that hosts the Unicorn customer-service fragment. `onCreate` inflates
 * the binding first, because `onInit` reads the lateinit `binding`. It then sets up the window and
 * wires the close button. Finally `onInitData` asks Unicorn for a service fragment and swaps it
 * into `ll_content`. If the SDK returns no fragment, a long toast is shown and the activity
 * finishes.
 */
package com.belderix.project352.activity.ai

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.belderix.project352.R
import com.belderix.project352.databinding.ActivityChartQiyuBinding
import com.belderix.project352.utils.SharedPreferenceUtil
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn

class QiyuActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChartQiyuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.getContentLayout()

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val height = dm.heightPixels

        // 设置对话框窗口属性
        window?.apply {
            // The window takes the whole screen, anchored to the bottom, with a transparent
            // background so only the layout's own views are drawn.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置背景透明
        }

        onInit()
        onInitData()
    }

    /**
     * 加载布局并设置内容视图
     */
    fun getContentLayout(): Int {
        binding = ActivityChartQiyuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return -1
    }

    fun onInit() {
        binding.apply {
            btnClose.setOnClickListener {
                finish()
            }
        }
    }

    fun onInitData() {
        // 传给客服 SDK 的容器视图
        val parentView = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }

        // The activity title is cast to String, and the consult source carries the stored user
        // account, which is an empty string when none is saved.
        val informationFragment =
            Unicorn.newServiceFragment(
                title as String,
                ConsultSource("https://qiyukf.com", "七鱼客服首页", SharedPreferenceUtil.getString("user_account", "")),
                parentView
            )

        if (null == informationFragment) {
            Toast.makeText(this, "暂时无法联系客服", Toast.LENGTH_LONG).show()
            finish()
        } else {
            val fragmentTransaction = supportFragmentManager.beginTransaction()

            // ll_content 用于存放客服界面
            fragmentTransaction.replace(R.id.ll_content, informationFragment)
            // `commitAllowingStateLoss` allows the replace to go through even after the state has
            // been saved. If the commit throws, only the stack trace is printed and the activity
            // stays open.
            try {
                fragmentTransaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
