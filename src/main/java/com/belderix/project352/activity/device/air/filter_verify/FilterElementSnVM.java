/*
 * Holds a fixed table of known filters and checks entered serial numbers against it. Each row
 * pairs a slot position with a serial prefix. judgeSN accepts a non-empty serial of exactly 17
 * characters that starts with a prefix listed for the requested position, and shows a toast when
 * it rejects one. getFilterProperties returns the first row that matches on position and prefix.
 */
package com.belderix.project352.activity.device.air.filter_verify;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.belderix.project352.R;
import com.belderix.project352.model.device.purifier.FilterBean;
import com.belderix.project352.utils.SystemUtil;
import com.belderix.project352.utils.ToastUtil;

public class FilterElementSnVM extends ViewModel {


    /**
     * Rows come in groups of three with positions 1, 2 and 3. Some prefixes repeat with the same
     * position, such as "T086D" at 2 and "T088A" at 2. For these the lookup returns the earlier
     * row.
     */
    private final FilterBean[] filterReg = new FilterBean[]{

            new FilterBean("高效复合过滤器Ⅰ", 1, 5000, "T083E", "FilterSN_1", "FilterLifeTimeTotal_1"),
            new FilterBean("强效甲醛过滤器", 2, 4900, "T083D", "FilterSN_2", "FilterLifeTimeTotal_2"),
            new FilterBean("高效复合过滤器Ⅱ", 3, 3300, "T083F", "FilterSN_3", "FilterLifeTimeTotal_3"),

            new FilterBean("高效空气过滤器", 1, 5000, "H080A", "FilterSN_1", "FilterLifeTimeTotal_1"),
            new FilterBean("高效异味过滤器", 2, 3100, "T080A", "FilterSN_2", "FilterLifeTimeTotal_2"),
            new FilterBean("中效空气过滤器", 3, 3400, "M080A", "FilterSN_3", "FilterLifeTimeTotal_3"),

            new FilterBean("高效空气过滤器", 1, 8760, "H086A", "FilterSN_1", "FilterLifeTimeTotal_1"),
            new FilterBean("高效矩阵过滤器", 2, 8000, "T086D", "FilterSN_2", "FilterLifeTimeTotal_2"),
            new FilterBean("中效空气过滤器", 3, 5000, "M086A", "FilterSN_3", "FilterLifeTimeTotal_3"),

            new FilterBean("强效脱臭过滤器", 1, 8760, "T086E", "FilterSN_1", "FilterLifeTimeTotal_1"),
            new FilterBean("高效矩阵过滤器", 2, 8000, "T086D", "FilterSN_2", "FilterLifeTimeTotal_2"),
            new FilterBean("高效复合过滤器", 3, 4800, "T086F", "FilterSN_3", "FilterLifeTimeTotal_3"),

            new FilterBean("超高效空气过滤器", 1, 8760, "H088A", "FilterSN_1", "FilterLifeTimeTotal_1"),
            new FilterBean("X-WAVE除味过滤器", 2, 4900, "T088A", "FilterSN_2", "FilterLifeTimeTotal_2"),
            new FilterBean("过敏原过滤器", 3, 4500, "F088A", "FilterSN_3", "FilterLifeTimeTotal_3"),

            new FilterBean("强效净化过滤器", 1, 6570, "H088X", "FilterSN_1", "FilterLifeTimeTotal_1"),
            new FilterBean("X-WAVE除味过滤器", 2, 4900, "T088A", "FilterSN_2", "FilterLifeTimeTotal_2"),
            new FilterBean("多效净化过滤器", 3, 4500, "F088C", "FilterSN_3", "FilterLifeTimeTotal_3"),

            new FilterBean("多维全效复合过滤器", 1, 6570, "H089X", "FilterSN_1", "FilterLifeTimeTotal_1"),
            new FilterBean("长效净味过滤器", 2, 5800, "T089A", "FilterSN_2", "FilterLifeTimeTotal_2"),
            new FilterBean("CTOF专效醛解过滤器", 3, 4500, "F089C", "FilterSN_3", "FilterLifeTimeTotal_3"),
    };

    /**
     * Example: "H086A" followed by 12 more characters is 17 long. With filterIndex 1 it matches
     * the "H086A" row and returns true. With filterIndex 2 no row matches, so the sn_error toast
     * is shown and the method returns false.
     */
    public boolean judgeSN(Activity activity, String sn, int filterIndex) {
        if (!TextUtils.isEmpty(sn)) {
            for (FilterBean filterBean : filterReg) {
                if (((filterBean.getPosition() == filterIndex) && sn.startsWith(filterBean.getReg())) &&
                        sn.length() == 17) {
                    return true;
                }
            }
            // This is reached only after the loop finds no matching row.
            ToastUtil.showCusToast(activity, SystemUtil.getString(R.string.sn_error));
        } else
            ToastUtil.showCusToast(activity, SystemUtil.getString(R.string.input_sn));
        return false;
    }

    /**
     * Has no length or empty check and calls startsWith on sn, so it expects a non-null serial,
     * normally one that has already passed judgeSN. It returns null when no row has both the
     * position and the prefix.
     */
    public FilterBean getFilterProperties(String sn, int filterIndex) {
        for (FilterBean filterBean : filterReg) {
            if (((filterBean.getPosition() == filterIndex) && sn.startsWith(filterBean.getReg()))) {
                return filterBean;
            }
        }
        return null;
    }
}
