// Stand-in for the Baidu navigation SDK's TTS manager (not served here): it keeps the outer TTS
// callback that the app hands it, where the navigation engine would call it with each prompt.
package com.baidu.navisdk.adapter;

public class IBNTTSManager {
    public IBNOuterTTSPlayerCallback outerTTSPlayerCallback;

    public interface IBNOuterTTSPlayerCallback {
        int playTTSText(String text, String speechId, int type, String extra);

        void stopTTS();

        int getTTSState();
    }

    public void initTTS(IBNOuterTTSPlayerCallback callback) {
        outerTTSPlayerCallback = callback;
    }
}
