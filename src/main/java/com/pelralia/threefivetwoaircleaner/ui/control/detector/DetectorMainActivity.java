/*
 * Shows one detector's live screen: its name, current PM2.5 on a circular panel, a PM2.5 rank bar
 * chart, outside PM2.5, a location line and linkage and device-share icons. The activity is the
 * view side of DetectorMainTask. onResume asks the presenter to load the device, the rank and the
 * address, and to start listening for running parameters. onPause stops that listening, and the
 * presenter pushes results back through the show, update and refresh callbacks. A share popup
 * either captures the screen to an image or opens the camera screen.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.detector;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.ShareActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.DetectorRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.DetectorMainTask;
import com.belderix.project352.utils.AppUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.widget.ChartPager;
import com.pelralia.threefivetwoaircleaner.widget.DetectorCirclePanel;
import com.pelralia.threefivetwoaircleaner.widget.DetectorSharePopup;
import com.pelralia.threefivetwoaircleaner.widget.FlexibleLayout;
import com.pelralia.threefivetwoaircleaner.widget.TakePhoto;
import com.pelralia.threefivetwoaircleaner.widget.chart.Pm25BarChart;

import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class DetectorMainActivity extends BaseActivity implements View.OnClickListener,
        DetectorMainTask.View, EasyPermissions.PermissionCallbacks{

    private DetectorCirclePanel circlePanel;
    private Pm25BarChart pm25BarChart;
    private TextView tvTitle;
    private TextView tvLocate;
    private FlexibleLayout flexibleLayout;
    private ViewGroup toolbar;
    private View mcuNotice;
    private TextView tvPm25;
    private ImageView ivLinkage;
    private ImageView ivDeviceShare;
    private DetectorSharePopup sharePopup;

    private DetectorMainTask.Presenter mainPresenter;

    private ChartPager chartPager;

    /**
     * Identifies the device for every presenter call and for the settings and camera screens; it
     * is 4 when the launching intent has no "mac" extra.
     */
    private long mac;

    // address mode, toggled between 1 and 2 by tapping the location text
    private int tempAddress = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detector_main);
        SystemBarCompat.tint(this, findViewById(R.id.rl_main));
        toolbar = findViewById(R.id.toolbar);
        flexibleLayout = findViewById(R.id.fl_main);
        tvTitle = findViewById(R.id.tv_title);
        tvLocate = findViewById(R.id.tv_locate);
        tvPm25 = findViewById(R.id.tv_pm25);
        ivLinkage = findViewById(R.id.iv_linkage);
        ivDeviceShare = findViewById(R.id.iv_device_share);
        circlePanel = findViewById(R.id.circle_panel);
        pm25BarChart = findViewById(R.id.pm25_bar_chart);
        mcuNotice = findViewById(R.id.v_mcu_notice);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.tv_locate).setOnClickListener(this);
        // Choice 1 captures the screen and hands the saved image path to ShareActivity. Choice 2
        // opens the camera screen with the current city and coordinates from SpStore, but only
        // once checkAllPermission passes. Any other value is ignored.
        sharePopup = new DetectorSharePopup(this, new DetectorSharePopup.OnChooseListener() {
            @Override
            public void onChoose(int type) {
                switch (type) {
                    case 1:
                        String picPath = takeShot();
                        ShareActivity.toShare(DetectorMainActivity.this, picPath, 1, false);
                        break;
                    case 2:
                        // When permissions are missing, the request is started and nothing opens
                        // now; onPermissionsGranted only logs, so the camera screen opens on a
                        // later choice.
                        if(checkAllPermission()){
                            ShareCameraActivity.toCamera(DetectorMainActivity.this, mac, SpStore.get().getPresentCity(), SpStore.get().getPresentLongitude(),SpStore.get().getPresentLatitude());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        mac = getIntent().getLongExtra("mac", 4L);
        chartPager = new ChartPager(this, 1, mac);

        // Runs after the intent read so a saved mac wins over the intent's. chartPager above was
        // already built with the intent value.
        if (savedInstanceState != null && savedInstanceState.containsKey("mac")) {
            mac = savedInstanceState.getLong("mac");
        }
        // The presenter gets this activity as its view; its first calls come from onResume, after
        // all views are bound.
        mainPresenter = DetectorMainTask.create(this);
    }

    /**
     * Returns true only when both storage-write and camera permissions are held. Otherwise it
     * starts a request with code 0 and a rationale message and returns false; the outcome arrives
     * through onRequestPermissionsResult.
     */
    public boolean checkAllPermission(){
       String[] perms={Manifest.permission.WRITE_EXTERNAL_STORAGE,
               Manifest.permission.CAMERA};
       if(EasyPermissions.hasPermissions(this,perms)){
           return true;
       }
       else{
           EasyPermissions.requestPermissions( this,"为了您正常的使用,需要许可这些必要权限",0,perms);
           return false;
       }
    }
    @Override
    public void onClick(View v) {
        // Taps for which AppUtil.isFastClick(1000) reports true are dropped before any branch
        // runs.
        if (AppUtil.isFastClick(1000)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_share) {
            sharePopup.show(findViewById(R.id.iv_share));
        } else if (id == R.id.iv_setting) {
            DetectorSettingActivity.toSetting(this, mac);
        } else if (id == R.id.tv_locate) {
            // Alternates the mode 1→2→1, telling the presenter the new mode before storing it. A
            // tempAddress other than 1 or 2 would make the tap do nothing.
            switch (tempAddress) {
                case 1:
                    mainPresenter.changeAddress(this, 2);
                    tempAddress = 2;
                    break;
                case 2:
                    mainPresenter.changeAddress(this, 1);
                    tempAddress = 1;
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground. Re-applying tempAddress keeps the address
        // mode the user last picked.
        mainPresenter.loadDevice(mac);
        mainPresenter.getPm25Rank(this);
        mainPresenter.startListenRunningParameters(this);
        mainPresenter.changeAddress(this, tempAddress);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both save overloads store mac under the same key that onCreate reads back.
        outState.putLong("mac", mac);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mac);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startListenRunningParameters in onResume, so no running updates reach the
        // views while paused.
        mainPresenter.stopListenRunningParameters();
    }

    public static void toDetector(Context context, long mac) {
        Intent intent = new Intent(context, DetectorMainActivity.class);
        // SINGLE_TOP reuses an instance already on top instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    @Override
    public void showDetectorName(String deviceName) {
        // Names over 9 characters are cut to 9 plus an ellipsis, e.g. "LivingRoomDetector" (18)
        // becomes "LivingRoo…". Null or shorter names are set unchanged.
        if (null != deviceName && deviceName.length() > 9) {
            deviceName = deviceName.substring(0, 9) + "…";
        }
        tvTitle.setText(deviceName);
    }

    @Override
    public void updateRunningDisplay(DetectorRunningState state) {
        // Only the PM2.5 value of the running state is shown here.
        circlePanel.update(state.getPm25());
    }


    @Override
    public void showLinkageIcon(boolean showEnable) {
        ivLinkage.setVisibility(showEnable? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeviceShareIcon(boolean showEnable) {
        ivDeviceShare.setVisibility(showEnable? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLocate(String address) {
        tvLocate.setText(address);
    }

    @Override
    public void showPm25Rank(int pm25Average, float[] pm25s) {
        // Maps the average to a level and a color band. For example, 80 falls in 76–115, giving
        // level 2 and pm_level_2. A negative average matches no band and keeps level 0 with
        // pm_level_0.
        int level = 0;
        int colorId = R.color.pm_level_0;
        if (pm25Average >= 0 && pm25Average < 36) {
            colorId = R.color.pm_level_0;
        } else if (pm25Average >= 36 && pm25Average < 76) {
            colorId = R.color.pm_level_1;
            level = 1;
        } else if (pm25Average >= 76 && pm25Average < 116) {
            colorId = R.color.pm_level_2;
            level = 2;
        } else if (pm25Average >= 116 && pm25Average < 151) {
            colorId = R.color.pm_level_3;
            level = 3;
        } else if (pm25Average >= 151 && pm25Average < 251) {
            colorId = R.color.pm_level_4;
            level = 4;
        } else if (pm25Average >= 251) {
            colorId = R.color.pm_level_5;
            level = 5;
        }
        pm25BarChart.setBarSelectColor(ActivityCompat.getColor(this, colorId));
        pm25BarChart.update(level, pm25s);
    }

    @Override
    public void showOutsidePm25(int outsidePm) {
        // -1 marks a missing reading and shows "--"; any other value is printed as an integer,
        // e.g. 57 shows "57".
        String textLater = outsidePm != -1 ?
                String.format(Locale.getDefault(), "%d", outsidePm) : "--";
        tvPm25.setText(textLater);
    }

    @Override
    public void refreshSettingDisplays(boolean hasNewVersion) {
        // INVISIBLE rather than GONE keeps the notice's space in the layout when hidden.
        mcuNotice.setVisibility(hasNewVersion ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void exit() {
        // Leaving the screen on the presenter's request goes through normal back handling.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources once the activity is gone.
        mainPresenter.onDestroy();
    }

    /**
     * Renders the toolbar above the flexible layout's shot area into one ARGB_8888 bitmap, saves
     * it through TakePhoto and returns the saved path. The views must already be laid out, because
     * Bitmap.createBitmap rejects a zero width or height.
     */
    private String takeShot() {
        int width = toolbar.getWidth();
        int height = toolbar.getHeight() + flexibleLayout.getShotHeight();
        Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        // Paints the page background first so the image has it behind the views.
        Drawable drawable = ContextCompat.getDrawable(this, R.color.home_normal_bg);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        toolbar.draw(canvas);
        // Shifts the origin below the toolbar so the flexible layout draws under it; the next
        // translate restores the origin.
        canvas.translate(0, toolbar.getHeight());
        flexibleLayout.takeShot(canvas);
        canvas.translate(0, -toolbar.getHeight());
        String dest = TakePhoto.save(shot);
        // The pixels are no longer needed once saved, so the bitmap is freed before returning the
        // path.
        if (!shot.isRecycled()) {
            shot.recycle();
        }
        return dest;
    }

    @Override
    public String getDescription() {
        return "访问M25主页";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d("MainActivity", "onPermissionsGranted:" + requestCode + ":" + perms.toString());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d("MainActivity", "onPermissionsDenied:" + requestCode + ":" + perms.toString());

        // If the user denied any permission with "never ask again", direct them to the app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder=new AppSettingsDialog.Builder(this);
            builder.setTitle("友情提醒");
            builder.setRationale("为了您正常的使用,需要许可这些必要权限，请在设置权限管理里面打开这些权限！");
            builder.build().show();
        }
    }
}
