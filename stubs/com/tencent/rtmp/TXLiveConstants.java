/**
 * Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp.TXLiveConstants): the play event
 * codes and Bundle keys the app reads, with the SDK's values.
 */
package com.tencent.rtmp;

public class TXLiveConstants {

    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_EVT_VOD_LOADING_END = 2014;

    /** Bundle int: clip length in seconds. */
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
    /** Bundle int: play position in seconds. */
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
}
