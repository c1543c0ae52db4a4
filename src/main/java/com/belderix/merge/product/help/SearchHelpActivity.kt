/*
 * Shows a help screen. The toolbar title comes from a string resource and the back button closes
 * the activity. No data is loaded.
 */
package com.belderix.merge.product.help

import com.belderix.project352.R
import com.belderix.project352.base.BaseToolbarActivity
import com.belderix.project352.utils.StatusBarUtil

class SearchHelpActivity : BaseToolbarActivity() {
    override fun onInit() {
        StatusBarUtil.darkMode(this)
        tvTitle.text = getString(R.string.search_help_des)

        ivBack.setOnClickListener {
            finish()
        }

    }

    override fun getContentLayout(): Int {
        return R.layout.activity_search_help
    }

    override fun onInitData() {
    }
}
