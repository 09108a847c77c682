// Stand-in for the Aliyun short-video demo modules (AlivcSvideo recorder) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.recorder;

/** Recorder settings: video quality (0 best .. 5 lowest) and codec (0 H.264, 1 H.265). */
public class RecorderConfig {
    public static final Companion Companion = new Companion();
    private static final RecorderConfig instance = new RecorderConfig();
    private int videoQuality = 1, codec = 0;

    public int getVideoQuality() { return videoQuality; }
    public int getCodec() { return codec; }

    public static final class Companion {
        public RecorderConfig getInstance() { return instance; }
    }
}
