/*
 * Hosts a customer-service chat screen from the Unicorn SDK (com.qiyukf). onCreate places the
 * SDK's service fragment in the layout container, with a consult source carrying the stored user
 * account; if the SDK returns no fragment, the activity shows a toast and closes. It also builds
 * image and video pick helpers whose callbacks turn picked media into SDK messages and send them.
 * Request codes link each picker activity started from the menu buttons to onActivityResult, which
 * passes each result back to the matching helper or, for files, to onSendFileMessage.
 */
package com.belderix.project352.activity.ai;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.belderix.project352.R;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.helper.UnicornPickFileHelper;
import com.qiyukf.unicorn.api.helper.UnicornPickImageHelper;
import com.qiyukf.unicorn.api.helper.UnicornVideoPickHelper;
import com.qiyukf.unicorn.api.msg.MessageService;
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

import java.io.File;
import java.util.List;

public class ServiceActivity extends BaseActivity {
    /**
     * All request codes must differ from each other, because onActivityResult chooses its branch
     * by request code alone.
     */
    public static final int LOCAL_VIDEO_REQUEST_CODE = 18;
    public static final int SELECT_FILE_REQUEST_CODE = 13;

    public static final int CAPTURE_VIDEO_REQUEST_CODE = 0x123;
    public static final int CAPTURE_IMAGE_REQUEST_CODE = 0x111;
    public static final int CAPTURE_IMAGE_PROCESS_REQUEST_CODE = 0x1221;
    public static final int ALBUM_IMAGE_REQUEST_CODE = 0x1222;

    /**
     * Created in addServiceFragment only after the fragment is committed; onActivityResult and the
     * menu buttons depend on them.
     */
    private UnicornPickImageHelper unicornPickImageHelper;
    private UnicornVideoPickHelper unicornVideoPickHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        StatusBarUtil.immersive(this);

        addServiceFragment();
    }

    private void addServiceFragment() {
        // An empty, centered horizontal row handed to the SDK as the fragment's menu area.
        LinearLayout menuLayout = new LinearLayout(this);
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        menuLayout.setGravity(Gravity.CENTER);

        // 设置咨询来源页
        String title = (String) getTitle();
        // The stored "user_account" value, or an empty string when none is stored, is passed with
        // the consult source.
        ConsultSource consultSource = new ConsultSource("https://qiyukf.com", "七鱼客服首页", SharedPreferenceUtil.getString("user_account", ""));


        ServiceMessageFragment serviceFragment = Unicorn.newServiceFragment(title, consultSource, menuLayout);
        // Without a fragment the chat cannot be shown, so the user is told and the activity closes
        // before any helper is created.
        if (serviceFragment == null) {
            Toast.makeText(this, "暂时无法联系客服", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_fragment_container, serviceFragment);
        try {
            // commitAllowingStateLoss does not throw if the activity state was already saved; the
            // try block also catches any other failure.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        unicornVideoPickHelper = new UnicornVideoPickHelper(this, new UnicornVideoPickHelper.UincornVideoSelectListener() {
            @Override
            public void onVideoPicked(File videoFile, String convertFileName) {
                // Duration and size are read through a temporary MediaPlayer, fall back to 0 when
                // no player can be made, and the player is released before sending.
                MediaPlayer mediaPlayer = getVideoMediaPlayer(videoFile);
                long duration = (mediaPlayer == null) ? 0 : mediaPlayer.getDuration();
                int videoHeight = (mediaPlayer == null) ? 0 : mediaPlayer.getVideoHeight();
                int videoWidth = (mediaPlayer == null) ? 0 : mediaPlayer.getVideoWidth();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // Only the file name, not the full path, goes to the message builder.
                String path = videoFile.getName();
                MessageService.sendMessage(UnicornMessageBuilder.buildVideoMessage(videoFile, duration, videoWidth, videoHeight, path));
            }
        });

        unicornPickImageHelper = new UnicornPickImageHelper(this, new UnicornPickImageHelper.SendImageCallback() {
            @Override
            public void sendImage(File file, String fileName, boolean isOrig) {
                // The helper's fileName and isOrig are ignored; the file's own name is sent with
                // the image.
                MessageService.sendMessage(
                        UnicornMessageBuilder.buildImageMessage(UnicornMessageBuilder.getSessionId(), file, file.getName()));
            }
        });
    }

    /**
     * MediaPlayer.create returns null when it cannot open the file, and any exception is also
     * turned into null, so callers need only a null check.
     */
    private MediaPlayer getVideoMediaPlayer(File videoFile) {
        try {
            return MediaPlayer.create(this, Uri.fromFile(videoFile));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 菜单项
     */
    private void addPhoneMenu() {
        // Adds four buttons that start album, photo capture, video capture and file picking, each
        // with the request code that onActivityResult later checks.
        addImageMenu(R.mipmap.ic_launcher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unicornPickImageHelper.goUnicornAlbum(ALBUM_IMAGE_REQUEST_CODE);
            }
        });

        addImageMenu(R.mipmap.ic_launcher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unicornPickImageHelper.goUnicornCapturePhoto(CAPTURE_IMAGE_REQUEST_CODE);
            }
        });

        addImageMenu(R.mipmap.ic_launcher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unicornVideoPickHelper.goCaptureVideo(CAPTURE_VIDEO_REQUEST_CODE);
            }
        });

        addImageMenu(R.mipmap.ic_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnicornPickFileHelper.goPickFileActivity(ServiceActivity.this, SELECT_FILE_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the file branch checks RESULT_OK; the other results are passed to the helpers as
        // they are. A captured photo is handed on with the process code, and the process result is
        // handed back the capture code.
        switch (requestCode) {
            case SELECT_FILE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    onSendFileMessage(data);
                }
                break;
            case LOCAL_VIDEO_REQUEST_CODE:
                unicornVideoPickHelper.onSelectLocalVideoResult(data);
                break;
            case CAPTURE_IMAGE_REQUEST_CODE:
                unicornPickImageHelper.onCapturePhotoResult(data, CAPTURE_IMAGE_PROCESS_REQUEST_CODE);
                break;
            case CAPTURE_VIDEO_REQUEST_CODE:
                unicornVideoPickHelper.onCaptureVideoResult(data);
                break;
            case CAPTURE_IMAGE_PROCESS_REQUEST_CODE:
                unicornPickImageHelper.onCapturePhotoPorcessResult(data, CAPTURE_IMAGE_REQUEST_CODE);
                break;
            case ALBUM_IMAGE_REQUEST_CODE:
                unicornPickImageHelper.onAlbumResult(data);
                break;
        }
    }

    /**
     * Reads the picked paths from the "pickFileListTag" extra, returns if the extra is missing,
     * and sends only the first path as a file message.
     */
    private void onSendFileMessage(Intent data) {
        List<String> files = data.getStringArrayListExtra("pickFileListTag");
        if (files == null) {
            return;
        }

        MessageService.sendMessage(UnicornMessageBuilder.buildFileMessage(UnicornMessageBuilder.getSessionId(), files.get(0)));
    }
}
