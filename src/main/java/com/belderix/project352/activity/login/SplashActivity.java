/*
 * Runs the launch screen. On first launch it fetches agreement links and shows an agreement
 * dialog. Once that is accepted, or on any later launch, it calls MyApplication's init(), waits a
 * second and requests an optional advert. A valid advert counts down in whole seconds before
 * routing; without one, routing happens at once. Users with no stored access token go to a login
 * screen, and others go to the main screen, after logging in to the IoT account and binding the
 * push device if that session is absent. The static advert fields and the two click flags are
 * shared between the asynchronous callbacks and the click handler.
 */
package com.belderix.project352.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.login.newest.LoginPwdAty;
import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.dialog.DialogAgreement;
import com.belderix.project352.event.LoginEvent;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.model.login.ScreenPageModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.DateTimeUtil;
import com.belderix.project352.utils.GlideUtil;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.log.LogFileUtils;
import com.belderix.project352.utils.log.LogPet;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.ivScreen)
    ImageView ivScreen;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.v_bg)
    View vBg;
    /**
     * Set once the advert image has been opened; from then on isRun() stops routing and onResume()
     * routes instead, so returning from the link moves on to the next screen.
     */
    private boolean screenClick;
    /**
     * Set by the skip tap, which routes at once; the countdown's completion and error handlers
     * check it so routing is not started a second time.
     */
    private boolean skipClick;
    /**
     * adLink and delayTime are static, so values from an earlier instance stay set. initScreen()
     * clears them before each ad request.
     */
    private static String adLink;
    private static int delayTime;
    /**
     * Read in onInitData(); it defaults to true when no value is stored, so a fresh install sees
     * the agreement dialog.
     */
    private boolean isFirstOpen;
    /**
     * Agreement and privacy links from getSystemLinks(); they stay null if the request fails or
     * the response carries no links.
     */
    private String link;
    private String privacyPolicyLink;
    /**
     * Counts retries of loginWithAli() after retryable failures; it is reset to 0 whenever
     * retrying stops.
     */
    private int retryLoginCount = 0;

    @Override
    protected int getContentLayout() {
        // The same isNewLogin flag picks the login screen in run(), so the layout and the login
        // flow switch together.
        if (MyApplication.getInstance().isNewLogin) {
            return R.layout.activity_splash1;
        } else {
            return R.layout.activity_splash;
        }

    }

    @Override
    protected void onInit() {
        StatusBarUtil.darkMode(this);
    }

    private void showAgreeDialog() {
        // The dialog only appears while the first-open flag is still true.
        if (!isFirstOpen) {
            return;
        }
        new DialogAgreement(link, privacyPolicyLink, new DialogAgreement.OnAgreementListener() {
            @Override
            public void ensure(DialogAgreement dialogAgreement) {
                // Storing false before continuing means later launches go straight to startTimer()
                // from onInitData().
                SharedPreferenceUtil.putBoolean("isFirstOpen", false);
                dialogAgreement.dismiss();
                vBg.setVisibility(View.GONE);
                startTimer();
            }

            @Override
            public void cancel() {
                // Declining closes the splash screen without initialising the application or
                // routing anywhere.
                finish();
            }
        }).show(getSupportFragmentManager(), "showAgreeDialog");
    }

    private void startTimer() {
        // Reached only after the agreement is accepted or on a later launch, so on first launch
        // application initialisation waits for consent.
        MyApplication.getInstance().init();
        // Holds the splash for 1000 ms; the timer emits once and then completes, and completion
        // starts the advert request.
        Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(new CommonObserver<Long>() {
            @Override
            public void onComplete() {
                initScreen();
            }
        });
    }

    @Override
    protected void onInitData() {
        closeAndroidPDialog();
        //首次打开 加载协议资料
        isFirstOpen = SharedPreferenceUtil.getBoolean("isFirstOpen", true);
        if (!isFirstOpen) {
            startTimer();
            return;
        }
        //第一次去请求协议 地址
        vBg.setVisibility(View.VISIBLE);
        Network.createMxAPIService().getSystemLinks()
                .subscribeOn(Schedulers.io())
                .compose(handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<LinkResponseModel>() {
                    @Override
                    public void onNext(LinkResponseModel linkResponseModel) {
                        // The dialog opens with the links the response carries, or without them.
                        if (linkResponseModel.getLinks() != null) {
                            link = linkResponseModel.getLinks().getLink_protocol();
                            privacyPolicyLink = linkResponseModel.getLinks().getLink_privacy_agreement();
                        }
                        showAgreeDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Offline or refused: the dialog opens without links, whose taps then show a toast.
                        super.onError(e);
                        showAgreeDialog();
                    }
                });
    }

    private void initScreen() {
        // Reset first so a countdown or link left by an earlier instance cannot drive this one; if
        // no valid advert arrives, delayTime stays 0 and onComplete routes at once.
        delayTime = 0;
        adLink = null;
        Network.createMxAPIService()
                .getScreenPage()
                .compose(applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ScreenPageModel>() {
                    @Override
                    public void onNext(ScreenPageModel screenPageModel) {
                        // An advert without an end time, or whose end time has passed, is ignored,
                        // which leaves delayTime at 0.
                        if (TextUtils.isEmpty(screenPageModel.getEnd_time())) {
                            return;
                        }
                        long endTime = DateTimeUtil.getLongByStringDate(screenPageModel.getEnd_time());
                        if (System.currentTimeMillis() > endTime) {
                            return;
                        }
                        delayTime = screenPageModel.getCountdown();
                        adLink = screenPageModel.getExternal_link();
                        // delayTime and adLink are stored before this check, so even with the
                        // views gone onComplete still starts the countdown.
                        if (ivScreen == null) {
                            return;
                        }
                        ivScreen.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadImage(ivScreen, screenPageModel.getPicture(), null);
                        tvSkip.setVisibility(View.VISIBLE);
                        tvSkip.setText(String.format(getString(R.string.splash_skip), delayTime));
                    }

                    @Override
                    public void onComplete() {
                        // For example, a countdown of 3 starts a four-step countdown, while 0 or
                        // no advert routes straight away.
                        if (delayTime > 0) {
                            countdown();
                        } else {
                            isRun();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed advert request does not block startup; routing goes ahead
                        // without an advert.
                        isRun();
                    }
                });
    }

    private void countdown() {
        // With delayTime 3 the interval emits 0 at once and then one value per second, mapped to
        // 3, 2, 1, 0 on the skip label; after the fourth value take() completes the stream and
        // routing starts.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .take(delayTime + 1)
                .map(aLong -> delayTime - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (tvSkip != null) {
                            tvSkip.setText(String.format(getString(R.string.splash_skip), aLong));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (skipClick) {
                            return;
                        }
                        isRun();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (skipClick) {
                            return;
                        }
                        isRun();
                    }
                });
    }

    private void isRun() {
        // While the advert is open in another app, routing is left to onResume().
        if (screenClick) {
            return;
        }
        run();
    }


    private void run() {
        String token = SharedPreferenceUtil.getString("access_token");
        LogPet.Companion.d("app token->" + token);
        // With no stored token the user goes to the password login or the older login screen,
        // chosen by isNewLogin, and the splash closes.
        if (TextUtils.isEmpty(token)) {
            if (MyApplication.getInstance().isNewLogin) {
                toActivity(LoginPwdAty.class);
            } else {
                toActivity(LoginActivity.class);
            }
            finish();
            return;
        }
        // The token is passed to Network.refreshToken() before the IoT login state is checked.
        Network.refreshToken(token);
        navigateToMain(token);
    }

    private void navigateToMain(String token) {
        // A live IoT session goes straight to the main screen; otherwise the stored token is used
        // to log in to it again.
        if (LoginBusiness.isLogin()) {
            toActivity(MainActivityNew.class);
            finish();
        } else {
            LogFileUtils.INSTANCE.writeLogout("token is exist ,but iot is logout");
            loginWithAli(token);
        }
    }

    private void loginWithAli(String token) {
        AliAPI.getInstance().aliLogin(token)
                .observeOn(Schedulers.io())
                .flatMap(s -> {
                    // The push service's device id is sent as client_id, with client_type set to
                    // android.
                    String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                    Map<String, Object> map = new HashMap<>();
                    map.put("client_id", deviceId);
                    map.put("client_type", "android");
                    return Network.createMxAPIService().bindPush(map);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ResultModel<EmptyModel>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ProgressDialogUtil.dismiss();
                        toActivity(MainActivityNew.class);
                        EventBus.getDefault().post(new LoginEvent());
                        finish();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        AppUtil.clearClickTime();
                        if (throwable instanceof MxException) {
                            MxException exception = (MxException) throwable;
                            // Codes 500, 4103 and AliResponseCode.ERR_NETWORK are retried:
                            // starting from 0, up to three retries run, so four attempts in all;
                            // after that the progress dialog is dismissed, the count is reset and
                            // the user stays on this screen.
                            if (exception.getCode() == 500 || exception.getCode() == 4103 || AliResponseCode.ERR_NETWORK == exception.getCode()) {
                                if (retryLoginCount < 3) {
                                    retryLoginCount++;
                                    loginWithAli(token);
                                } else {
                                    ProgressDialogUtil.dismiss();
                                    retryLoginCount = 0;
                                }
                                return;
                            }
                        }
                        // Any other failure is written to the logout log and the session is ended
                        // through logout(true).
                        LogFileUtils.INSTANCE.writeLogout("authCodeLogin onFail：;msg:" + throwable);
                        logout(true);
                        ProgressDialogUtil.dismiss();
                        retryLoginCount = 0;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the advert link moves on to routing; screenClick is not cleared here.
        if (screenClick) {
            run();
        }
    }

    /**
     * 通过反射关闭 Android P 上的隐藏 API 警告弹窗
     */
    private void closeAndroidPDialog() {
        // Each reflective step has its own try block, so a failure in the first does not stop the
        // second; failures are only printed.
        try {
            Class<?> clzz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> construct = clzz.getDeclaredConstructor(String.class);
            construct.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so invoke receives null; the flag is then set on
            // the returned instance.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ivScreen, R.id.tvSkip})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tvSkip:
                // The skip flag is set before run() so that a countdown still ticking does not
                // route again when it finishes.
                skipClick = true;
                run();
                break;
            case R.id.ivScreen:
                // An advert without a link ignores taps, and screenClick stays false.
                if (TextUtils.isEmpty(adLink)) {
                    return;
                }
                screenClick = true;
                // Opens adLink with the system VIEW action; screenClick, set just above, hands
                // routing over to onResume().
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri content_url = Uri.parse(adLink);
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }
}
