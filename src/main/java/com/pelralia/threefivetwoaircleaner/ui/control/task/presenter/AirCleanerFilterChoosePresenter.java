/*
 * Loads a device's filters and the filter categories for display, warns about worn filters, and
 * adds a new filter through a handshake with the device over TCP before registering it on the
 * server. getFilters must run first: it looks up the device, subscribes to reply strings on RxBus,
 * and fetches the categories and then the filters. addFilter starts a countdown and a Handler loop
 * that resends the set-filter command every 2000 ms until "AddSend" arrives. It then resends the
 * serial-number command until "AddSuccess" arrives, and finally posts the filter to the server.
 * The countdown's timeout message, abortAddFilter and exit tear the loop down. The two response
 * flags and the pending Handler messages are the shared state.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.model.FilterCategory;
import com.pelralia.threefivetwoaircleaner.model.FilterCategoryManager;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.filter.FilterService;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.AddFilterRequest;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFilterCategoryListResult;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFiltersResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.utils.ObjectsUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.AirCleanerFilterChooseTask;
import com.pelralia.threefivetwoaircleaner.util.CountDownTask;
import com.pelralia.threefivetwoaircleaner.util.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirCleanerFilterChoosePresenter extends AirCleanerFilterChooseTask.Presenter {
    /**
     * Message codes for the two resend loops, kept apart from 1 to 3, which the countdown uses.
     */
    private static final int SEND_FILTER_SM_CODE = 0x1111;
    private static final int SEND_FILTER_SET_CODE = 0x2222;

    private RxBaseActivity context;
    private AirCleanerFilterChooseTask.View view;

    private Device device;
    //加锁防止重复发码
    private boolean isSetResponed;
    /**
     * Set when "AddSuccess" is seen; it ends the serial-number resend loop and keeps addToServer
     * from running twice for one add, just as isSetResponed does for "AddSend" and the set-filter
     * loop.
     */
    private boolean isAddResponed;
    /**
     * Times the add: addFilter starts it, its messages 1 to 3 arrive on the handler below, and
     * isCompleted makes device replies that arrive after the timeout be ignored.
     */
    private CountDownTask countDownTask;
    /**
     * The filter being added, stored by addFilter and read by both resend loops, the RxBus
     * consumer and addToServer.
     */
    private Filter filter;
    /**
     * Built with no Looper argument, so it runs on the looper of the thread that constructs the
     * presenter; every message and flag change is handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1-3 are posted by CountDownTask
                case 1:
                    // msg.obj is cast to Integer, so the countdown's messages 1 and 2 must carry
                    // boxed ints.
                    view.showAddingDialog((Integer) msg.obj);
                    break;
                case 2:
                    view.updateAddingDialogProgress((Integer) msg.obj);
                    break;
                case 3:
                    // Timeout: an in-flight server add is disposed so its result no longer reaches
                    // the view, and all queued resends are dropped before the failure toast.
                    if (subscription != null) {
                        subscription.dispose();
                        subscription = null;
                    }
                    handler.removeCallbacksAndMessages(null);
                    view.dismissAddingDialog();
                    Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                    break;
                case SEND_FILTER_SM_CODE:
                    Log.i("handler", "设置滤芯指令");
                    sendAddFilterCode(filter);
                    // The command is rescheduled only while no reply flag is set; the RxBus
                    // consumer also removes the queued copy, so a reply ends the loop whether it
                    // arrives before or after this check.
                    if (!isAddResponed) {
                        handler.sendEmptyMessageDelayed(SEND_FILTER_SM_CODE, 2000);
                    }
                    break;
                case SEND_FILTER_SET_CODE:
                    Log.i("handler", "设置滤芯指令");
                    sendSetFilterCode(filter);
                    // Same rescheduling rule for the set-filter command, governed by
                    // isSetResponed.
                    if (!isSetResponed) {
                        handler.sendEmptyMessageDelayed(SEND_FILTER_SET_CODE, 2000);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private Disposable subscription;

    public AirCleanerFilterChoosePresenter(RxBaseActivity context, AirCleanerFilterChooseTask.View view) {
        this.context = context;
        this.view = view;
        this.isSetResponed = false;
        this.isAddResponed = false;
        countDownTask = new CountDownTask();
    }

    @Override
    public void getFilters(RxBaseActivity context, long id) {
        // Cached for the two send methods, which do nothing while it is null; an add started
        // before this lookup only waits out the countdown.
        device = DeviceCollection.getInstance().getDevice(id);
        // Replies arrive as plain strings and are observed on the main thread, keeping flag
        // changes on the handler's thread.
        RxBus.get().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String msg) throws Exception {
                        // "AddSend" confirms the set-filter step, so that loop stops and the
                        // serial-number loop starts, unless the add already timed out or this
                        // reply was already handled.
                        if (ObjectsUtil.equals(msg, "AddSend")) {
                            //移除第一次发的滤芯指令
                            handler.removeMessages(SEND_FILTER_SET_CODE);
                            //判断滤芯是否设置完成
                            if (!countDownTask.isCompleted() && !isSetResponed) {
                                isSetResponed = true;
                                handler.sendEmptyMessage(SEND_FILTER_SM_CODE);
                            }
                        }
                        // "AddSuccess" means the device accepted the serial number; that loop
                        // stops and the filter is registered on the server once.
                        if (ObjectsUtil.equals(msg, "AddSuccess")) {
                            //移除添加滤芯指令
                            handler.removeMessages(SEND_FILTER_SM_CODE);
                            //判断滤芯是否设置完成
                            if (!countDownTask.isCompleted() && !isAddResponed) {
                                isAddResponed = true;
                                addToServer(filter);
                            }
                        }
                    }
                });

        view.showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        // Even the category request, which has no other parameters, carries a sign computed over
        // the empty map.
        param.put("sign", MySignature.getSign(param));
        ServiceGenerator.createService(context, FilterService.class)
                .getFilterCategories(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetFilterCategoryListResult>() {
                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onNext(GetFilterCategoryListResult getFilterCategoryListResult) {
                        // Categories are stored before the filters are fetched, because the loop
                        // below resolves each filter's category by brand through the manager.
                        FilterCategoryManager.getInstance().update(getFilterCategoryListResult.getList());
                        Map<String, Object> param = new HashMap<>();
                        param.put("token", SpStore.get().getToken());
                        param.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(id)));
                        param.put("sign", MySignature.getSign(param));
                        ServiceGenerator.createService(context, FilterService.class)
                                .getFilters(param)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new DefaultObserver<GetFiltersResult>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        view.dismissLoadingDialog();
                                        HttpError.handleNetworkError(context, e);
                                    }

                                    @Override
                                    public void onNext(GetFiltersResult getFiltersResult) {
                                        view.dismissLoadingDialog();
                                        List<Filter> filters = getFiltersResult.getList();
                                        // A null list leaves the display unchanged and shows no
                                        // dialog; the loading dialog is already closed by then.
                                        if (filters != null) {
                                            view.refreshFilterDisplay(filters);
                                            int warningCount = 0, damagedCount = 0;
                                            StringBuilder warningFilters = new StringBuilder();
                                            StringBuilder damagedFilters = new StringBuilder();
                                            int lifeTimeTotal;
                                            float ratio;
                                            for (Filter filter : filters) {
                                                //剩余寿命不超过5%提示更换，耗尽则为损坏
                                                FilterCategory category = FilterCategoryManager.getInstance().getCategoryByBrand(filter.getBrand());
                                                // Filters whose brand has no known category are
                                                // skipped and never counted.
                                                if (category != null) {
                                                    lifeTimeTotal = category.getLifeTimeTotal();
                                                    // The ratio is the remaining share of total life,
                                                    // with filterLife as the used amount: total 1000 and
                                                    // used 960 gives 0.04, a warning; used 1000 gives 0
                                                    // and used 1200 gives -0.2, both damaged; used 900
                                                    // gives 0.1, which adds no entry.
                                                    ratio = (lifeTimeTotal - filter.getFilterLife()) * 1f / lifeTimeTotal;
                                                    if (ratio <= 0.05f) {
                                                        if (ratio <= 0.0f) {
                                                            damagedCount++;
                                                            // A separator goes before every name but the first,
                                                            // so two damaged filters read A，B with no trailing
                                                            // separator.
                                                            if (damagedCount > 1) {
                                                                damagedFilters.append("，");
                                                            }
                                                            damagedFilters.append(category.getName());
                                                        } else {
                                                            warningCount++;
                                                            if (warningCount > 1) {
                                                                warningFilters.append("，");
                                                            }
                                                            warningFilters.append(category.getName());
                                                        }

                                                    }
                                                }
                                            }

                                            //显示过期，损坏弹出框
                                            if (warningCount > 0 || damagedCount > 0) {
                                                // Both builders are passed even when one of them is
                                                // empty, so the view has to handle either text being
                                                // blank.
                                                view.showFilterChangeDialog(warningFilters, damagedFilters);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void addFilter(RxBaseActivity context, Filter filter) {
        // Stores the filter for the loops, starts the countdown with 30, and clears both flags so
        // replies from an earlier add do not block this one.
        this.filter = filter;
        countDownTask.start(handler, 30);
        isSetResponed = false;
        isAddResponed = false;
        // The first set-filter command goes out at once; the handler then repeats it every 2000
        // ms.
        handler.sendEmptyMessage(SEND_FILTER_SET_CODE);
    }

    private void sendSetFilterCode(Filter filter) {
        if (device == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Positions are shifted down by one for the device, so position 1 is sent as 0.
        bundle.putInt("filterPosition", filter.getPosition() - 1);

        SenderController.sendTcpData(device, DeviceCommandBuilder.controlACFilter(device, bundle));
    }

    private void sendAddFilterCode(Filter filter) {
        if (device == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("filterType", filter.getSerialNum());
        bundle.putInt("totalAge", filter.getLifeTimeTotal());
        // Used life is whatever the filter carries, such as the server's used time set when its
        // serial was checked.
        bundle.putInt("usedAge", filter.getFilterLife());
        bundle.putInt("filterPosition", filter.getPosition() - 1);
        // Narrowed to an int and then to its low eight bits, so values above 127 wrap to
        // negatives; for example, 200 becomes -56.
        bundle.putByte("alarmStandard", (byte) (int) filter.getAlarmValue());

        SenderController.sendTcpData(device, DeviceCommandBuilder.sendSnCodeToDevice(device, bundle));
    }

    /**
     * Registers the filter by token, brand, MAC, position and serial; the disposable is kept so
     * that a timeout or an abort can cancel the call.
     */
    private void addToServer(Filter filter) {
        AddFilterRequest request = AddFilterRequest.create()
                .token(SpStore.get().getToken())
                .brand(filter.getBrand())
                .macAddress(filter.getMacAddress())
                .position(filter.getPosition())
                .serialNum(filter.getSerialNum());

        subscription = ServiceGenerator.createService(context, FilterService.class)
                .addFilter(request.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(result -> {
                    // Both outcomes stop the countdown first, so its timeout does not follow a
                    // result already shown.
                    countDownTask.stop();
                    view.dismissAddingDialog();
                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                    view.showNewFilter(filter);
                }, e -> {
                    countDownTask.stop();
                    view.dismissAddingDialog();
                    HttpError.handleNetworkError(context, e);
                });

    }

    @Override
    public void abortAddFilter(RxBaseActivity context) {
        // Only a running add is stopped and its server call disposed; queued messages are removed
        // in every case, which ends any resend loop.
        if (!countDownTask.isCompleted()) {
            countDownTask.stop();
            if (subscription != null) {
                subscription.dispose();
                subscription = null;
            }
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void exit() {
        // Stops the countdown and clears every queued message, so no resend or dialog update runs
        // after the screen leaves.
        if (countDownTask != null) {
            countDownTask.stop();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
