/*
 * Tests of the header slider: slides served from "/slides" replace the header image, and each
 * slide's title follows the pager. The tests also check that slides are cached for later opens and
 * that tapping a slide opens either an app link or the slide's outlink. slider() returns null
 * until the screen puts a slider into mux_life_pager_layout, so tests wait on it before reading
 * pages.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenbefen.android.factory.modappsstyle13.R;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewBase;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewItem;

import org.junit.Test;

public class SlidesTest extends HomeScreenTestBase {

    private String slides() {
        // The first slide has an empty outlink and its image under imageUrl; the second has an
        // outlink and its image under indexpic.url. Both images point at the mock server so their
        // downloads can be counted.
        return "[{\"id\":\"101\",\"title\":\"First\",\"module_id\":\"news\",\"content_fromid\":\"5001\",\"outlink\":\"\",\"imageUrl\":\""
                + server.url("/img1.png") + "\"},{\"id\":\"102\",\"title\":\"Second\",\"module_id\":\"news\",\"content_fromid\":\"5002\","
                + "\"outlink\":\"https://m.example.com/102\",\"indexpic\":{\"url\":\"" + server.url("/pic2.png") + "\"}}]";
    }

    private SliderImageViewBase slider() {
        LinearLayout pager = find(R.id.mux_life_pager_layout);
        return pager.getChildCount() == 0 ? null : (SliderImageViewBase) pager.getChildAt(0);
    }

    private void assertTwoSlides(int height) {
        assertEquals(View.GONE, find(R.id.apps13_header_bg).getVisibility());
        assertEquals(height, slider().getLayoutParams().height);
        // The slider holds the ViewPager as child 0 and the title text as child 1, which changes
        // as the current page changes.
        ViewPager pager = (ViewPager) slider().getChildAt(0);
        TextView title = (TextView) slider().getChildAt(1);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("First", title.getText().toString());
        pager.setCurrentItem(1);
        assertEquals("Second", title.getText().toString());
    }

    @Test
    public void servedSlidesReplaceTheHeaderImage() throws Exception {
        answers.put("/slides", slides());
        open();
        waitFor(() -> slider() != null);
        // With the served aspect ratio the height is 56.3% of the screen width, truncated to an
        // int; a 720 pixel wide screen gives 405.
        assertTwoSlides((int) (Variable.WIDTH * 0.563f));
        waitFor(() -> requestsTo("/img1.png").size() == 1 && requestsTo("/pic2.png").size() == 1);
    }

    @Test
    public void cachedSlidesShowWhenTheServerHasNone() throws Exception {
        answers.put("/slides", slides());
        open();
        waitFor(() -> slider() != null);
        // From here the server has no slides, so any slides shown must come from what the first
        // open stored.
        answers.put("/slides", "[]");
        // A slider_aspect_ratio of "0" switches the height to 200/320 of the width; 720 pixels
        // gives 450.
        module().getJSONObject("attrs").getJSONObject("CompSlider").put("slider_aspect_ratio", "0");
        open();
        assertTwoSlides(Variable.WIDTH * 200 / 320);
        // The third open shows that handling the empty answer from the second request did not wipe
        // the cached slides.
        waitFor(() -> requestsTo("/slides").size() == 2);
        open();
        assertTwoSlides(Variable.WIDTH * 200 / 320);
    }

    @Test
    public void withoutSlidesTheHeaderImageStays() throws Exception {
        // The literal body "null" must be treated as no slides.
        answers.put("/slides", "null");
        open();
        waitFor(() -> requestsTo("/slides").size() == 1);
        waitFor(() -> requestsTo("/app_list").size() == 1);
        assertEquals(View.VISIBLE, find(R.id.apps13_header_bg).getVisibility());
        assertEquals(null, slider());
    }

    @Test
    public void tapOnASlideOpensItsItem() throws Exception {
        answers.put("/slides", slides());
        open();
        waitFor(() -> slider() != null);
        ViewPager pager = (ViewPager) slider().getChildAt(0);
        ((SliderImageViewItem) pager.getChildAt(0)).getImageView().performClick();
        Uri uri = shadowOf(controller.get()).getNextStartedActivity().getData();
        // A slide without an outlink opens an app link whose host is its module_id and whose query
        // carries content_fromid, id and title.
        assertEquals("news", uri.getHost());
        assertEquals("5001", uri.getQueryParameter("content_fromid"));
        assertEquals("101", uri.getQueryParameter("id"));
        assertEquals("First", uri.getQueryParameter("title"));
        ((SliderImageViewItem) pager.getChildAt(1)).getImageView().performClick();
        // A slide with an outlink opens that link unchanged.
        assertEquals("https://m.example.com/102", shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }
}
