/*
 * Hosts a two-page screen, with air at index 0 and water at index 1, in a ViewPager2 whose swiping
 * is turned off, so only the two tab labels change pages. Each tab click runs selectTab, which
 * swaps the background views, slides the indicator, bolds the chosen label and moves the pager.
 * The activity keeps references to both page fragments, set either by the adapter or by the attach
 * listener, and uses them to pass on events. A city added through a request-code-101 result goes
 * to airFragment, and a changed title makes waterFragment reload.
 */
package com.belderix.map

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelralia.watermap352.utils.CustomToastUtils
import com.belderix.map.fragment.AirFragment
import com.belderix.map.fragment.WaterFragment
import com.belderix.project352.utils.StatusBarUtil
import com.belderix.project352.databinding.ActivityAirMain1Binding
import com.belderix.project352.utils.SoftInputCompat

class AirMainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAirMain1Binding
    lateinit var userId: String

    /**
     * Both stay null until the adapter creates the page or the fragment attaches, so every caller
     * goes through a safe call.
     */
    var airFragment: AirFragment? = null
    var waterFragment: WaterFragment? = null

    /**
     * Both default to empty, so an intent without these extras still yields the title " · ".
     */
    var cityName = ""
    var mDistrict = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Pages restored by the pager after recreation do not go through createFragment, so the
        // fields are also filled in as the fragments attach.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is AirFragment -> airFragment = fragment
                is WaterFragment -> waterFragment = fragment
            }
        }
        // The listener is registered before super.onCreate because fragments restored from saved
        // state attach during that call, and a later registration would miss them.
        super.onCreate(savedInstanceState)
        binding = ActivityAirMain1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.immersive(this)
        SoftInputCompat.apply(this)

        // A missing extra becomes an empty string, which is then passed to AirFragment.newInstance
        // unchanged.
        userId = intent.getStringExtra("param_user_id") ?: ""
        cityName = intent.getStringExtra("cityName") ?: ""
        mDistrict = intent.getStringExtra("district").orEmpty()
        // For cityName "A" and district "B" the title becomes "A · B"; the title starts empty, so
        // this first call always sets it.
        updateCityName("$cityName · $mDistrict")

        setupViewPager()
        setupTabs()
        // With swiping disabled, selectTab is the only path that changes the page.
        binding.viewPager.isUserInputEnabled = false
        // Locked closed as in the air module's own screen: a sideways swipe on a city row opens its
        // delete menu instead of dragging the drawer shut. openDrawer from ivAddCity still opens it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivAddCity.setOnClickListener {
            binding.drawerLayout.run {
                try {
                    // DrawerLayout throws when no drawer has this gravity, so the failure is
                    // caught and only printed.
                    openDrawer(Gravity.LEFT)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }


            }
        }
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = FragmentPagerAdapter(this)
    }

    private fun setupTabs() {
        val tvAir = binding.tvAir
        val tvWater = binding.tvWater
        val frameLayout = binding.llTab
        val indicator = binding.vTabBg

        tvAir.setOnClickListener { selectTab(frameLayout, indicator, tvAir, tvWater, 0) }
        tvWater.setOnClickListener { selectTab(frameLayout, indicator, tvAir, tvWater, 1) }

        // Posting defers the initial selection until the indicator has been attached and laid out,
        // giving the air tab's look without running an animation.
        indicator.post {
            indicator.translationX = 0f
            binding.groupAir.visibility = View.VISIBLE
            binding.ivBgWater.visibility = View.GONE
            tvAir.setTypeface(null, Typeface.BOLD)
            tvWater.setTypeface(null, Typeface.NORMAL)

            binding.viewPager.setCurrentItem(0)
        }
    }

    private fun selectTab(
        frameLayout: FrameLayout,
        indicator: View,
        tvAir: TextView,
        tvWater: TextView,
        index: Int
    ) {
        val isAirSelected = index == 0

        binding.groupAir.visibility = if (isAirSelected) View.VISIBLE else View.GONE
        binding.ivBgWater.visibility = if (isAirSelected) View.INVISIBLE else View.VISIBLE

        // Slide the indicator to the left edge for air, to the right edge (inside the padding) for water
        val endX = if (isAirSelected) 0f else (frameLayout.width - indicator.width - frameLayout.paddingLeft * 2).toFloat()

        // With a 600px tab row, a 280px indicator and 10px left padding, endX is 600 - 280 - 20 =
        // 300. The slide starts from the indicator's current offset and lasts 300 ms.
        ObjectAnimator.ofFloat(indicator, "translationX", indicator.translationX, endX).apply {
            duration = 300
            start()
        }

        tvAir.setTypeface(null, if (isAirSelected) Typeface.BOLD else Typeface.NORMAL)
        tvWater.setTypeface(null, if (isAirSelected) Typeface.NORMAL else Typeface.BOLD)

        binding.viewPager.setCurrentItem(index)
    }

    /**
     * A null drawable leaves the current background in place.
     */
    fun backgroundChanged(drawable: Drawable?) {
        drawable?.let { binding.ivBg.setImageDrawable(it) }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, a cancelled result or missing data is ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            // 获取返回的数据
            val cityName = data.getStringExtra("city_name")
            val cityAqi = data.getIntExtra("city_aqi", 0)

            // 提示用户添加成功
            if (!TextUtils.isEmpty(cityName)) {
                CustomToastUtils.showIconToast(this, "添加城市成功",com.belderix.project352.R.mipmap.toast_success_icon)
                binding.drawerLayout.closeDrawer(Gravity.LEFT)
                // If the air page has not been created or attached yet, the new city is not passed
                // on.
                airFragment?.updateDrawer(cityName.orEmpty())
            }
        }
    }
    /**
     * Supplies exactly two pages and reuses the activity's stored fragment when one already
     * exists, so the fields and the pages refer to the same instances.
     */
    inner class FragmentPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    if (airFragment == null) {
                        airFragment = AirFragment.newInstance(userId, true, false)
                    }
                    airFragment!!
                }
                1 -> {
                    if (waterFragment == null) {
                        waterFragment = WaterFragment()
                    }
                    waterFragment!!
                }

                else -> throw IllegalArgumentException("Invalid position: $position")
            }
        }
    }

    fun updateCityName(s: String) {
        // With the title "A · B", a call with "B" does nothing, while a call with "C · D" reloads
        // the water page and then sets the title to "C · D".
        val currentName = binding.tvTitle.text.toString()
        // The title is replaced only when it does not already contain s, so a repeat or substring
        // match skips both the reload and the update. On the first call from onCreate,
        // waterFragment is still null unless the pager restored it, so only the title changes.
        if (currentName.contains(s)) {
        }else{
            waterFragment?.initData()
            binding.tvTitle.text = s
        }

    }

}
