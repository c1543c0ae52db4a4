/*
 * Builds the agreement row: two text links and an image that acts as a checkbox, inflated from a
 * layout into this ConstraintLayout. A click on a link is passed to the listener. A tap on the
 * image flips its isSelected state, refreshes the icon and the screen-reader text, and then
 * reports the new state. setCheckAgree forces the checked state through the same steps. If no
 * listener is set, events are dropped.
 */
package com.belderix.project352.widget.loginview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belderix.project352.R

class LoginPrivacy @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * This is the same field that setThirdListener writes, so assigning it directly is equivalent.
     */
    var listener: PrivacyListener? = null
    private lateinit var tvAgreement: TextView
    private lateinit var tvPrivacy: TextView
    private lateinit var ivCheck: ImageView

    init {
        val inflate = View.inflate(context, R.layout.view_privacy_service, this)
        ivCheck = inflate.findViewById(R.id.iv_agree)
        tvAgreement = inflate.findViewById(R.id.tvAgreementUrl)
        tvPrivacy = inflate.findViewById(R.id.tvAgreementUrlMob)
        initListener()
    }

    fun setThirdListener(listener: PrivacyListener) {
        this.listener = listener
    }

    /**
     * This only ever sets the row to checked. It reports to the listener even when the row was
     * already checked.
     */
    fun setCheckAgree() {
        ivCheck.isSelected = true
        updateCheckboxImage()
        // The listener is called after updateCheckboxImage, so a callback that inspects the view
        // sees the icon already matching the state.
        listener?.agreeChecked(ivCheck.isSelected)
    }

    /**
     * The icon and the words for a screen reader are not bound to isSelected; call this after
     * every change of ivCheck.isSelected or they go stale.
     */
    private fun updateCheckboxImage() {
        if (ivCheck.isSelected) {
            ivCheck.setImageResource(R.mipmap.selection)
            ivCheck.contentDescription = context.getString(R.string.login_agree_checked)
        } else {
            ivCheck.setImageResource(R.mipmap.selection_no)
            ivCheck.contentDescription = context.getString(R.string.login_agree_unchecked)
        }
    }

    private fun initListener() {
        tvAgreement.setOnClickListener { listener?.agreementClick() }
        tvPrivacy.setOnClickListener { listener?.privacyClick() }

        ivCheck.setOnClickListener {
            // Each tap inverts the state, so two taps return to the start with two agreeChecked
            // calls, first true and then false (or the reverse).
            ivCheck.isSelected = !ivCheck.isSelected
            updateCheckboxImage()
            listener?.agreeChecked(ivCheck.isSelected)
        }
    }

    interface PrivacyListener {
        fun agreementClick()
        fun privacyClick()
        fun agreeChecked(isCheck: Boolean)
    }
}
