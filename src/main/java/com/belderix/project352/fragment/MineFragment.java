/*
 * Fills the "Mine" page. It first shows what is already known: the user info cached in shared
 * preferences, and the unread and share counts held by the host activity. It then fetches fresh
 * user info from the server, caches it and redraws. The host activity pushes later counts in
 * through getUnReadMessage, updateSetting and updateShareNotice, which keep the value even when
 * the view is gone. UserInfoEvent posts and the results of the messages and help screens adjust
 * the page in place.
 */
package com.belderix.project352.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.belderix.project352.MyApplication;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.mine.notify.NotifyActivity;
import com.belderix.project352.activity.mine.setting.CustomServiceActivity;
import com.belderix.project352.activity.mine.setting.SettingActivity;
import com.belderix.project352.activity.mine.setting.SettingActivityOld;
import com.belderix.project352.activity.mine.setting.help.HelpAndFeedbackAty;
import com.belderix.project352.activity.mine.user.UserInfoActivity;
import com.belderix.project352.activity.mine.wait.WaitActivity;
import com.belderix.project352.databinding.FragmentMineBinding;
import com.belderix.project352.event.UserInfoEvent;
import com.belderix.project352.model.mine.SwitchModel;
import com.belderix.project352.model.mine.UnreadMessageModel;
import com.belderix.project352.model.mine.UserInfoModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.GlideUtil;
import com.belderix.project352.utils.OnClickFastListener;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.pelralia.threefivetwoaircleaner.ui.device.ShareDevicesListActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "Mine" tab of MainActivityNew (the old MainActivity's drawer as a page): the user's
 * portrait, nick name and phone from the app server, and the entries profile, messages, help and
 * feedback, device faults, shares, customer service and settings, with their unread marks.
 */
public class MineFragment extends Fragment {

    /**
     * Request codes of the two screens whose result updates the unread marks.
     */
    private static final int notifyBackCode = 10001, feedBackCode = 10002;

    /**
     * Null between onDestroyView and the next onCreateView; the request callbacks and the three
     * update methods called by the activity test it before touching views.
     */
    private FragmentMineBinding binding;
    /**
     * The cast makes this fragment usable only inside MainActivityNew; its caches, navigation
     * helpers and request transformers come from there.
     */
    private MainActivityNew activity;
    /**
     * The last user info shown; it is handed to the profile screen and patched in place by
     * UserInfoEvent.
     */
    private UserInfoModel userInfo;
    /**
     * Kept apart from the dots so the messages and help screens get the current count as an extra,
     * even if it arrived while the view was gone.
     */
    private int unreadFeedbackCount, unreadNotifyCount;
    /** Last share count handed in, kept for when the view does not exist yet (-100 = none). */
    private int shareNum = -100;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (MainActivityNew) requireActivity();
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists; updateUserInfo relies on this and uses the binding unchecked. EventBus rejects a
        // second registration of the same object, which this pairing avoids.
        EventBus.getDefault().register(this);
        initClick();
        // A pull reruns the fetch; the spinner is stopped by onComplete or onError of that
        // request.
        binding.swipeRefreshView.setOnRefreshListener(this::getUserInfo);

        // What the home screen already knows is shown at once; the user info is then fetched.
        showCachedUserInfo();
        if (activity.getCachedUnreadMessage() != null) {
            getUnReadMessage(activity.getCachedUnreadMessage());
        }
        // A count handed to updateShareNotice takes priority over the activity's airShareNum. -100
        // in both means no count yet, and the dot is left as the layout has it. E.g.
        // updateShareNotice(2) before the view existed leaves shareNum at 2, which is applied
        // here.
        int share = shareNum != -100 ? shareNum : activity.airShareNum;
        if (share != -100) {
            updateShareNotice(share);
        }
        updateSetting();
        // The fetch runs after the cached values are shown, so its result replaces them when it
        // arrives.
        getUserInfo();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        binding = null;
        super.onDestroyView();
    }

    private void initClick() {
        // One listener shared by the banner, the portrait and the nick name; without loaded user
        // info the bundle goes out empty.
        OnClickFastListener profile = new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                Bundle bundle = new Bundle();
                if (userInfo != null) {
                    bundle.putParcelable("INTENT_KEY1", userInfo);
                }
                activity.toActivity(UserInfoActivity.class, bundle);
            }
        };
        binding.vUser.setOnClickListener(profile);
        binding.ivPortrait.setOnClickListener(profile);
        binding.tvNickName.setOnClickListener(profile);

        binding.vMessage.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                Intent intent = new Intent(activity, NotifyActivity.class);
                intent.putExtra("INTENT_KEY1", unreadNotifyCount);
                // The request code lets onActivityResult pick up the count the screen hands back.
                startActivityForResult(intent, notifyBackCode);
            }
        });
        binding.vHelp.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                Intent intent = new Intent(activity, HelpAndFeedbackAty.class);
                intent.putExtra("INTENT_KEY1", unreadFeedbackCount);
                startActivityForResult(intent, feedBackCode);
            }
        });
        binding.vCase.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                activity.toActivity(WaitActivity.class);
            }
        });
        binding.vShare.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                Intent intent = new Intent(activity, ShareDevicesListActivity.class);
                // SINGLE_TOP keeps a second copy from being stacked when the share list is already
                // on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        binding.vService.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                activity.toActivity(CustomServiceActivity.class);
            }
        });
        binding.vSetting.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                navigateToSetting();
            }
        });
    }

    private void showCachedUserInfo() {
        String cached = SharedPreferenceUtil.getString("userInfo");
        // With nothing cached, the page stays blank until the fetch returns.
        if (TextUtils.isEmpty(cached)) {
            return;
        }
        try {
            // Gson throws a RuntimeException subtype on malformed JSON, which is caught below.
            UserInfoModel model = new Gson().fromJson(cached, UserInfoModel.class);
            if (model != null) {
                showUserInfo(model);
            }
        } catch (RuntimeException ignored) {
            // A broken cache is replaced by the fetch that follows.
        }
    }

    private void showUserInfo(UserInfoModel model) {
        // Needs a live binding; both callers run only while the view exists.
        userInfo = model;
        binding.tvNickName.setText(model.getDisplayName());
        binding.tvPhone.setText(model.getPhone());
        GlideUtil.getInstance().loadPortrait(binding.ivPortrait, model.getAvatar());
    }

    private void getUserInfo() {
        // Bound to the activity's DESTROY event, not to this view, so the request can finish after
        // onDestroyView; onNext therefore checks the binding.
        Network.createMxAPIService().getUserInfo()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(activity.applySchedulers())
                .compose(activity.handleResult("personal/info"))
                .subscribe(new CommonObserver<UserInfoModel>() {
                    @Override
                    public void onNext(UserInfoModel model) {
                        // Persisted before drawing, so the next start can show this profile at
                        // once through showCachedUserInfo.
                        SharedPreferenceUtil.putStringCache("userInfo", new Gson().toJson(model));
                        SharedPreferenceUtil.putInt("sp_user_id", model.getId());
                        // An empty phone does not overwrite the stored account.
                        if (!TextUtils.isEmpty(model.getPhone())) {
                            SharedPreferenceUtil.putString("user_account", model.getPhone());
                        }
                        if (binding != null) {
                            showUserInfo(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The spinner has to stop whether the request fails or succeeds; onError
                        // and onComplete are the two ways the request ends.
                        stopRefreshing();
                    }

                    @Override
                    public void onComplete() {
                        stopRefreshing();
                    }
                });
    }

    private void stopRefreshing() {
        if (binding != null) {
            binding.swipeRefreshView.setRefreshing(false);
        }
    }

    /**
     * Reads the push switch before opening settings; if that fails, settings open without the
     * "switchs" extra. isNewLogin picks the settings screen.
     */
    private void navigateToSetting() {
        // Nothing opens until this request ends; both branches make the same isNewLogin choice.
        Network.createMxAPIService().getSwitchState()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(activity.applySchedulers())
                .compose(activity.handleResult("/api/push/switch"))
                .subscribe(new CommonObserver<SwitchModel>() {
                    @Override
                    public void onNext(SwitchModel model) {
                        Bundle b = new Bundle();
                        b.putBoolean("switchs", model.switchs);
                        if (MyApplication.getInstance().isNewLogin) {
                            activity.toActivity(SettingActivity.class, b);
                        } else {
                            activity.toActivity(SettingActivityOld.class, b);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (MyApplication.getInstance().isNewLogin) {
                            activity.toActivity(SettingActivity.class);
                        } else {
                            activity.toActivity(SettingActivityOld.class);
                        }
                    }
                });
    }

    /**
     * Unread counts from the home screen: the message and feedback dots, the number of device
     * faults.
     */
    public void getUnReadMessage(UnreadMessageModel model) {
        // The counts are kept before the binding check, so a later tap passes the right number
        // even if the view was gone when they arrived.
        unreadNotifyCount = model.getPush();
        unreadFeedbackCount = model.getFeedback();
        if (binding == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the dot's space. E.g. push 3 shows the message dot,
        // feedback 0 hides the feedback dot, error 5 writes "5" and error 0 clears the text.
        binding.unreadNotify.setVisibility(model.getPush() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.unreadFeedback.setVisibility(model.getFeedback() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.tvWaitCount.setText(model.getError() > 0 ? String.valueOf(model.getError()) : "");
    }

    /** The settings dot shows while a newer app version is known (MainActivityNew.hasUpdate). */
    public void updateSetting() {
        if (binding == null) {
            return;
        }
        // GONE here, unlike the other dots, so a hidden update mark takes no room.
        binding.appUpdate.setVisibility(activity.hasUpdate ? View.VISIBLE : View.GONE);
    }

    /** The shares dot shows while there are unhandled share invitations. */
    public void updateShareNotice(int airShareNum) {
        // Stored first so onViewCreated can apply it later; any count of 0 or less hides the dot.
        shareNum = airShareNum;
        if (binding == null) {
            return;
        }
        binding.mineShareNew.setVisibility(airShareNum > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserInfoEvent event) {
        // Only the fields the event carries change; the view and userInfo are updated together, so
        // the profile screen gets the new values.
        if (!TextUtils.isEmpty(event.getNickName())) {
            binding.tvNickName.setText(event.getNickName());
            if (userInfo != null) {
                userInfo.setNick_name(event.getNickName());
            }
        }
        if (!TextUtils.isEmpty(event.getAvatar())) {
            GlideUtil.getInstance().loadPortrait(binding.ivPortrait, event.getAvatar());
            if (userInfo != null) {
                userInfo.setAvatar(event.getAvatar());
            }
        }
    }

    /**
     * The messages and help screens hand back their remaining unread count; zero hides the dot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, a missing intent or a destroyed view leaves the marks as they are.
        if (resultCode != android.app.Activity.RESULT_OK || data == null || binding == null) {
            return;
        }
        if (requestCode == notifyBackCode) {
            unreadNotifyCount = data.getIntExtra("INTENT_KEY1", 0);
            // Only a count of 0 changes the page: a missing extra reads as 0 and hides the dot,
            // while any other count leaves the dot as it was. E.g. a result of 2 keeps the dot and
            // 0 hides it.
            if (unreadNotifyCount == 0) {
                binding.unreadNotify.setVisibility(View.INVISIBLE);
            }
        } else if (requestCode == feedBackCode) {
            unreadFeedbackCount = data.getIntExtra("INTENT_KEY1", 0);
            if (unreadFeedbackCount == 0) {
                binding.unreadFeedback.setVisibility(View.INVISIBLE);
            }
        }
    }
}
