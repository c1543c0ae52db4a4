/*
 * Defines the view and presenter contracts for the user's own page. The presenter fetches user
 * info, messages and score data and handles attendance and store entry, each given the current
 * RxBaseActivity. The view receives the resulting nickname, portrait URL, message counts and score
 * values. create returns a MePresenter wired to the view.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.presenter.MePresenter;

public class MeTask {

    public static MePresenter create(View view){
        return new MePresenter(view);
    }

    public interface View {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void updateNickname(String nickname);

        void updatePortrait(String url);

        void updateNotice(int unReadMsg);

        void updateShareNotice(int inviteCount);

        void updateScore(int score, int goods);

        void updateAttendance(boolean slide);
    }

    public interface Presenter {
        void getUserInfo(RxBaseActivity activity);

        void getMessage(RxBaseActivity activity);

        void getScoreInfo(RxBaseActivity activity);

        void attendance(RxBaseActivity activity);

        void intoStore(RxBaseActivity activity);
    }
}
