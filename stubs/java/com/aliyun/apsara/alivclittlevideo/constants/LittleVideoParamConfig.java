// Stand-in for the Aliyun short-video demo modules (AlivcLittleVideo) (not served by any registry): only the members this app calls.
package com.aliyun.apsara.alivclittlevideo.constants;

public class LittleVideoParamConfig {
    public static class Recorder {
        /** Quality 0 best .. 5 lowest; codec 0 H.264, 1 H.265 (as AlivcRecordInputParam takes them). */
        public static final int VIDEO_QUALITY = 1, VIDEO_CODEC = 0;
    }
}
