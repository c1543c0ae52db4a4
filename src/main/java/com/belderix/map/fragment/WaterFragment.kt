/*
 * Shows drinking-water information for the city named in AirFragment.mCurrentCityName: a per-city
 * TDS ranking, the current city's quality card and its purified-water volume. initData fetches the
 * city list and a map of water counts keyed by region name, caching both in fields so later calls
 * only refetch what is still empty. updateUI sorts the cached cities by TDS and fills the card and
 * ranking list, while updateWaterCount formats the current city's volume. onResume redraws from
 * the cache, or refetches, only when the shared city name has changed since the last refresh.
 */
package com.belderix.map.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelralia.watermap352.bean.DrinkWaterCityEntity
import com.belderix.map.WaterMapActivity
import com.belderix.map.adapter.WaterRankAdapter
import com.belderix.project352.R
import com.belderix.project352.databinding.FragmentWaterBinding
import com.belderix.project352.model.common.ResultModel
import com.belderix.project352.network.CommonObserver
import com.belderix.project352.network.Network
import com.lorleto.commonlibrary.http.DomainSimpleObserver
import com.lorleto.mainlibrary.http.DomainApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

class WaterFragment : Fragment() {

    /**
     * Assigned in onCreateView; every method that touches views depends on it, so none of them may
     * run before the view exists.
     */
    private lateinit var binding: FragmentWaterBinding


    /**
     * Last city name this fragment rendered for; onResume compares it with AirFragment's value to
     * detect a change.
     */
    private var currentCityName: String? = null
    /**
     * Keys are matched by substring against the city name, and values are divided by 1000 before
     * display; null or empty means not yet fetched.
     */
    private var waterCountMap: Map<String, Long>? = null
    /**
     * Empty means not yet loaded, which makes initData request it.
     */
    private var cityList: List<DrinkWaterCityEntity> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWaterBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includeMineTitle.tvCityName.text = "我的城市"
        binding.includeAllTitle.tvCityName.text = "城市"
        binding.tvWaterMap.setOnClickListener {
            val intent = Intent(requireActivity(), WaterMapActivity::class.java)
            // Flag extra read by WaterMapActivity.
            intent.putExtra("param_show_drink", true)
            startActivity(intent)
        }

        setupCardViewShadow()
    }

    private fun setupCardViewShadow() {
        val shadowColor = Color.parseColor("#019DC3")

        // post defers the change until the card is attached; 8 is in dp, so at density 3.0 the
        // elevation becomes 24 px.
        binding.clLayout1.post {
            val elevation = 8 * resources.displayMetrics.density
            binding.clLayout1.cardElevation = elevation
            binding.clLayout1.maxCardElevation = elevation

            // Outline shadow colours exist only from API 28 (P); older devices keep the default
            // shadow colour.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                binding.clLayout1.outlineAmbientShadowColor = shadowColor
                binding.clLayout1.outlineSpotShadowColor = shadowColor
            }
        }

        binding.clLayout2.post {
            val elevation = 8 * resources.displayMetrics.density
            binding.clLayout2.cardElevation = elevation
            binding.clLayout2.maxCardElevation = elevation

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                binding.clLayout2.outlineAmbientShadowColor = shadowColor
                binding.clLayout2.outlineSpotShadowColor = shadowColor
            }
        }
    }

    override fun onResume() {//处理当前城市变化的情况
        super.onResume()
        // TextUtils.equals treats two nulls as equal, so nothing happens until the name actually
        // differs.
        if (!TextUtils.equals(AirFragment.mCurrentCityName,currentCityName)) {
            currentCityName = AirFragment.mCurrentCityName
            // If either cache is missing, initData fetches just the missing part and redraws the
            // part already cached.
            if (cityList.isEmpty() || waterCountMap.isNullOrEmpty()) {
                initData()
            } else {
                updateUI()
                updateWaterCount()
            }
        }
    }


    fun initData() {//更新界面数据
        currentCityName = AirFragment.mCurrentCityName
        if (cityList.isEmpty()) {
            DomainApi.getInstance()
                .getDrinkWaterCityList(object : DomainSimpleObserver<List<DrinkWaterCityEntity>>() {
                    override fun onSucceed(t: List<DrinkWaterCityEntity>) {
                        Log.e("WaterFragment", "t.size :" + t.size)
                        cityList = t
                        // The list can arrive after the view is destroyed; updateUI uses binding
                        // and requireContext, so it runs only while a view exists.
                        if (view != null) updateUI()
                    }
                })
        } else {
            updateUI()
        }

        // 获取全国用水量
        if (waterCountMap.isNullOrEmpty()) {
            Network.createMxAPIService().cityWaterCount
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                    CommonObserver<ResultModel<Map<String, Long>>>() {
                    override fun onNext(t: ResultModel<Map<String, Long>>) {
                        super.onNext(t)
                        if (t.isSuccess && t.data != null) {
                            // The map is stored only with a non-empty city name, which lets
                            // updateWaterCount dereference currentCityName; otherwise the map
                            // stays null and the next initData requests it again.
                            if (!currentCityName.isNullOrEmpty()) {
                                waterCountMap = t.data
                                updateWaterCount()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
        } else {
            updateWaterCount()
        }
    }

    /**
     * Requires waterCountMap and currentCityName to be non-null, or the !! operators throw.
     */
    private fun updateWaterCount() {
        // Placeholders are reset first, so a city with no matching key shows "--" and leaves
        // tvValue21 visible.
        binding.tvPure.text = "本市净水: --万升"
        binding.tvValue2.text=""
        binding.tvValue21.visibility=View.VISIBLE
        for (key in waterCountMap!!.keys) {
            //当前省，当前城市
            if (key.contains(currentCityName!!)) {
                // Raw count divided by 1000, e.g. 25,000,000 gives 25000.0, which is at least
                // 10000 and is shown as 2.50 in units of 10000.
                val value = (waterCountMap!![key] ?: 0L) / 1000.0
                var rate=-1.0//如果用水量大于1万，就会用一公式计算
                if (value < 10000) {
                    binding.tvPure.text = "本市净水: <1万升"
                } else {
                    val df = DecimalFormat("#.00", DecimalFormatSymbols(Locale.US))
                    val valueFormat = df.format(value / 10000)
                    // Uses the already rounded figure: "2.50" gives rate 5.0, later shown as
                    // "5.00".
                    rate=(valueFormat.toDouble()*2.0)//只会在用水量大于1万的情况下，用于百分比的计算
                    binding.tvPure.text = "本市净水: ${valueFormat}万升"
                }
                binding.tvValue21.visibility=View.GONE
               // Example: value 8000 gives rate2 16000, rate stays -1, so percentage 1.6 is shown
               // as "1.60"; value 4000 gives rate2 8000 and "<1".
               var rate2=value/0.5
                if(rate2<10000){
                    binding.tvValue2.text="<1"
                }else{
                    if(rate>0){//如果用水量大于1万,就用此公式计算
                        binding.tvValue2.text=DecimalFormat("#.00", DecimalFormatSymbols(Locale.US)).format(rate)
                    }else{
                        val percentage= rate2/10000
                        binding.tvValue2.text=DecimalFormat("#.00", DecimalFormatSymbols(Locale.US)).format(percentage)

                    }
                }
                // Stops after the first matching key.
                break
            }
        }
    }

    private fun updateUI() {
        if (cityList.isEmpty()) return
        // Ascending TDS, so rank is index + 1 with the lowest TDS first; sortedBy is stable for
        // equal values.
        val list=cityList.sortedBy { it.TDS }
        // 查找当前城市的数据
        val currentCityData = if (!TextUtils.isEmpty(currentCityName)) {
            // Exact match on district here, unlike the substring match used for the water counts.
            list.find { it.district == currentCityName }
        } else {
            null
        }

        // 更新我的城市信息
        if (currentCityData != null) {
            binding.llMine.visibility = View.VISIBLE
            val tds = currentCityData.TDS.roundToInt()
            val keyword = getWaterQualityKeyword(tds)
            val imageRes = getWaterQualityImage(tds)

            binding.ivWaterQuality.setImageResource(imageRes)
            binding.tvWaterKeyword.text = keyword
            binding.tvWaterRecommend.text = getRecommendText(keyword)
            binding.tvWaterKeyword.setTextColor(ContextCompat.getColor(requireContext(), getWaterQualityTextColor(tds)))

            binding.tvTds.text = "本市水质TDS: ${tds}PPM"

            // 计算排名百分比（比当前城市高的百分比）
            val higherCount = list.count { it.TDS.roundToInt() > tds }
            val value1 = if (list.isNotEmpty()) {
                val percentage = (higherCount.toFloat() / list.size) * 100
                DecimalFormat("#.00", DecimalFormatSymbols(Locale.US)).format(percentage)
            } else "0"
            binding.tvValue1.text = value1

            // 我的城市数据
            binding.includeMineValue.tvCityName.text = currentCityData.district
            binding.includeMineValue.tvTdsValue.text = "${currentCityData.TDS.roundToInt()}"
            binding.includeMineValue.tvRank.text = "${list.indexOf(currentCityData) + 1}"
        } else {
            binding.llMine.visibility = View.GONE
        }

        // A new adapter is built on each call, with the sorted list and the current name.
        val adapter = WaterRankAdapter(list, currentCityName)
        binding.rvRank.adapter = adapter
    }

    /**
     * Bounds are inclusive: TDS 50 falls in the top band and 51 in the next.
     */
    private fun getWaterQualityKeyword(tds: Int): String {
        return when {
            tds <= 50 -> "特优"
            tds <= 100 -> "优"
            tds <= 300 -> "良"
            tds <= 500 -> "较差"
            else -> "差"
        }
    }

    /**
     * Keyed by the strings that getWaterQualityKeyword returns; the first two bands share one
     * text.
     */
    private fun getRecommendText(keyword: String): String {
        return when (keyword) {
            "特优" -> "城市水质好也别直接喝哦，净水器让你更放心"
            "优" -> "城市水质好也别直接喝哦，净水器让你更放心"
            "良" -> "城市水质一般,建议使用净水器,呵护您的用水安全"
            "较差" -> "城市水质较差,建议使用净水器,呵护您的用水安全"
            "差" -> "城市水质差,建议使用净水器,呵护您的用水安全"
            else -> "建议使用净水器,呵护您的用水安全"
        }
    }

    /**
     * Everything above 300 shares the fourth image, while the keyword still splits it at 500.
     */
    private fun getWaterQualityImage(tds: Int): Int {
        return when {
            tds <= 50 -> R.mipmap.map_bg_info1
            tds <= 100 -> R.mipmap.map_bg_info2
            tds <= 300 -> R.mipmap.map_bg_info3
            else -> R.mipmap.map_bg_info4
        }
    }

    /**
     * The two best bands share one colour, and everything above 300 uses the third colour.
     */
    private fun getWaterQualityTextColor(tds: Int): Int {
        return when {
            tds <= 50 -> R.color.color333333
            tds <= 100 -> R.color.color333333
            tds <= 300 -> R.color.colorFFBF1C
            else -> R.color.colorE30042
        }
    }

}
