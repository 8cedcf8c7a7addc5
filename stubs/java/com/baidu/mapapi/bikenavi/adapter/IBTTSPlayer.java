// Stand-in for the Baidu bike navigation SDK's TTS player interface (not served here).
package com.baidu.mapapi.bikenavi.adapter;

public interface IBTTSPlayer {
    int playTTSText(String text, boolean preempt);
}
