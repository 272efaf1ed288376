/**
 * Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp.TXVodPlayConfig): the player's
 * settings; the app sets none, so it holds none.
 */
package com.tencent.rtmp;

public class TXVodPlayConfig {
}
