/*
 * Shows a three-step pairing progress row, each step an icon and label from one inflated layout.
 * setStep moves to the UI thread, marks earlier steps succeeded, blanks later ones and renders the
 * given step from its PairStatus. One shared animator is ended before every update and is replaced
 * when a step enters PAIR_ING; reLoad restores the starting look.
 */
package com.belderix.project352.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.belderix.merge.ext.getRotationAnimator
import com.belderix.project352.R
import com.belderix.project352.base.BaseActivity

/**
 * 配网步骤view
 */
class PairStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the rotation animator of the icon that last entered PAIR_ING, or step 1's from init.
     */
    var animator: ObjectAnimator
    /**
     * Valid indexes are 0 to 2; setStep ignores 3 or more.
     */
    private val maxStep = 3
    private val ivStep1: ImageView
    private val ivStep2: ImageView
    private val ivStep3: ImageView
    private val tvStep1: TextView
    private val tvStep2: TextView
    private val tvStep3: TextView

    /**
     * Step 1 shows the loading icon in full colour; steps 2 and 3 go blank and faded. The shared
     * animator is not ended here.
     */
    fun reLoad() {
        ivStep1.setImageResource(R.mipmap.icon_load_circle)
        ivStep2.clearAnimation()
        ivStep3.clearAnimation()
        ivStep2.setImageDrawable(null)
        ivStep3.setImageDrawable(null)

        tvStep1.setTextColor(resources.getColor(R.color.color333333))
        tvStep2.setTextColor(resources.getColor(R.color.color333333Alpha40))
        tvStep3.setTextColor(resources.getColor(R.color.color333333Alpha40))
    }

    private fun parseStatus(
        iv: ImageView,
        tv: TextView,
        status: PairStatus?,
        index: Int
    ) {
        when (status) {
            PairStatus.PAIR_ING -> {
                iv.setImageResource(R.mipmap.icon_load_circle)
                // Later end() calls now target this icon's animator.
                startAnim(iv)
                tv.setTextColor(resources.getColor(R.color.color333333))
            }
            PairStatus.PAIR_FAILED -> {
                animator.end()
                tv.setTextColor(resources.getColor(R.color.colorFF6060))
                iv.setImageResource(R.mipmap.icon_pair_failed)
            }
            PairStatus.PAIR_SUCCESS -> {
                animator.end()
                iv.setImageResource(R.mipmap.icon_pair_success)
                tv.setTextColor(resources.getColor(R.color.color333333))
            }
            null -> {}
        }
    }

    /**
     * Example: setStep(1, PAIR_FAILED) shows step 1 succeeded, blanks step 3, and gives step 2 the
     * failed icon and red text.
     */
    fun setStep(index: Int, status: PairStatus) {
        (context as BaseActivity).runOnUiThread {
            if (index < maxStep) {
                // A negative index passes the check but matches no branch, so only this end()
                // runs.
                animator.end()
                when (index) {
                    0 -> {
                        resetView(tvStep2, ivStep2)
                        resetView(tvStep3, ivStep3)
                        parseStatus(ivStep1, tvStep1, status, index)
                    }
                    1 -> {
                        resetViewSuccess(tvStep1, ivStep1)
                        resetView(tvStep3, ivStep3)
                        parseStatus(ivStep2, tvStep2, status, index)
                    }
                    2 -> {
                        resetViewSuccess(tvStep1, ivStep1)
                        resetViewSuccess(tvStep2, ivStep2)
                        parseStatus(ivStep3, tvStep3, status, index)
                    }
                }
            }
        }
    }

    /**
     * With start false or null the animator is ended but kept.
     */
    private fun startAnim(imageView: ImageView, start: Boolean? = true) {
        animator.end()
        if (start == true) {
            animator = imageView.getRotationAnimator()
        }
    }

    private fun resetView(tv: TextView, iv: ImageView) {
        iv.setImageDrawable(null)
        tv.setTextColor(resources.getColor(R.color.color333333Alpha40))
    }

    private fun resetViewSuccess(tv: TextView, iv: ImageView) {
        iv.setImageResource(R.mipmap.icon_pair_success)
        tv.setTextColor(resources.getColor(R.color.color333333))
    }

    /**
     * All six ids must exist in the layout; seeding the animator from step 1 gives reLoad and
     * setStep a value to end.
     */
    init {
        val view =
            inflate(context, R.layout.include_pair_step, this)
        ivStep1 = view.findViewById(R.id.iv_step1)
        ivStep2 = view.findViewById(R.id.iv_step2)
        ivStep3 = view.findViewById(R.id.iv_step3)
        tvStep1 = view.findViewById(R.id.tv_step1)
        tvStep2 = view.findViewById(R.id.tv_step2)
        tvStep3 = view.findViewById(R.id.tv_step3)
        animator = ivStep1.getRotationAnimator()
        reLoad()
    }
}
