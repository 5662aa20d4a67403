package com.vzan.live.publisher;

import android.media.MediaFormat;

/** Stand-in for the camera + hardware encoder push SDK: keeps the format and the max rate. */
public class HWVzanLiveSdk {
    public MediaFormat mFormat;
    private int maxRate;

    /** Max output rate in kbps. */
    public void setMaxRate(int kbps) {
        maxRate = kbps;
    }

    public int getMaxRate() {
        return maxRate;
    }
}
