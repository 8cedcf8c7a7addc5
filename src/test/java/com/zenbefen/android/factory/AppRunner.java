/*
 * Reuses the home-screen harness to print rather than assert. It opens the app and waits until the
 * list has rows beyond the header, the slider has been added and the weather number shows text. It
 * then prints the header, the tabs, every list row and each slide's title. Finally it starts the
 * guide activity with type 1 and with type 2, plays one prompt through the bike helper and then
 * the walk helper, and prints what text-to-speech last spoke.
 */
package com.zenbefen.android.factory;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.zenbefen.android.factory.modappsstyle13.R;
import com.zenbefen.android.library.baidumap.activity.BNaviGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Not a test: runs the app as configured, against the API stand-in, and prints what the home screen
 * shows and what the guide activity speaks (mvn test -Dtest=AppRunner).
 */
public class AppRunner extends HomeScreenTestBase {

    @Override
    public void serve() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @Test
    public void run() throws Exception {
        open();
        // The slider is added inside this layout; its first child is the SliderImageViewBase.
        LinearLayout slides = find(R.id.mux_life_pager_layout);
        // The data arrives asynchronously, so the run waits for all three things at once before
        // printing.
        waitFor(() -> list().getAdapter().getItemCount() > 1 && slides.getChildCount() > 0 && !texts(find(R.id.apps13_header_weather_num)).isEmpty());
        System.out.println("weather: " + texts(find(R.id.apps13_header_weather_view)));
        System.out.println("quick entries: " + texts(find(R.id.apps13_header_left_view)) + " | " + texts(find(R.id.apps13_header_right_view)));
        System.out.println("tabs: " + texts(find(R.id.rg_tab)));
        // Starts at 1 to skip the header at position 0.
        for (int i = 1; i < list().getAdapter().getItemCount(); i++) {
            System.out.println("row " + i + ": " + texts(row(i)));
        }
        ViewGroup slider = (ViewGroup) slides.getChildAt(0);
        // Child 0 of the slider is its ViewPager and child 1 is its title view, in the order the
        // slider adds them.
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Moving to page i updates the title through the slider's page listener; page 0
            // already shows its title from show.
            pager.setCurrentItem(i);
            System.out.println("slide " + (i + 1) + ": " + texts(slider.getChildAt(1)));
        }
        // The navigation engine's part: it hands each prompt to the player it was given.
        Robolectric.buildActivity(BNaviGuideActivity.class, new Intent().putExtra("type", "1")).setup();
        BikeNavigateHelper.getInstance().ttsPlayer.playTTSText("前方路口右转", false);
        System.out.println("bike guide speaks: " + shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        Robolectric.buildActivity(BNaviGuideActivity.class, new Intent().putExtra("type", "2")).setup();
        WalkNavigateHelper.getInstance().ttsPlayer.playTTSText("步行一百米后左转", false);
        System.out.println("walk guide speaks: " + shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
