/*
 * Runs as a started service. onStartCommand checks the apk_url extra and the downloading flag,
 * then starts one background thread that streams the file to app storage. The result is posted
 * back to the main thread, which clears the flag, then either shows a failure toast or opens the
 * installer through a FileProvider URI, and finally stops the service. START_NOT_STICKY means a
 * killed service is not restarted, so an interrupted download is dropped.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.belderix.project352.constants.Hosts;
import com.pelralia.threefivetwoaircleaner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new app version from the "apk_url" extra and opens the system installer on it,
 * then stops. A start while a download runs is ignored.
 */
public class UpdateByStartService extends Service {

    /**
     * A FileProvider must be declared with this authority, and its paths must cover the download
     * folder, or getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.belderix.project352.provider";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set before the thread starts and cleared only in the posted main-thread callback, so a start
     * that arrives mid-download sees true.
     */
    private volatile boolean downloading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent == null ? null : intent.getStringExtra("apk_url");
        if (TextUtils.isEmpty(url)) {
            // Without a URL there is nothing to do, so only this start is stopped.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (downloading) {
            // Returns without stopSelf; the running download's final stopSelf() ends the service
            // for this start as well.
            return START_NOT_STICKY;
        }
        downloading = true;
        Toast.makeText(this, R.string.air_update_downloading, Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = download(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        if (apk == null) {
                            Toast.makeText(UpdateByStartService.this, R.string.air_update_failed, Toast.LENGTH_SHORT).show();
                        } else {
                            install(apk);
                        }
                        // stopSelf() without a start id stops the service whatever starts came in
                        // meanwhile.
                        stopSelf();
                    }
                });
            }
        }, "apk-download").start();
        return START_NOT_STICKY;
    }

    /** The downloaded file, or null when the download failed. */
    private File download(String url) {
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // cache directory is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A fixed name, so each download overwrites the previous file.
        File apk = new File(dir, "air352_update.apk");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(Hosts.interceptor()).build();
        Request request = new Request.Builder().url(url).build();
        // Closing the Response in try-with-resources also releases its body and connection.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int len;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
            return apk;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file so no broken package is left behind.
            apk.delete();
            return null;
        }
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(this, AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a Service context; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
