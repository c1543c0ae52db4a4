/*
 * Collects runtime-permission and device-switch checks for location, camera, storage, Wi-Fi and
 * Bluetooth in one ViewModel, which callers drive by passing their hosting activity. Each check
 * first tests the current state and posts true to the matching LiveData if it is already met.
 * Otherwise it shows an explanatory dialog or a toast, and when the user proceeds it launches an
 * RxPermissions request. The request's single Boolean is saved through PermissionUtils and posted
 * to that same LiveData. The location checks share an in-flight flag, a last-prompt timestamp and
 * the current PermissionDialogManager, so overlapping calls return early instead of opening a
 * second prompt.
 */
package com.belderix.merge.product

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belderix.merge.model.PermissionDescribeBean
import com.belderix.merge.model.PermissionDescribeManager
import com.belderix.project352.R
import com.belderix.project352.base.BaseActivity
import com.belderix.project352.dialog.DialogPermission
import com.belderix.project352.dialog.PermissionDialogManager
import com.belderix.project352.dialog.PermissionHintDialog
import com.belderix.project352.utils.PermissionUtils
import com.belderix.project352.utils.SystemUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.utils.log.LogPet
import com.belderix.project352.widget.dialog.CommonDialog
import com.belderix.project352.widget.dialog.OnDialogListener
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.Disposable

/**
 * Holds no activity reference between calls; every method receives the activity it acts on as a
 * parameter.
 */
class PermissionVM : ViewModel() {

    companion object {
        var needToAppSetting = false
        /**
         * Minimum gap between location prompts: a prompt at 10,000 ms blocks another request until
         * 13,000 ms.
         */
        private const val LOCATION_PROMPT_DEBOUNCE_MS = 3000L
    }

    /**
     * Subscription of the most recent RxPermissions request; every request method overwrites it,
     * and its callback calls dispose() once the result arrives.
     */
    private var disposable: Disposable? = null
    /**
     * Set when checkGpsSwitch1 launches a location request and cleared by the result callback, or
     * earlier if the activity is found dead; while it is set, checkGpsSwitch1 returns false at
     * once.
     */
    private var isLocationPermissionRequesting = false
    /**
     * Wall-clock time of the last debounced toast or launched request; it starts at 0, so the
     * first check always passes the debounce.
     */
    private var lastLocationPermissionPromptTime = 0L
    /**
     * Created on each checkGpsSwitch1 call that gets past the in-flight check; dismissed by
     * onPause and by the location result callback.
     */
    var permissionDialogManager: PermissionDialogManager? = null

    val canScanListener = MutableLiveData<Boolean>()
    val locationResult = MutableLiveData<Boolean>()
    val toastMsg = MutableLiveData<String>()

    /**
     * 相机、相册权限结果
     */
    val cameraResult = MutableLiveData<Boolean>()

    /**
     * 仅存储权限结果
     */
    val storageResult = MutableLiveData<Boolean>()

    /**
     * 蓝牙权限
     */
    val bluetoothResult = MutableLiveData<Boolean>()

    /**
     * Last GPS-provider state seen by checkGpsSwitch1; it starts true and no other method here
     * updates it.
     */
    var mGpsEnable = true


    private fun dispose() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * Returns true when the adapter is enabled and also when there is no default adapter, because
     * null != false evaluates to true.
     */
    fun bluetoothIsEnabled(): Boolean {
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled != false
    }

    /**
     * RxPermissions emits true for this pair only when both fine and coarse location are granted.
     */
    val permissionsLocation = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * 请求相机、相册权限
     */
    private val permissionsCameraAndStorage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33 and later, image access uses READ_MEDIA_IMAGES; older releases fall back to
        // WRITE_EXTERNAL_STORAGE.
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private val permissionsCamera = arrayOf(
        Manifest.permission.CAMERA
    )

    /**
     * Same version split as the camera-and-storage set, without the camera.
     */
    private val permissionsStorage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    ) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * 跳转到本应用的系统设置详情页
     */
    private fun toPermissionSetting(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI points the settings screen at this app's own details page.
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }

    /**
     * Checks the GPS provider, then Wi-Fi, then Bluetooth, and shows a dialog only for the first
     * one that is off; it checks no runtime permissions and posts no result.
     */
    fun checkSwitchOnly(aty: BaseActivity) {
        val locationManager: LocationManager =
            aty.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //定位未打开,提示用户打开定位
            showLocationDialog(aty)
            return
        }

        //判断wifi是否开启
        val wifiManager = aty.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifiManager.isWifiEnabled) {
            showWifiDialog(aty)
            return
        }

        // A null adapter does not equal false, so devices without Bluetooth skip this dialog.
        if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == false) {
            //蓝牙未打开,提示用户打开蓝牙
            showBleDialog(aty)
            return
        }
    }


    /**
     * 开关权限检查,没权限一次性全弹窗提示(使用checkGpsSwitch1替代)
     */
    @Deprecated("使用checkGpsSwitch1替代")
    fun checkGpsSwitch(aty: FragmentActivity, des: PermissionDescribeBean) {
        // Unlike checkGpsSwitch1, it sets no debounce timestamp, in-flight flag or dialog manager
        // before requesting.
        val locationManager: LocationManager =
            aty.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //定位未打开,提示用户打开定位
            showLocationDialog(aty, des)
            return
        }
        if (PermissionUtils.isAllGranted(aty, permissionsLocation)) {
            //全部权限都已获取,不必再检查（此处已经确保GPS已打开）
            PermissionUtils.savePermissionGrant(true, permissionsLocation)
            locationResult.postValue(true)
            return
        }
        var permissionStatus: Int =
            PermissionUtils.getPermissionStatus(aty, permissionsLocation)
        // Statuses 1 and 2 get the refusal toast; any other status gets the explanation dialog,
        // whose confirm action starts the request.
        if (permissionStatus != 1 && permissionStatus != 2) {
            if (!PermissionUtils.isActivityAlive(aty)) return
            DialogPermission(
                des.titlePermission,
                des.contentPermission,
                openLocation = {
                    requestLocationPermission(aty)
                }
            ).show(
                aty.supportFragmentManager, "locationPermission"
            )
        } else {
            toastMsg.postValue(PermissionDescribeManager.locationRefuseDes)
        }
    }

    private fun requestLocationPermission(aty: FragmentActivity) {
        // Clearing the flag here keeps checkGpsSwitch1 from staying blocked when the activity is
        // gone before any request starts.
        if (!PermissionUtils.isActivityAlive(aty)) {
            isLocationPermissionRequesting = false
            return
        }
        val rxPermissions = RxPermissions(aty)
        disposable = rxPermissions
            .request(*permissionsLocation)
            .subscribe {
                isLocationPermissionRequesting = false
                // The grant result is stored and the location dialog closed before the result is
                // posted and the subscription released.
                PermissionUtils.savePermissionGrant(it, permissionsLocation)
                permissionDialogManager?.dismissImmediate()
                locationResult.postValue(it)
                dispose()
            }
    }

    /**
     * 位置服务开关已打开且定位权限已全部获取
     */
    fun hasLocationPermission(aty: FragmentActivity) : Boolean {
        // The GPS switch is checked first, so granted permissions with GPS off still give false.
        if (!gpsEnable(aty)) return false
        return PermissionUtils.isAllGranted(aty, permissionsLocation)
    }

    /**
     * 检查位置服务开关与定位权限,未获取时弹窗请求
     */
    @JvmOverloads
    fun checkGpsSwitch1(
        aty: FragmentActivity,
        des: PermissionDescribeBean,
        needNearBy: Boolean = false,
        dialogListener: PermissionHintDialog.ClickListener? = null,
        passive: Boolean = false
    ): Boolean {

        // Returns true only when the activity is alive, GPS is on and both location permissions
        // are already granted. Every other path returns false, including the one that launches a
        // request, whose outcome arrives later through locationResult.
        if (!PermissionUtils.isActivityAlive(aty)) return false
        if (!gpsEnable(aty)) {
            // Passive callers get no settings dialog, only the false result and the mGpsEnable
            // update.
            mGpsEnable = false
            //定位未打开,提示用户打开定位
            if (!passive) {
                showLocationDialog(aty, des)
            }
            return false
        }
        mGpsEnable = true

        // A request is already running; its callback will clear the flag and post the result.
        if (isLocationPermissionRequesting) {
            return false
        }
        val dialogManager = PermissionDialogManager(aty)
        permissionDialogManager = dialogManager
        // The observer clears the field on ON_DESTROY only if it still refers to this instance, so
        // a manager created later for another activity is kept.
        aty.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && permissionDialogManager === dialogManager) {
                permissionDialogManager = null
            }
        })

        if (PermissionUtils.isAllGranted(aty, permissionsLocation)) {
            //全部权限都已获取,不必再检查（此处已经确保GPS已打开）
            PermissionUtils.savePermissionGrant(true, permissionsLocation)
            locationResult.postValue(true)
            return true
        }
        var permissionStatus: Int =
            PermissionUtils.getPermissionStatus(aty, permissionsLocation)
        LogPet.e("permissionStatus:$permissionStatus passive:$passive")
        // Statuses 1 and 2 end in a toast. Passive calls show it at most once per 3 s and move the
        // timestamp; active calls show it every time and leave the timestamp alone.
        if (permissionStatus == 1 || permissionStatus == 2) {
            val now = System.currentTimeMillis()
            if (passive) {
                if (now - lastLocationPermissionPromptTime >= LOCATION_PROMPT_DEBOUNCE_MS) {
                    lastLocationPermissionPromptTime = now
                    ToastUtil.showLongToast(aty, "请先前往应用管理开启AirHome位置使用权限")
                }
            } else {
                ToastUtil.showLongToast(aty, "请先前往应用管理开启AirHome位置使用权限")
            }
            return false
        }

        val now = System.currentTimeMillis()
        // Example: a last prompt at 10,000 ms and now at 11,500 ms gives 1,500 < 3,000, so no
        // request is launched.
        if (now - lastLocationPermissionPromptTime < LOCATION_PROMPT_DEBOUNCE_MS) {
            return false
        }
        // Flag and timestamp are set before the dialog and request start, so a call arriving
        // during the prompt is turned away by the in-flight check.
        isLocationPermissionRequesting = true
        lastLocationPermissionPromptTime = now
        permissionDialogManager?.show(PermissionDialogManager.TYPE_LOCATION, dialogListener)
        requestLocationPermission(aty)

        return false
    }

    /**
     * Branches on status alone, without testing GPS or isAllGranted: 1 shows a toast, 2 shows the
     * existing manager's dialog and requests, and any other value returns true. It returns false
     * after launching a request and sets neither the flag nor the timestamp.
     */
    fun checkLocationPermission(aty: FragmentActivity): Boolean {

        var permissionStatus: Int =
            PermissionUtils.getPermissionStatus(aty, permissionsLocation)
        LogPet.e("permissionStatus:$permissionStatus")
        permissionStatus = PermissionUtils.getPermissionStatus(aty, permissionsLocation)
        when (permissionStatus) {
            1 -> {
                ToastUtil.showLongToast(aty, "请先前往应用管理开启AirHome位置使用权限")
                return false
            }

            2 -> {
                permissionDialogManager?.show(
                    PermissionDialogManager.TYPE_LOCATION,
                    null
                )
                requestLocationPermission(aty)
            }

            else -> {
                //全部权限都已获取,不必再检查
                return true
            }
        }
        return false
    }

    fun gpsEnable(aty: FragmentActivity): Boolean {
        val locationManager: LocationManager =
            aty.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider counts, so network-only location reads as off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
    
    /**
     * Closes any location dialog still showing; the manager itself is kept.
     */
    fun onPause() {
        permissionDialogManager?.run {
            dismiss()
        }
    }

    /**
     * 检测相机和存储权限
     */
    fun checkCameraAndStorage(aty: FragmentActivity) {
        // If everything is granted, true is posted with no dialog; otherwise this method posts
        // nothing unless the user confirms the dialog and the request runs.
        if (!PermissionUtils.isActivityAlive(aty)) return
        //判断是否已经打开,已打开则跳过获取权限步骤
        if (PermissionUtils.isAllGranted(aty, permissionsCameraAndStorage)) {
            //全部权限都已获取,不必再检查
            cameraResult.postValue(true)
            return
        }

        val title: String = SystemUtil.getString(R.string.camera_permission_title)
        val content: String = SystemUtil.getString(R.string.open_camera_msg2)
        DialogPermission(
            title,
            content,
            openLocation = {
                requestCameraAndStoragePermission(aty)
            }
        ).show(
            aty.supportFragmentManager, "locationPermission"
        )
    }

    fun checkStorage(aty: FragmentActivity, title: String, content: String, gravityCenter: Boolean? = false) {
        if (!PermissionUtils.isActivityAlive(aty)) return
        //判断是否已经打开,已打开则跳过获取权限步骤
        if (PermissionUtils.isAllGranted(aty, permissionsStorage)) {
            //全部权限都已获取,不必再检查
            storageResult.postValue(true)
            return
        }
        // Only an explicit true selects the fixed-text CommonDialog; null and false fall through
        // to DialogPermission with the caller's title and content. Cancelling the CommonDialog
        // does nothing, so no storageResult is posted.
        if (gravityCenter == true) {
            CommonDialog(
                "\"AirHome\"想要加入你的“照片",
                "App需要使用您的相册添加权限,用以保存二维码等图片",
                cancelText = "不允许",
                ensureText = "好",
                listener = object : OnDialogListener {
                    override fun onEnsure() {
                        requestStoragePermission(aty)
                    }

                    override fun onCancel() {
                    }
                }).show(aty.supportFragmentManager, "storagePermission")
            return

        }
        DialogPermission(
            title,
            content,
            openLocation = {
                requestStoragePermission(aty)
            }
        ).show(
            aty.supportFragmentManager, "storagePermission"
        )
    }

    /**
     * Requests the camera alone but posts to cameraResult, the same LiveData as
     * checkCameraAndStorage, so observers cannot tell which check produced a value.
     */
    fun checkCamera(aty: FragmentActivity) {
        if (!PermissionUtils.isActivityAlive(aty)) return
        //判断是否已经打开,已打开则跳过获取权限步骤
        if (PermissionUtils.isAllGranted(aty, permissionsCamera)) {
            //全部权限都已获取,不必再检查
            cameraResult.postValue(true)
            return
        }

        val title: String = SystemUtil.getString(R.string.camera_permission_title1)
        val content: String = SystemUtil.getString(R.string.open_camera_msg1)
        DialogPermission(
            title,
            content,
            openLocation = {
                requestCameraPermission(aty)
            }
        ).show(
            aty.supportFragmentManager, "locationPermission"
        )
    }

    /**
     * 请求相机、相册权限
     */
    private fun requestCameraAndStoragePermission(aty: FragmentActivity) {
        // These request methods touch no shared flag or dialog manager; a dead activity drops the
        // request and nothing is posted.
        if (!PermissionUtils.isActivityAlive(aty)) return
        val rxPermissions = RxPermissions(aty)
        disposable = rxPermissions
            .request(*permissionsCameraAndStorage)
            .subscribe {
                PermissionUtils.savePermissionGrant(it, permissionsCameraAndStorage)
                cameraResult.postValue(it)
                dispose()
            }
    }

    private fun requestStoragePermission(aty: FragmentActivity) {
        if (!PermissionUtils.isActivityAlive(aty)) return
        val rxPermissions = RxPermissions(aty)
        disposable = rxPermissions
            .request(*permissionsStorage)
            .subscribe {
                PermissionUtils.savePermissionGrant(it, permissionsStorage)
                storageResult.postValue(it)
                dispose()
            }
    }

    private fun requestCameraPermission(aty: FragmentActivity) {
        if (!PermissionUtils.isActivityAlive(aty)) return
        val rxPermissions = RxPermissions(aty)
        disposable = rxPermissions
            .request(*permissionsCamera)
            .subscribe {
                PermissionUtils.savePermissionGrant(it, permissionsCamera)
                cameraResult.postValue(it)
                dispose()
            }
    }

    private fun showWifiDialog(aty: BaseActivity) {
        // Confirm opens the system Wi-Fi network picker through its action string; nothing is
        // reported when the user returns.
        DialogPermission(
            title = SystemUtil.getString(R.string.open_wifi_title),
            content = SystemUtil.getString(R.string.open_wifi_msg),
            openLocation = {
                val intent = Intent("android.net.wifi.PICK_WIFI_NETWORK")
                aty.startActivity(intent)
            }
        ).show(
            aty.supportFragmentManager, "showWifiDialog"
        )
    }

    fun showLocationDialog(aty: FragmentActivity, des: PermissionDescribeBean? = null) {
        // Uses the bean's switch texts when a bean is given, otherwise string resources; confirm
        // opens the system location-source settings as a new task.
        val titleLocation: String = des?.titleSwitch ?: SystemUtil.getString(R.string.open_location_title)
        val contentDes: String = (des?.contentSwitch
          ?: SystemUtil.getString(R.string.open_location_msg))
        DialogPermission(
            title = titleLocation,
            content = contentDes,
            openLocation = {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                aty.startActivity(intent)
            }
        ).show(
            aty.supportFragmentManager, "showLocationDialog"
        )
    }

    fun showBleDialog(aty: BaseActivity) {
        // Confirm fires ACTION_REQUEST_ENABLE with startActivity, not for a result, so whether
        // Bluetooth was turned on is not reported here.
        DialogPermission(
            title = SystemUtil.getString(R.string.open_blue_title),
            content = SystemUtil.getString(R.string.open_blue_msg),
            cancelText = "取消",
            ensureText = "开启",
            openLocation = {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                aty.startActivity(intent)
            }
        ).show(
            aty.supportFragmentManager, "showBleDialog"
        )
    }
}
