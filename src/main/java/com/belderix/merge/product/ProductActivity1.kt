/*
 * Lets the user choose a product to add. It shows a grid of products grouped by category, a scan
 * button in the top bar, and a panel that searches for nearby devices through ProductFindVM. Each
 * dataChanged emission from ProductVM1 refreshes the grid and asks PermissionVM to check GPS and
 * location. Once locationResult reports a grant, a Bluetooth state receiver is registered and the
 * chain checkBluetoothPermission, checkBluetooth, startScan, startDiscoverDevice runs. A product
 * tap passes location, Bluetooth-permission and Bluetooth-on gates, may ask for model
 * confirmation, then routes by row type to a finder, a GIF guide or Wi-Fi pairing.
 */
package com.belderix.merge.product

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.threefivetwoaircleaner.model.PairAirSuccessBean
import com.pelralia.threefivetwoaircleaner.ui.device.AddDeviceDescriptionGifActivity
import com.pelralia.threefivetwoaircleaner.ui.device.data.AddDevice
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceType
import com.google.gson.Gson
import com.fenrano.libzxing.activity.CaptureActivity
import com.belderix.merge.dialog.CategoryDialog
import com.belderix.merge.dialog.ProductModelConfirmDialog
import com.belderix.merge.model.EmptyHolder
import com.belderix.merge.model.PermissionDescribeManager
import com.belderix.merge.model.ProductFilterBean
import com.belderix.merge.product.adapter.ProductFindAdapter
import com.belderix.merge.product.find.FindDeviceActivity
import com.belderix.merge.product.help.SearchHelpActivity
import com.belderix.project352.MyApplication
import com.belderix.project352.R
import com.belderix.project352.activity.pair.PairWiFiActivity
import com.belderix.project352.base.BaseToolbarActivity
import com.belderix.project352.constants.DeviceConstant
import com.belderix.project352.databinding.ActivityProduct1Binding
import com.belderix.project352.dialog.PermissionHintDialog
import com.belderix.project352.event.ProductIdBean
import com.belderix.project352.model.PairTypeEnum
import com.belderix.project352.model.ProductBeanNew
import com.belderix.project352.receiver.BluetoothReceiver
import com.belderix.project352.utils.Android17Compat
import com.belderix.project352.utils.PairSPUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.utils.log.LogPet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class ProductActivity1 : BaseToolbarActivity(){

    /**
     * Grid adapter over vm.productData. It stays null until initRvProduct runs, so the dataChanged
     * observer calls it null-safely.
     */
    var productAdapter: ProductAllAdapter2? = null
    /**
     * Row-type codes passed by the three adapter callbacks to onItemClick and compared in
     * proceedItemClick to pick the next screen.
     */
    private val DEVICE_AIR_LIFE = 1
    private val DEVICE_AIRE = 2
    private val DEVICE__LIFE = 3
    private lateinit var vm: ProductVM1
    private var mIndex = 0
    private var move = false
    /**
     * True only until the first onResume finishes, so the resume that comes with launch does not
     * restart the search UI or the timer check.
     */
    private var isFirstScan = true
    private lateinit var mPermissionVM: PermissionVM
    private lateinit var mProductFindVM: ProductFindVM
    /**
     * Set by onPause and cleared by the next onResume, which then calls mPermissionVM.onPause
     * once; a resume with no earlier pause skips that call.
     */
    private var isPause = false
    /**
     * Request code matched in onRequestPermissionsResult; this one needs every result granted,
     * while nearbyWifiCode checks only the first.
     */
    private val bluetoothCode = 110
    private lateinit var binding: ActivityProduct1Binding
    private var adapterDeviceFind: ProductFindAdapter? = null
    private val nearbyWifiCode = 111
    @SuppressLint("SetTextI18n")
    override fun getContentLayout(): Int {
        // Builds both ViewModels and binds them before returning, so they exist when onInit reads
        // them; the view is set here through setContentView and -1 is returned instead of a layout
        // id.
        mPermissionVM = ViewModelProvider(this).get(PermissionVM::class.java)
        mProductFindVM = ViewModelProvider(this).get(ProductFindVM::class.java)
        binding = ActivityProduct1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lets LiveData expressions in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.permissionVM = mPermissionVM
        binding.productVM = mProductFindVM
        return -1
    }
    override fun onInit() {
        super.onInit()
        ivBack.setOnClickListener { finish() }
        binding.tvTime.setOnClickListener { toActivity(ProductFindMoreActivity::class.java) }
        tvTitle.text = getString(R.string.popup_add)
        // ProductVM1 comes from the application-scoped AndroidViewModelFactory, unlike the two
        // ViewModels bound in getContentLayout.
        val vmFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance())
        vm = ViewModelProvider(this, vmFactory).get(ProductVM1::class.java)
        // Runs before initRvProduct, which hands vm.productData to the adapter and vm.mData to the
        // category dialog.
        vm.initData()
        initTopBar()
        initRvProduct()
        initRvFindDevice()
        initObservers()
        initClick()
        vm.dataChanged.observe(this) {
            productAdapter?.notifyDataSetChanged()
            // Left on the hint dialog means the location prompt was declined and leads to
            // refuseLocationAndFinish; right has no action here.
            mPermissionVM.checkGpsSwitch1(this, PermissionDescribeManager.getLocationDeviceDes(), true,object : PermissionHintDialog.ClickListener {
                override fun left() {
                    refuseLocationAndFinish()
                }
                override fun right() {}
            })
        }
    }

    fun refuseLocationAndFinish(){
        // Waits 500 ms, then rereads both fine and coarse location grants: if either is missing
        // the screen closes, otherwise the Bluetooth permission chain starts. The post uses the
        // shared handler, so a pause inside that window cancels it.
        handler.postDelayed({
            val haveLocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            if (!haveLocationPermission) finish()
            else checkBluetoothPermission()
        },500)
    }
    private fun initTopBar() {
        ivHandle.visibility = View.VISIBLE
        (ivHandle as ImageView).setImageResource(R.drawable.icon_svg_scan)
        ivHandle.setOnClickListener {
            // Scanning needs location first; when checkLocationPermission returns false the click
            // ends and no camera check runs. The camera outcome arrives through cameraResult.
            if (!mPermissionVM.checkLocationPermission(this)){
                return@setOnClickListener
            }
            mPermissionVM.checkCamera(this)
        }
    }
    private fun initRvFindDevice() {
        // The adapter shares mProductFindVM.findData, so clearing or filling that list only needs
        // a notify call to show.
        adapterDeviceFind = ProductFindAdapter(mProductFindVM.findData) {
            toActivity(ProductFindMoreActivity::class.java)
        }
        binding.includeSearch.rvDeviceSearch.adapter = adapterDeviceFind
    }
    private fun checkNearbyWifiDevicePermission() {
        // No separate permission request happens here; this and a granted nearbyWifiCode result
        // both lead to startScan.
        startScan()
    }
    private fun startScan() {
        // Hides the turn-on-Bluetooth prompt, which checkBluetooth shows when the adapter is off.
        binding.includeSearch.groupBluetooth.visibility = View.GONE
        startDiscoverDevice()
    }
    private fun checkBluetoothPermission() {
        // On API 31 and above, the scan permissions are requested with bluetoothCode and the chain
        // continues in onRequestPermissionsResult. The last branch calls checkBluetooth at once.
        if (Build.VERSION.SDK_INT >= 31) {
            requestPermissions(
                Android17Compat.bluetoothScanPermissions(), bluetoothCode
            )
        } else if (Android17Compat.isAndroid17OrAbove()) {
            val perms = Android17Compat.withLocalNetworkPermission(arrayOf())
            if (perms.isNotEmpty()) {
                requestPermissions(perms, bluetoothCode)
            } else {
                checkBluetooth()
            }
        } else {
            checkBluetooth()
        }
    }
    private fun checkBluetooth() {
        // With Bluetooth on, the scan starts. With it off, the title and every search group are
        // hidden, both flags are posted false, discovery stops and the enable dialog opens.
        if (mPermissionVM.bluetoothIsEnabled()) checkNearbyWifiDevicePermission()
        else {
            binding.includeSearch.groupBluetooth.visibility = View.VISIBLE
            mProductFindVM.deviceCountShow.postValue(false)
            mProductFindVM.canResearch.postValue(false)
            binding.groupTitle.visibility = View.GONE
            binding.includeSearch.groupTimeout.visibility = View.GONE
            binding.includeSearch.groupSearching.visibility = View.GONE
            binding.includeSearch.groupDevice.visibility = View.GONE
            mProductFindVM.stopDiscoverDevice()
            mPermissionVM.showBleDialog(this)
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (bluetoothCode == requestCode) {
            // A denied or cancelled request, including an empty grantResults, stops the chain
            // without a message.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                checkBluetooth()
            }
        } else if (nearbyWifiCode == requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan()
            }
        }
    }
    private var receiverBluetooth: BluetoothReceiver? = null
    private fun initBleReceiver() {
        // Each adapter state change reenters the permission chain: turning Bluetooth on starts the
        // scan, and turning it off shows the prompt through checkBluetooth.
        receiverBluetooth = BluetoothReceiver {
            checkBluetoothPermission()
        }
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Paired with the unregister in onDestroy, which runs only when this receiver was created.
        registerReceiver(receiverBluetooth, filter)
    }
    /**
     * Last target row from getFilterIndex or scrollToPosition; it is null when getFilterIndex
     * finds no matching row.
     */
    private var tartProductIndex:Int? = 0
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    private fun initClick() {
        binding.includeSearch.groupSearching.setOnClickListener {
            // Shows a toast with the MAC addresses of found devices as a JSON array, followed by
            // four dashes.
            ToastUtil.showLongToast(this, Gson().toJson(mProductFindVM.deviceFind.map { it.mac })+"----")
        }
        binding.includeSearch.tvBluetoothOpen.setOnClickListener {
            mPermissionVM.showBleDialog(this@ProductActivity1)
        }
        binding.includeSearch.tvTimeout1.setOnClickListener { toActivity(SearchHelpActivity::class.java) }
        // Runs a fresh search, clearing earlier results first.
        binding.tvResearch.setOnClickListener {
            startDiscoverDevice()
        }
    }
    private fun startDiscoverDevice() {
        // The searching UI shows first and stays until deviceChanged or canResearch hides it. Old
        // results are cleared only when there are some, and the adapter is told so the list loses
        // stale rows.
        showSearchUI()
        if (mProductFindVM.deviceFind.size > 0) {
            mProductFindVM.deviceFind.clear()
            mProductFindVM.findData.clear()
            binding.includeSearch.rvDeviceSearch.adapter?.notifyDataSetChanged()
        }
        mProductFindVM.startDiscoverDevice()
    }
    @RequiresApi(Build.VERSION_CODES.M)
    private fun initObservers() {
        // On grant, opens the capture screen with supportBindShareDevice false. On denial, a toast
        // fills the common permission template with a fixed permission name.
        mPermissionVM.cameraResult.observe(this) {
            if (it) {
                val bundle = Bundle()
                bundle.putBoolean("supportBindShareDevice",false)
                toActivity(CaptureActivity::class.java, bundle)
            } else {
                ToastUtil.showLongToast(activity, String.format(getString(R.string.common_permission), "相机权限"))
            }
        }
        mPermissionVM.toastMsg.observe(this) {
            ToastUtil.showShortToast(this, it)
        }
        // A grant registers the Bluetooth receiver and starts the permission chain; a denial only
        // logs.
        mPermissionVM.locationResult.observe(this) {
            LogPet.d("location permission is granted : $it")
            if (it) {
                initBleReceiver()
                checkBluetoothPermission()
            }
        }
        // The first found device replaces the searching animation with the list.
        mProductFindVM.deviceChanged.observe(this) {
            binding.includeSearch.groupSearching.visibility = View.GONE
            binding.includeSearch.rvDeviceSearch.visibility = View.VISIBLE
            adapterDeviceFind?.notifyDataSetChanged()
        }
        mProductFindVM.canResearch.observe(this) {
            LogPet.e("canResearch：$it")
            if (it) {
                // A true flag with no devices means the search ended empty: searching and the
                // tvTime link hide and the timeout help shows. When devices exist, nothing changes
                // here.
                if (mProductFindVM.deviceFind.size == 0) {
                    binding.includeSearch.groupSearching.visibility = View.GONE
                    binding.tvTime.visibility = View.GONE
                    binding.includeSearch.groupTimeout.visibility = View.VISIBLE
                }
            }
        }
    }
    private var dialogCategory: CategoryDialog? = null
    private fun initRvProduct() {
        productAdapter = ProductAllAdapter2(
            vm.productData,
            onClickChooseCategory = {
                if (dialogCategory == null) {
                    dialogCategory = CategoryDialog(vm.mData) { _, bean ->
                        bean?.let {
                            val layoutManager = binding.rvProduct.layoutManager as GridLayoutManager
                            layoutManager.scrollToPositionWithOffset(getFilterIndex(it), 0)
                            binding.appBarLayout.setExpanded(false)
                        }
                    }
                }
                dialogCategory?.show(supportFragmentManager, "dialogCategory")
            },
            onAirLifeClick = { onItemClick(it, DEVICE_AIR_LIFE) },
            onAirClick = { onItemClick(it, DEVICE_AIRE) },
            onLifeClick = { onItemClick(it, DEVICE__LIFE) }
        )
        binding.rvProduct.adapter = productAdapter

        binding.rvProduct.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each scroll looks up the first visible item in vm.productData and reads its
                // index from whichever of the three row types it is.
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val itemData = vm.productData[firstVisible]
                val index = when (itemData) {
                    is ProductFilterBean -> itemData.index
                    is EmptyHolder -> itemData.index
                    else -> (itemData as ProductBeanNew).index
                }
                vm.mData.size
            }
        })
    }
    private fun onItemClick(bean: ProductBeanNew, type: Int) {
        // Tapping a product checks location first, then the Bluetooth permissions, then that
        // Bluetooth is on; the first failed check ends the click.
        if (!mPermissionVM.checkLocationPermission(this)){
            return
        }
        // On API 31 and above, scan, advertise and connect must all be granted; any missing one
        // shows a toast pointing to app settings.
        if (Build.VERSION.SDK_INT >= 31 && (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            ToastUtil.showLongToast(this, "请先前往应用管理允许352Life查找附近的设备")
            return
        }
        if (!mPermissionVM.bluetoothIsEnabled()) {
            mPermissionVM.showBleDialog(this)
            return
        }
        // Four product keys need the user to confirm the model by name first; the dialog's confirm
        // action continues with proceedItemClick, while other keys go straight on.
        val modelConfirmName = when (bean.product_key) {
            DeviceConstant.Device.Air_Z90.productKey  -> "Z90空气净化器"
            DeviceConstant.Device.Air_Z91.productKey  -> "Z90空气消毒机"
            DeviceConstant.Device.Air_Z120.productKey -> "Z120空气净化器"
            DeviceConstant.Device.Air_Z122.productKey -> "Z120空气消毒机"
            else -> null
        }
        if (modelConfirmName != null) {
            ProductModelConfirmDialog.show(supportFragmentManager, modelConfirmName) {
                proceedItemClick(bean, type)
            }
            return
        }
        proceedItemClick(bean, type)
    }
    private fun proceedItemClick(bean: ProductBeanNew, type: Int) {
        // DEVICE_AIR_LIFE rows always open FindDeviceActivity with the whole bean as the bean
        // extra.
        if (type == DEVICE_AIR_LIFE) {
            startActivity(
                Intent(this, FindDeviceActivity::class.java)
                    .putExtra("bean", bean as Serializable)
            )
            return
        }
        if (type == DEVICE_AIRE) {
            // The guide intent is built before the branch below, and bean.deviceType is asserted
            // non-null here, so a row without it throws even when the finder path would be taken.
            val mIntent = Intent(this, AddDeviceDescriptionGifActivity::class.java)
            mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            mIntent.putExtra("addDevice",
                AddDevice(DeviceType(bean.deviceType!!))
            )
            // When the app's showAi flag is on and the bean is a G30/G45, the finder opens instead
            // of the guide.
            if (MyApplication.getInstance().showAi&&bean.isG30G45()){
                startActivity(Intent(this, FindDeviceActivity::class.java)
                    .putExtra("bean", bean as Serializable)
                )
                return
            }
            startActivity(mIntent)
            return
        }
        if (type == DEVICE__LIFE) {
            // A missing product_key ends the click with no message.
            val productKey = bean.product_key ?: return
            // X83 Plus and G30/G45 keys open the finder rather than Wi-Fi pairing.
            if (productKey == DeviceConstant.Device.Air_X83_PLUS.productKey) {
                startActivity(
                    Intent(this, FindDeviceActivity::class.java)
                        .putExtra("bean", bean as Serializable)
                )
                return
            }
            if (productKey == DeviceConstant.Device.G30_G45.productKey) {
                startActivity(
                    Intent(this, FindDeviceActivity::class.java)
                        .putExtra("bean", bean as Serializable)
                )
                return
            }
            // Other keys save key, name and pair type to PairSPUtil before PairWiFiActivity opens.
            // For BLE-status rows, ble_pid is posted as a sticky ProductIdBean, so a subscriber
            // registered later still receives it.
            PairSPUtil.pairProductKey = productKey
            PairSPUtil.pairProductName = bean.product_name?:""
            if (bean.status != null && bean.status == PairTypeEnum.PAIR_TYPE_BLE.type) {
                PairSPUtil.pairType = PairTypeEnum.PAIR_TYPE_BLE.type
                EventBus.getDefault().postSticky(ProductIdBean(bean.ble_pid))
            } else PairSPUtil.pairType = PairTypeEnum.PAIR_TYPE_NORMAL.type
            LogPet.e("bean.id:${bean.id}")
            val mIntent = Intent(this, PairWiFiActivity::class.java)
            // toString on a nullable value sends a null id or ble_pid as the text "null".
            mIntent.putExtra("mId", bean.id.toString())
            mIntent.putExtra("productId", bean.ble_pid.toString())
            mIntent.putExtra("productName", bean.product_name)
            mIntent.putExtra("productKey", bean.product_key.toString())
            startActivity(mIntent)
        }
    }
    private fun getFilterIndex(bean: ProductFilterBean): Int {
        // Matches category and empty rows by name and product rows by product_name, and returns
        // the first hit's position. For example, with rows [category A, product x, category B],
        // bean B gives 2. With no match it stores null and returns 0, so the grid jumps to the
        // top.
        val itemData = vm.productData.find {
            when (it) {
                is ProductFilterBean -> it.name == bean.name
                is EmptyHolder -> it.name == bean.name
                else -> (it as ProductBeanNew).product_name == bean.name
            }
        }
        tartProductIndex = itemData?.let { vm.productData.indexOf(it) }
        return tartProductIndex ?: 0
    }
    private fun scrollToPosition(n: Int) {
        tartProductIndex = n
        val layoutManager = binding.rvProduct.layoutManager as GridLayoutManager
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        val lastItem = layoutManager.findLastVisibleItemPosition()
        // Handles three cases for where n lies against the visible range. At or above the first
        // row it smooth-scrolls. Inside the range it scrolls by that child's top, so the row lands
        // at the top: first 4, last 10, n 7 scrolls by child 3's top. Below the range it jumps
        // with zero offset and records mIndex and move.
        if (n <= firstItem) binding.rvProduct.smoothScrollToPosition(n)
        else if (n <= lastItem) {
            val top = binding.rvProduct.getChildAt(n - firstItem).top
            binding.rvProduct.smoothScrollBy(0, top)
        } else {
            (binding.rvProduct.layoutManager as GridLayoutManager).scrollToPositionWithOffset(n, 0)
            mIndex = n
            move = true
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pairSuccess(pair: PairAirSuccessBean) {
        // Closes the product screen after a successful pairing event; a failed one leaves it open.
        if (pair.isSuccess) {
            finish()
        }
    }
    /**
     * 显示搜索设备界面
     */
    private fun showSearchUI() {
        // postValue delivers on the main thread later, so observers see false after this returns;
        // the Bluetooth group is left as it is.
        mProductFindVM.deviceCountShow.postValue(false)
        mProductFindVM.canResearch.postValue(false)
        binding.groupTitle.visibility = View.VISIBLE
        binding.includeSearch.groupSearching.visibility = View.VISIBLE
        binding.includeSearch.groupTimeout.visibility = View.GONE
        binding.includeSearch.groupDevice.visibility = View.GONE
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onResume() {
        super.onResume()
        // Skipped on the first resume and when GPS or Bluetooth is off. Otherwise pending posts
        // are dropped, including a waiting refuseLocationAndFinish, and checkTimer runs after 2 s.
        if (mPermissionVM.gpsEnable(this) && !isFirstScan) {
            if (mPermissionVM.bluetoothIsEnabled()) {
                binding.includeSearch.groupBluetooth.visibility = View.GONE
                showSearchUI()
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ mProductFindVM.checkTimer() }, 2000)
            }
        }
        isFirstScan = false
        if (isPause) {
            isPause = false
            // Runs only on a resume that follows a pause.
            mPermissionVM.onPause()
        }
    }
    /**
     * Main-looper handler shared by the delayed location check and the resume timer check;
     * removeCallbacksAndMessages(null) drops both.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onPause() {
        super.onPause()
        isPause = true
        // Discovery stops whenever the screen leaves the foreground.
        mProductFindVM.stopDiscoverDevice()
        handler.removeCallbacksAndMessages(null)
    }
    override fun onDestroy() {
        super.onDestroy()
        receiverBluetooth?.let { unregisterReceiver(it) }
    }
}
