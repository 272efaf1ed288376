/**
 * Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp.ui.TXCloudVideoView): the video
 * surface. No video is decoded here, so it is a plain FrameLayout.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the surface; nothing to release here. */
    public void onDestroy() {
    }
}
