package com.pelralia.threefivetwoaircleaner.widget.bubbleseek;

/**
 * What an IndicatorSeekBar reports to onSeeking: the bar and its progress rounded to a whole
 * number.
 */
public class SeekParams {

    public IndicatorSeekBar seekBar;
    public int progress;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
