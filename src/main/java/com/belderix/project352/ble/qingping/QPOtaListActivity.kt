/*
 * Lists nearby devices for the ProductID extra and opens the upgrade screen for the device that is
 * tapped. scanDevice is the same list object that QPDeviceAdapter reads, and each scan callback
 * replaces its contents with the scanner's full device list and then refreshes the adapter. The
 * toolbar share icon acts as a refresh button: it clears both lists, spins the icon and scans
 * again. When the upgrade screen returns, whatever its result, this activity finishes with
 * RESULT_CANCELED.
 */
package com.belderix.project352.ble.qingping

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.belderix.project352.R
import com.belderix.project352.base.BaseToolbarActivity
import com.belderix.project352.ble.util.QPDeviceScanUtil
import com.belderix.project352.databinding.ActivityQpOtaListBinding
import com.belderix.project352.model.device.qp.ScanResultDevice
import com.belderix.project352.utils.ViewUtil

class QPOtaListActivity : BaseToolbarActivity(){
    var ProductID = 0
    var adatper: QPDeviceAdapter? = null
    private lateinit var binding: ActivityQpOtaListBinding
    var mAnimator: ObjectAnimator? = null
    private val scanUtil = QPDeviceScanUtil.getInstance()
    private val handler = Handler(Looper.getMainLooper())
    var content: String = ""
    val scanDevice = mutableListOf<ScanResultDevice>()
    override fun getContentLayout(): Int {
        binding = ActivityQpOtaListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return -1
    }

    override fun onInit() {
        super.onInit()
        adatper = QPDeviceAdapter(scanDevice) {bean ->
            QPOta1Activity.bean = bean
            startActivityForResult(Intent(this, QPOta1Activity::class.java),1)
        }
        binding.recyclerView.adapter = adatper
        // Read before startSearch, which passes it to the scanner; a missing extra gives 0.
        ProductID = intent.getIntExtra("ProductID", 0)
        startSearch()
        ivBack.setOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onInitData() {
        tvTitle.text = "固件更新"
        ivShare.visibility = View.VISIBLE
        val view =ivShare as ImageView
        view.imageTintList= ColorStateList.valueOf(Color.parseColor("#222222"))
        view.setImageResource(R.mipmap.icon_refresh_data)
        ivShare.setOnClickListener {
            scanUtil.clearDevices()
            scanDevice.clear()
            adatper?.notifyDataSetChanged()
            if (mAnimator == null) {
                // The animator is created once and reused across taps until releaseAnimator clears
                // it.
                mAnimator = ViewUtil.getRotationAnimator(view, 2000L, 5)
            }
            mAnimator?.start()
            startSearch()
            // Pending posts from an earlier tap are dropped first; then a second scan starts after
            // 1000 ms, and the animation stops after 100000 ms.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                startSearch()
            },1000)
            handler.postDelayed({
                releaseAnimator()
            },100000)
        }
    }

    /**
     * 开始搜索
     */
    private fun startSearch() {
        scanUtil.startScan(this, ProductID, object :
            QPDeviceScanUtil.ScanCallback {
            override fun onDeviceFound(device: ScanResultDevice, allDevices: List<ScanResultDevice>) {
                // Clearing and re-adding keeps the list reference the adapter holds while
                // mirroring allDevices.
                scanDevice.clear()
                scanDevice.addAll(allDevices)
                adatper?.notifyDataSetChanged()

            }

            override fun onScanStart() {
                Log.d("blue", "onScanStart")
            }

            override fun onScanStop() {
                Log.d("blue", "onScanStop")
            }

            override fun onScanFailed(errorCode: Int) {
                Log.d("blue", "onScanFailed $errorCode")
                // 扫描失败回调
                content = "Scan Failed:$errorCode"
            }

        })
    }

    private fun releaseAnimator(){
        mAnimator?.cancel()
        mAnimator?.removeAllListeners()
        mAnimator?.target = null
        mAnimator = null
    }


    override fun onDestroy() {
        // Scanning, delayed posts and the animator are all stopped so that none of them outlives
        // the activity.
        scanUtil.stopScan()
        handler.removeCallbacksAndMessages(null)
        releaseAnimator()
        super.onDestroy()
    }

}
