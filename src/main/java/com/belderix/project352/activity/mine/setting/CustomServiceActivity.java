/*
 * Shows the customer service screen. Tapping the phone number or its title dials the shown number,
 * and the save button or a long press on the QR image saves a bundled QR code picture to the
 * public Pictures folder. saveImage decodes the raw resource and makes sure the 352Life folder
 * exists. It then asks for confirmation in a dialog, writes a JPEG and asks the media scanner to
 * index it. When the folder cannot be created or writing fails, storage permission is requested
 * through PermissionVM, and its result observer calls saveImage again once permission is granted.
 */
package com.belderix.project352.activity.mine.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.belderix.merge.product.PermissionVM;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.databinding.ActivityCustomServiceBinding;
import com.belderix.project352.utils.OnClickFastListener;
import com.belderix.project352.utils.SystemUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.dialog.CommonDialog;
import com.belderix.project352.widget.dialog.OnDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CustomServiceActivity extends BaseToolbarActivity {

    private ActivityCustomServiceBinding binding;

    @Override
    protected int getContentLayout() {
        binding = ActivityCustomServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view-binding layout is inflated and set here, so View.NO_ID is returned in place of
        // a layout id. binding must therefore exist before onInit uses it.
        return View.NO_ID;
    }

    @Override
    protected void onInit() {
        super.onInit();
        initTopBar();
        initClick();

        // The observer is registered in onInit, before any save, so it is in place when the first
        // permission request returns.
        permissionVM = new ViewModelProvider(this).get(PermissionVM.class);
        permissionVM.getStorageResult().observe(this, granted -> {
            if (granted) {
                saveImage();
            } else {
                ToastUtil.showLongToast(activity, String.format(getString(R.string.common_permission), "存储权限"));
            }
        });

        SystemUtil.rotation(binding.includeService.ivPhone);
    }

    private void initTopBar() {
        tvTitle.setText(R.string.customer_service);
        ivBack.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View view) {
                finish();
            }
        });
    }

    private void initClick() {
        binding.includeService.tvPhone.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View view) {
                // The number is read from the text view at click time, so the call uses whatever
                // the layout shows.
                final String phone = binding.includeService.tvPhone.getText().toString();
                SystemUtil.callPhone(CustomServiceActivity.this, phone);
            }
        });
        binding.includeService.tvPhoneTitle.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View view) {
                final String phone = binding.includeService.tvPhone.getText().toString();
                SystemUtil.callPhone(CustomServiceActivity.this, phone);
            }
        });
        binding.btnSaveQrcode.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View view) {
                saveImage();
            }
        });
        binding.ivQrcode.setOnLongClickListener(view -> {
            saveImage();
            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    private PermissionVM permissionVM;
    /**
     * This flag lives only as long as the activity instance; a new instance starts with false
     * again.
     */
    private boolean isException;
    private void saveImage() {
        // The stream is closed in finally even if decoding throws. The bitmap is decoded again on
        // every save.
        InputStream qrStream = getResources().openRawResource(R.raw.qr_code_service);
        Bitmap bitma;
        try {
            bitma = BitmapFactory.decodeStream(qrStream);
        } finally {
            try {
                qrStream.close();
            } catch (IOException ignored) {
            }
        }

        // A millisecond timestamp in the name makes each confirmed save a new file instead of
        // overwriting the last one.
        String wxImageFileName = "wx_image_" + System.currentTimeMillis() + ".jpg";
        File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "352Life");
        // mkdirs runs only when the folder is missing, and a false result is taken as missing
        // storage access.
        if (!file1.exists() && !file1.mkdirs()) {
            // 目录无法创建时先申请存储权限
            permissionVM.checkStorage(this, SystemUtil.getString(R.string.storage_permission_title), SystemUtil.getString(R.string.open_read_write_msg),true);
            return;
        }

        // The dialog callback captures the folder and the name, so the file name is fixed when the
        // dialog opens, not when it is confirmed.
        new CommonDialog("温馨提示", "是否确定保存二维码?", new OnDialogListener() {
            @Override
            public void onEnsure() {
                File file = new File(file1, wxImageFileName);
                try {
                    // try-with-resources closes the stream after compress, also when it throws.
                    // Quality 100 is the highest JPEG setting.
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        bitma.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        // The scan broadcast lets media apps list the new image without waiting
                        // for a rescan.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        sendBroadcast(intent);
                        ToastUtil.showCusToast(CustomServiceActivity.this, "保存成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // 第一次失败时申请权限，之后只提示
                    if (!isException) {
                        permissionVM.checkStorage(CustomServiceActivity.this, SystemUtil.getString(R.string.storage_permission_title), SystemUtil.getString(R.string.open_read_write_msg),true);
                    } else {
                        ToastUtil.showLongToast(activity, String.format(getString(R.string.common_permission), "存储权限"));
                    }
                    isException = true;
                }
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), "saveQrCode");
    }
}
