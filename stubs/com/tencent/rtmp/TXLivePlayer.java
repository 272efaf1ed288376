/**
 * Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp.TXLivePlayer): only its snapshot
 * callback type, which TXVodPlayer.snapshot uses.
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePlayer {

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }
}
