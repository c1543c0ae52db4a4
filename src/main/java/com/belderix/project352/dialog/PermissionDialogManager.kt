/*
 * Keeps at most one permission hint dialog open per manager, building it from a fixed title and
 * message chosen by type. show replaces any dialog already open and records when the new one
 * appeared. dismiss ignores calls made within 800 ms of that time, while dismissImmediate closes
 * the dialog at once.
 */
package com.belderix.project352.dialog

import android.content.Context

class PermissionDialogManager(private val context: Context) {
    private var dialog: PermissionHintDialog? = null
    private var showTime: Long = 0
    /**
     * Types other than the six constants return early and leave any current dialog untouched.
     */
    fun show(type: Int, listener: PermissionHintDialog.ClickListener? = null) {
        val title: String
        val content: String
        when (type) {
            TYPE_LOCATION -> {
                title = "位置定位信息使用权限说明"
                content = location_permission_des
            }

            TYPE_LOCATION1 -> {
                title = "温馨提示"
                content = "请在设置中打开位置相关权限。"
            }

            TYPE_CAMERA_PHOTO -> {
                title = ""
                content = ""
            }

            TYPE_ALBUM -> {
                title = ""
                content = ""
            }

            TYPE_CAMERA_SCAN -> {
                title = ""
                content = ""
            }

            TYPE_VOICE -> {
                title = "麦克风权限说明"
                content = "请打开麦克风权限，以便给客服发送语音消息。"
            }

            else -> return
        }
        // Closing the previous dialog first stops a repeated show from stacking two dialogs.
        dialog?.dismiss()
        dialog = PermissionHintDialog.Builder(context)
            .setTitle(title)
            .setContent(content)
            .setType(type)
            .setClickListener(listener)
            .build()
        dialog?.show()
        showTime = System.currentTimeMillis()
    }

    fun dismiss() {
        // If the dialog was shown at 1000 ms, a dismiss at 1500 ms is ignored and one at 1900 ms
        // closes it; before any show, showTime is 0, so the check passes.
        if (System.currentTimeMillis() - showTime < 800) return
        dialog?.dismiss()
        dialog = null
    }

    fun dismissImmediate() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        const val TYPE_LOCATION = 1
        const val TYPE_LOCATION1 = 11
        const val TYPE_CAMERA_PHOTO = 2
        const val TYPE_ALBUM = 3
        const val TYPE_CAMERA_SCAN = 4
        const val TYPE_VOICE = 5
        const val location_permission_des = "该权限将用于选择地址，便于提供更好的服务，需要获取您的位置定位权限。"
        const val location_permission_des1 = "请先前往应用管理开启352Life位置使用权限"
    }
}
