// Stand-in for the Baidu navigation SDK's BaiduNaviManagerFactory (not served here): one TTS
// manager for the app.
package com.baidu.navisdk.adapter;

public class BaiduNaviManagerFactory {
    private static final IBNTTSManager ttsManager = new IBNTTSManager();

    public static IBNTTSManager getTTSManager() {
        return ttsManager;
    }
}
