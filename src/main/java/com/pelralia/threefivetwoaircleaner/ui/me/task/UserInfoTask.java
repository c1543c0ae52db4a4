/*
 * Declares the user info screen contracts as nested interfaces of an interface, with no create
 * factory. The presenter loads or saves a UserInfo, and the view can close its activity.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.data.UserInfo;

public interface UserInfoTask {

    interface View {

        void showLoadingDialog();

        void updateUserInfo(UserInfo userInfo);

        void dismissLoadingDialog();

        void finishActivity();

    }

    interface Presenter {

        void load(RxBaseActivity activity);

        void save(RxBaseActivity activity, UserInfo data);

    }

}
