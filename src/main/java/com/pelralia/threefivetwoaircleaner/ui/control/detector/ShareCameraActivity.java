/*
 * Shows a live camera preview with a watermark of outdoor and indoor PM2.5 readings, city, date
 * and data source, and turns a captured frame into a watermarked image that is handed to
 * ShareActivity. ShareCameraTask's presenter fills the watermark through the View callbacks: it
 * loads the device and starts PM2.5 updates in onResume, and stops them in onPause. A capture goes
 * from the CameraView callback to onTackPhoto, which runs takePhoto on an RxJava io thread.
 * takePhoto writes and decodes the JPEG, crops and scales it to the preview size, draws the logo
 * and watermark views onto it and saves it. The saved path then comes back on the main thread.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.detector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.ShareActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.ShareCameraTask;
import com.pelralia.threefivetwoaircleaner.util.BitmapUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.widget.TakePhoto;
import com.google.android.cameraview.CameraView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the View side of ShareCameraTask, so the presenter pushes device and PM2.5 data into the
 * TextViews declared below.
 */
public class ShareCameraActivity extends BaseActivity implements View.OnClickListener, ShareCameraTask.View {

    private static final String TAG = "ShareCameraActivity";

    private CameraView cameraView;
    private ImageView ivLogo;
    private RelativeLayout rlWatermark;
    private TextView tvOutLevel;
    private TextView tvOutPm25;
    private TextView tvInLevel;
    private TextView tvInPm25;

    /**
     * Kept so onResume can read longitude and latitude again on each resume, because only mac and
     * city are saved in the instance state.
     */
    private Intent mIntent;
    private String city;
    private long mac;

    private ShareCameraTask.Presenter shareCameraPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.black_68));
        setContentView(R.layout.activity_detector_share_camera);

        cameraView = findViewById(R.id.camera_view);
        cameraView.setAutoFocus(true);
        cameraView.addCallback(callback);
        ivLogo = findViewById(R.id.iv_logo);
        rlWatermark = findViewById(R.id.rl_watermark);
        tvOutLevel = findViewById(R.id.tv_out_level);
        tvOutPm25 = findViewById(R.id.tv_out_pm25);
        tvInLevel = findViewById(R.id.tv_in_level);
        tvInPm25 = findViewById(R.id.tv_in_pm25);

        TextView tvAddress= findViewById(R.id.tv_address);
        TextView tvDate = findViewById(R.id.tv_date);

        // The custom font is applied only to the two numeric PM2.5 views, not to the level labels.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/din_regular.ttf");
        if(typeface != null){
            tvInPm25.setTypeface(typeface);
            tvOutPm25.setTypeface(typeface);
        }

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        tvDate.setText(df.format(new Date()));

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_take).setOnClickListener(this);

        mIntent = getIntent();

        // Falls back to 4 when the intent carries no "mac" extra.
        mac = mIntent.getLongExtra("mac", 4);
        city = mIntent.getStringExtra("city");

        // After recreation, the saved values replace the intent extras, so a state restore wins
        // over the launching intent.
        if(savedInstanceState != null) {
            mac = savedInstanceState.getLong("mac");
            city = savedInstanceState.getString("city");
        }
        tvAddress.setText(city);

        // Created last, after every view field is assigned, because the presenter's callbacks
        // write into those views.
        shareCameraPresenter = ShareCameraTask.create(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mac);
        outState.putString("city", city);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume so the watermark data refreshes, and startGetPm25 here is paired
        // with stopGetPm25 in onPause.
        shareCameraPresenter.loadDevice(mac);

        double longitude = mIntent.getDoubleExtra("longitude", 0d);
        double latitude = mIntent.getDoubleExtra("latitude", 0d);

        shareCameraPresenter.startGetPm25(this, city, longitude, latitude);

        cameraView.start();
    }

    @Override
    protected void onPause() {
        shareCameraPresenter.stopGetPm25();

        // The camera is released before super.onPause, mirroring cameraView.start() at the end of
        // onResume.
        cameraView.stop();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_take) {
            // Any exception from takePicture is only printed, so a failed capture leaves the
            // screen as it was and the callback never fires.
            try {
                cameraView.takePicture();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    Handler mBackgroundHandler;

    private Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    /**
     * Moves decoding, drawing and saving off the main thread with Schedulers.io() and delivers the
     * path back on the main thread. An empty path means takePhoto failed, and in that case no
     * share screen opens.
     */
    private void onTackPhoto(final byte[] data) {

        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String path = takePhoto(data);
            emitter.onNext(path);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    if (!TextUtils.isEmpty(path)) {
                        ShareActivity.toShare(this, path, 1, true);
                    }
                });

    }

    /**
     * Maps a reading to a level string and background drawable using half-open ranges. For
     * example, 80 falls in [76,116) and gives level 2, and 151 gives level 4. Any negative value,
     * including -1, and anything from 251 up fall through to level 5.
     */
    private Pair<Integer, Integer> getLevelDrawable(int pm25) {
        Pair<Integer, Integer> pair;
        if (pm25 >= 0 && pm25 < 36) {
            pair = new Pair<>(R.string.pm_level_0, R.drawable.camera_pm_level_0);
        } else if (pm25 >= 36 && pm25 < 76) {
            pair = new Pair<>(R.string.pm_level_1, R.drawable.camera_pm_level_1);
        } else if (pm25 >= 76 && pm25 < 116) {
            pair = new Pair<>(R.string.pm_level_2, R.drawable.camera_pm_level_2);
        } else if (pm25 >= 116 && pm25 < 151) {
            pair = new Pair<>(R.string.pm_level_3, R.drawable.camera_pm_level_3);
        } else if (pm25 >= 151 && pm25 < 251) {
            pair = new Pair<>(R.string.pm_level_4, R.drawable.camera_pm_level_4);
        } else {
            pair = new Pair<>(R.string.pm_level_5, R.drawable.camera_pm_level_5);
        }
        return pair;
    }

    /**
     * Writes the raw bytes to the same picture.jpg in the app's external pictures directory,
     * overwriting it each time, and then decodes that file with BitmapUtils.getRealBitmap. A write
     * failure is only logged, and decoding is still attempted.
     */
    private Bitmap getOriginalBitmap(final byte[] data) {

        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "picture.jpg");

        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            os.write(data);
            os.close();
        } catch (IOException e) {
            Log.w(TAG, "Cannot write to " + file, e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return BitmapUtils.getRealBitmap(file.getAbsolutePath());
    }

    /**
     * Returns the saved file path, or "" when decoding gives null, which onTackPhoto treats as
     * nothing to share.
     */
    private String takePhoto(byte[] data) {

        Bitmap originalBitmap = getOriginalBitmap(data);
        if (originalBitmap == null) {
            return "";
        }

        int surfaceViewWidth = cameraView.getWidth();
        int surfaceViewHeight = cameraView.getHeight();

        int BitmapOriginHeight = originalBitmap.getHeight();

        // crop the picture to the preview's aspect ratio, then scale it to the preview size
        int differWidth = (int) ((float) BitmapOriginHeight * (float) surfaceViewWidth / (float) surfaceViewHeight);
        if (differWidth > originalBitmap.getWidth()) {
            differWidth = originalBitmap.getWidth();
        }

        Matrix matrixCamera = new Matrix();
        matrixCamera.postScale(surfaceViewWidth / (float) differWidth, surfaceViewHeight / (float) BitmapOriginHeight);
        // The copy makes a mutable ARGB_8888 bitmap, which the Canvas below needs for drawing.
        Bitmap bitmap = Bitmap.createBitmap(originalBitmap, 0, 0, differWidth, BitmapOriginHeight, matrixCamera, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        if (!originalBitmap.isRecycled()) {
            originalBitmap.recycle();
        }

        Canvas canvas = new Canvas(bitmap);
        // Since the bitmap now matches the preview size, shifting by each view's offset from the
        // camera view draws the overlay where it appears on screen. The reverse translate puts the
        // origin back before the next overlay is drawn.
        canvas.translate(ivLogo.getLeft() - cameraView.getLeft(), ivLogo.getTop() - cameraView.getTop());
        ivLogo.draw(canvas);
        canvas.translate(-(ivLogo.getLeft() - cameraView.getLeft()), -(ivLogo.getTop() - cameraView.getTop()));

        canvas.translate(rlWatermark.getLeft() - cameraView.getLeft(), rlWatermark.getTop() - cameraView.getTop());
        rlWatermark.draw(canvas);
        canvas.translate(-(rlWatermark.getLeft() - cameraView.getLeft()), -(rlWatermark.getTop() - cameraView.getTop()));

        // The bitmap is recycled only after TakePhoto.save has used it.
        String path = TakePhoto.save(bitmap);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return path;
    }

    /**
     * Hands the captured JPEG bytes from CameraView to onTackPhoto.
     */
    private CameraView.Callback callback = new CameraView.Callback() {
        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            onTackPhoto(data);
        }
    };

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top instead of stacking a new
     * one. The extras set here are the ones onCreate and onResume read.
     */
    public static void toCamera(Context c, long mac, String city, double longitude, double latitude) {
        Intent intent = new Intent(c, ShareCameraActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        intent.putExtra("city", city);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        c.startActivity(intent);
    }

    /**
     * Appends a model string for device types 1 and 2. Any other type leaves only the prefix.
     */
    @Override
    public void showDeviceName(Device device) {
        TextView tvFrom = findViewById(R.id.tv_from);
        String from = "数据来自 ";
        byte deviceType = device.getDeviceType();
        switch (deviceType) {
            case 1:
                from += getString(R.string.M25);
                break;
            case 2:
                from += getString(R.string.X83);
                break;
            default:
                break;
        }
        tvFrom.setText(from);

    }

    @Override
    public void showOutsidePm25(int pm) {
        Pair<Integer, Integer> pair = getLevelDrawable(pm);
        // Readings from 36 to 75 get dark translucent text on their level background, and all
        // others get white. A value of -1 shows "--" as the number.
        if(pm >= 36 && pm < 76){
            tvOutLevel.setTextColor(0xB0000000);
        }else {
            tvOutLevel.setTextColor(0xFFFFFFFF);
        }
        tvOutLevel.setText(pair.first);
        tvOutLevel.setBackgroundResource(pair.second);
        tvOutPm25.setText(pm != -1 ? String.format(Locale.getDefault(), "%d", pm) : "--");
    }

    @Override
    public void showInsidePm25(int pm) {
        // Skips updates that arrive while the activity is finishing. Unlike the outdoor view, -1
        // here is printed as the number "-1".
        if (isFinishing()) {
            return;
        }

        Pair<Integer, Integer> pair = getLevelDrawable(pm);
        if(pm >= 36 && pm < 76){
            tvInLevel.setTextColor(0xB0000000);
        }else {
            tvInLevel.setTextColor(0xFFFFFFFF);
        }
        tvInLevel.setText(pair.first);
        tvInLevel.setBackgroundResource(pair.second);
        tvInPm25.setText(String.format(Locale.getDefault(), "%d", pm));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources when the screen is destroyed.
        shareCameraPresenter.onDestroy();
    }

    @Override
    public String getDescription() {
        return "访问拍照分享页面";
    }

}
