/*
 * Runs the firmware upgrade for the device that was put in the companion's bean before launch, and
 * shows progress, failure and the final firmware name on three panels that it swaps between.
 * onInit builds an ImprovedDeviceOta whose callbacks update the views on the UI thread, checks
 * device status, and then starts the flow with token. onInitData wires the buttons. Every exit
 * path sets RESULT_FIRST_USER, and onDestroy clears bean, so each launch needs a fresh assignment.
 */
package com.belderix.project352.ble.qingping

import android.app.Activity
import android.util.Log
import android.view.View
import com.belderix.project352.base.BaseToolbarActivity
import com.belderix.project352.ble.util.ImprovedDeviceOta
import com.belderix.project352.databinding.ActivityQpOtaBinding
import com.belderix.project352.model.device.qp.ScanResultDevice

class QPOta1Activity : BaseToolbarActivity() {
    private lateinit var binding: ActivityQpOtaBinding
    private lateinit var improvedDeviceOta: ImprovedDeviceOta
    /**
     * Holds the last reported progress; onError uses it to tell whether the upgrade had begun.
     */
    var mProcess: Int = 0
    private val token = "ABCDEFGHIJK"
    companion object {
        /**
         * Set by the caller before this activity starts; if it is null, onInit starts no upgrade.
         */
        var bean: ScanResultDevice? = null
    }

    override fun getContentLayout(): Int {
        binding = ActivityQpOtaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view is set from the binding here, and -1 is returned in place of a layout resource
        // id.
        return -1
    }

    override fun onInit() {
        super.onInit()
        improvedDeviceOta = ImprovedDeviceOta(this, object : ImprovedDeviceOta.OTAResultCallback {
            override fun onOtaProgressUpdate(progress: Int) {
                runOnUiThread {
                    mProcess = progress
                    binding.progressBar.progress = progress
                    binding.tvUpgrade.text = "固件升级中 $progress%"
                    // Only a progress of exactly 100 reveals the next button, which switches to
                    // the completed panel.
                    if (progress == 100) {
                        binding.btnNext.visibility = View.VISIBLE
                    }
                }
            }

            override fun onSuccess() {
                Log.e(TAG, "ota success")
            }

            override fun onBindResult(bindResult: Boolean) {
                Log.e(TAG, "ota bindResult：$bindResult")
                if (!bindResult) {
                    runOnUiThread {
                        binding.clFailed.visibility = View.VISIBLE
                        binding.clComplete.visibility = View.GONE
                        binding.clUpdating.visibility = View.GONE
                    }
                }
            }

            override fun onError(error: String) {
                Log.e(TAG, "ota error:$error,mProcess：$mProcess")
                // An error that arrives after any nonzero progress is only logged; the failed
                // panel appears only for an error before progress begins.
                if (mProcess == 0) {
                    runOnUiThread {
                        binding.clFailed.visibility = View.VISIBLE
                        binding.clComplete.visibility = View.GONE
                        binding.clUpdating.visibility = View.GONE
                    }
                }
            }
        })
        //检查设备状态
        improvedDeviceOta.checkDeviceStatus()
        //启动升级
        bean?.let {
            improvedDeviceOta.improvedCompleteOtaFlow(it,token)
        }
    }

    val TAG = "QP_OTA"

    override fun onInitData() {
        tvTitle.text = "固件更新"
        binding.btnNext.setOnClickListener {
            binding.clFailed.visibility = View.GONE
            binding.clComplete.visibility = View.VISIBLE
            binding.clUpdating.visibility = View.GONE
            binding.tvUpgrade1.text ="当前固件版本"+improvedDeviceOta.getFirmwareName()
        }
        binding.btnComplete.setOnClickListener {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_FIRST_USER)
        finish()
    }

    override fun onDestroy() {
        bean = null
        super.onDestroy()
    }
}
