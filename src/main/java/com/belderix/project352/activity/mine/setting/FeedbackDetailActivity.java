/*
 * Shows one feedback thread and lets the user append a reply made of text, photos or both. onInit
 * reads the feedback id and type from the intent, builds the thread list and the four-column
 * upload grid, and attaches the text and layout listeners. onInitData then loads the thread from
 * the network and prefixes the type label to the first reply. Photos come from the camera, through
 * CropActivity, or from the album page, and their URLs arrive as UploadAvatarEvent and join the
 * upload grid. The send button follows the text and the upload list, and a successful send clears
 * the inputs and reloads the thread.
 */
package com.belderix.project352.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.merge.product.PermissionVM;
import com.belderix.project352.R;
import com.belderix.project352.activity.PicViewActivity;
import com.belderix.project352.activity.mine.setting.adapter.FeedbackAdapter;
import com.belderix.project352.activity.mine.user.CropActivity;
import com.belderix.project352.activity.mine.user.PictureActivity;
import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.event.UploadAvatarEvent;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.mine.FeedbackModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.Android17Compat;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.SelectPhotoPopup;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.StringUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.upload.RecyclerUploadView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.edFeedback)
    protected EditText edFeedback;
    @BindView(R.id.tvFeedbackLength)
    protected TextView tvFeedbackLength;
    @BindView(R.id.tvEnter)
    protected TextView tvEnter;
    @BindView(R.id.fu_llview)
    LinearLayout fu_llview;
    @BindView(R.id.zi_llview)
    LinearLayout zi_llview;
    @BindView(R.id.v_foot)
    View v_foot;
    /**
     * Backing list shared with the adapter; it is refilled in place on each load, so the adapter
     * keeps the same reference.
     */
    private List<FeedbackModel.Feedback> mData = new ArrayList<>();
    @BindView(R.id.fl_input)
    FrameLayout mFragmentView;
    @BindView(R.id.recycler_view_feedback)
    RecyclerView recyclerViewFeedback;
    private FeedbackAdapter adapter;
    /**
     * Category label prefixed to the first reply; it is set in onInit from the intent type.
     */
    private String bugType;
    /**
     * Warning icon for the over-limit counter, loaded lazily on the first overflow and then
     * reused.
     */
    private Drawable drawable;
    private PermissionVM permissionVM;
    @BindView(R.id.recycler_view_upload)
    RecyclerUploadView recyclerUploadView;
    /**
     * File Uri of the camera output, kept so onActivityResult can hand its path to CropActivity.
     */
    private Uri picCameraUri;
    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private final int CAMERA_PIC = 10010;
    private final int SELECT_PIC = 10011;

    /**
     * Id of the thread shown; 0 means none was passed, which blocks both loading and sending.
     */
    private int feedbackId;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected void onInit() {
        tvTitle.setText("反馈详情");
        StatusBarUtil.darkMode(activity);
        StatusBarUtil.setPaddingSmart(activity, toolbar);
        // INTENT_KEY1 carries the feedback id and INTENT_KEY2 the category; a missing category
        // defaults to 1.
        feedbackId = getIntent().getIntExtra("INTENT_KEY1", 0);
        int type = getIntent().getIntExtra("INTENT_KEY2", 1);

        initAdapter();

        // Must run before any tap on the upload grid, since it creates the PermissionVM the add
        // callback uses.
        initUploadRecycleView();
        //根据类型来修改
        switch (type) {
            case 1:
                //Bug
                bugType = "反馈bug：";
                break;
            case 2:
                //功能
                bugType = "功能建议：";
                break;
            case 3:
                //其他
                bugType = "其他：";
                break;
        }
        edFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text rather than the change range, so the filter sees
                // the full content.
                String content = edFeedback.getText().toString();
                String filter = StringUtil.stringFilter(content);
                // setText re-enters this watcher with the filtered text, and the cursor is moved
                // to the end because replacing the text resets it.
                if (!content.equals(filter)) {
                    edFeedback.setText(filter);
                    edFeedback.setSelection(filter.length());
                }
                // Uses the filtered text, so the counter reflects what stays in the field.
                exEditText(filter);
                setNextEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Registers possiblyResizeChildOfContent to run on every layout pass of the input
        // container.
        mFragmentView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

    }

    /**
     * The button is enabled by any untrimmed text or at least one uploaded URL; the submit path
     * trims the text separately.
     */
    private void setNextEnable() {
        tvEnter.setEnabled(!TextUtils.isEmpty(edFeedback.getText().toString()) ||
                (recyclerUploadView.getUrlData().size() > 0));
    }

    private void initAdapter() {
        // Taps on an image inside the thread open PicViewActivity with that image's path.
        adapter = new FeedbackAdapter(mData, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String path) {
                Intent intent = new Intent(FeedbackDetailActivity.this, PicViewActivity.class);
                intent.putExtra("path", path);
                startActivity(intent);
                return null;
            }
        });
        recyclerViewFeedback.setAdapter(adapter);

    }

    private void initUploadRecycleView() {

        permissionVM = new ViewModelProvider(this).get(PermissionVM.class);
        // The permission result arrives through LiveData tied to this activity's lifecycle. A
        // grant opens the photo source chooser; a denial shows a toast naming the camera
        // permission.
        permissionVM.getCameraResult().observe(this, isAllow -> {
            if (isAllow) {
                //相机和存储
                showPopupWindow();
            } else {
                ToastUtil.showLongToast(activity, String.format(getString(R.string.common_permission), "相机权限"));
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerUploadView.setLayoutManager(layoutManager);
        // The first callback runs when the user asks to add a photo and starts the camera and
        // storage permission check. The second runs after a deletion, so the send button can turn
        // off once the last photo is gone.
        recyclerUploadView.initData(() -> {
            permissionVM.checkCameraAndStorage(FeedbackDetailActivity.this);
            return null;
        }, () -> {
            //Delete 监听
            setNextEnable();
            return null;
        });
    }

    /**
     * The camera choice launches the capture intent here. The album choice opens PictureActivity
     * tagged with the feedback source.
     */
    private void showPopupWindow() {
        SelectPhotoPopup.show(FeedbackDetailActivity.this, true, new SelectPhotoPopup.Callbacks() {
            @Override
            public void onCamera() {
                openCamera();
            }

            @Override
            public void onAlbum() {
                Bundle bundle = new Bundle();
                bundle.putString("from", "feedback");
                toActivity(PictureActivity.class, bundle);
            }
        });
    }

    /**
     * EventBus delivers the uploaded image URL on the main thread; empty URLs are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(UploadAvatarEvent event) {
        String avatar = event.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            recyclerUploadView.add(avatar);
            setNextEnable();
        }
    }

    private void openCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to this cache file. The plain file Uri is kept for the later path
        // lookup, while the camera receives a FileProvider content Uri for the same file.
        File file = AppUtil.getDiskCacheDir(activity);
        picCameraUri = Uri.fromFile(file);
        Uri uri = FileProvider.getUriForFile(this, "com.belderix.project352.provider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app access to the output Uri before the capture starts.
        Android17Compat.grantUriPermissionForCamera(intent);
        startActivityForResult(intent, CAMERA_PIC);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful camera capture is handled; any other request or result is passed
        // straight to the base class.
        if (resultCode == RESULT_OK) {

            //跳转剪切界面
            if (requestCode == CAMERA_PIC) {
                Bundle bundle = new Bundle();
                // Passes the captured file's path with needCrop set to false, so CropActivity
                // receives the photo without a crop step.
                bundle.putString("INTENT_KEY1", picCameraUri.getPath());
                bundle.putBoolean("needCrop", false);
                toActivity(CropActivity.class, bundle);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onInitData() {

        // Without a feedback id there is nothing to fetch, and the list stays empty.
        if (feedbackId != 0) {
            // The request is disposed on DESTROY, so no callback touches views after the activity
            // is gone.
            Network.createMxAPIService().getFeedbackDetail(feedbackId)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<FeedbackModel>() {
                        @Override
                        public void onNext(FeedbackModel feedbackModel) {
                            super.onNext(feedbackModel);
                            // Clearing first makes a reload, such as the one after sending a
                            // reply, replace the thread instead of appending to it.
                            mData.clear();
                            if (feedbackModel.getData().size() > 0) {
                                mData.addAll(feedbackModel.getData());
                                if (mData.size() > 0) {
                                    // Only the first reply gets the category prefix; for example,
                                    // type 2 with text "slow" shows as the suggestion label
                                    // followed by "slow".
                                    mData.get(0).setFeedback_reply_content(bugType + mData.get(0).getFeedback_reply_content());
                                }
                                recyclerViewFeedback.getAdapter().notifyDataSetChanged();
                                // Scrolls to the last reply so the newest message is visible.
                                recyclerViewFeedback.scrollToPosition(feedbackModel.getData().size() - 1);
                            }
                        }
                    });
        }
    }

    private void addLayoutListener(final View main, final View scroll, final View bottom) {

        main.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {
                    Rect rect = new Rect();
                    main.getWindowVisibleDisplayFrame(rect);

                    int navigationHeight = getNavigationBarHeight(this);
                    int mainInvisibleHeight = main.getRootView().getHeight() - navigationHeight - (rect.bottom - rect.top);

                    //大于这个值,肯定是键盘弹出了
                    if (mainInvisibleHeight > 260) {
                        //bottom没有展开
                        if (bottom.getVisibility() == View.GONE) {
                            int[] location = new int[2];
                            //得到input下面的坐标
                            scroll.getLocationInWindow(location);
                            //计算main视图底部与input底部的距离
                            int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                            //重新设置bottom的高度
                            ViewGroup.LayoutParams layoutParams = bottom.getLayoutParams();
                            layoutParams.height = srollHeight;
                            bottom.setLayoutParams(layoutParams);
                            //显示出bottom栏
                            bottom.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottom.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * 添加层级监听
     */
    private void addSoftListener() {
        final View decoView = getWindow().getDecorView();
        decoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decoView.getWindowVisibleDisplayFrame(rect);//获取View可见区域
                //获取View可见区域的height
                int hight = decoView.getHeight();
                //判断可见宽高和非可见宽高
                int keyboardHeight = hight - rect.bottom;
                // 说明键盘高度大于15%说明当前打开键盘
                if ((double) keyboardHeight > ((double) hight * 0.15)) {
                    ViewGroup.LayoutParams layoutParams = mFragmentView.getLayoutParams();
                    layoutParams.height = rect.top - mFragmentView.getHeight();
                    mFragmentView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Visible height seen on the last change; it starts at 0, so the first layout pass always
     * applies padding.
     */
    private int mUsableHeightPrevious;

    /***
     * 全局变化监听 - 处理顶起
     *
     * 设置 adjustPan 属性，布局被顶起
     *
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = () -> possiblyResizeChildOfContent();


    /**
     * Acts only when the visible height changes. A difference above 200 px from the root height
     * counts as the keyboard being open, and half of it is padded under the input. For example, a
     * 2000 px root and 1200 px visible area give an 800 px difference and 400 px padding, while
     * 1900 px visible gives 100 px and resets the padding to 0.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != mUsableHeightPrevious) {
            int usableHeightSansKeyboard = mFragmentView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            FrameLayout frameLayout = mFragmentView;
            if (heightDifference > 200) {
                frameLayout.setPadding(0, 0, 0, heightDifference / 2);
            } else {
                frameLayout.setPadding(0, 0, 0, 0);
            }
            mUsableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Visible window height in pixels, taken from the display frame so it shrinks when the
     * keyboard covers the window.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mFragmentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }


    /**
     * Returns the system navigation bar height in pixels. It returns 0 when hasNavBar reports no
     * bar or the platform dimen resource is not found.
     */
    public static int getNavigationBarHeight(Context context) {
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return res.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }


    /**
     * 判断是否存在NavigationBar
     */
    public static boolean hasNavBar(Context context) {
        // Starts from the platform's config_showNavigationBar value, then lets the
        // qemu.hw.mainkeys system property override it: "1" means no bar and "0" means a bar. The
        // property is read through reflection on the hidden SystemProperties class, and any
        // reflection failure keeps the resource value.
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (resourceId > 0) {
            //有导航键盘
            hasNav = res.getBoolean(resourceId);
        }
        // 系统属性 qemu.hw.mainkeys 可覆盖上面的配置
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                return false;
            } else if ("0".equals(navBarOverride)) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return hasNav;
    }

    /**
     * Updates the length counter for the filtered text. Over 400 characters shows the overflow
     * message in red with the warning icon; 400 or fewer shows the normal count in grey. For
     * example, 401 characters triggers the warning and exactly 400 does not.
     */
    private void exEditText(String content) {

        int len = content.length();
        if (len > 400) {
            tvFeedbackLength.setText(String.format(getString(R.string.feedback_max_length), content.length()));
            tvFeedbackLength.setTextColor(ContextCompat.getColor(activity, R.color.colorFF6060));
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(activity, R.mipmap.remind);
                // Bounds must be set because setCompoundDrawables draws the icon at its current
                // bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tvFeedbackLength.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvFeedbackLength.setText(String.format(getString(R.string.feedback_length), content.length()));
            tvFeedbackLength.setTextColor(ContextCompat.getColor(activity, R.color.colorAAAAAA));
            tvFeedbackLength.setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * Handles the back icon, which closes the page, and the send button, which submits the reply.
     */
    @OnClick({R.id.ivBack, R.id.tvEnter})
    void click(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        } else if (view.getId() == R.id.tvEnter) {
            addFeedbackReply();
        }
    }

    /**
     * Checks run in this order: a known thread id, some content, the 400-character limit on the
     * trimmed text, then a fast-click guard. Only after all of them pass is the field cleared and
     * the request sent.
     */
    private void addFeedbackReply() {

        if (feedbackId == 0) {
            ToastUtil.showShortToast(activity, "反馈信息获取失败,请重新进入页面");
            return;
        }
        String content = edFeedback.getText().toString().trim();
        // Whitespace-only text with no photos exits here silently.
        if (TextUtils.isEmpty(content) && recyclerUploadView.getUrlData().isEmpty()) {
            return;
        }
        if (content.length() > 400) {
            ToastUtil.showShortToast(activity, "超出字数限制");
            return;
        }
        if (AppUtil.isFastClick())
            return;

        edFeedback.setText("");
        Map<String, Object> params = new HashMap<>();
        List<String> urlData = recyclerUploadView.getUrlData();
        // Each uploaded URL gets a numbered key starting at 1; for example, two photos become
        // feedback_pic1 and feedback_pic2.
        for (int i = 0; i < urlData.size(); i++) {
            params.put("feedback_pic" + (i + 1), urlData.get(i));
        }
        // The text key is sent only when there is text, so a photo-only reply carries just the
        // picture keys.
        if (!TextUtils.isEmpty(content))
            params.put("feedback_reply_content", content);
        Network.createMxAPIService().addFeedbackReply(feedbackId, params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<EmptyModel>() {
                    @Override
                    public void onComplete() {
                        recyclerUploadView.clear();
                        ToastUtil.showShortToast(activity, R.string.feedback_success);
                        setNextEnable();
                        onInitData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Resets the click time tracked by AppUtil, pairing with the isFastClick
                        // guard above, before reporting the failure.
                        AppUtil.clearClickTime();
                        ToastUtil.showShortToast(activity, R.string.feedback_fail);
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera Uri because the activity can be recreated while the camera app is in
        // front, and onActivityResult still needs the path.
        outState.putParcelable("picCameraUri", picCameraUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        picCameraUri = savedInstanceState.getParcelable("picCameraUri");
    }

    @Override
    protected void onDestroy() {
        // Drops the cached warning icon along with the activity.
        drawable = null;
        super.onDestroy();
    }


}
