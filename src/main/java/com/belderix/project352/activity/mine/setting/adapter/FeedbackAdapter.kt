/*
 * Shows a list of feedback entries as data-bound rows, and forwards tapped picture URLs to a
 * caller-supplied callback. The constructor reads the stored user info JSON once and keeps its
 * avatar before any row is bound. Each bind then sets the row's bean, writes the user text
 * according to the row's position, loads the avatar into four head images and attaches photo click
 * handlers. The callback only ever receives non-empty URLs.
 */
package com.belderix.project352.activity.mine.setting.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.belderix.project352.databinding.ItemMineFeedbackBinding
import com.belderix.project352.model.mine.FeedbackModel
import com.belderix.project352.model.mine.UserInfoModel
import com.belderix.project352.utils.GlideUtil
import com.belderix.project352.utils.SharedPreferenceUtil

/**
 * picUrl is called with a picture URL when a photo view is tapped and the matching picture field
 * of that row's entry is non-null and non-empty.
 */
class FeedbackAdapter(
    private val data: List<FeedbackModel.Feedback>,
    private val picUrl: (String) -> Unit,
) : RecyclerView.Adapter<FeedbackAdapter.FeedbackVH>() {

    /**
     * Avatar URL of the stored user. It stays null when no user info is stored, and then no row
     * loads an avatar.
     */
    private var userHead: String? = null

    init {
        // Parsing happens only for a non-empty stored string, and Gson's fromJson throws on
        // malformed JSON, so bad stored data fails while the adapter is being constructed.
        val userInfo = SharedPreferenceUtil.getString("userInfo")
        if (!TextUtils.isEmpty(userInfo)) {
            val infoModel: UserInfoModel = Gson().fromJson(userInfo, UserInfoModel::class.java)
            userHead = infoModel.avatar
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeedbackVH {
        val binding = ItemMineFeedbackBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FeedbackVH(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(
        holder: FeedbackVH,
        position: Int
    ) {
        holder.bind(data[position])
    }

    /**
     * Declared inner so that bind can read userHead and picUrl from the adapter.
     */
    inner class FeedbackVH(private val binding: ItemMineFeedbackBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FeedbackModel.Feedback) {
            binding.bean = item
            // Only rows with user_type 0 have tvUser written here.
            if (item.user_type == 0) {//用户
                // The first row shows the reply content as it is. Later rows prefix it with the
                // supplement label, or show the label alone when the content is null or empty. For
                // example, content "abc" at position 2 becomes the label followed by abc.
                if (adapterPosition == 0) {
                    binding.tvUser.text = item.feedback_reply_content
                } else {
                    if (!item.feedback_reply_content.isNullOrEmpty()) {
                        binding.tvUser.text = "补充信息：${item.feedback_reply_content}"
                    } else {
                        binding.tvUser.text = "补充信息："
                    }
                }
            }
            // Applies the bean to the views now, instead of on the next frame.
            binding.executePendingBindings()

            // The same avatar goes into all four head views, and an empty string skips loading
            // just as null does.
            userHead?.let {
                if (it.isNotEmpty()) {
                    GlideUtil.getInstance().loadPortrait(binding.ivUserHead, it)
                    GlideUtil.getInstance().loadPortrait(binding.ivUserHead1, it)
                    GlideUtil.getInstance().loadPortrait(binding.ivUserHead2, it)
                    GlideUtil.getInstance().loadPortrait(binding.ivUserHead3, it)
                }
            }
            // Each listener captures this row's item, so a null or empty picture field makes the
            // tap do nothing.
            binding.ivPhotoUser.setOnClickListener {
                item.feedback_pic1?.let {
                    if (!TextUtils.isEmpty(it))
                        picUrl.invoke(it)
                }
            }
            binding.ivPhotoUser2.setOnClickListener {
                item.feedback_pic2?.let {
                    if (!TextUtils.isEmpty(it))
                        picUrl.invoke(it)
                }
            }
            binding.ivPhotoUser3.setOnClickListener {
                item.feedback_pic3?.let {
                    if (!TextUtils.isEmpty(it))
                        picUrl.invoke(it)
                }
            }
            // The service photo views read the same three picture fields, pic1 to pic3 in order.
            binding.ivPhotoService.setOnClickListener {
                item.feedback_pic1?.let {
                    if (!TextUtils.isEmpty(it))
                        picUrl.invoke(it)
                }
            }
            binding.ivPhotoService2.setOnClickListener {
                item.feedback_pic2?.let {
                    if (!TextUtils.isEmpty(it))
                        picUrl.invoke(it)
                }
            }
            binding.ivPhotoService3.setOnClickListener {
                item.feedback_pic3?.let {
                    if (!TextUtils.isEmpty(it))
                        picUrl.invoke(it)
                }
            }
        }
    }
}
