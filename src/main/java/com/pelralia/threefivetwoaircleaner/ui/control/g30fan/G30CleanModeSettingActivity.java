/*
 * Lets the user choose a PM2.5 threshold, an upper fan speed and a lower fan speed for one device,
 * then sends them to the server. A caller opens it through toSetting, which carries the device MAC
 * and current values as intent extras. onCreate fills the option lists, reads those extras in
 * showDefault and looks the device up by MAC. Each row click opens the shared picker dialog, and
 * the chosen value reaches setValue through selectedId. Complete posts a signed request, and on
 * success returns the MAC, which the caller reads with getMac.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.g30fan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.ButtonListDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class G30CleanModeSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code given to startActivityForResult in toSetting, so the caller can match this
     * screen's result in onActivityResult.
     */
    public final static int CLEAN_MODE_SETTING=1;

    @Override
    public String getDescription() {
        return null;
    }
    private TextView tvPm25;
    private TextView tvUpper;
    private TextView tvLower;
    /**
     * Every entry is a numeric string because setValue parses the picked entry with
     * Integer.parseInt. upper_83 offers five speeds and upper_50 offers four.
     */
    public final List<String> pms = new ArrayList<>();
    public final List<String> upper_83=new ArrayList<>();
    public final List<String> upper_50=new ArrayList<>();
    public final List<String> lowers = new ArrayList<>();
    private ButtonListDialog dialog;
    private Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fills the lists, so it can run before the layout exists. Clearing first means a
        // repeated call leaves exactly the listed entries.
        setList();
        setContentView(R.layout.activity_g30_celan_model_setting);

        tvPm25=findViewById(R.id.tv_pm25);
        tvUpper=findViewById(R.id.tv_up_grade);
        tvLower=findViewById(R.id.tv_underdrive);

        // Must come after the three findViewById calls, because showDefault writes the starting
        // values into those TextViews.
        showDefault();

        findViewById(R.id.rl_mp25).setOnClickListener(this);
        findViewById(R.id.rl_up_grade).setOnClickListener(this);
        findViewById(R.id.rl_underdrive).setOnClickListener(this);
        findViewById(R.id.tv_complete).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    private void setList(){
        pms.clear();
        upper_83.clear();
        upper_50.clear();
        lowers.clear();
        pms.add("5");
        pms.add("10");
        pms.add("15");
        upper_83.add("2");
        upper_83.add("3");
        upper_83.add("4");
        upper_83.add("5");
        upper_83.add("6");
        upper_50.add("2");
        upper_50.add("3");
        upper_50.add("4");
        upper_50.add("5");
        lowers.add("1");
        lowers.add("2");
        lowers.add("3");
    }


    /**
     * Current selection, seeded from the intent extras and changed only by setValue; setCleanMode
     * sends these fields.
     */
    private long mac;
    private int pm;
    private int upper;
    private int lower;
    private void showDefault(){
        Intent intent=getIntent();
        if(getIntent()!=null){
            // Each default applies on its own when its extra is absent. For example, toSetting
            // with a null device puts no extras, so the screen shows pm 10, upper 4 and lower 2.
            mac=intent.getLongExtra("mac",4L);
            pm=intent.getIntExtra("pm",10);
            upper=intent.getIntExtra("upper",4);
            lower=intent.getIntExtra("lower",2);
        }
        tvPm25.setText(pm+getString(R.string.unit_pm));
        tvUpper.setText(upper+"档");
        tvLower.setText(lower+"档");
        // finish() does not return from onCreate, so when no device matches, the listener setup
        // after showDefault still runs.
        device=DeviceCollection.getInstance().getDevice(mac);
        if(device==null){
            Toast.makeText(this,"设备不存在",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public static void toSetting(Activity context, LinkageDevice lindageDevice){
        Intent intent=new Intent(context,G30CleanModeSettingActivity.class);
        if(lindageDevice!=null){
            intent.putExtra("mac", NetUtil.macAddressStringToLong(lindageDevice.getMacAddress()));
            // The threshold is cast to int so it can be read back with getIntExtra, and any
            // fraction is dropped.
            intent.putExtra("pm",(int)lindageDevice.getUpperThreshold());
            intent.putExtra("upper",lindageDevice.getUpperSpeed());
            intent.putExtra("lower",lindageDevice.getLowerSpeed());
        }
        context.startActivityForResult(intent,CLEAN_MODE_SETTING);
    }

    public static long getMac(Intent data){
        // Falls back to the same 4L default as showDefault when the intent or its extra is
        // missing.
        return data!=null? data.getLongExtra("mac",4L):4L;
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.rl_mp25){
            showDialog(v.getId(),pms);
        }else if(id==R.id.rl_up_grade) {
            // The upper row opens only when the device was found. Device type 3 gets the
            // four-entry list and every other type gets the five-entry list.
            if (device!=null) {
                showDialog(v.getId(), device.getDeviceType()==3? upper_50:upper_83);
            }
        }else if(id==R.id.rl_underdrive){
            showDialog(v.getId(),lowers);
        }else if(id==R.id.tv_complete) {
            setCleanMode();
        }else if(id==R.id.iv_back){
            onBackPressed();
        }
    }

    private int selectedId;
    /**
     * A single dialog is reused, and its listener is replaced on each call. selectedId records
     * which row opened it so that setValue knows which field to change.
     */
    private void showDialog(int id,List<String> list){
        if(dialog==null){
            dialog=new ButtonListDialog(this);
        }
        dialog.setOnValueChooseListener(new ButtonListDialog.OnValueChooseListener() {
            @Override
            public void toUpdate(String value) {
                setValue(Integer.parseInt(value));
            }
        });
        selectedId=id;
        dialog.show(list);
    }

    /**
     * Keeps upper strictly above lower, and a rejected pick leaves both the value and its text
     * unchanged. With lower 2, picking upper 2 fails because 2<=2, while picking 3 sets upper to
     * 3. After that, picking lower 3 fails because 3>=3.
     */
    private void setValue(int value){
        if(selectedId==R.id.rl_mp25){
            pm=value;
            tvPm25.setText(pm+getString(R.string.unit_pm));
        }else if(selectedId==R.id.rl_up_grade){
            if(value<=lower){
                Toast.makeText(this,"上档位需高于下档位",Toast.LENGTH_SHORT).show();
                return;
            }
            upper=value;
            tvUpper.setText(upper+"档");
        }else if(selectedId==R.id.rl_underdrive){
            if(value>=upper){
                Toast.makeText(this,"下档位需低于上档位",Toast.LENGTH_SHORT).show();
                return;
            }
            lower=value;
            tvLower.setText(lower+"档");
        }
    }

    private void setCleanMode(){
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        // The long MAC is turned back into bytes and then into a colon-free string for the
        // request.
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mac)));
        map.put("upperThreshold", pm);
        map.put("lowerThreshold", pm);
        map.put("upperSpeed", upper);
        map.put("lowerSpeed",lower);
        // The sign is computed over the entries already in the map, so any new parameter must be
        // put before this line to be covered by it.
        map.put("sign", MySignature.getSign(map));
        DeviceService service = ServiceGenerator.createService(this, DeviceService.class);
        // The request runs on the IO thread and delivers on the main thread. It is bound until
        // DESTROY, so no callback reaches a destroyed activity.
        service.setCleanMode(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(G30CleanModeSettingActivity.this.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Success comes from isSuccess(). The analytics call runs for both
                        // outcomes, after finish() has already been requested.
                        onChangeCleanModeResult(httpResult.isSuccess());
                        TalkingDataUtil.setCleanModeParams();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors take the failure path, so the screen closes
                        // without setting a result.
                        onChangeCleanModeResult(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Only success sets RESULT_OK with the MAC. Both paths finish, so on failure the caller
     * receives the default RESULT_CANCELED.
     */
    private void onChangeCleanModeResult(boolean success){
        if(success){
            Intent intent=new Intent();
            intent.putExtra("mac",mac);
            setResult(Activity.RESULT_OK,intent);
        }
        finish();
    }


}
