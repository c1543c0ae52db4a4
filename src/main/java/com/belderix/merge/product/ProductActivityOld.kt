/*
 * Shows a filter list beside a product grid and keeps the two selections in step. Tapping a filter
 * selects it and smooth-scrolls the grid to the first row with the same name. Scrolling the grid
 * by hand selects the filter whose index the first visible row carries. Both adapters wrap
 * ProductVM's mData and productData lists and redraw when dataChanged fires. The isFilterClick
 * flag and one shared Handler stop the two directions from overriding each other. The page closes
 * when a successful pairing event arrives.
 */
package com.belderix.merge.product

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.threefivetwoaircleaner.model.PairAirSuccessBean
import com.belderix.merge.model.EmptyHolder
import com.belderix.merge.model.PermissionDescribeManager
import com.belderix.merge.model.ProductFilterBean
import com.belderix.project352.MyApplication
import com.belderix.project352.R
import com.belderix.project352.base.BaseToolbarActivity
import com.belderix.project352.databinding.ActivityProductOldBinding
import com.belderix.project352.model.ProductBeanNew
import com.belderix.project352.utils.log.LogPet
import com.belderix.project352.widget.HandleDialog
import android.os.Handler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 旧产品页面，还采用双向联动的方式
@Deprecated("")
class ProductActivityOld : BaseToolbarActivity() {

    private var bleDialog: HandleDialog? = null
    /**
     * Set by a filter tap and cleared only when the user starts dragging, so the smooth scroll a
     * tap starts cannot reselect the filters it passes.
     */
    private var isFilterClick: Boolean = false
    /**
     * Grid position of the last filter-driven scroll.
     */
    private var tartProductIndex: Int? = 0

    /**
     * The content view is set here through view binding, so the returned -1 is not a layout
     * resource id.
     */
    override fun getContentLayout(): Int {
        binding = ActivityProductOldBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        return -1
    }
    override fun onInit() {
        super.onInit()
        ivBack.setOnClickListener { finish() }
        mPermissionVM = ViewModelProvider(this).get(PermissionVM::class.java)
        tvTitle.text = getString(R.string.popup_add)

        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance())
        // Data is loaded before the adapters are built, because each adapter receives the
        // ViewModel's list objects at construction and later only redraws them.
        vm = ViewModelProvider(this, factory)[ProductVM::class.java]

        vm.initData()

        initRvFilter()
        initRvProduct()

        // Both lists are redrawn in full on every change.
        vm.dataChanged.observe(this) {
            rvFilterAdapter?.notifyDataSetChanged()
            productAdapter?.notifyDataSetChanged()
        }

        checkPermission()
    }

    private fun checkPermission() {
        mPermissionVM.locationResult.observe(this) {
        }
        mPermissionVM.checkGpsSwitch(this, PermissionDescribeManager.getLocationDeviceDes())
    }

    /**
     * Shared by the scroll and tap paths, so each can cancel a delayed filter update the other has
     * queued.
     */
    private val handler = Handler()
    private fun initRvProduct() {
        productAdapter = ProductAllAdapter1(vm.productData)
        binding.rvProduct.adapter = productAdapter
        binding.rvProduct.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isFilterClick = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isFilterClick) {
                    return
                }
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                // Every row type carries the index of its filter in mData, and a null index falls
                // back to filter 0. For example, if the first visible row is a product with index
                // 2, filter mData[2] becomes selected.
                val data = vm.productData[firstVisibleItemPosition]
                val position = when(data) {
                    is ProductFilterBean -> data.index
                    is EmptyHolder -> data.index ?: 0
                    else -> (data as ProductBeanNew).index ?: 0
                }
                LogPet.e("position = $position")
                // A row index past the end of the filter list is ignored.
                if (position >= vm.mData.size) {
                    return
                }
                // Debounce: each scroll event replaces the pending update, so the filter changes
                // only after 100 ms without scrolling.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    vm.filterChanged(vm.mData[position])
                    rvFilterAdapter?.notifyDataSetChanged()
                }, 100)
            }
        })
    }


    var productAdapter: ProductAllAdapter1? = null
    var rvFilterAdapter: ProductFilterAdapter? = null
    private fun initRvFilter() {
        // The adapter callback's second argument is not used.
        rvFilterAdapter = ProductFilterAdapter(vm.mData) { filter, _ ->
            filterClick(filter)
        }
        binding.rvProductFilter.adapter = rvFilterAdapter
    }

    private fun filterClick(bean: ProductFilterBean) {
        isFilterClick = true
        // The flag is set and pending scroll updates are dropped before selecting, so a queued
        // update cannot replace the tapped filter.
        handler.removeCallbacksAndMessages(null)
        vm.filterChanged(bean)
        rvFilterAdapter?.notifyDataSetChanged()

        // Finds the first row whose name matches the tapped filter; if no row matches, the result
        // is null and the grid scrolls to 0.
        tartProductIndex = vm.productData.indexOfFirst {
            when(it) {
                is ProductFilterBean -> it.name == bean.name
                is EmptyHolder -> it.name == bean.name
                else -> {(it as ProductBeanNew).product_name == bean.name}
            }
        }.takeIf { it != -1 }
        LogPet.e("filter tartProductIndex  = $tartProductIndex")
        scrollToPosition(tartProductIndex ?: 0)
    }

    /**
     * 平滑滚动RecyclerView到指定位置
     */
    private fun scrollToPosition(position: Int) {
        tartProductIndex = position
        val layoutManager = binding.rvProduct.layoutManager as GridLayoutManager
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        val lastItem = layoutManager.findLastVisibleItemPosition()

        when {
            //如果要滚动到的位置在当前屏幕可见项之前，则直接使用smoothScrollToPosition，滚动到指定位置
            position <= firstItem -> {
                binding.rvProduct.smoothScrollToPosition(position)
            }
            //如果要滚动到的位置在当前屏幕可见项之中，则使用smoothScrollBy来控制要滚动的距离
            position <= lastItem -> {
                // The child index is relative to the first visible row. For example, with
                // firstItem 10 and position 12, child 2 at top 300 px scrolls 300 px, which brings
                // that row to the top. smoothScrollToPosition would not move a row that is already
                // visible.
                val top = binding.rvProduct.getChildAt(position - firstItem).top
                binding.rvProduct.smoothScrollBy(0, top)
            }
            else -> binding.rvProduct.smoothScrollToPosition(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pairSuccess(pair: PairAirSuccessBean) {
        if (pair.isSuccess) {
            finish()
        }
    }

    private lateinit var mPermissionVM: PermissionVM
    override fun onResume() {
        super.onResume()
        // mPermissionVM must already be set by onInit, and the check runs again each time the page
        // resumes.
        mPermissionVM.checkSwitchOnly(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private lateinit var binding: ActivityProductOldBinding
    private lateinit var vm: ProductVM
}
