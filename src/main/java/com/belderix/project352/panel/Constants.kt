/*
 * Gathers shared keys and codes for the panel code. These include preference file names,
 * preference keys for the current panel device, scan state labels, account scene codes, codes and
 * intent keys for the "mine" page links, config attribute keys, node type names and a default room
 * name. Each value is a compile-time constant, so changing one changes every place that reads or
 * writes data under that key.
 */
package com.belderix.project352.panel

object Constants {
    // shared preference

    const val MX_SP_NAME = "smart_plus"
    const val MX_SP_NAME_CONFIG = "sp_mx_config"
    const val PANEL_IOTID = "panel_iotid"
    const val PANEL_URL = "panel_url"
    const val PANEL_OWNER = "panel_owner"
    const val PANEL_DEVICE_ROOM_NAME = "panel_device_room_name"
    const val PANEL_DEVICE_ROOM_ID = "panel_device_room_id"
    const val PANEL_PRODUCT_MAC = "panel_product_mac"
    const val PANEL_DEVICE_TYPE: String = "panel_device_type" //设备类型 自定义
    const val PANEL_DEVICE_CATEGORY_KEY: String = "panel_device_category_key" // 设备品类
    const val PANEL_STATUS = "panel_status"
    /**
     * Unlike the other PANEL_ keys, this value has no "panel_" prefix and uses camelCase.
     */
    const val PANEL_PRODUCT_KEY = "productKey"
    const val SCAN_UNPROVISIONED = "unProvisioned"
    const val SCAN_PROVISIONED = "provisioned"
    const val PANEL_GROUP_MASTER = "panel_group_master"
    const val PANEL_GROUP_ID = "panel_group_id"
    /**
     * These three scene codes are the consecutive ints 0, 1 and 2.
     */
    const val ACCOUNT_SCENE_PASSWORD = 0
    const val ACCOUNT_SCENE_REGISTER = 1
    const val ACCOUNT_SCENE_AUTH_LOGIN = 2
    const val HARDWAREFIRMWAREVERSION_KEY = "hardwareFirmwareVersion"
    /**
     * These three link codes are the ints 1 to 3 and are separate from the string keys below.
     */
    const val MINE_URL_PRIVACY_POLICY = 1
    const val MINE_URL_SERVICE_PROTOCOL = 2
    const val MINE_URL_COMPANY = 3
    const val MINE_PRIVACY_POLICY = "MINE_PRIVACY_POLICY"
    const val MINE_SERVICE_PROTOCOL = "MINE_SERVICE_PROTOCOL"
    const val MINE_COMPANY_INFO = "MINE_COMPANY_INFO"
    const val INTENT_URL_TYPE = "INTENT_URL_TYPE"


    const val NET_TYPE_OTHER = "NET_OTHER"

    //配置文件中的指定 key
    const val ATTR_CONFIG_KEY_ILOP_PROPERTY: String = "iLop_property"
    const val ATTR_CONFIG_KEY_VALUE_LENGTH: String = "value_length"
    const val ATTR_CONFIG_KEY_ATTR_TYPE: String = "attrType"

    //nodetype

    const val NODE_TYPE_GATEWAY: String = "GATEWAY"

    const val NODE_TYPE_DEVICE: String = "DEVICE"


    const val ROOM_NAME_DEFAULT: String = "defaultRoom"



}
