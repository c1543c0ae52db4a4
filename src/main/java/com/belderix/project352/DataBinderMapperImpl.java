/*
 * Resolves layout resource ids and view tags to binding classes for Android data binding. A table
 * maps each R.layout id to a private local number from 1 to 24. That number drives a switch in the
 * single-view getDataBinder, which checks the root view's tag and then builds the matching
 * BindingImpl. A second table maps tag strings back to R.layout ids for getLayoutId, and a third
 * maps binding-variable ids to names for convertBrIdToString. All three tables are filled in
 * static initializers and only read afterward. collectDependencies returns two further mapper
 * instances.
 */
package com.belderix.project352;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.databinding.ActivityProduct1BindingImpl;
import com.belderix.project352.databinding.ActivityProductBindingImpl;
import com.belderix.project352.databinding.ActivityProductOldBindingImpl;
import com.belderix.project352.databinding.AtyAccountSecureBindingImpl;
import com.belderix.project352.databinding.AtyLoginRegister1BindingImpl;
import com.belderix.project352.databinding.AtyLoginRegisterBindingImpl;
import com.belderix.project352.databinding.AtyLoginWxBindBindingImpl;
import com.belderix.project352.databinding.DialogCategoryChooseBindingImpl;
import com.belderix.project352.databinding.DialogErrorQrCodeBindingImpl;
import com.belderix.project352.databinding.DialogHintBindingImpl;
import com.belderix.project352.databinding.DialogPermissionBindingImpl;
import com.belderix.project352.databinding.DialogPermissionHintBindingImpl;
import com.belderix.project352.databinding.DialogPrivacyServiceAgreeBindingImpl;
import com.belderix.project352.databinding.DialogProductModelConfirmBindingImpl;
import com.belderix.project352.databinding.DialogScanDeviceBindingImpl;
import com.belderix.project352.databinding.DialogWifiConnBindingImpl;
import com.belderix.project352.databinding.DialogWifiScanBindingImpl;
import com.belderix.project352.databinding.ItemDeviceFindBindingImpl;
import com.belderix.project352.databinding.ItemDeviceMoreBindingImpl;
import com.belderix.project352.databinding.ItemDialogCategoryBindingImpl;
import com.belderix.project352.databinding.ItemMineFeedbackBindingImpl;
import com.belderix.project352.databinding.ItemWifiScanBindingImpl;
import com.belderix.project352.databinding.ViewFindDevice1BindingImpl;
import com.belderix.project352.databinding.ViewFindDeviceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 24 with no gaps and must stay nonzero and unique. The
   * lookup below returns 0 for an unregistered resource id, and getDataBinder treats any value of
   * 0 or less as unknown. A new layout needs a fresh constant here, a lookup entry, a switch case
   * and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYPRODUCT = 1;

  private static final int LAYOUT_ACTIVITYPRODUCT1 = 2;

  private static final int LAYOUT_ACTIVITYPRODUCTOLD = 3;

  private static final int LAYOUT_ATYACCOUNTSECURE = 4;

  private static final int LAYOUT_ATYLOGINREGISTER = 5;

  private static final int LAYOUT_ATYLOGINREGISTER1 = 6;

  private static final int LAYOUT_ATYLOGINWXBIND = 7;

  private static final int LAYOUT_DIALOGCATEGORYCHOOSE = 8;

  private static final int LAYOUT_DIALOGERRORQRCODE = 9;

  private static final int LAYOUT_DIALOGHINT = 10;

  private static final int LAYOUT_DIALOGPERMISSION = 11;

  private static final int LAYOUT_DIALOGPERMISSIONHINT = 12;

  private static final int LAYOUT_DIALOGPRIVACYSERVICEAGREE = 13;

  private static final int LAYOUT_DIALOGPRODUCTMODELCONFIRM = 14;

  private static final int LAYOUT_DIALOGSCANDEVICE = 15;

  private static final int LAYOUT_DIALOGWIFICONN = 16;

  private static final int LAYOUT_DIALOGWIFISCAN = 17;

  private static final int LAYOUT_ITEMDEVICEFIND = 18;

  private static final int LAYOUT_ITEMDEVICEMORE = 19;

  private static final int LAYOUT_ITEMDIALOGCATEGORY = 20;

  private static final int LAYOUT_ITEMMINEFEEDBACK = 21;

  private static final int LAYOUT_ITEMWIFISCAN = 22;

  private static final int LAYOUT_VIEWFINDDEVICE = 23;

  private static final int LAYOUT_VIEWFINDDEVICE1 = 24;

  /**
   * Maps each R.layout resource id to its local number, and its initial capacity of 24 matches the
   * entry count. SparseIntArray.get returns 0 for a missing key, which is why no constant uses 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Keys are resource ids and values are local numbers. If two layouts shared a local number,
    // one would be sent to the other's case and fail its tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.activity_product, LAYOUT_ACTIVITYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.activity_product1, LAYOUT_ACTIVITYPRODUCT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.activity_product_old, LAYOUT_ACTIVITYPRODUCTOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.aty_account_secure, LAYOUT_ATYACCOUNTSECURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.aty_login_register, LAYOUT_ATYLOGINREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.aty_login_register1, LAYOUT_ATYLOGINREGISTER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.aty_login_wx_bind, LAYOUT_ATYLOGINWXBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.dialog_category_choose, LAYOUT_DIALOGCATEGORYCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.dialog_error_qr_code, LAYOUT_DIALOGERRORQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.dialog_hint, LAYOUT_DIALOGHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.dialog_permission_hint, LAYOUT_DIALOGPERMISSIONHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.dialog_privacy_service_agree, LAYOUT_DIALOGPRIVACYSERVICEAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.dialog_product_model_confirm, LAYOUT_DIALOGPRODUCTMODELCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.dialog_scan_device, LAYOUT_DIALOGSCANDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.dialog_wifi_conn, LAYOUT_DIALOGWIFICONN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.dialog_wifi_scan, LAYOUT_DIALOGWIFISCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.item_device_find, LAYOUT_ITEMDEVICEFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.item_device_more, LAYOUT_ITEMDEVICEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.item_dialog_category, LAYOUT_ITEMDIALOGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.item_mine_feedback, LAYOUT_ITEMMINEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.item_wifi_scan, LAYOUT_ITEMWIFISCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.view_find_device, LAYOUT_VIEWFINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belderix.project352.R.layout.view_find_device1, LAYOUT_VIEWFINDDEVICE1);
  }

  /**
   * Builds the binding for a single root view. The resource id is turned into a local number, the
   * view's tag is checked against the one tag expected for that layout, and the matching
   * BindingImpl is built with the given component. Resource ids not in the table give null instead
   * of an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_hint yields 10 here, which selects the LAYOUT_DIALOGHINT case,
    // while an id missing from the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because the local number is checked first, a view with no tag only raises an error when its
    // layout is one this mapper handles. Unknown layouts fall straight through to the final
    // return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding, so this throws a
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPRODUCT: {
          // Each case accepts exactly one tag, of the form layout/<name>_0. Calling equals on the
          // literal compares string content, so a tag of any other type simply fails the test.
          if ("layout/activity_product_0".equals(tag)) {
            return new ActivityProductBindingImpl(component, view);
          }
          // Any other tag, such as one that belongs to a different layout, ends in
          // IllegalArgumentException carrying the received tag. No case falls through, since each
          // one either returns or throws.
          throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCT1: {
          if ("layout/activity_product1_0".equals(tag)) {
            return new ActivityProduct1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTOLD: {
          if ("layout/activity_product_old_0".equals(tag)) {
            return new ActivityProductOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_old is invalid. Received: " + tag);
        }
        case  LAYOUT_ATYACCOUNTSECURE: {
          if ("layout/aty_account_secure_0".equals(tag)) {
            return new AtyAccountSecureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aty_account_secure is invalid. Received: " + tag);
        }
        case  LAYOUT_ATYLOGINREGISTER: {
          if ("layout/aty_login_register_0".equals(tag)) {
            return new AtyLoginRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aty_login_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ATYLOGINREGISTER1: {
          if ("layout/aty_login_register1_0".equals(tag)) {
            return new AtyLoginRegister1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aty_login_register1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ATYLOGINWXBIND: {
          if ("layout/aty_login_wx_bind_0".equals(tag)) {
            return new AtyLoginWxBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aty_login_wx_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCATEGORYCHOOSE: {
          if ("layout/dialog_category_choose_0".equals(tag)) {
            return new DialogCategoryChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_category_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGERRORQRCODE: {
          if ("layout/dialog_error_qr_code_0".equals(tag)) {
            return new DialogErrorQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_error_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHINT: {
          if ("layout/dialog_hint_0".equals(tag)) {
            return new DialogHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if ("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONHINT: {
          if ("layout/dialog_permission_hint_0".equals(tag)) {
            return new DialogPermissionHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYSERVICEAGREE: {
          if ("layout/dialog_privacy_service_agree_0".equals(tag)) {
            return new DialogPrivacyServiceAgreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_service_agree is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTMODELCONFIRM: {
          if ("layout/dialog_product_model_confirm_0".equals(tag)) {
            return new DialogProductModelConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_model_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCANDEVICE: {
          if ("layout/dialog_scan_device_0".equals(tag)) {
            return new DialogScanDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scan_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWIFICONN: {
          if ("layout/dialog_wifi_conn_0".equals(tag)) {
            return new DialogWifiConnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wifi_conn is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWIFISCAN: {
          if ("layout/dialog_wifi_scan_0".equals(tag)) {
            return new DialogWifiScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wifi_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEFIND: {
          if ("layout/item_device_find_0".equals(tag)) {
            return new ItemDeviceFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_find is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEMORE: {
          if ("layout/item_device_more_0".equals(tag)) {
            return new ItemDeviceMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGCATEGORY: {
          if ("layout/item_dialog_category_0".equals(tag)) {
            return new ItemDialogCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEFEEDBACK: {
          if ("layout/item_mine_feedback_0".equals(tag)) {
            return new ItemMineFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFISCAN: {
          if ("layout/item_wifi_scan_0".equals(tag)) {
            return new ItemWifiScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFINDDEVICE: {
          if ("layout/view_find_device_0".equals(tag)) {
            return new ViewFindDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_find_device is invalid. Received: " + tag);
        }
        // This is the last of the 24 cases, so every local number in the lookup table has a case
        // of its own.
        case  LAYOUT_VIEWFINDDEVICE1: {
          if ("layout/view_find_device1_0".equals(tag)) {
            return new ViewFindDevice1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_find_device1 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids absent from INTERNAL_LAYOUT_ID_LOOKUP, which signals that this
    // mapper does not handle the layout.
    return null;
  }

  /**
   * Overload that takes an array of root views and inspects only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] access
    // below from throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout whose first view has no tag throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still reaches the null
      // return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Does the reverse of the tag check, turning a tag such as layout/dialog_hint_0 into
   * R.layout.dialog_hint. A null tag returns 0 without consulting the map.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The result is held as an Integer and tested before returning, because unboxing a missing
    // entry's null would throw NullPointerException. Unknown tags therefore map to 0, the same
    // value used for null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name stored under a numeric id. Ids outside 0 to 69 give null,
   * since SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding two further mappers: the androidx base adapters mapper
   * first, then a mapper from another package. The capacity of 2 matches that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelralia.threefivetwoaircleaner.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding variables. It is loaded on first use of convertBrIdToString,
   * because a nested class is initialized only when it is first accessed. Ids run from 0 to 69
   * with no gaps, matching the initial capacity of 70.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(70);

    static {
      // Id 0 holds the name _all, and the remaining names follow from id 1 in ascending
      // character-code order.
      sKeys.put(0, "_all");
      sKeys.put(1, "acAirQuality");
      sKeys.put(2, "acChildLock");
      sKeys.put(3, "acLastTimer");
      sKeys.put(4, "acLightState");
      sKeys.put(5, "acMode");
      sKeys.put(6, "acSieveOneTime");
      sKeys.put(7, "acSieveOneType");
      sKeys.put(8, "acSieveThreeTime");
      sKeys.put(9, "acSieveThreeType");
      sKeys.put(10, "acSieveTwoTime");
      sKeys.put(11, "acSieveTwoType");
      sKeys.put(12, "acSwitchState");
      sKeys.put(13, "acTimer");
      sKeys.put(14, "acWindSpeed");
      sKeys.put(15, "airTotalValue");
      sKeys.put(16, "authCode");
      sKeys.put(17, "autoMinWind");
      sKeys.put(18, "backLight");
      sKeys.put(19, "bean");
      sKeys.put(20, "city");
      sKeys.put(21, "co2");
      sKeys.put(22, "commandSequenceNumber");
      sKeys.put(23, "companyCode");
      sKeys.put(24, "currentMcuVersion");
      sKeys.put(25, "currentMcuVersionLength");
      sKeys.put(26, "currentVersion");
      sKeys.put(27, "detectorModeOpen");
      sKeys.put(28, "deviceLinkage");
      sKeys.put(29, "deviceName");
      sKeys.put(30, "deviceType");
      sKeys.put(31, "district");
      sKeys.put(32, "filterType");
      sKeys.put(33, "firmwareName");
      sKeys.put(34, "hardwareVersion");
      sKeys.put(35, "hardwareVersionLength");
      sKeys.put(36, "humidity");
      sKeys.put(37, "label");
      sKeys.put(38, "link");
      sKeys.put(39, "linkage");
      sKeys.put(40, "linkageMac");
      sKeys.put(41, "localConnect");
      sKeys.put(42, "location");
      sKeys.put(43, "lockStatus");
      sKeys.put(44, "macAddress");
      sKeys.put(45, "mcuVersion");
      sKeys.put(46, "newMcuVersion");
      sKeys.put(47, "newMcuVersionLength");
      sKeys.put(48, "newVersion");
      sKeys.put(49, "onOffMachineGroupUpdate");
      sKeys.put(50, "online");
      sKeys.put(51, "open");
      sKeys.put(52, "parent");
      sKeys.put(53, "permissionVM");
      sKeys.put(54, "pm");
      sKeys.put(55, "pmLimitActivated");
      sKeys.put(56, "pmLimitValue");
      sKeys.put(57, "productVM");
      sKeys.put(58, "province");
      sKeys.put(59, "ptc");
      sKeys.put(60, "share");
      sKeys.put(61, "shareSource");
      sKeys.put(62, "shared");
      sKeys.put(63, "showFilterWarning");
      sKeys.put(64, "softVersion");
      sKeys.put(65, "street");
      sKeys.put(66, "temperature");
      sKeys.put(67, "totalAirPurificationValue");
      sKeys.put(68, "url");
      // This is the last entry, id 69, so convertBrIdToString returns null for any larger id.
      sKeys.put(69, "vm");
    }
  }

  /**
   * Tag-to-resource table read by getLayoutId, also initialized on first access. Its keys must be
   * the same strings the switch in getDataBinder compares against, or a tag resolved here would
   * later be rejected as invalid.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each tag keeps the resource name unchanged and adds the suffix _0, so
      // layout/activity_product_0 maps to R.layout.activity_product.
      sKeys.put("layout/activity_product_0", com.belderix.project352.R.layout.activity_product);
      sKeys.put("layout/activity_product1_0", com.belderix.project352.R.layout.activity_product1);
      sKeys.put("layout/activity_product_old_0", com.belderix.project352.R.layout.activity_product_old);
      sKeys.put("layout/aty_account_secure_0", com.belderix.project352.R.layout.aty_account_secure);
      sKeys.put("layout/aty_login_register_0", com.belderix.project352.R.layout.aty_login_register);
      sKeys.put("layout/aty_login_register1_0", com.belderix.project352.R.layout.aty_login_register1);
      sKeys.put("layout/aty_login_wx_bind_0", com.belderix.project352.R.layout.aty_login_wx_bind);
      sKeys.put("layout/dialog_category_choose_0", com.belderix.project352.R.layout.dialog_category_choose);
      sKeys.put("layout/dialog_error_qr_code_0", com.belderix.project352.R.layout.dialog_error_qr_code);
      sKeys.put("layout/dialog_hint_0", com.belderix.project352.R.layout.dialog_hint);
      sKeys.put("layout/dialog_permission_0", com.belderix.project352.R.layout.dialog_permission);
      sKeys.put("layout/dialog_permission_hint_0", com.belderix.project352.R.layout.dialog_permission_hint);
      sKeys.put("layout/dialog_privacy_service_agree_0", com.belderix.project352.R.layout.dialog_privacy_service_agree);
      sKeys.put("layout/dialog_product_model_confirm_0", com.belderix.project352.R.layout.dialog_product_model_confirm);
      sKeys.put("layout/dialog_scan_device_0", com.belderix.project352.R.layout.dialog_scan_device);
      sKeys.put("layout/dialog_wifi_conn_0", com.belderix.project352.R.layout.dialog_wifi_conn);
      sKeys.put("layout/dialog_wifi_scan_0", com.belderix.project352.R.layout.dialog_wifi_scan);
      sKeys.put("layout/item_device_find_0", com.belderix.project352.R.layout.item_device_find);
      sKeys.put("layout/item_device_more_0", com.belderix.project352.R.layout.item_device_more);
      sKeys.put("layout/item_dialog_category_0", com.belderix.project352.R.layout.item_dialog_category);
      sKeys.put("layout/item_mine_feedback_0", com.belderix.project352.R.layout.item_mine_feedback);
      sKeys.put("layout/item_wifi_scan_0", com.belderix.project352.R.layout.item_wifi_scan);
      sKeys.put("layout/view_find_device_0", com.belderix.project352.R.layout.view_find_device);
      sKeys.put("layout/view_find_device1_0", com.belderix.project352.R.layout.view_find_device1);
    }
  }
}
