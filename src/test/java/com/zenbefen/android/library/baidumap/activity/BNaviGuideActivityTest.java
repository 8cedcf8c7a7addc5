package com.zenbefen.android.library.baidumap.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BNaviGuideActivityTest {

    private ActivityController<BNaviGuideActivity> start(String type) {
        ActivityController<BNaviGuideActivity> controller = Robolectric.buildActivity(BNaviGuideActivity.class, new Intent().putExtra("type", type)).setup();
        // Reports TTS init success to the activity's listener, so later prompts can be spoken.
        shadowOf(controller.get().textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return controller;
    }

    private String spoken(ActivityController<BNaviGuideActivity> controller) {
        return shadowOf(controller.get().textToSpeech).getLastSpokenText();
    }

    @Test
    public void bikeNavigationSpeaksPromptsAndFollowsTheActivity() {
        ActivityController<BNaviGuideActivity> controller = start("1");
        BikeNavigateHelper helper = BikeNavigateHelper.getInstance();
        assertEquals(android.view.View.class, controller.get().<ViewGroup>findViewById(android.R.id.content).getChildAt(0).getClass());
        assertEquals("resumed", helper.state);
        // Calling the TTS player the activity handed to the helper stands in for the engine
        // speaking a prompt.
        helper.ttsPlayer.playTTSText("前方路口右转", false);
        assertEquals("前方路口右转", spoken(controller));
        controller.pause();
        assertEquals("paused", helper.state);
        controller.resume();
        assertEquals("resumed", helper.state);
        // Destroying the activity quits the helper.
        controller.pause().stop().destroy();
        assertEquals("quit", helper.state);
    }

    @Test
    public void walkNavigationSpeaksPrompts() {
        ActivityController<BNaviGuideActivity> controller = start("2");
        WalkNavigateHelper.getInstance().ttsPlayer.playTTSText("步行一百米后左转", false);
        assertEquals("步行一百米后左转", spoken(controller));
        controller.pause().stop().destroy();
        assertEquals("quit", WalkNavigateHelper.getInstance().state);
        // Destroying the activity also shuts down its TextToSpeech.
        assertTrue(shadowOf(controller.get().textToSpeech).isShutdown());
    }

    @Test
    public void outerTtsCallbackIsSpokenAndLogged() {
        ActivityController<BNaviGuideActivity> controller = start("2");
        BaiduNaviManagerFactory.getTTSManager().outerTTSPlayerCallback.playTTSText("已偏离路线", "id", 1, "x");
        assertEquals("已偏离路线", spoken(controller));
        // The prompt is also logged under the tag "baidumap".
        assertTrue(ShadowLog.getLogsForTag("baidumap").get(0).msg.contains("已偏离路线"));
    }

    @Test
    public void otherTypeCreatesNoHelper() {
        // The helpers are static singletons kept across tests, so their state is cleared first;
        // otherwise a value left by an earlier test would hide a wrong call.
        BikeNavigateHelper.getInstance().state = null;
        WalkNavigateHelper.getInstance().state = null;
        start("3").pause().stop().destroy();
        assertNull(BikeNavigateHelper.getInstance().state);
        assertNull(WalkNavigateHelper.getInstance().state);
    }
}
