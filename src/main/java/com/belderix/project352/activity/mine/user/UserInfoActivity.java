/*
 * Lets the user edit a profile nickname and portrait and save both to the server. The profile
 * arrives as a parcelable extra and fills the views, and a text listener shows the save control
 * only while the nickname differs from the last loaded one. The portrait path runs from a click,
 * through the camera-and-storage permission check and its LiveData result, to a chooser that opens
 * the camera or PictureActivity. A captured photo goes on to CropActivity, and a later
 * UploadAvatarEvent supplies the avatar value sent on save. A successful save reloads the views,
 * posts UserInfoEvent and closes the screen.
 */
package com.belderix.project352.activity.mine.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.merge.product.PermissionVM;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.event.UploadAvatarEvent;
import com.belderix.project352.event.UserInfoEvent;
import com.belderix.project352.model.mine.UserInfoModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.Android17Compat;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.GlideUtil;
import com.belderix.project352.utils.SelectPhotoPopup;
import com.belderix.project352.utils.StringUtil;
import com.belderix.project352.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseToolbarActivity {

    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    private PermissionVM permissionVM;
    /**
     * Nickname last loaded from a UserInfoModel, which the text listener compares against. It
     * stays null if no model was ever loaded, so any typed text then counts as a change.
     */
    private String oldNickName;
    /**
     * Avatar value from the latest UploadAvatarEvent. It is null until one arrives, and it is sent
     * with the save request only when set.
     */
    private String avatar;

    /**
     * Request codes that onActivityResult uses to tell results apart.
     */
    private final int CAMERA_PIC = 1000;
    private final int SELECT_PIC = 1001;

    /**
     * file: URI of the capture target, kept so its path can be handed to CropActivity once the
     * camera returns.
     */
    private Uri picCameraUri;

    @Override
    protected void onInit() {
        super.onInit();

        permissionVM = new ViewModelProvider(this).get(PermissionVM.class);

        // The check started in requestPermissions reports here. A grant opens the photo chooser; a
        // refusal shows a long toast with the permission name formatted into the common permission
        // message.
        permissionVM.getCameraResult().observe(this, isCamera -> {
            if (isCamera) {
                showPopupWindow();
            } else {
                ToastUtil.showLongToast(activity, String.format(getString(R.string.common_permission), "相机权限"));
            }
        });

        tvTitle.setText(R.string.user_info);
        tvHandle.setText(R.string.user_info_save_life);

        UserInfoModel userInfoModel = null;

        if (getIntent().getExtras() != null) {
            userInfoModel = getIntent().getExtras().getParcelable("INTENT_KEY1");
        }

        // Filled before the listener is attached, so setting the loaded nickname does not toggle
        // the save control.
        initData(userInfoModel);

        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs the nickname through StringUtil.stringFilter. When the filter changes it,
                // the field is rewritten and the cursor is moved to the end, because setText does
                // not keep the cursor where the user was typing. Rewriting the text re-enters this
                // listener with the filtered value.
                String nickName = etNickName.getText().toString();
                String text = StringUtil.stringFilter(nickName);
                if (!nickName.equals(text)){
                    etNickName.setText(text);
                    etNickName.setSelection(text.length());
                    nickName = text;
                }
                // The save control shows only while the text differs from oldNickName, so typing a
                // name back to its loaded value hides it again.
                if (!nickName.equals(oldNickName)){
                    tvHandle.setVisibility(View.VISIBLE);
                }else {
                    tvHandle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvPortrait , R.id.tvHandle})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.tvPortrait:
                // Hides the soft keyboard before the permission prompt and the chooser appear.
                closeKeyBoard();
                requestPermissions();
                break;

            case R.id.tvHandle:
                updateUser();
                break;
        }
    }

    /**
     * Example: a field holding "  Ann " with no avatar received sends {nick_name: "Ann"}, and the
     * avatar key is added once an avatar event has arrived. A whitespace-only name stops here with
     * a toast and sends no request.
     */
    private void updateUser(){
        Map<String, Object> params = new HashMap<>();

        String nickName = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showShortToast(activity, R.string.user_info_nick_empty);
            return;
        }
        if (!TextUtils.isEmpty(avatar)){
            params.put("avatar", avatar);
        }
        params.put("nick_name", nickName);

        Network.createMxAPIService().updateUserInfo(params)
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<UserInfoModel>() {
                    @Override
                    public void onNext(UserInfoModel model) {
                        // initData sets oldNickName before the text, so the listener hides the
                        // save control. The posted event carries the avatar, which is null when no
                        // new portrait arrived, along with the trimmed nickname.
                        initData(model);
                        ToastUtil.showShortToast(activity, R.string.user_info_update);
                        EventBus.getDefault().post(new UserInfoEvent(avatar , nickName));

                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open with the edits intact.
                        ToastUtil.showShortToast(activity, R.string.common_fail);
                    }
                });
    }

    private void initData(UserInfoModel model){
        // A null model leaves every view and oldNickName unchanged.
        if (model != null){
            GlideUtil.getInstance().loadPortrait(ivPortrait, model.getAvatar());

            oldNickName = model.getDisplayName();
            etNickName.setText(model.getDisplayName());
            tvPhone.setText(model.getPhone());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAvatar(UploadAvatarEvent event){
        // A new portrait counts as an unsaved change even when the nickname is untouched, so the
        // save control is shown here.
        tvHandle.setVisibility(View.VISIBLE);
        avatar = event.getAvatar();
        GlideUtil.getInstance().loadPortrait(ivPortrait, avatar);
    }

    private void requestPermissions(){
        permissionVM.checkCameraAndStorage(this);
    }

    private void showPopupWindow() {
        SelectPhotoPopup.show(this, false, new SelectPhotoPopup.Callbacks() {
            @Override
            public void onCamera() {
                openCamera();
            }

            @Override
            public void onAlbum() {
                // The album choice opens PictureActivity instead of the system picker.
                toActivity(PictureActivity.class);
            }
        });
    }

    private void goAlbums(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PIC);
    }

    private void openCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app gets a FileProvider content URI for this file, while picCameraUri keeps
        // the plain file: form for its path. The authority string must match a provider declared
        // in the manifest, or getUriForFile fails.
        File file = AppUtil.getDiskCacheDir(activity);
        picCameraUri = Uri.fromFile(file);
        Uri u = FileProvider.getUriForFile(this, "com.belderix.project352.provider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        Android17Compat.grantUriPermissionForCamera(intent);
        startActivityForResult(intent, CAMERA_PIC);
    }

    private void closeKeyBoard(){
        View view = getWindow().peekDecorView();
        InputMethodManager imm = ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera capture is acted on, by sending the saved file path to
        // CropActivity. Every result still reaches super.
        if(resultCode == RESULT_OK){
            if (requestCode == CAMERA_PIC){
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_KEY1" , picCameraUri.getPath());
                toActivity(CropActivity.class , bundle);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the activity may be recreated while the camera app is in front, and
        // picCameraUri is needed when the result comes back.
        outState.putParcelable("picCameraUri", picCameraUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        picCameraUri = savedInstanceState.getParcelable("picCameraUri");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_user_info;
    }
}
