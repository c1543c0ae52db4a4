/*
 * Lets the user confirm a chosen local picture and uploads it to object storage as an avatar.
 * onInit either shows the picture as it is (needCrop false) or loads a downsampled, rotated bitmap
 * into a square crop view. onInitData fetches the bucket, endpoint and temporary credentials; its
 * callback stores them and builds the shared oss client. On confirm, the picture is sent to
 * uploadAvatar, either directly or after the crop view saves a file and calls back through the
 * listener interface. A successful upload posts an event with the resulting URL and closes the
 * screen.
 */
package com.belderix.project352.activity.mine.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.event.UploadAvatarEvent;
import com.belderix.project352.event.UploadStateEvent;
import com.belderix.project352.model.mine.OSSConfigModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.BitmapUtil;
import com.belderix.project352.utils.GlideUtil;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.CropImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class CropActivity extends BaseActivity implements CropImageView.OnBitmapSaveCompleteListener {
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.iv_local)
    ImageView ivLocal;
    String imagePath;
    boolean needCrop;
    /**
     * The crop box size is 600 by 600, and the saved crop file uses the same size.
     */
    private int cropWidth = 600;
    private int cropHeight = 600;
    private Bitmap bitmap;
    private String bucketName;
    private String endpoint;
    /**
     * Stays null until the config request succeeds. Both click and uploadAvatar check it before
     * uploading.
     */
    public OSSClient oss;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_picture_crop;
    }

    @Override
    protected void onInit() {
        imagePath = getIntent().getExtras().getString("INTENT_KEY1");
        // Cropping is the default. Only callers that pass false here skip the crop view.
        needCrop = getIntent().getExtras().getBoolean("needCrop", true);
        if (!needCrop) {
            ivLocal.setVisibility(View.VISIBLE);
            cropImageView.setVisibility(View.GONE);
            // Without cropping, the picture is only displayed and no bitmap is decoded, so
            // onDestroy has nothing to recycle.
            GlideUtil.getInstance().loadImage(ivLocal, imagePath, null);
        } else {
            cropImageView.setOnBitmapSaveCompleteListener(this);
            cropImageView.setFocusStyle(CropImageView.Style.RECTANGLE);
            cropImageView.setFocusWidth(cropWidth);
            cropImageView.setFocusHeight(cropHeight);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 先只读取图片尺寸
            options.inJustDecodeBounds = true;
            // This first pass fills only outWidth and outHeight and returns no pixels. The sample
            // size is derived from those values before the real decode.
            BitmapFactory.decodeFile(imagePath, options);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int sampleSize = calculateInSampleSize(options, dm.widthPixels, dm.heightPixels);
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
            // The decoded bitmap is rotated by the angle BitmapUtil.getBitmapDegree reports for
            // the file before it is shown.
            cropImageView.setImageBitmap(cropImageView.rotate(bitmap, BitmapUtil.getBitmapDegree(imagePath)));
        }
    }

    @Override
    protected void onInitData() {
        // The request is bound to the DESTROY event so it stops when the activity is destroyed. It
        // can run again from click when the client is still missing.
        Network.createMxAPIService()
                .getOssConfig()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .compose(handleResult())
                .subscribe(new CommonObserver<OSSConfigModel>() {
                    @Override
                    public void onNext(OSSConfigModel returnBean) {
                        // bucketName is kept for the upload request and for the crop-path
                        // readiness check. endpoint is kept to build the final URL.
                        bucketName = returnBean.getBucket_name();
                        endpoint = returnBean.getEndpoint();
                        initOss(
                                endpoint,
                                returnBean.getCredentials().getAccessKeyId(),
                                returnBean.getCredentials().getAccessKeySecret(),
                                returnBean.getCredentials().getSecurityToken()
                        );
                    }
                });
    }

    /**
     * Builds the client from temporary STS-style credentials. It allows 15 second connect and
     * socket timeouts, up to 5 concurrent requests and 2 retries.
     */
    private void initOss(String endpoint, String accessKeyId, String accessKeySecret, String securityToken) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss = new OSSClient(activity, endpoint, credentialProvider, conf);
    }

    /**
     * Returns an integer divisor based on the longer side. Example: a 4000x3000 image on a
     * 1080x2340 screen gives 4000/1080 = 3. An 800x600 image fits the screen and stays at 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片宽高
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        // The divisor changes only when either side is larger than the screen.
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                // 按照宽度计算inSampleSize
                inSampleSize = width / reqWidth;
            } else {
                // 按照高度计算inSampleSize
                inSampleSize = height / reqHeight;
            }
        }
        return inSampleSize;
    }

    @Override
    protected void onDestroy() {
        // Frees the decoded crop bitmap's memory.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }
        super.onDestroy();
    }

    @OnClick({R.id.ivBack, R.id.tvEnter})
    void click(View view) {
        if (R.id.ivBack == view.getId()) {
            onBackPressed();
        } else {
            // The no-crop path checks oss directly and asks for the config again when it is
            // missing. The crop path below checks bucketName, which onNext sets just before it
            // builds oss.
            if (!needCrop) {
                if (oss == null) {
                    ToastUtil.showShortToast(activity, "请检查您的网络状况，确认正常联网后再次尝试。");
                    onInitData();
                    return;
                }
                ProgressDialogUtil.showProgressDialog(activity, "图片上传中，请稍后。");
                File originFile = new File(imagePath);
                uploadAvatar(originFile);
            } else {
                if (TextUtils.isEmpty(bucketName)) {
                    ToastUtil.showShortToast(activity, "图片处理中，请稍后再试。");
                    return;
                }
                ProgressDialogUtil.showProgressDialog(activity, "图片上传中，请稍后。");
                File file = new File(getCacheDir() + "/belderix/cropImage/");
                // Saving finishes through onBitmapSaveSuccess or onBitmapSaveError, so the
                // progress dialog stays open until one of them runs.
                cropImageView.saveBitmapToFile(file, cropWidth, cropHeight, true);
            }
        }
    }

    @Override
    public void onBitmapSaveSuccess(File file) {
        uploadAvatar(file);
    }

    @Override
    public void onBitmapSaveError(File file) {
        // UI work here is wrapped in runOnUiThread, so this callback need not arrive on the main
        // thread.
        runOnUiThread(() -> {
            ProgressDialogUtil.dismiss();
            ToastUtil.showLongToast(activity, R.string.common_fail);
        });
    }

    private void uploadAvatar(File file) {
        // Posts state 0 to any subscriber before the upload starts.
        EventBus.getDefault().post(new UploadStateEvent(0));
        //生成上传到阿里云的图片路径
        String objectKey = "352Life/Avatar/" + SharedPreferenceUtil.getString("user_account") + "_" + System.currentTimeMillis() + ".jpg";
        PutObjectRequest put = new PutObjectRequest(bucketName,
                objectKey, file.getAbsolutePath());

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The request is sent only once the client exists.
        if (oss == null) {
            return;
        }
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.d("PutObject", "UploadSuccess");
                LogUtil.d("ETag", result.getETag());
                LogUtil.d("RequestId", result.getRequestId());
                //上传成功后拼接图片地址并通知
                String url = "https://" + request.getBucketName() + "." + endpoint + "/" + request.getObjectKey();
                // The URL is posted before the activity finishes, so subscribers receive it first.
                EventBus.getDefault().post(new UploadAvatarEvent(url));
                runOnUiThread(() -> {
                    ProgressDialogUtil.dismiss();
                    activity.finish();
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Dismisses the dialog on the main thread. The activity stays open after a
                // failure, so the user can confirm again.
                runOnUiThread(() -> {
                    ProgressDialogUtil.dismiss();
                });
                ToastUtil.showLongToast(activity, R.string.common_fail);
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }
}
