/*
 * Binding adapters that turn bound strings and booleans into view visibility, and bound image
 * strings into images loaded through Glide. Some attribute names are bound more than once with
 * different value types ("show" takes a String or a Boolean, "showOrInvisible" a Boolean or a
 * String), so data binding picks the overload by the type of the bound expression. The image
 * adapters load strings that start with "http" as URLs. The single-attribute adapter loads any
 * other string as a mipmap resource name.
 */
package com.belderix.project352.ext

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belderix.merge.utils.ResIdUtil
import com.belderix.project352.utils.SysUtil

@BindingAdapter("show")
fun show(
    view: View,
    value: String?
) {
    // A null or empty string hides the view with GONE, so it also gives up its layout space.
    view.visibility = if (!value.isNullOrEmpty()) {
        View.VISIBLE
    } else {
        View.GONE
    }
}


@BindingAdapter("showOrInvisible")
fun showOrInvisible(
    view: View,
    value: Boolean?
) {
    // A null Boolean counts as false. INVISIBLE hides the view but keeps its space, so the
    // surrounding layout does not shift.
    view.visibility = if (value == true) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}


@BindingAdapter("showOrInvisible")
fun showOrInvisible(
    view: View,
    value: String?
) {
    view.visibility = if (!value.isNullOrEmpty()) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

@BindingAdapter("imageUrl")
fun imageUrl(view: ImageView, url: String?) {
    if(!url.isNullOrEmpty()){
        // Any string with this prefix, including "https", is treated as a remote URL. Anything
        // else, such as a bare resource name, goes to ResIdUtil.mipmap and its result is loaded
        // instead.
        if(url.startsWith("http")){
            Glide.with(view.context).load(url)
                .into(view)
        }else{
            Glide.with(view.context).load(ResIdUtil.mipmap(view.context, url))
                .into(view)
        }
    }
}

@BindingAdapter(
    value = ["imageUrl", "error", "radius"],
    requireAll = false
)
/**
 * Attributes left out of the layout arrive with default values, so a missing radius is 0 and a
 * missing error drawable is null.
 */
fun bindImageUrlWithRadius(
    imageView: ImageView,
    imageUrl: String?,
    error: Drawable?,
    radius: Float = 0f
) {
    if (!imageUrl.isNullOrEmpty()) {
        val requestBuilder = Glide.with(imageView)
            .load(imageUrl)

        val layoutParams = imageView.layoutParams
        // The load is sized to the view only when both layout dimensions are fixed pixel sizes.
        // MATCH_PARENT and WRAP_CONTENT are negative, so they skip this step.
        if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
            requestBuilder.override(layoutParams.width, layoutParams.height)
        }

        if (radius > 0) {
            // CenterCrop runs first so the corners are rounded on the cropped image. For example,
            // radius 8 is converted from dp to px, and the fraction is dropped by toInt.
            requestBuilder.transform(
                CenterCrop(),
                RoundedCorners(
                    SysUtil.dpToPx(radius).toInt()
                )
            )
        }

        if(error != null) {
            requestBuilder.error(error)
        }

        requestBuilder.into(imageView)
    } else {
        // With no URL and no error drawable, the ImageView keeps whatever drawable it already had.
        if(error != null){
            imageView.setImageDrawable(error)
        }
    }
}

@BindingAdapter("show")
fun show(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
