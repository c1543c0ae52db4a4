/*
 * Walks the user through the prerequisites for pairing a device, checking them again on every
 * resume: location services on, Bluetooth on, location permission, then Bluetooth permission.
 * onResume stops at the first unmet step, shows a settings dialog or a permission request for it,
 * and returns. The later steps are checked on a later resume, for example after the user comes
 * back from settings or from the system permission prompt. Two per-instance flags make sure each
 * permission request fires only once. The companion object holds static permission checks and
 * permission arrays for use by other screens.
 */
package com.belderix.project352.activity.pair

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.belderix.merge.model.PermissionDescribeBean
import com.belderix.merge.product.PermissionVM
import com.belderix.project352.R
import com.belderix.project352.databinding.ActivityPermissionBinding
import com.belderix.project352.dialog.DialogPermission1
import com.belderix.project352.utils.Android17Compat
import com.belderix.project352.utils.SystemUtil

@Suppress("DEPRECATION")
class PermissionAty : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())
    val permissionsLocation = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private lateinit var binding: ActivityPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be assigned here, before onResume reads the lateinit mPermissionVM;
        // reading it earlier would throw UninitializedPropertyAccessException.
        mPermissionVM = ViewModelProvider(this@PermissionAty)[PermissionVM::class.java]
        binding = ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initClick()
    }

    override fun onResume() {
        super.onResume()

        // The checks run in a fixed order and each failure returns early. If both location
        // services and Bluetooth are off, only the location dialog appears. The Bluetooth dialog
        // appears on the resume that follows the user's return from location settings.
        if (!mPermissionVM.gpsEnable(this)) {
            showLocationDialog()
            return
        }
        if (!mPermissionVM.bluetoothIsEnabled()) {
            showBleDialog()
            return
        }
        if (!hadLocationPermission()) {
            binding.llHint.visibility = View.VISIBLE
            // The system permission prompt pauses and then resumes this activity. Without this
            // flag, a denial would trigger a new request on every resume. After the first request,
            // a missing permission only keeps the hint visible.
            if (!locationRequested) {
                locationRequested = true
                requestLocation()
            }
            return
        }
        // Bluetooth permission is requested at most once per activity instance, on every SDK
        // level.
        if (!bluetoothRequested) {
            if (!hadBluePermission()) {
                // The hint stays visible if the permission is still missing on later resumes,
                // because nothing in this flow hides it again.
                binding.llHint.visibility = View.VISIBLE
                bluetoothRequested = true
                requestBluetoothPermission()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    private fun requestLocation() {
        binding.tvTitle.text = "位置权限使用说明"
        binding.tvMessage.text = "用于选择位置"
        requestPermissions(permissionsLocation, locationCode)
    }

    /**
     * Both fine and coarse location must be granted, so a coarse-only grant counts as missing and
     * keeps the flow at this step.
     */
    private fun hadLocationPermission(): Boolean = ActivityCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * From Android 12 (S) the check needs the scan, advertise and connect permissions; below that
     * it needs the legacy BLUETOOTH and BLUETOOTH_ADMIN permissions. Both branches also require
     * Android17Compat.hasLocalNetworkPermission.
     */
    private fun hadBluePermission(): Boolean =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_ADVERTISE
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED && Android17Compat.hasLocalNetworkPermission(this)
        } else {
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_ADMIN
            ) == PackageManager.PERMISSION_GRANTED && Android17Compat.hasLocalNetworkPermission(this)

        }

    private fun requestBluetoothPermission() {
        binding.tvTitle.text = "蓝牙权限使用说明"
        binding.tvMessage.text = "用于设备配网"

        // bluetoothPermissions is fixed when the companion object is first initialised. If it is
        // empty, no prompt is shown, and because bluetoothRequested is already true, onResume will
        // not retry.
        val permissions = bluetoothPermissions
        if (permissions.isNotEmpty()) {
            requestPermissions(permissions, bluetoothCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (bluetoothCode == requestCode) {
            if (grantResults.isNotEmpty()) {
                for (grantResult in grantResults) {
                }
            }
        } else if (locationCode == requestCode) {
            if (grantResults.isNotEmpty()) {
                for (grantResult in grantResults) {
                }
            }
        }
    }

    private fun requestReadStorage() {
    }

    /**
     * The request codes tell permission results apart in onRequestPermissionsResult. bluetoothCode
     * is also used for the BLUETOOTH_CONNECT request made from showBleDialog.
     */
    private val bluetoothCode = 110
    private val nearbyWifiCode = 111
    private val locationCode = 112
    /**
     * These flags are plain fields and are not saved in the Bundle. A recreated activity, for
     * example after rotation, starts with both false and may prompt again.
     */
    private var locationRequested = false
    private var bluetoothRequested = false

    private fun requestCamera() {
    }

    fun initClick() {

    }

    /**
     *显示wifi提示dialog
     */
    private fun showWifiDialog() {
        val title: String = SystemUtil.getString(R.string.open_wifi_title)
        val content: String = SystemUtil.getString(R.string.open_wifi_msg)
        val dialogPermission = DialogPermission1(title, content, "取消", "开启", {
            finish()
        }, {
            startActivity(Intent("android.net.wifi.PICK_WIFI_NETWORK"))
        })
        dialogPermission.show(supportFragmentManager, "showWifiDialog")
    }

    /**
     * 显示定位服务失效的dialog
     */
    fun showLocationDialog(des: PermissionDescribeBean? = null) {
        // Each non-null field of des replaces the matching default string. A null des, or a null
        // field, falls back to the resource string.
        val title: String = des?.titleSwitch ?: SystemUtil.getString(R.string.open_location_title)
        val content: String = des?.contentSwitch ?: SystemUtil.getString(R.string.open_location_msg2)

        val dialogPermission = DialogPermission1(title, content, "取消", "开启", {
            finish()
        }, {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // NEW_TASK starts the settings screen in its own task. The result comes back only
            // through the GPS check when this activity resumes.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        })

        dialogPermission.show(
            supportFragmentManager,
            "showLocationDialog"
        )
    }

    /**
     * 显示蓝牙打开dialog
     */
    fun showBleDialog() {
        val title: String = SystemUtil.getString(R.string.open_blue_title)
        val content: String = SystemUtil.getString(R.string.open_blue_msg)
        val dialogPermission = DialogPermission1(title, content, "取消", "开启", {
            finish()
        }, {
            // From Android 12 (S) the enable-Bluetooth intent needs BLUETOOTH_CONNECT, so that
            // permission is requested first when it is missing. Otherwise the system enable prompt
            // is started with startActivity, and the outcome is seen only through the Bluetooth
            // check on the next onResume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                    this@PermissionAty,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_CONNECT), bluetoothCode)
            } else {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivity(intent)
            }
        })
        dialogPermission.show(
            supportFragmentManager,
            "showBleDialog"
        )
    }

    companion object {
        const val PERMISSION_CAMERA = 1
        const val PERMISSION_STORAGE = 2
        const val PERMISSION_LOCATION = 3
        const val RESULT_CAMERA = 1001
        const val RESULT_STORAGE = 1002
        const val RESULT_LOCATION = 1003

        fun checkReadStorage(activity: AppCompatActivity): Boolean {
            // On API 33 (TIRAMISU) and above this returns true without checking anything. Below
            // that it requires READ_EXTERNAL_STORAGE to be granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return true
            } else {
                return activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            }
        }

        fun checkCamera(activity: AppCompatActivity): Boolean {
            return activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * This array lists the same two permissions as permissionsLocation in the opposite order.
         * Order does not matter to checkLocation, because all() needs every entry granted.
         */
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        /**
         * The SDK level cannot change while the app runs, so choosing the array once at companion
         * initialisation is enough.
         */
        val bluetoothPermissions: Array<String> =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                Android17Compat.bluetoothScanPermissions()
            } else {
                Android17Compat.withLocalNetworkPermission(emptyArray())
            }

        fun checkLocation(activity: AppCompatActivity): Boolean {
            // all() returns true only when every permission in the array is granted; an empty
            // array would also give true.
            return locationPermissions.all {
                activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    private lateinit var mPermissionVM: PermissionVM

}
