/*
 * Tests of the weather block in the header: a "/weather" answer is laid out into the header's text
 * views, and missing fields show "==". The request asks for the located city when one is set, a
 * bad or absent answer leaves the block empty, and a tap opens the weather module or toasts when
 * nothing can handle the link.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.modappsstyle13.R;
import com.zenbefen.android.factory.variable.Variable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WeatherTest extends HomeScreenTestBase {

    private String text(int id) {
        return this.<TextView>find(id).getText().toString();
    }

    @Test
    public void headerShowsTheCitysWeather() throws Exception {
        answers.put("/weather", "{\"area\":\"北京\",\"tmp\":\"21\",\"status\":\"晴\",\"tmp_min\":\"12\",\"tmp_max\":\"25\","
                + "\"humidity\":\"40\",\"uv\":\"3\",\"icon\":{\"url\":\"" + server.url("/sun.png") + "\"}}");
        open();
        waitFor(() -> text(R.id.apps13_header_weather_num).length() > 0);
        // The temperature gets a degree sign appended; the minimum and maximum are joined as
        // "12°/25°".
        assertEquals("21°", text(R.id.apps13_header_weather_num));
        assertEquals("晴", text(R.id.apps13_header_weather_status));
        assertEquals("北京", text(R.id.apps13_header_weather_area));
        assertEquals("12°/25°", text(R.id.apps13_header_weather_tmp));
        assertEquals(fragment.getString(R.string.wx_service_header_weather_hum_tv, "40%", "3"), text(R.id.apps13_header_weather_hum));
        assertEquals("北京", requestsTo("/weather").get(0).getRequestUrl().queryParameter("city"));
        waitFor(() -> requestsTo("/sun.png").size() == 1);
    }

    @Test
    public void missingFieldsShowPlaceholdersAndTheLocatedCityIsAsked() throws Exception {
        // Set before open, so the request asks for this located city.
        Variable.LOCATION_CITY_NAME = "上海";
        answers.put("/weather", "{\"area\":\"上海\",\"status\":\"阴\",\"tmp_min\":\"8\",\"tmp_max\":\"15\",\"uv\":\"2\"}");
        open();
        waitFor(() -> text(R.id.apps13_header_weather_num).length() > 0);
        // The missing tmp shows as "==", and so does the missing humidity inside the combined
        // humidity and UV line.
        assertEquals("==", text(R.id.apps13_header_weather_num));
        assertEquals(fragment.getString(R.string.wx_service_header_weather_hum_tv, "==", "2"), text(R.id.apps13_header_weather_hum));
        assertEquals("上海", requestsTo("/weather").get(0).getRequestUrl().queryParameter("city"));
    }

    @Test
    public void badAnswerLeavesTheHeaderAndOfflineAsksNothing() throws Exception {
        // A non-JSON body must not fill the header.
        answers.put("/weather", "<html>busy</html>");
        open();
        waitFor(() -> requestsTo("/weather").size() == 1 && requestsTo("/app_list").size() == 1);
        waitFor(() -> text(R.id.apps13_header_weather_num).isEmpty());
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        // Recorded requests are cleared so the checks below count only the offline open.
        requests.clear();
        open();
        waitFor(() -> requestsTo("/app_list").size() == 1);
        // Offline, the list is still requested but the weather is not.
        assertTrue(requestsTo("/weather").isEmpty());
    }

    @Test
    public void tapOnTheWeatherOpensTheWeatherModule() throws Exception {
        open();
        find(R.id.apps13_header_weather_view).performClick();
        assertEquals("zenbefen://weather", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        // From here, starting an activity that no installed app resolves fails, so the same tap
        // falls back to a toast naming the link.
        shadowOf(BaseApplication.getInstance()).checkActivities(true);
        find(R.id.apps13_header_weather_view).performClick();
        assertEquals("无法打开: zenbefen://weather", ShadowToast.getTextOfLatestToast());
    }
}
