/*
 * Collects user feedback. Text typed into the edit box is filtered as it changes, and its length
 * is shown against a 400-character limit. Photos come either from the camera, via a crop screen,
 * or from an album screen, and arrive back as uploaded URLs through an event. The submit button is
 * enabled while there is text or at least one image. Submitting posts a map of numbered picture
 * keys, content, category, an optional source label and device fields; success clears the saved
 * draft and closes the screen. Pressing back stores non-empty text as a draft, which onInit
 * restores.
 */
package com.belderix.project352.activity.mine.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.merge.product.PermissionVM;
import com.belderix.project352.R;
import com.belderix.project352.activity.mine.user.CropActivity;
import com.belderix.project352.activity.mine.user.PictureActivity;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.event.UploadAvatarEvent;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.Android17Compat;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.SelectPhotoPopup;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.StringUtil;
import com.belderix.project352.utils.SystemUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.MxLog;
import com.belderix.project352.widget.upload.RecyclerUploadView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFeedbackActivity extends BaseToolbarActivity {
    @BindView(R.id.btnEnter)
    AppCompatButton btnEnter;
    @BindView(R.id.edFeedback)
    EditText edFeedback;
    @BindView(R.id.tvFeedbackLength)
    TextView tvFeedbackLength;
    @BindView(R.id.group_flag)
    Group groupFlag;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.recycler_view)
    RecyclerUploadView recyclerUploadView;
    @BindView(R.id.ll_device_select)
    LinearLayout llDevice;
    /**
     * Category id sent with the feedback; it starts at 1, the same value the bug option sets,
     * while proposal sets 2 and other sets 3.
     */
    private int feedbackCategory = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback;
    }

    /**
     * Optional source label from INTENT_KEY1; when present it is shown in the flag group and sent
     * as feedback_source.
     */
    private String feedbackSource;

    private PermissionVM permissionVM;

    @Override
    protected void onInit() {
        super.onInit();
        // The observer is registered once here, and each permission check started from the upload
        // grid reports its result to it.
        permissionVM = new ViewModelProvider(this).get(PermissionVM.class);
        permissionVM.getCameraResult().observe(this, granted -> {
            if (granted) {
                showPopupWindow();
            } else {
                // On denial only a toast naming the camera permission appears; the photo picker
                // stays closed.
                ToastUtil.showLongToast(activity,
                                        String.format(getString(R.string.common_permission), "相机权限"));
            }
        });

        tvTitle.setText("意见反馈");
        feedbackSource = getIntent().getStringExtra("INTENT_KEY1");
        // A missing or empty extra hides the flag group.
        if (TextUtils.isEmpty(feedbackSource)) {
            groupFlag.setVisibility(View.GONE);
        } else {
            groupFlag.setVisibility(View.VISIBLE);
            tvFlag.setText(feedbackSource);
        }
        edFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s. When the filter strips characters, the text
                // is replaced and the cursor moved to the end. setText fires this watcher again
                // with text that is already filtered, so equals holds and the recursion stops
                // after one round.
                String editable = edFeedback.getText().toString();
                String str = StringUtil.stringFilter(editable);
                if (!editable.equals(str)) {
                    edFeedback.setText(str);
                    edFeedback.setSelection(str.length());
                }
                exEditText(str);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = edFeedback.getText().toString();
                // Runs after every edit, so clearing the text disables submit unless images
                // remain.
                setNextEnable();
            }
        });
        initRecycleView();
        // Draft saved by onBackPressed; setting it fires the watcher, while an absent draft starts
        // the counter at 0.
        String feedback = SharedPreferenceUtil.getString("FEEDBACK_CONTENT");
        if (!TextUtils.isEmpty(feedback)) {
            edFeedback.setText(feedback);
            exEditText(feedback);
            edFeedback.setSelection(feedback.length());
        } else {
            tvFeedbackLength.setText(String.format(getString(R.string.feedback_length), 0));
        }
    }

    /**
     * Request code for the capture intent, matched in onActivityResult.
     */
    private final int CAMERA_PIC = 1000;
    private final int SELECT_PIC = 1001;

    private void setNextEnable() {
        // Text is checked untrimmed. For example, no text and one uploaded URL still enables
        // submit, and spaces alone also enable it.
        btnEnter.setEnabled(!TextUtils.isEmpty(edFeedback.getText().toString())
                            || recyclerUploadView.getUrlData().size() > 0);
    }

    /**
     * Receives uploaded image URLs on the main thread; an empty URL is ignored and leaves the
     * button state unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(UploadAvatarEvent event) {
        String imgAvatar = event.getAvatar();
        if (!TextUtils.isEmpty(imgAvatar)) {
            recyclerUploadView.add(imgAvatar);
            setNextEnable();
        }
    }

    private void initRecycleView() {
        // The upload grid lays out thumbnails four per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerUploadView.setLayoutManager(manager);
        // The first callback starts the camera-and-storage permission check, whose result reaches
        // the observer in onInit; the second recomputes the submit button's state.
        recyclerUploadView.initData(() -> {
            permissionVM.checkCameraAndStorage(AddFeedbackActivity.this);
            return null;
        }, () -> {
            setNextEnable();
            return null;
        });
    }

    private void showPopupWindow() {
        // The camera option launches capture here; the album option opens PictureActivity with
        // from set to "feedback".
        SelectPhotoPopup.show(this,true, new SelectPhotoPopup.Callbacks() {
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

    private Uri picCameraUri;
    private void openCamera(){
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes through a FileProvider content URI, while picCameraUri keeps a file
        // URI to the same cache file so its path can be read later.
        File tempFile = AppUtil.getDiskCacheDir(activity);
        picCameraUri = Uri.fromFile(tempFile);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                              FileProvider.getUriForFile(this, "com.belderix.project352.provider", tempFile));
        // Grants the camera app access to the output URI so it can write the photo.
        Android17Compat.grantUriPermissionForCamera(intentCamera);
        startActivityForResult(intentCamera, CAMERA_PIC);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful capture is handled: the file's path goes to CropActivity with needCrop
        // false. A cancelled capture does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_PIC) {
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_KEY1", picCameraUri.getPath());
                bundle.putBoolean("needCrop",false);
                toActivity(CropActivity.class,bundle);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending capture path if the activity is recreated while the camera is in
        // front; without it picCameraUri would be null when the result arrives.
        outState.putParcelable("picCameraUri", picCameraUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        picCameraUri = savedInstanceState.getParcelable("picCameraUri");
    }
    private Drawable drawable;

    private void exEditText(String str) {
        // Over 400 characters the counter switches to the max-length format, red text and a
        // warning icon. For example, 401 characters turns it red, while 400 stays grey with no
        // icon.
        int strLengthe = str.length();
        if (strLengthe > 400) {
            tvFeedbackLength.setText(String.format(getString(R.string.feedback_max_length), str.length()));
            tvFeedbackLength.setTextColor(ContextCompat.getColor(activity, R.color.colorFF6060));
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(activity, R.mipmap.remind);
                // setCompoundDrawables draws nothing without bounds, so the icon gets them once,
                // from its minimum size, when first loaded.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tvFeedbackLength.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvFeedbackLength.setText(String.format(getString(R.string.feedback_length), str.length()));
            tvFeedbackLength.setTextColor(ContextCompat.getColor(activity, R.color.colorAAAAAA));
            tvFeedbackLength.setCompoundDrawables(null, null, null, null);
        }
    }

    @OnClick({R.id.ivBack, R.id.btnEnter, R.id.tvProposal, R.id.tvBug, R.id.tvOther})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnEnter:
                // The stored account is passed to the log helper's sendEmail before the feedback
                // request is made.
                String email = SharedPreferenceUtil.getString("user_account");
                String brand = Build.BRAND;
                String systemid = Build.BOARD;
                MxLog.Companion.sendEmail(email);
                addFeedback();
                break;
            case R.id.tvProposal:
                // Category taps only change the stored id; no view reflects the choice here.
                feedbackCategory = 2;
                break;
            case R.id.tvBug:
                feedbackCategory = 1;
                break;
            case R.id.tvOther:
                feedbackCategory = 3;
                break;
        }
    }

    private void addFeedback() {
        // The limit is applied to trimmed text, while the counter counts the untrimmed, filtered
        // text.
        String content = edFeedback.getText().toString().trim();
        if (content.length() > 400) {
            ToastUtil.showShortToast(activity, "超出字数限制");
            return;
        }
        // Fast clicks are ignored; onError calls clearClickTime so that a retry after a failure
        // gets through.
        if (AppUtil.isFastClick()) {
            return;
        }

        Map<String, Object> body = new HashMap<>();

        List<String> urlList = recyclerUploadView.getUrlData();
        // Picture keys start at 1, so two URLs give feedback_pic1 and feedback_pic2.
        for (int i = 0; i < urlList.size(); i++) {
            body.put("feedback_pic" + (i + 1), urlList.get(i));
        }
        // Content is left out when empty, which allows feedback made of images only.
        if (!TextUtils.isEmpty(content)) {
            body.put("feedback_content", content);
        }
        body.put("feedback_category_id", feedbackCategory);
        if (!TextUtils.isEmpty(feedbackSource)) {
            body.put("feedback_source", feedbackSource); //反馈来源入口
        }
        // A fixed version and platform string are sent along with the device model and OS version.
        body.put("app_version", "1.8.3");
        body.put("app_category", "android");
        body.put("phone_type", SystemUtil.getSystemModel());
        body.put("phone_version", SystemUtil.getSystemVersion());

        // bindUntilEvent disposes the request if the activity is destroyed before the response
        // arrives.
        Network.createMxAPIService()
               .addFeedback(body)
               .compose(bindUntilEvent(ActivityEvent.DESTROY))
               .compose(applySchedulers())
               .compose(handleResult())
               .subscribe(new CommonObserver<EmptyModel>() {
                   @Override
                   public void onComplete() {
                       // The draft is removed only after a successful post.
                       SharedPreferenceUtil.removeCache("FEEDBACK_CONTENT");
                       ToastUtil.showShortToast(activity, R.string.feedback_success);
                       activity.finish();
                   }

                   @Override
                   public void onError(Throwable e) {
                       AppUtil.clearClickTime();
                       ToastUtil.showShortToast(activity, R.string.feedback_fail);
                   }
               });
    }

    @Override
    public void onBackPressed() {
        String content = edFeedback.getText().toString().trim();
        // Non-empty trimmed text is stored as a draft; empty text removes any earlier draft so
        // that old text isn't restored.
        if (content.length() > 0) {
            SharedPreferenceUtil.putStringCache("FEEDBACK_CONTENT", content);
            ToastUtil.showLongToast(activity, "反馈信息已保存");
        } else {
            SharedPreferenceUtil.removeCache("FEEDBACK_CONTENT");
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the cached warning icon.
        drawable = null;
        super.onDestroy();
    }
}
