/*
 * Collects a fault repair request for one of the user's devices and hands it to the
 * AddFaultRepairTask presenter to submit. Text watchers and the fault type check listener re-run
 * enableCommit on every change. The commit button is enabled only while a device, at least one
 * fault type, a contact name, a phone number and an address are present; the remark and pictures
 * are optional. Pictures come from the camera or the album, are compressed off the main thread and
 * added to the picture wall, after camera and storage permissions are checked through
 * EasyPermissions. The presenter drives the loading dialog and calls finishActivity on success,
 * which returns an isAdded result to the caller that opened this screen through toAdd.
 */
package com.pelralia.threefivetwoaircleaner.ui.service;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.store.FileStore;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.data.AddFault;
import com.pelralia.threefivetwoaircleaner.ui.service.task.AddFaultRepairTask;
import com.pelralia.threefivetwoaircleaner.util.KeyboardUtils;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.FaultDeviceChooseView;
import com.pelralia.threefivetwoaircleaner.widget.FaultTypeTagsView;
import com.pelralia.threefivetwoaircleaner.widget.LimitTextLayout;
import com.pelralia.threefivetwoaircleaner.widget.LookUpPictureActivity;
import com.pelralia.threefivetwoaircleaner.widget.PictureWall;
import com.pelralia.threefivetwoaircleaner.widget.ShowPhotoPopup;
import com.pelralia.threefivetwoaircleaner.widget.SimpleTextWatcher;
import com.pelralia.threefivetwoaircleaner.widget.TakePhoto;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 用户添加故障报修
 */
public class AddFaultRepairActivity extends BaseActivity implements View.OnClickListener,
        AddFaultRepairTask.View, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "AddFaultRepairActivity";

    private FaultDeviceChooseView cvFaultDevice;
    private FaultTypeTagsView tvFaultType;
    private EditText etUsername;
    private EditText etPhone;
    private LimitTextLayout ltlAddress;
    private LimitTextLayout ltlRemark;
    private PictureWall pictureWall;
    private Button btnCommit;

    private ShowPhotoPopup showPhotoPopup;

    /**
     * Created at the end of onCreate with this activity as its View, so finishActivity and the
     * loading dialog callbacks come back here.
     */
    private AddFaultRepairTask.Presenter addFaultPresenter;

    /**
     * File name of the pending camera shot inside the temp dir. It is set before the camera is
     * launched and read again when the 256 result arrives, so it is kept in the saved state across
     * recreation.
     */
    private String photoName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fault_repair);
        // Restores the camera file name in case the activity was recreated while the camera app
        // was in front; without it getRequest could not rebuild the captured file's path.
        if (savedInstanceState != null) {
            photoName = savedInstanceState.getString("photoName");
        }

        cvFaultDevice = findViewById(R.id.cv_fault_device);
        tvFaultType = findViewById(R.id.tv_fault_type);
        etUsername = findViewById(R.id.et_username);
        etPhone = findViewById(R.id.et_phone);
        ltlAddress = findViewById(R.id.ltl_address);
        ltlRemark = findViewById(R.id.ltl_remark);
        pictureWall = findViewById(R.id.picture_wall);
        btnCommit = findViewById(R.id.btn_commit);

        ((TextView) findViewById(R.id.tv_remark)).setText(spanText(R.string.fault_remark));
        ((TextView) findViewById(R.id.tv_accessory)).setText(spanText(R.string.fault_accessory));

        // One watcher is shared by the device chooser and the name, phone and address inputs. The
        // remark field is not watched because enableCommit does not check it.
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnCommit.setEnabled(enableCommit());
            }
        };
        cvFaultDevice.addTextWatcher(textWatcher);
        etUsername.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);
        ltlAddress.addTextWatcher(textWatcher);

        tvFaultType.setCheckChangeListener(new FaultTypeTagsView.OnCheckChangeListener() {
            @Override
            public void onCheckChange(List<String> checkedTags) {
                btnCommit.setEnabled(enableCommit());
            }
        });

        showPhotoPopup = new ShowPhotoPopup(this, new ShowPhotoPopup.OnPhotoListener() {
            @Override
            public void onPickAlbum() {
                TakePhoto.takeFromAlbum(AddFaultRepairActivity.this);
            }

            @Override
            public void onTakePhoto() {
                // A fresh name is generated for each shot and kept in photoName, because the
                // camera result intent is never used to locate the file.
                photoName = TakePhoto.genPhotoName();
                TakePhoto.takeFromCamera(AddFaultRepairActivity.this, new FileStore().getTempDir().getAbsolutePath(), photoName);
            }
        });
        pictureWall.setOnActionListener(new PictureWall.OnActionListener() {
            @Override
            public void onLookUp(int index, List<PictureWall.Source> picList) {
                LookUpPictureActivity.toLookUp(AddFaultRepairActivity.this, true, index, picList);
            }

            @Override
            public void onAddPicture() {
                KeyboardUtils.checkKeyboardState(pictureWall, AddFaultRepairActivity.this);
                // The popup opens only if both permissions are already held. Otherwise a request
                // is made, and onPermissionsGranted does nothing, so after granting the user taps
                // add again.
                if (checkCameraAndStorage()) {
                    showPhotoPopup.show(pictureWall);
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        // The contact name is prefilled only when a nickname is stored, while the phone is copied
        // as it is.
        String nickName = SpStore.get().getNickName();
        if (!StringUtil.isEmpty(nickName)) {
            etUsername.setText(nickName);
        }
        etPhone.setText(SpStore.get().getPhone());
        cvFaultDevice.setData(DeviceCollection.getInstance().getDeviceLists());

        addFaultPresenter = AddFaultRepairTask.create(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoName", photoName);
    }

    /**
     * Returns false at the first missing required input, with StringUtil.isEmpty deciding what
     * counts as empty. For example, a null or empty checked-tag list or a blank address keeps the
     * button disabled.
     */
    private boolean enableCommit() {
        if (cvFaultDevice.getCurrentItem() == null) return false;

        List<String> faultTypes = tvFaultType.getCheckedTags();
        if (faultTypes == null || faultTypes.size() == 0) return false;

        if (StringUtil.isEmpty(etUsername.getText().toString())) return false;
        if (StringUtil.isEmpty(etPhone.getText().toString())) return false;
        if (StringUtil.isEmpty(ltlAddress.getText().toString())) return false;

        return true;
    }

    /**
     * Builds the label in black followed by the fault_add_optional suffix in light gray. len is
     * captured before the suffix is appended, so with a 4-char label and a 4-char suffix the spans
     * cover 0..4 and 4..8.
     */
    private CharSequence spanText(int id) {
        String optionString = getString(id);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(optionString);
        ssb.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(this, R.color.black_text)),
                0, optionString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int len = ssb.length();
        String optionalString = getString(R.string.fault_add_optional);
        ssb.append(optionalString);
        ssb.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(this, R.color.gray_text_c7c7c7)),
                len, len + optionalString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public void onBackPressed() {
        back(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            back(false);
        } else if (id == R.id.btn_commit) {
            // Read without a null check, relying on enableCommit having required a current item
            // before the button could be enabled.
            FaultDeviceChooseView.Item item = cvFaultDevice.getCurrentItem();
            AddFault addFault = new AddFault();
            addFault.setDeviceName(item.getName());
            addFault.setMacAddress(item.getMac());
            addFault.setFaultType(tvFaultType.getCheckedTags());
            addFault.setContract(etUsername.getText().toString());
            addFault.setPhone(etPhone.getText().toString());
            addFault.setAddress(ltlAddress.getText().toString());
            addFault.setRemark(ltlRemark.getText().toString());
            addFault.setAccessory(pictureWall.getContent());
            addFaultPresenter.addFault(this, addFault);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result for code 100 carries the edited picture list under sourceList, and it
            // replaces the wall content as a whole.
            case 100:
                if (resultCode == RESULT_OK) {
                    pictureWall.setContent(data.<PictureWall.Source>getParcelableArrayListExtra("sourceList"));
                }
                break;
            // 256: camera, 257: album
            case 256:
            case 257:
                if (resultCode == RESULT_OK) {
                    // 200 is the target size, which getRequest clamps to the 200..400 range.
                    showPicture(requestCode, data, 200);
                }
                break;
        }
    }

    /**
     * Runs getRequest on the io scheduler because compressing means file I/O, then adds the result
     * to the wall on the main thread. An empty path, as returned for any other request code, adds
     * nothing.
     */
    private void showPicture(final int requestCode, final Intent data, final int size) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(getRequest(requestCode, data, size));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressPath -> {
                    if (StringUtil.isEmpty(compressPath)) return;
                    Log.i(TAG, "compressPath = " + compressPath);
                    pictureWall.addPicture(new PictureWall.Source(3, compressPath));
                });
    }

    /**
     * Returns the path of a compressed copy written into the temp dir, or an empty string for a
     * request code other than 256 or 257. The size bounds both width and height; for example, 150
     * becomes 200 and 500 becomes 400.
     */
    private String getRequest(int requestCode, Intent data, int size) {
        //处理越界
        if (size < 200)
            size = 200;
        if (size > 400)
            size = 400;
        if (requestCode == 256) {
            // Rebuilds the camera file path from the same temp dir and photoName that were passed
            // when the camera was launched.
            String fileName = new FileStore().getTempDir().getAbsolutePath() + File.separator + photoName;
            String compressPath = TakePhoto.compressAndSave(fileName, new FileStore().getTempDir().getAbsolutePath(), size, size);
            // The uncompressed camera original is deleted after compression, so only the
            // compressed copy stays in the temp dir.
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
            return compressPath;
        } else if (requestCode == 257) {
            // Album results carry a content Uri, which TakePhoto.getImagePath turns into a file
            // path before compression.
            Uri imageUri = data.getData();
            String compressPath = TakePhoto.compressAndSave(TakePhoto.getImagePath(this, imageUri), new FileStore().getTempDir().getAbsolutePath(), size, size);
            return compressPath;
        }
        return "";
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    /**
     * Called by the presenter after a successful submission. The analytics upload still runs,
     * because finish() only schedules the close and does not end this method.
     */
    @Override
    public void finishActivity(boolean isAdded) {
        back(isAdded);
        TalkingDataUtil.uploadMalfunctionService();
    }

    /**
     * Sets RESULT_OK with isAdded only when a fault was submitted. The back press and the back
     * icon both come through here with false and give RESULT_CANCELED.
     */
    private void back(boolean isAdded) {
        if (isAdded) {
            Intent intent = new Intent();
            intent.putExtra("isAdded", isAdded);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Request code under which the caller of toAdd receives this screen's result in
     * onActivityResult.
     */
    public static final int AC_ADD = 128;

    public static void toAdd(Activity activity) {
        Intent intent = new Intent(activity, AddFaultRepairActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, AC_ADD);
    }

    /**
     * Reads the extra set by back. A missing extra, as on a canceled result, reads as false.
     */
    public static boolean parseIntent(Intent intent) {
        return intent.getBooleanExtra("isAdded", false);
    }

    /**
     * 权限
     */

    private boolean hasCameraAndStorage() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Request code 1 goes with the permission request, and the outcome returns through
     * onRequestPermissionsResult to the EasyPermissions callbacks below.
     */
    private boolean checkCameraAndStorage() {
        if (hasCameraAndStorage()) return true;
        EasyPermissions.requestPermissions(this, "请您开启相机、存储权限",
                1, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * The app settings dialog is shown only when a permission was permanently denied, since the
     * system will no longer prompt. A plain denial just leaves the photo popup closed.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder appSettingsDialogBuilder = new AppSettingsDialog.Builder(this);
            appSettingsDialogBuilder.setTitle("友情提醒");
            appSettingsDialogBuilder.setRationale("为了您正常的使用,请您开机相机、存储权限!");
            AppSettingsDialog appSettingsDialog = appSettingsDialogBuilder.build();
            appSettingsDialog.show();
        }
    }
}
