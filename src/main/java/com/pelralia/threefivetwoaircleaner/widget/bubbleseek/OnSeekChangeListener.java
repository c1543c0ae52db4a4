package com.pelralia.threefivetwoaircleaner.widget.bubbleseek;

/**
 * Listener of an IndicatorSeekBar: onSeeking on every progress change (drag or setProgress), and
 * the start and end of a drag.
 */
public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
