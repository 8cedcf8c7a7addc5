// The shared part of the stand-ins for the Baidu bike and walk navigation helpers (the SDK is not
// served here): no engine or map; onCreate returns a plain view, the TTS player handed in is kept,
// where the engine would speak its prompts, and state records what the lifecycle calls left.
package com.baidu.mapapi;

import android.app.Activity;
import android.view.View;

public class NavigateHelperStandIn<P> {
    public P ttsPlayer;
    public String state;

    public View onCreate(Activity activity) {
        state = "created";
        return new View(activity);
    }

    public void setTTsPlayer(P player) {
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
