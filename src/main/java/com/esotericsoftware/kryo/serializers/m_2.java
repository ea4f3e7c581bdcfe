package com.esotericsoftware.kryo.serializers;

import android.widget.SeekBar;

/** SeekBar call kept apart for its API level (SeekBar.setMin needs API 26). */
public final class m_2 {
    public static void i(SeekBar seekBar) {
        seekBar.setMin(0);
    }
}
