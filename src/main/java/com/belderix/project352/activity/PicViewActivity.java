/*
 * Shows one picture or video chosen in onInit: isVideo decides from the path's extension, then
 * either the VideoView is set up with a MediaController and the URI from toUri, or the picture is
 * loaded through GlideUtil. onPause pauses a playing video. onDestroy stops playback before the
 * base teardown.
 */
package com.belderix.project352.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;

import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.databinding.ActivityPicViewBinding;
import com.belderix.project352.utils.GlideUtil;

import java.io.File;
import java.util.Locale;

/**
 * Full-screen viewer for one picture or video of a feedback thread (extra "path": a URL or a
 * file path). Pictures can be zoomed and moved; videos play with the system controls. A tap on the
 * picture or the background closes the viewer.
 */
public class PicViewActivity extends BaseActivity {

    /**
     * Compared against the lower-cased path with any query cut off; a path with any other ending,
     * or none, is loaded as a picture.
     */
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".mov", ".avi", ".mkv", ".webm"};

    private ActivityPicViewBinding binding;

    @Override
    protected int getContentLayout() {
        binding = ActivityPicViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return View.NO_ID;
    }

    @Override
    protected void onInit() {
        String path = getIntent().getStringExtra("path");
        binding.background.setOnClickListener(v -> finish());
        binding.pic.setOnClickListener(v -> finish());
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        if (isVideo(path)) {
            binding.pic.setVisibility(View.GONE);
            binding.flVideo.setVisibility(View.VISIBLE);
            MediaController controller = new MediaController(this);
            controller.setAnchorView(binding.videoView);
            binding.videoView.setMediaController(controller);
            binding.videoView.setVideoURI(toUri(path));
            // Playback starts only once the video is prepared, not straight after setVideoURI.
            binding.videoView.setOnPreparedListener(mp -> binding.videoView.start());
        } else {
            binding.flVideo.setVisibility(View.GONE);
            binding.pic.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(binding.pic, path, null);
        }
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs for pictures too, where the VideoView was never given a video.
        binding.videoView.stopPlayback();
        super.onDestroy();
    }

    private static boolean isVideo(String path) {
        // Example: "a/clip.MP4?t=1" becomes "a/clip.mp4?t=1", then "a/clip.mp4" once the query is
        // cut, and matches ".mp4".
        String lower = path.toLowerCase(Locale.ROOT);
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        for (String suffix : VIDEO_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private static Uri toUri(String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }
}
