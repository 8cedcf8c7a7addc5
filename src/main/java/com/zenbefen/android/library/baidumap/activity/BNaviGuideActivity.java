/*
 * Runs turn-by-turn guidance for either cycling or walking, chosen by the "type" extra of the
 * launching intent. It hands the SDK's spoken prompts to the text-to-speech engine that the base
 * class sets up. The create, resume, pause and destroy callbacks each forward to whichever helper
 * matches the type, so the helper's lifecycle follows the activity's.
 */
package com.zenbefen.android.library.baidumap.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWTTSPlayer;

public class BNaviGuideActivity extends GuideActivity {
    /**
     * "1" selects the bike helper and "2" the walk helper; any other value creates no helper, and
     * every lifecycle override then does nothing beyond the base class.
     */
    private String type;

    private BikeNavigateHelper mNaviHelper;
    private WalkNavigateHelper mWalkNaviHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the base class builds textToSpeech here, and the prompt callbacks
        // registered below read it.
        super.onCreate(savedInstanceState);
        type = getIntent().getExtras().getString("type");
        if (type.equals("1")) {
            mNaviHelper = BikeNavigateHelper.getInstance();
            // The helper supplies its own view, and the screen is replaced only when one comes
            // back.
            View view = mNaviHelper.onCreate(this);
            if (view != null) {
                setContentView(view);
            }
            mNaviHelper.startBikeNavi(this);
            mNaviHelper.setTTsPlayer(new IBTTSPlayer() {
                @Override
                public int playTTSText(String text, boolean b) {
                    // QUEUE_FLUSH drops any prompt still being spoken, so only the newest
                    // instruction is heard; 0 is always returned to the SDK.
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    return 0;
                }
            });
        } else {
            if (type.equals("2")) {
                mWalkNaviHelper = WalkNavigateHelper.getInstance();
                View view = mWalkNaviHelper.onCreate(this);
                if (view != null) {
                    setContentView(view);
                }
                mWalkNaviHelper.startWalkNavi(this);
                mWalkNaviHelper.setTTsPlayer(new IWTTSPlayer() {
                    @Override
                    public int playTTSText(String text, boolean b) {
                        // Same handling as bike mode: flush the queue, speak the text, return 0.
                        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        return 0;
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type.equals("1")) {
            mNaviHelper.resume();
        } else {
            if (type.equals("2")) {
                mWalkNaviHelper.resume();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (type.equals("1")) {
            mNaviHelper.pause();
        } else {
            if (type.equals("2")) {
                mWalkNaviHelper.pause();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (type.equals("1")) {
            // By this point the base onDestroy has already shut down the speech engine.
            mNaviHelper.quit();
        } else {
            if (type.equals("2")) {
                mWalkNaviHelper.quit();
            }
        }
    }
}
