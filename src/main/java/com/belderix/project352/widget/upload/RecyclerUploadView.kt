/*
 * RecyclerView that holds at most three photos in one mixed list: photo entries, then an add tile,
 * then a hint tile that stays last. initData must run before add, clear or any delete, because
 * mAdapter is lateinit and dataChanged uses it. The adapter gets this same mData list, so its
 * deletes change it directly and then call back into dataChanged. dataChanged keeps the add tile
 * only while fewer than three photos are stored.
 */
package com.belderix.project352.widget.upload

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belderix.project352.R

class RecyclerUploadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {


    private var mData = arrayListOf<Any>(PhotoAddBean(), PhotoHintBean())

    private lateinit var mAdapter: UploadPhotoAdapter
    /**
     * This limit counts the whole list, tiles included: more than four items means three photos
     * plus both tiles, and then the add tile is dropped.
     */
    private val maxCount = 4

    /**
     * A click on the add tile calls dataChangedListener; a photo delete first refreshes the list
     * through dataChanged and then calls onDelete.
     */
    fun initData(dataChangedListener: () -> Unit, onDelete: () -> Unit) {
        mAdapter = UploadPhotoAdapter(mData, dataChangedListener) {
            dataChanged()
            onDelete.invoke()
        }
        this.adapter = mAdapter
    }

    fun clear() {
        mData.clear()
        mData.add(PhotoAddBean())
        mData.add(PhotoHintBean())
        dataChanged()
    }

    fun getData(): List<PhotoBean> {
        return mData.filterIsInstance<PhotoBean>()
    }

    /**
     * Each photo maps to its pathUrl, or to an empty string when that is null, so the result has
     * one entry per photo in list order.
     */
    fun getUrlData(): List<String> {
        val list = mData.filterIsInstance<PhotoBean>()
        if (list.isEmpty()) {
            return ArrayList()
        }else{
            val newList = ArrayList<String>(list.size)
            list.forEach {
                newList.add(it.pathUrl?:"")
            }
            return newList
        }
    }

    private fun dataChanged() {
        // For example, [P1, P2, P3, Add, Hint] has five items, so index 3, the add tile, is
        // removed. With three photos and no add tile, add puts a fourth photo at index 3, and this
        // removes it again, so the count stays at three.
        if (mData.size > maxCount) {
            mData.removeAt(mData.size - 2)
        } else {
            // When a delete frees room, the add tile goes back just before the hint, e.g. [P2, P3,
            // Hint] becomes [P2, P3, Add, Hint].
            if (mData.filterIsInstance<PhotoAddBean>().isEmpty()) {
                mData.add(mData.size - 1, PhotoAddBean())
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    fun add(avatar: String) {
        // 新图片插在添加按钮（没有时为提示项）之前
        if (mData.filterIsInstance<PhotoAddBean>().isEmpty()) {
            // For example, [Add, Hint] puts the photo at index 0, and [P1, P2, P3, Hint] puts it
            // at index 3. New photos carry only a URL.
            mData.add(mData.size - 1, PhotoBean(null, avatar))
        } else {
            mData.add(mData.size - 2, PhotoBean(null, avatar))
        }
        dataChanged()
    }

    class UploadPhotoAdapter(
        private var data: ArrayList<Any>,
        private val onDataChanged: () -> Unit, private val onDelete: () -> Unit
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            const val VH_ADD = 1
            const val VH_PHOTO = 2
            const val VH_HINT = 3
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                VH_PHOTO -> PhotoVH(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_photo, parent, false)
                )

                VH_HINT -> PhotoHintVH(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_photo_hint, parent, false)
                )

                else -> PhotoAddVH(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_photo_add,
                        parent,
                        false
                    )
                )
            }

        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is PhotoVH -> holder.bind(data[position] as PhotoBean, position)
                is PhotoAddVH -> holder.bind()
                is PhotoHintVH -> holder.bind(data.filterIsInstance<PhotoBean>().size)
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun getItemViewType(position: Int): Int {
            val item = data[position]
            // An item of any other type is shown as an add tile, and onCreateViewHolder likewise
            // builds an add tile for any unknown view type.
            return when (item) {
                is PhotoAddBean -> {
                    VH_ADD
                }

                is PhotoBean -> {
                    VH_PHOTO
                }

                is PhotoHintBean -> {
                    VH_HINT
                }

                else -> VH_ADD
            }
        }


        inner class PhotoVH(private val view: View) : RecyclerView.ViewHolder(view) {
            private val ivPhoto = view.findViewById<AppCompatImageView>(R.id.iv_photo)
            private val ivPhotoDelete = view.findViewById<AppCompatImageView>(R.id.iv_delete_photo)
            fun bind(bean: PhotoBean, position: Int) {
                val path = bean.path()
                // A null path leaves the image view as it was, so a recycled row can still show an
                // earlier photo.
                if (null != path) {
                    Glide.with(view.context).load(path).into(ivPhoto)
                }

                ivPhotoDelete.setOnClickListener {
                    // 删除
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    data.removeAt(adapterPosition)
                    onDelete.invoke()
                }

                ivPhoto.setOnClickListener {

                }

            }
        }

        inner class PhotoAddVH(private val view: View) : RecyclerView.ViewHolder(view) {

            fun bind() {

                // The add tile only forwards the click and does not change the list itself.
                view.setOnClickListener {
                    onDataChanged.invoke()
                }
            }
        }

        inner class PhotoHintVH(private val view: View) :
            RecyclerView.ViewHolder(view) {
            private val tvHint = view.findViewById<TextView>(R.id.tv_hint)
            fun bind(selected: Int) {
                tvHint.text = "$selected/3"
            }
        }

    }
}
