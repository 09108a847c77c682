// Stand-in for the Aliyun short-video demo modules (AlivcSvideo recorder) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.recorder.bean;

import java.io.Serializable;

/** The recorder's start parameters. */
public class AlivcRecordInputParam implements Serializable {
    int resolutionMode, ratioMode, maxDuration, minDuration, videoQuality, gop, videoCodec;

    public static class Builder {
        private final AlivcRecordInputParam p = new AlivcRecordInputParam();

        public Builder setResolutionMode(int v) { p.resolutionMode = v; return this; }
        public Builder setRatioMode(int v) { p.ratioMode = v; return this; }
        public Builder setMaxDuration(int v) { p.maxDuration = v; return this; }
        public Builder setMinDuration(int v) { p.minDuration = v; return this; }
        public Builder setVideoQuality(int v) { p.videoQuality = v; return this; }
        public Builder setGop(int v) { p.gop = v; return this; }
        public Builder setVideoCodec(int v) { p.videoCodec = v; return this; }
        public AlivcRecordInputParam build() { return p; }
    }
}
