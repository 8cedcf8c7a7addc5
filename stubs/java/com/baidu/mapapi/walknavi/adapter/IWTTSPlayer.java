// Stand-in for the Baidu walk navigation SDK's TTS player interface (not served here).
package com.baidu.mapapi.walknavi.adapter;

public interface IWTTSPlayer {
    int playTTSText(String text, boolean preempt);
}
