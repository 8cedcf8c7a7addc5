// Stand-in for the Baidu walk navigation SDK's WalkNavigateHelper (not served here): no engine
// or map; it returns a plain view, keeps the TTS player it is handed, where the engine would speak
// its prompts, and records the state its lifecycle calls leave it in.
package com.baidu.mapapi.walknavi;

import android.app.Activity;
import android.view.View;

import com.baidu.mapapi.walknavi.adapter.IWTTSPlayer;

public class WalkNavigateHelper {
    private static WalkNavigateHelper instance;
    public IWTTSPlayer ttsPlayer;
    public String state;

    public static synchronized WalkNavigateHelper getInstance() {
        if (instance == null) {
            instance = new WalkNavigateHelper();
        }
        return instance;
    }

    public View onCreate(Activity activity) {
        state = "created";
        return new View(activity);
    }

    public void startWalkNavi(Activity activity) {
        state = "started";
    }

    public void setTTsPlayer(IWTTSPlayer player) {
        ttsPlayer = player;
    }

    public void resume() {
        state = "resumed";
    }

    public void pause() {
        state = "paused";
    }

    public void quit() {
        state = "quit";
    }
}
