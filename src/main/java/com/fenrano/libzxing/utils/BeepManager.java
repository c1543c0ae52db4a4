/*
 * Gives a scan its feedback: playBeepSoundAndVibrate() plays a short tone on the music stream when
 * the ringer is on normal and, separately, vibrates when the VIBRATE permission is granted. The
 * ToneGenerator is made on the first beep and kept for later ones until close() releases it. Both
 * methods are synchronized, so a release cannot overlap a beep on the shared generator.
 */
package com.fenrano.libzxing.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * The scanner's short beep and vibration. The beep sounds only when the phone's ringer is on
 * normal; the vibration needs the VIBRATE permission.
 */
public class BeepManager {

    private static final int BEEP_MS = 150;
    private static final long VIBRATE_MS = 200L;

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
        // Lets the hardware volume keys change the music stream, which is the stream the beep
        // plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public synchronized void playBeepSoundAndVibrate() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            if (toneGenerator == null) {
                try {
                    // The volume is 80 on ToneGenerator's 0 to 100 scale; if construction throws,
                    // the field stays null, this beep is skipped and the next call tries again.
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                } catch (RuntimeException e) {
                    toneGenerator = null;
                }
            }
            if (toneGenerator != null) {
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
            }
        }
        // Checked apart from the ringer mode, so a silent or vibrate-only phone still vibrates.
        if (activity.checkSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MS, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(VIBRATE_MS);
                }
            }
        }
    }

    /** Frees the tone generator; a later beep makes a new one. */
    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
