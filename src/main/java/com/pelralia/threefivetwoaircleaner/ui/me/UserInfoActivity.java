/*
 * Shows the signed-in user's profile, lets the user edit it, and hands the edited profile to a
 * presenter to save. The presenter loads the profile and calls back updateUserInfo, which copies
 * it into the one shared userInfo model and fills the views. Each edit writes into that same
 * model: sex, age, address and portrait change as soon as they are picked, while nickname and
 * profession are read from their fields only when Save is tapped. A new portrait goes through
 * three activity results in order: capture or pick, compress to 400x400 in the temp dir, then crop
 * into the icon dir under a fresh name. photoName carries the file name between those steps and is
 * kept in the saved instance state.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.store.FileStore;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.data.UserInfo;
import com.pelralia.threefivetwoaircleaner.ui.me.task.UserInfoTask;
import com.pelralia.threefivetwoaircleaner.ui.me.task.presenter.UserInfoPresenter;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.ChooseAgePopup;
import com.pelralia.threefivetwoaircleaner.widget.ShowPhotoPopup;
import com.pelralia.threefivetwoaircleaner.widget.SimpleTextWatcher;
import com.pelralia.threefivetwoaircleaner.widget.TakePhoto;
import com.pelralia.threefivetwoaircleaner.widget.bottom.UserInfoSelectSexFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoTask.View, EasyPermissions.PermissionCallbacks {

    private ImageView ivPortrait;
    private EditText etNickname;
    private EditText etProfession;
    private TextView tvPhone;
    private TextView tvSex;
    private TextView tvAge;
    private TextView tvEmail;
    private TextView tvEmailBound;
    private TextView tvLocate;
    private ImageView ivNikeClear;
    private ImageView ivProfessionClear;
    private ShowPhotoPopup showPhotoPopup;
    private ChooseAgePopup chooseAgePopup;
    /**
     * File name used across activity results: first the camera capture in the temp dir, then the
     * cropped icon in the icon dir. It is saved and restored with the instance state, so it
     * survives the activity being recreated while the camera or cropper is open.
     */
    private String photoName;
    private UserInfoTask.Presenter userInfoPresenter;
    /**
     * Created once and never replaced; updateUserInfo copies into it with set, so the popup and
     * fragment callbacks that captured it keep editing the live model.
     */
    private UserInfo userInfo = new UserInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the layout and listeners are set up, so a camera result that arrives
        // after recreation can still find the captured file.
        if (savedInstanceState != null) {
            photoName = savedInstanceState.getString("photoName");
        }
        setContentView(R.layout.activity_air_user_info);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
        initViews();
        // The presenter gets this activity as its view; load leads to the loading dialog callbacks
        // and updateUserInfo.
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.load(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoName", photoName);
    }

    private void initViews() {
        ivPortrait = findViewById(R.id.iv_portrait);
        etNickname = findViewById(R.id.et_nickname);
        etProfession = findViewById(R.id.et_profession);
        tvPhone = findViewById(R.id.et_phone);
        tvSex = findViewById(R.id.tv_sex);
        tvAge = findViewById(R.id.tv_age);
        tvEmail = findViewById(R.id.tv_email);
        tvEmailBound = findViewById(R.id.tv_email_bound);
        tvLocate = findViewById(R.id.tv_locate);
        ivNikeClear = findViewById(R.id.iv_nike_clear);
        ivProfessionClear = findViewById(R.id.iv_profession_clear);
        findViewById(R.id.ll_main).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.rl_portrait).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_age).setOnClickListener(this);
        findViewById(R.id.rl_email).setOnClickListener(this);
        findViewById(R.id.iv_locate_right).setOnClickListener(this);

        showPhotoPopup = new ShowPhotoPopup(this, new ShowPhotoPopup.OnPhotoListener() {
            @Override
            public void onPickAlbum() {
                TakePhoto.takeFromAlbum(UserInfoActivity.this);
            }

            @Override
            public void onTakePhoto() {
                // The name is generated before the camera launches, so result 256 can rebuild the
                // same temp file path from photoName.
                photoName = TakePhoto.genPhotoName();
                TakePhoto.takeFromCamera(UserInfoActivity.this,
                        new FileStore().getTempDir().getAbsolutePath(), photoName);
            }
        });

        chooseAgePopup = new ChooseAgePopup(this, new ChooseAgePopup.OnChooseListener() {
            @Override
            public void onChoose(int age) {
                // Age goes into the model right away; it reaches the server only when Save is
                // tapped.
                userInfo.setAge(age);
                tvAge.setText(String.format(Locale.getDefault(), "%d", age));
            }
        });

        // One watcher is shared by both fields, and every change rechecks both clear icons. An
        // icon shows only if its field has focus and its trimmed text is not empty; text of only
        // spaces, for example "  ", trims to empty and hides it.
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String editNick = etNickname.getText().toString().trim(); //【限】输入框中的文字去掉空格
                if(!TextUtils.isEmpty(editNick) && etNickname.isFocused()){
                    ivNikeClear.setVisibility(View.VISIBLE);
                }else{
                    ivNikeClear.setVisibility(View.INVISIBLE);
                }
                String editProfession = etProfession.getText().toString().trim(); //【限】输入框中的文字去掉空格
                if(!TextUtils.isEmpty(editProfession) && etProfession.isFocused()){
                    ivProfessionClear.setVisibility(View.VISIBLE);
                }else{
                    ivProfessionClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        etNickname.addTextChangedListener(textWatcher);
        etProfession.addTextChangedListener(textWatcher);

        // Runs the same check only when the field gains focus, so existing text shows its clear
        // icon as soon as the user enters the field.
        etNickname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v,boolean hasFocus) {
                if(hasFocus){
                    String editNick = etNickname.getText().toString().trim(); //【限】输入框中的文字去掉空格
                    if(!TextUtils.isEmpty(editNick) && etNickname.isFocused()){
                        ivNikeClear.setVisibility(View.VISIBLE);
                    }else{
                        ivNikeClear.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        etProfession.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v,boolean hasFocus) {
                if(hasFocus){
                    String editProfession = etProfession.getText().toString().trim(); //【限】输入框中的文字去掉空格
                    if(!TextUtils.isEmpty(editProfession) && etProfession.isFocused()){
                        ivProfessionClear.setVisibility(View.VISIBLE);
                    }else{
                        ivProfessionClear.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        ivNikeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the shared watcher, which hides this icon because the
                // text is now empty.
                etNickname.setText("");
            }
        });
        ivProfessionClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etProfession.setText("");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 256:
                if (resultCode == RESULT_OK) {
                    FileStore fs = new FileStore();
                    // Rebuilds the exact path given to takeFromCamera, the temp dir plus
                    // photoName.
                    String photoPath = fs.getTempDir().getAbsolutePath() + File.separator + photoName;
                    // Scales the capture to 400x400 into the temp dir. The raw capture is then
                    // deleted whether or not compression produced a file.
                    String compressPath = TakePhoto.compressAndSave(photoPath, fs.getTempDir().getAbsolutePath(), 400, 400);
                    File f = new File(photoPath);
                    if(f.exists()){
                        f.delete();
                    }
                    // An empty result ends the flow quietly and leaves the portrait unchanged.
                    if (StringUtil.isEmpty(compressPath)) {
                        return;
                    }
                    // A fresh name is used for the crop output in the icon dir. The cropper
                    // reports back with request code 258.
                    photoName = TakePhoto.genPhotoName();
                    TakePhoto.clipPhoto(this, compressPath, fs.getIconDir().getAbsolutePath() + File.separator + photoName, 400, 400, 258);
                }
                break;
            case 257:
                if (resultCode == RESULT_OK) {
                    // The picked image comes back as a Uri in the result intent and is resolved to
                    // a file path before compression. It runs through the same compress-then-crop
                    // steps as 256.
                    Uri uri = data.getData();
                    String path = TakePhoto.getImagePath(this, uri);
                    FileStore fs = new FileStore();
                    path = TakePhoto.compressAndSave(path, fs.getTempDir().getAbsolutePath(), 400, 400);
                    if(StringUtil.isEmpty(path)) {
                        return;
                    }
                    photoName = TakePhoto.genPhotoName();
                    TakePhoto.clipPhoto(this, path, fs.getIconDir().getAbsolutePath() + File.separator + photoName, 400, 400, 258);
                }
                break;
            case 258:
                if (resultCode == RESULT_OK) {
                    // Only the file name is stored in the model. It is sent to the server only
                    // when Save is tapped.
                    userInfo.setPortrait(photoName);
                    Glide.with(this)
                            .load(new File(new FileStore().getIconDir().getAbsolutePath(), photoName))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .placeholder(R.mipmap.ico_portrait_small)
                            .error(R.mipmap.ico_portrait_small)
                            .into(ivPortrait);
                }
                break;
            // The result code is ignored here. The permission check runs again and, if access is
            // still missing, asks again; it does not open the photo popup.
            case 16061:
                // returning from the app settings screen
                checkCameraAndStorage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard on every click, including taps on the background ll_main, which is
        // registered for this.
        CommonUtil.hideSoftInput(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_save) {
            // Checks the untrimmed character count: 13 characters show the toast and stop the
            // save, while an empty nickname passes.
            if (!TextUtils.isEmpty(etNickname.getText()) && etNickname.getText().length() > 12){
                Toast.makeText(this, "用户名在12个字以内", Toast.LENGTH_SHORT).show();
                return;
            }
            // Nickname and profession are taken only here, untrimmed, just before the model is
            // handed to the presenter.
            userInfo.setNickname(etNickname.getText().toString());
            userInfo.setProfession(etProfession.getText().toString());
            userInfoPresenter.save(this, userInfo);
            // Called right after save returns, whatever the outcome of the save.
            TalkingDataUtil.updateUserInfo();
        } else if (id == R.id.rl_portrait) {
            // The popup opens only if both permissions are already held. Otherwise a request is
            // made, and because onPermissionsGranted is empty, the user must tap again after
            // granting.
            if (checkCameraAndStorage()) {
                showPhotoPopup.show(ivPortrait);
            }
        } else if (id == R.id.rl_sex) {
            final UserInfoSelectSexFragment userInfoSelectSexFragment = new UserInfoSelectSexFragment();
            userInfoSelectSexFragment.setOnBottomItemClickListener(new UserInfoSelectSexFragment.OnBottomItemClickListener() {
                @Override
                public void onItemSelect(String content) {
                    tvSex.setText(content);
                    // The female label maps to 2 and any other label maps to 1. This matches
                    // updateUserInfo, which shows female only for 2.
                    userInfo.setSex(TextUtils.equals(content, getString(R.string.sex_female)) ? 2 : 1);
                }
            });
            userInfoSelectSexFragment.show(getSupportFragmentManager(), "UserInfoSelectSexFragment");
        } else if (id == R.id.rl_age) {
            // The current age is passed so the popup can start from it.
            chooseAgePopup.show(tvAge, userInfo.getAge());
        } else if (id == R.id.rl_email) {
            BoundEmailActivity.toBound(this, userInfo.getEmail());
        } else if(id == R.id.iv_locate_right){
            // Overwrites any address with one built from the stored location.
            userInfo.setAddress(getAddress());
            tvLocate.setText(userInfo.getAddress());
        }

    }

    /**
     * Joins province, city and district with no separator and skips empty parts. For example, "A",
     * "" and "C" give "AC", and three empty parts give an empty string.
     */
    private String getAddress(){
        StringBuilder builder = new StringBuilder();
        String provice = SpStore.get().getPresentProvince();
        String city = SpStore.get().getPresentCity();
        String area = SpStore.get().getPresentDistrict();

        if (!StringUtil.isEmpty(provice)){
            builder.append(provice);
        }
        if (!StringUtil.isEmpty(city)){
            builder.append(city);
        }
        if (!StringUtil.isEmpty(area)){
            builder.append(area);
        }
        return builder.toString();
    }

    @Override
    public void updateUserInfo(UserInfo info) {
        // Copies into the existing model instead of replacing it, so every listener keeps a valid
        // reference.
        userInfo.set(info);
        String portrait = info.getPortrait();
        // A portrait cropped on this device is loaded from the icon dir. Otherwise the name is
        // appended to the remote upload location. Both loads use a circle crop with the small
        // placeholder.
        if (!StringUtil.isEmpty(portrait)) {
            File f = new File(new FileStore().getIconDir(), info.getPortrait());
            if(f.exists()){
                Glide.with(this)
                        .load(f)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.mipmap.ico_portrait_small)
                        .error(R.mipmap.ico_portrait_small)
                        .into(ivPortrait);
            }else{
                Glide.with(this)
                        .load("https://wifi.vendor.example/UploadedFile/" + portrait)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.mipmap.ico_portrait_small)
                        .error(R.mipmap.ico_portrait_small)
                        .into(ivPortrait);
            }
        }
        // Empty values leave the field as it is rather than clearing it.
        String nickname = info.getNickname();
        if (!StringUtil.isEmpty(nickname)) {
            etNickname.setText(nickname);
        }
        String profession = info.getProfession();
        if (!StringUtil.isEmpty(profession)) {
            etProfession.setText(profession);
        }
        String phone = info.getPhone();
        if (!StringUtil.isEmpty(phone)) {
            tvPhone.setText(phone);
        }
        // Always set: 2 shows female, and any other value, including 0, shows male.
        tvSex.setText(info.getSex() == 2 ? R.string.sex_female : R.string.sex_male);
        // An age of 0 or less leaves the age view unchanged.
        if (info.getAge() > 0) {
            tvAge.setText(String.format(Locale.getDefault(), "%d", info.getAge()));
        }
        if (info.isBounded()) {
            tvEmailBound.setVisibility(View.VISIBLE);
            tvEmailBound.setText(R.string.info_email_bounded);
        } else {
            tvEmailBound.setVisibility(View.INVISIBLE);
            tvEmailBound.setText(R.string.info_email_unbound);
        }
        String email = info.getEmail();
        if (!StringUtil.isEmpty(email)) {
            tvEmail.setText(email);
        }
        String address = info.getAddress();
        if(!StringUtil.isEmpty(address)){
            String locateText = address;
            // An address equal to the in-progress locating text is shown as empty.
            if(TextUtils.equals(address, "获取中")){
                locateText = "";//避免地址是“获取中”
            }
            tvLocate.setText(locateText);
        }
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    private boolean hasCameraAndStorage() {
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        return EasyPermissions.hasPermissions(this, perms);
    }

    /**
     * Returns true only when both permissions are held. Otherwise it fires a request with code 1
     * and returns false.
     */
    private boolean checkCameraAndStorage() {
        if (hasCameraAndStorage()) {
            return true;
        }
        EasyPermissions.requestPermissions(this, "请您开启相机、存储权限", 1, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When a permission is permanently denied, the settings dialog is shown. It uses
        // EasyPermissions' default request code, which onActivityResult handles as 16061.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setTitle("友情提醒");
            builder.setRationale("为了您正常的使用,请您开机相机、存储权限!");
            builder.build().show();
        }
    }

    @Override
    public String getDescription() {
        return "访问我的资料详情界面";
    }
}
