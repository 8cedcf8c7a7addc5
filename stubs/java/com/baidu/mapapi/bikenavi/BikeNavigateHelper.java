// Stand-in for the Baidu bike navigation SDK's BikeNavigateHelper (not served here): no engine
// or map; it returns a plain view, keeps the TTS player it is handed, where the engine would speak
// its prompts, and records the state its lifecycle calls leave it in.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.view.View;

import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;

public class BikeNavigateHelper {
    private static BikeNavigateHelper instance;
    public IBTTSPlayer ttsPlayer;
    public String state;

    public static synchronized BikeNavigateHelper getInstance() {
        if (instance == null) {
            instance = new BikeNavigateHelper();
        }
        return instance;
    }

    public View onCreate(Activity activity) {
        state = "created";
        return new View(activity);
    }

    public void startBikeNavi(Activity activity) {
        state = "started";
    }

    public void setTTsPlayer(IBTTSPlayer player) {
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
