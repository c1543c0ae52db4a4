/*
 * Shows a shareable card comparing indoor and outdoor air readings and shares a snapshot of it to
 * WeChat friends, WeChat Moments or Weibo through ShareSDK. toShare starts the screen with a file
 * path, a device type, a capture flag and, optionally, both readings. onCreate reads those extras
 * and lets updateUI pick the texts, colors and background image. Each share tap renders
 * llShareLayout to a bitmap, writes it to one fixed JPEG file and hands that path to ShareSDK. The
 * filename and isSuccess fields carry state from the share callbacks to onDestroy, which deletes
 * the file unless a share completed.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.server.ServerService;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.FileStore;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.util.ShareSDKUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * The plain and "Show" TextViews below repeat the same reading on the small card and the large
     * card, and updateUI writes both copies of each.
     */
    @BindView(R.id.social_share_draw_outside)   // 外部空气
    TextView socialShareDrawOutside;
    @BindView(R.id.social_share_draw_outside_txt)   // 外部空气
    TextView socialShareDrawOutsideTxt;
    @BindView(R.id.social_share_draw_inside)    // 室内空气
    TextView socialShareDrawInside;
    @BindView(R.id.social_share_draw_inside_txt)    // 室内空气
    TextView socialShareDrawInsideTxt;
    @BindView(R.id.social_share_draw_outside_show)   // 外部空气
    TextView socialShareDrawOutsideShow;
    @BindView(R.id.social_share_draw_outside_show_txt)   // 外部空气
    TextView socialShareDrawOutsideShowTxt;
    @BindView(R.id.social_share_draw_inside_show)    // 室内空气
    TextView socialShareDrawInsideShow;
    @BindView(R.id.social_share_draw_inside_show_txt)    // 室内空气
    TextView socialShareDrawInsideShowTxt;
    @BindView(R.id.social_share_draw)
    LinearLayout socialShareDraw;           // 分享图

    @BindView(R.id.social_share_draw_tips1)
    TextView socialShareDrawTips1;
    @BindView(R.id.social_share_draw_tips2)
    TextView socialShareDrawTips2;
    @BindView(R.id.social_share_draw_show)
    LinearLayout socialShareDrawShow;      // 大的分享图

    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.ll_share_pic)
    LinearLayout llSharePic;
    @BindView(R.id.iv_wechat)
    TextView ivWechat;
    @BindView(R.id.iv_moments)
    TextView ivMoments;
    @BindView(R.id.iv_sina)
    TextView ivSina;

    /**
     * Starts as the path passed in the intent; each share tap replaces it with the path
     * saveCroppedImage returns, and onDestroy deletes or keeps whatever it holds last.
     */
    private String filename;
    /**
     * Passed only to analytics calls; it is -1 when the extra is absent.
     */
    private int deviceType;
    private boolean proCapture;

    /**
     * Record whether the caller sent a reading at all, because the int fields below fall back to 0
     * and cannot show that on their own.
     */
    private boolean hasInsideValue;
    private boolean hasOutsideValue;
    private int insideValue;
    /**
     * Set to true only in a ShareSDK onComplete callback, so that onDestroy keeps the image file.
     */
    private boolean isSuccess;
    private int outsideValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.fl_main));
        StatusBarUtil.setLightMode(this);
        isSuccess=false;
        // Holds the same view as the bound llSharePic, and share taps use it as the area to
        // capture.
        llShareLayout = findViewById(R.id.ll_share_pic);
        //获取传过来的数据filename
        filename = getIntent().getStringExtra( "filename" );
        deviceType = getIntent().getIntExtra("deviceType", -1);
        proCapture = getIntent().getBooleanExtra("proCapture", false);

        hasInsideValue=getIntent().hasExtra("insideValue");
        // The key is "outSideValue" with a capital S, and it must match the key toShare writes.
        hasOutsideValue=getIntent().hasExtra("outSideValue");

        insideValue = getIntent().getIntExtra("insideValue", 0);
        outsideValue = getIntent().getIntExtra("outSideValue", 0);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_wechat).setOnClickListener(this);
        findViewById(R.id.iv_moments).setOnClickListener(this);
        findViewById(R.id.iv_sina).setOnClickListener(this);

        updateUI();
        // Called here only so the storage permission dialog appears early; the result is ignored,
        // and each share tap checks again.
        hasPermission();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString( "filename", filename );
    }

    @Override
    public void onClick(View v) {
        // Stays null on the back path and is set only inside a share branch.
        Platform plat = null;
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.iv_wechat) {
            // When the permission has just been requested this returns false, so the tap does
            // nothing and the user must tap again once it is granted.
            if (hasPermission()) {
                if (ShareSDKUtil.isWeixinAvilible(this)) {
                    // The card is captured fresh on every tap, so the shared image always shows
                    // the current layout, and the fixed file name overwrites the previous capture.
                    filename = saveCroppedImage(convertViewToBitmap(llShareLayout));
                    Platform.ShareParams weChatParams = new Platform.ShareParams();
                    weChatParams.setTitleUrl("www.purifier.example"); //网友点进链接后，可以看到分享的详情
                    weChatParams.setTitle("Example Purifier Co.");
                    weChatParams.setImagePath(filename);
                    weChatParams.setShareType(Platform.SHARE_IMAGE);
                    plat = ShareSDK.getPlatform(Wechat.NAME);
                    share(plat, weChatParams, v);
                    TalkingDataUtil.shareButtonPress(deviceType, "微信好友");
                }else {
                    Toast.makeText(this,"尚未安装微信客户端", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (viewId == R.id.iv_moments) {
            if (hasPermission()) {
                if (ShareSDKUtil.isWeixinAvilible(this)) {
                    filename = saveCroppedImage(convertViewToBitmap(llShareLayout));
                    Platform.ShareParams moments = new Platform.ShareParams();
                    moments.setTitleUrl("www.purifier.example"); //网友点进链接后，可以看到分享的详情
                    moments.setTitle("Example Purifier Co.");
                    moments.setImagePath(filename);
                    moments.setShareType(Platform.SHARE_IMAGE);
                    plat = ShareSDK.getPlatform(WechatMoments.NAME);
                    share(plat, moments, v);
                    TalkingDataUtil.shareButtonPress(deviceType, "微信朋友圈");
                }else {
                    Toast.makeText(this,"尚未安装微信客户端", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (viewId == R.id.iv_sina) {
            if (hasPermission()) {
                // Weibo is checked with its own helper; both WeChat targets share one
                // installed-app check.
                if (ShareSDKUtil.isWeiboAvailable(this)) {
                    filename = saveCroppedImage(convertViewToBitmap(llShareLayout));
                    Platform.ShareParams sina = new Platform.ShareParams();
                    sina.setTitleUrl("www.purifier.example"); //网友点进链接后，可以看到分享的详情
                    sina.setTitle("Example Purifier Co.");
                    sina.setImagePath(filename);
                    sina.setShareType(Platform.SHARE_IMAGE);
                    plat = ShareSDK.getPlatform(SinaWeibo.NAME);
                    share(plat, sina, v);
                    TalkingDataUtil.shareButtonPress(deviceType, "分享微博");
                }else {
                    Toast.makeText(this,"目前您的微博版本过低或未安装微博，需要安装微博才能使用", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private boolean hasPermission() {
        // From Android 10 on, the image goes to app-specific storage, so this returns true without
        // asking for the write permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        PackageManager pm=getPackageManager();
        int permission = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
        if(permission == PackageManager.PERMISSION_GRANTED){
            return true;
        }else {
            // The request code 1 is never read in this class; this path still returns false at
            // once, before the user answers.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
        return false;
    }

    /**
     * The listener has to be set before plat.share, because ShareSDK reports success, failure or
     * cancellation only to it.
     */
    private void share(Platform plat, Platform.ShareParams shareParams, View v) {
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Marks the file as shared so onDestroy does not delete it.
                isSuccess=true;
                //刷新相册
                new FileStore().notifyAlbum(ShareActivity.this, filename);
                Map<String,Object> map = new HashMap<>();
                map.put("token", SpStore.get().getToken());
                // The sign is added after the token, so MySignature.getSign sees a map that holds
                // only the token.
                map.put("sign", MySignature.getSign(map));
                ServerService service = ServiceGenerator.createService(ShareActivity.this, ServerService.class);
                service.shareScore(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(ShareActivity.this.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new DefaultObserver<HttpResult>() {
                            @Override
                            public void onNext(HttpResult shareScore) {
                                // The clicked view decides which label the analytics event gets;
                                // any other id leaves shareName null.
                                int viewId = v.getId();
                                String shareName = null;
                                if (viewId== R.id.iv_wechat){
                                    shareName = "微信";
                                }else if(viewId== R.id.iv_moments){
                                    shareName = "朋友圈";
                                }else if(viewId== R.id.iv_sina){
                                    shareName = "微博";
                                }
                                TalkingDataUtil.screenshotOrCameraShare(deviceType, proCapture, shareName);
                            }
                            @Override
                            public void onError(Throwable e) {
                            }
                            @Override
                            public void onComplete() {
                            }
                        });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Shows the SDK's message text as given; a null message gives an empty toast.
                Toast.makeText(ShareActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(ShareActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        plat.share(shareParams);
    }

    /**
     * Leaves both readings out, so onCreate's hasExtra checks fail and the card shows "--" for
     * each value.
     */
    static public void toShare(Context context, String filename, int deviceType, boolean proCapture){
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra( "filename", filename );
        intent.putExtra( "deviceType", deviceType);
        intent.putExtra( "proCapture", proCapture);
        // If this activity is already at the top of the task, no second copy is created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    /**
     * The extra keys here must match the ones onCreate reads, including "outSideValue".
     */
    static public void toShare(Context context, String filename, int deviceType, boolean proCapture, int insideValue,int outSideValue){
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra( "filename", filename );
        intent.putExtra( "deviceType", deviceType);
        intent.putExtra( "proCapture", proCapture);
        intent.putExtra( "insideValue", insideValue);
        intent.putExtra( "outSideValue", outSideValue);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the last file this screen pointed at when no share completed; a null filename
        // makes new File throw, and the catch absorbs it.
        if (!isSuccess){
            try{
                File file = new File(filename);
                file.delete();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Runs whether or not the file was deleted, so the gallery is told about the path in both
        // cases.
        new FileStore().notifyAlbum(this, filename);
    }

    @Override
    public String getDescription() {
        // Returns the screenshot analytics label only for non-professional captures, and null
        // otherwise.
        if(!proCapture){
            return TalkingDataUtil.screenshot(deviceType);
        }
        return null;
    }

    /**
     * 保存分享图片，返回图片路径
     */
    private String saveCroppedImage(Bitmap bmp) {
        // Writes under the app's own external pictures directory in the "shareImages" folder,
        // which is why no storage permission is needed from Android 10 on.
        File outImgDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shareImages");
        if (!outImgDir.exists()) {
            outImgDir.mkdirs();
        }
        // A single fixed name is used, so each capture replaces the last one and onDestroy only
        // ever has this one file to remove.
        File file = new File(outImgDir,"share_cropped.jpg");
        String path = file.getAbsolutePath();

        File shareFile = new File(path);
        try {
            shareFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(shareFile);
            // JPEG at quality 50 keeps the file small for upload; RGB_565 input has no alpha,
            // which JPEG would drop anyway.
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // On a write failure the path is still returned, so the share goes ahead with whatever
            // the file holds, possibly an older capture.
            e.printStackTrace();
        }
        return path;
    }
    private LinearLayout llShareLayout;

    /**
     * 将一个 View 绘制成 Bitmap
     */
    public Bitmap convertViewToBitmap(View view) {
        //创建一个Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.RGB_565);
        //创建一个Canvas对象
        Canvas canvas = new Canvas(bitmap);
        //将view绘制到Canvas上
        view.draw(canvas);
        // The view must already be laid out: a zero width or height makes Bitmap.createBitmap
        // throw. Drawing it with view.draw includes its background image and child texts.
        return bitmap;
    }
    private void updateUI()
    {
        // A missing reading shows "--", but colors and background below still use its value of 0
        // and so treat it as clean air.
        socialShareDrawOutside.setText(hasOutsideValue?String.valueOf(outsideValue):"--");
        socialShareDrawInside.setText(hasInsideValue?String.valueOf(insideValue):"--");
        socialShareDrawOutsideShow.setText(hasOutsideValue?String.valueOf(outsideValue):"--");
        socialShareDrawInsideShow.setText(hasInsideValue?String.valueOf(insideValue):"--");
        // Above 35 the inside texts get the first color and otherwise the second; for example, 36
        // takes the first and 35 the second.
        if (insideValue > 35) {
            socialShareDrawInsideShowTxt.setTextColor(Color.parseColor("#7D001E"));
            socialShareDrawInsideTxt.setTextColor(Color.parseColor("#7D001E"));
            socialShareDrawInside.setTextColor(Color.parseColor("#7D001E"));
            socialShareDrawInsideShow.setTextColor(Color.parseColor("#7D001E"));
        } else {
            socialShareDrawInsideShowTxt.setTextColor(Color.parseColor("#0B667D"));
            socialShareDrawInsideTxt.setTextColor(Color.parseColor("#0B667D"));
            socialShareDrawInside.setTextColor(Color.parseColor("#0B667D"));
            socialShareDrawInsideShow.setTextColor(Color.parseColor("#0B667D"));
        }
        if (outsideValue > 35) {
            socialShareDrawOutsideShowTxt.setTextColor(Color.parseColor("#7D001E"));
            socialShareDrawOutsideTxt.setTextColor(Color.parseColor("#7D001E"));
            socialShareDrawOutside.setTextColor(Color.parseColor("#7D001E"));
            socialShareDrawOutsideShow.setTextColor(Color.parseColor("#7D001E"));
        } else {
            socialShareDrawOutsideTxt.setTextColor(Color.parseColor("#0B667D"));
            socialShareDrawOutsideShowTxt.setTextColor(Color.parseColor("#0B667D"));
            socialShareDrawOutside.setTextColor(Color.parseColor("#0B667D"));
            socialShareDrawOutsideShow.setTextColor(Color.parseColor("#0B667D"));
        }
        // The background is chosen from outside and then inside bands (over 150, over 115, the
        // rest); for example, outside 120 and inside 160 gives draw5, and outside 200 and inside
        // 100 gives draw6.
        if (this.outsideValue > 150) { // 外部空气
            if (this.insideValue > 150) {// 外部超级糟糕
                this.socialShareDraw.setBackgroundResource(R.mipmap.social_share_draw8);
                socialShareDrawShow.setBackgroundResource(R.mipmap.social_share_draw8);
            } else if (this.insideValue > 115) {// 外部超级糟糕 内部中等污染
                this.socialShareDraw.setBackgroundResource(R.mipmap.social_share_draw7);
                socialShareDrawShow.setBackgroundResource(R.mipmap.social_share_draw7);
            } else {// 外部超级糟糕 内部轻度污染
                this.socialShareDraw.setBackgroundResource(R.mipmap.social_share_draw6);
                socialShareDrawShow.setBackgroundResource(R.mipmap.social_share_draw6);
            }
        } else if (this.outsideValue > 115) { // 外部中度
            if (this.insideValue > 150) {// 外部中度 内部重度
                this.socialShareDraw.setBackgroundResource(R.mipmap.social_share_draw5);
                socialShareDrawShow.setBackgroundResource(R.mipmap.social_share_draw5);
            } else if (this.insideValue > 115) {// 外部中度 内部中等污染
                this.socialShareDraw.setBackgroundResource(R.mipmap.social_share_draw4);
                socialShareDrawShow.setBackgroundResource(R.mipmap.social_share_draw4);
            } else {// 外部中度 内部轻度污染
                this.socialShareDraw.setBackgroundResource(R.mipmap.social_share_draw3);
                socialShareDrawShow.setBackgroundResource(R.mipmap.social_share_draw3);
            }
        } else { // 外部清新
            if (this.insideValue > 115) {// 外部清新 内部 中污染
                this.socialShareDraw.setBackgroundResource(R.mipmap.social_share_draw3);
                socialShareDrawShow.setBackgroundResource(R.mipmap.social_share_draw3);
            } else {// 外部清新 内部 清新污染
                this.socialShareDraw.setBackgroundResource(R.mipmap.social_share_draw0);
                socialShareDrawShow.setBackgroundResource(R.mipmap.social_share_draw0);
            }
            // This check runs after the pick above and overrides it; for example, outside 20 and
            // inside 160 first gets draw3 and then draw1, while outside 80 and inside 160 keeps
            // draw3.
            if (this.outsideValue <= 35 && this.insideValue > 150) { // 外部优良 内部重度污染
                this.socialShareDraw.setBackgroundResource(R.mipmap.social_share_draw1);
                socialShareDrawShow.setBackgroundResource(R.mipmap.social_share_draw1);
            }
        }
    }
}
