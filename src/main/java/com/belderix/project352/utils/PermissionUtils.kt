/*
 * Reads, requests and classifies Android runtime permissions, and records per-permission flags in
 * SharedPreferenceUtil keyed by permission name. requestPermission keeps the listener and the
 * requested array in object-wide state, so every caller shares them and each new request replaces
 * the previous listener. The host activity must forward its onRequestPermissionsResult here for
 * the listener to hear anything. The stored flags are what let getAuthorizeStatus and
 * getPermissionStatus tell a never-asked permission (STATUS_DEFAULT) from one that was asked and
 * denied.
 */
package com.belderix.project352.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.belderix.project352.utils.log.LogPet

object PermissionUtils {

    /**
     * onRequestPermissionsResult handles only results carrying this code and ignores all others.
     */
    private const val REQUEST_CODE = 10000

    private var listener: PermissionListener? = null
    private lateinit var permissions: Array<String>

    const val STATUS_SUCCESS = 0
    const val STATUS_REFUSE = 1
    const val STATUS_REFUSE_PERMANENT = 2
    const val STATUS_DEFAULT = 3

    /**
     * Returns true only when checkSelfPermission reports PERMISSION_GRANTED; the rationale flag is
     * read only for the log line.
     */
    fun isAuthorized(activity: Activity, authorize: String): Boolean {
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            authorize
        )
        LogPet.d("isAuthorized~~$shouldShowRationale")
        val permission = ActivityCompat.checkSelfPermission(activity, authorize)
        return permission == PackageManager.PERMISSION_GRANTED
    }


    /**
     * The checks run in order and the first match wins: a pending rationale gives STATUS_REFUSE
     * even before the grant is checked, then granted gives STATUS_SUCCESS, then no cached entry
     * for the name gives STATUS_DEFAULT, and anything else is STATUS_REFUSE_PERMANENT.
     */
    fun getAuthorizeStatus(activity: Activity, authorize: String): Int {
        val permission = ActivityCompat.checkSelfPermission(activity, authorize)
        return if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                authorize
            )
        ) {
            STATUS_REFUSE
        } else if (permission == PackageManager.PERMISSION_GRANTED) {
            STATUS_SUCCESS
        } else if (!SharedPreferenceUtil.cacheContains(authorize)) {
            STATUS_DEFAULT
        } else {
            STATUS_REFUSE_PERMANENT
        }
    }

    /**
     * Only names containing a dot are written, so "android.permission.CAMERA" is stored with the
     * granted flag while a bare name without a dot is skipped.
     */
    fun savePermissionGrant(granted: Boolean, permissions: Array<String>) {
        for (key in permissions) {
            if (key.contains(".")) {
                SharedPreferenceUtil.putBoolean(key, granted)
                LogPet.e("save shredPreference:$key")
            }
        }
    }
    fun savePermissionGrant(granted: Boolean, permission: String) {
        val key=permission
        if (key.contains(".")) {
            SharedPreferenceUtil.putBoolean(key, granted)
            LogPet.e("save shredPreference:$key")
        }
    }

    fun isGranted(activity: Activity, permission: String): Boolean {
        return ActivityCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    fun isAllGranted(activity: Activity, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (!isGranted(activity, permission)) {
                return false
            }
        }
        return true
    }

    fun isActivityAlive(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * The first permission with no stored key returns STATUS_DEFAULT at once. Here a denial with
     * no pending rationale maps to STATUS_REFUSE, whereas getAuthorizeStatus maps a pending
     * rationale to STATUS_REFUSE. Example: two stored permissions, one granted and one denied with
     * a rationale pending, give STATUS_REFUSE_PERMANENT.
     */
    fun getPermissionStatus(activity: FragmentActivity, permissions: Array<String>): Int {
        if (isAllGranted(activity, permissions)) {
            return STATUS_SUCCESS
        }
        var isGranted = true
        var isAllRefuse = false
        for (perMission in permissions) {
            if (!SharedPreferenceUtil.containsKey(perMission)) {
                return STATUS_DEFAULT
            }
            if (ActivityCompat.checkSelfPermission(
                    activity,
                    perMission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                isGranted = false
            }

            // A single denied permission without a pending rationale is enough to make the result
            // STATUS_REFUSE.
            if (ActivityCompat.checkSelfPermission(activity, perMission) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, perMission)
            ) {
                isAllRefuse = true
            }
        }
        //是否有权限被拒绝并且点击了不在询问
        if (isAllRefuse) {
            return STATUS_REFUSE
        }
        //是否全部同意
        return if (isGranted) {
            STATUS_SUCCESS
        } else STATUS_REFUSE_PERMANENT
        //权限曾经请求过，但是被拒绝
    }

    /**
     * If the permission is already granted, the listener gets true synchronously and no dialog
     * appears. Otherwise the answer arrives later through onRequestPermissionsResult.
     */
    fun requestPermission(activity: Activity, authorize: String, listener: PermissionListener) {
        PermissionUtils.listener = listener
        permissions = arrayOf(authorize)
        if (ActivityCompat.checkSelfPermission(
                activity,
                authorize
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity, permissions, REQUEST_CODE
            )
        } else {
            this.listener?.requestResult(true)
        }
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Each requested name is written with its current rationale flag rather than its grant
        // result, which creates the keys that getPermissionStatus looks up with containsKey.
        if (requestCode == REQUEST_CODE) {
            for (permission in permissions) {
                SharedPreferenceUtil.putBoolean(
                    permission,
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                )
            }
            // One denial reports false. An empty grantResults array reports false.
            if (grantResults.isEmpty()) {
                listener?.requestResult(false)
                return
            }
            for (grantResult in grantResults) {
                if (PackageManager.PERMISSION_GRANTED != grantResult) {
                    listener?.requestResult(false)
                    return
                }
            }
            listener?.requestResult(true)


        }
    }

}
