// Stand-in for the Aliyun short-video demo modules (AlivcSvideo editor) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.editor.publish;

import com.aliyun.svideosdk.editor.impl.AliyunVodCompose;

public class ComposeFactory {
    public static final ComposeFactory INSTANCE = new ComposeFactory();

    public AliyunVodCompose getAliyunVodCompose() { return new AliyunVodCompose(); }
}
