/*
 * Feeds a RecyclerView with a ranked list of cities. Every row uses the same item layout and a
 * RankViewHolder. The rank is the list position plus one, and ranks 1 to 3 show a medal image
 * instead of the number. Rows appear in the order dataList is given, so the ranking depends
 * entirely on how the caller sorted it.
 */
package com.belderix.map.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.watermap352.bean.DrinkWaterCityEntity
import com.belderix.project352.R
import kotlin.math.roundToInt

class WaterRankAdapter(
    private val dataList: List<DrinkWaterCityEntity>,
    private val currentCityName: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_MY_CITY = 0
        private const val VIEW_TYPE_RANK = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not consulted, so every holder created here is a RankViewHolder.
        val layoutId = R.layout.item_water_rank
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return RankViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RankViewHolder -> {
                // dataList is kept by reference and read by position. If the caller changes it, a
                // matching notify call is needed to keep the rows in step.
                val item = dataList[position]
                val actualPosition = position + 1 // 排名从1开始
                val isMyCity = item.district == currentCityName
                holder.bind(item, actualPosition, isMyCity)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvCityName: TextView = itemView.findViewById(R.id.tv_city_name)
        private val tvTdsValue: TextView = itemView.findViewById(R.id.tv_tds_value)
        private val tvRank: TextView = itemView.findViewById(R.id.tv_rank)
        private val ivCrown: ImageView = itemView.findViewById(R.id.iv_rank)

        fun bind(entity: DrinkWaterCityEntity, rank: Int, isMyCity: Boolean) {
            tvCityName.text = entity.district
            // TDS is rounded to the nearest whole number; for example, 152.5 shows as 153.
            tvTdsValue.text = entity.TDS.roundToInt().toString()
            tvRank.text = rank.toString()

            // 设置排名显示逻辑
            try {
                // Holders are recycled, so every branch sets the visibility of both views. Without
                // that, a row reused from a top-three position would keep its medal and hide its
                // number.
                when (rank) {
                    1 -> {
                        // 第一名显示皇冠
                        ivCrown.visibility = View.VISIBLE
                        tvRank.visibility = View.GONE
                        ivCrown.setImageResource(R.drawable.map_rank1)
                    }

                    2 -> {
                        // 第二名显示皇冠
                        ivCrown.visibility = View.VISIBLE
                        tvRank.visibility = View.GONE
                        ivCrown.setImageResource(R.drawable.map_rank2)
                    }

                    3 -> {
                        // 第三名显示皇冠
                        ivCrown.visibility = View.VISIBLE
                        tvRank.visibility = View.GONE
                        ivCrown.setImageResource(R.drawable.map_rank3)
                    }

                    else -> {
                        // 其他排名显示数字
                        ivCrown.visibility = View.GONE
                        tvRank.visibility = View.VISIBLE
                    }
                }
            } catch (_: Exception) {
                // 如果图片资源不存在，就隐藏皇冠
                ivCrown.visibility = View.GONE
            }
        }
    }
}
