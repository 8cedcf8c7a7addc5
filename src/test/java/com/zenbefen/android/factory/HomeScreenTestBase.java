/*
 * Before each test, the harness starts a MockWebServer and points the module's app_list and slides
 * URLs and the weather URL template at it. It records every request, and after each test it tears
 * down the activity and the server. Helpers open MainActivity and take its first fragment, poll
 * the main looper until a condition holds, and find views in that fragment. Others bind single
 * list rows, flatten a view's texts and build app_list bodies. Tests fill answers before calling
 * open, since the app sends its requests as soon as it starts.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zenbefen.android.factory.modappsstyle13.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.smartrefresh.SmartRecyclerViewLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The launcher with the home screen, its API served by a MockWebServer: answers maps a path to
 * its body, any other path answers 404.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeScreenTestBase {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and recordings.
     */
    protected final MockWebServer server = new MockWebServer();
    /**
     * Keys are encoded paths without the query, e.g. "/app_list" for the "/app_list?site=1" URL
     * set below.
     */
    protected final Map<String, String> answers = new HashMap<>();
    /**
     * Copy-on-write, because the dispatcher adds from the server's threads while the test thread
     * reads.
     */
    protected final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    protected ActivityController<MainActivity> controller;
    /**
     * Set by open and null before it.
     */
    protected ModAppsStyle13Fragment fragment;

    @Before
    public void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request is recorded, answered or not, so requestsTo also counts calls to
                // paths with no answer.
                requests.add(request);
                String body = answers.get(request.getRequestUrl().encodedPath());
                // A path in answers gets status 200 with its body; any other path gets 404, which
                // HGLNet reports through its error listener.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // Cleared so that each test starts without a located city.
        Variable.LOCATION_CITY_NAME = null;
        // A phone is in touch mode: nothing takes focus, so the list stays where it is scrolled.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // ConfigureUtils.config is static and shared, so these edits outlast the test; each test
        // overwrites them with its own server's URLs.
        JSONObject api = module().getJSONObject("api");
        api.put("app_list", server.url("/app_list?site=1").toString());
        api.put("news_top_pic_find", server.url("/slides?site=1").toString());
        // The query is appended after url() so that the %s placeholder is not percent-encoded.
        ConfigureUtils.config.put("weather_url", server.url("/weather") + "?city=%s");
    }

    @After
    public void stop() throws Exception {
        if (controller != null) {
            // Runs the activity through its closing lifecycle; tests that never called open leave
            // controller null.
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    protected JSONObject module() throws Exception {
        // The module's part of the shared config; attr and the URL setup above change it in place.
        return ConfigureUtils.config.getJSONObject("ModAppsStyle13");
    }

    protected void attr(String name, String value) throws Exception {
        // Changes one entry of the module's "attrs" object in place.
        module().getJSONObject("attrs").put(name, value);
    }

    protected void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The home fragment is taken as the first fragment, so MainActivity must add it first.
        fragment = (ModAppsStyle13Fragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times with 30 ms sleeps, about 3 s, idling the main looper each time so
        // callbacks posted by background threads run. The final assert fails the test if the
        // condition is still false.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected List<RecordedRequest> requestsTo(String path) {
        // Matches the path only, so "/app_list?site=1" counts for "/app_list".
        return requests.stream().filter(r -> path.equals(r.getRequestUrl().encodedPath())).collect(Collectors.toList());
    }

    protected <T extends View> T find(int id) {
        // Searches only the fragment's view tree, which exists only after open.
        return fragment.getView().findViewById(id);
    }

    protected RecyclerView list() {
        // The id names the SmartRecyclerViewLayout; its inner RecyclerView holds the rows and the
        // header wrapper adapter.
        return this.<SmartRecyclerViewLayout>find(R.id.wx_service_rv).getRecyclerView();
    }

    /**
     * The list's row at position, bound in a view holder of its own.
     */
    protected View row(int position) {
        RecyclerView.Adapter adapter = list().getAdapter();
        // A fresh holder is created and bound outside the layout, so rows off screen can be read
        // too; its view is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * The texts shown in a view and its children, in order.
     */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            // A TextView ends the recursion and gives its text, even when that text is empty.
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        // Views that are neither TextView nor group give "". Empty child texts are dropped, so
        // children "a", "" and "b" give "a b".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return String.join(" ", texts);
    }

    /**
     * An app_list answer with the sections A (a1, a2), B (b1, b2 with an outlink, b3) and C (c1, c2).
     */
    protected static String appList() {
        // back_img is empty, and the three sections hold 7 modules in all.
        return "{\"back_img\":\"\",\"list\":[" + section("A", "a1", "a2") + "," + section("B", "b1", "b2", "b3") + "," + section("C", "c1", "c2") + "]}";
    }

    private static String section(String name, String... modules) {
        // Every section gets the same color, each module_id equals its name, and only b2 gets a
        // non-empty outlink.
        return "{\"name\":\"" + name + "\",\"color\":\"#3366CC\",\"modules\":[" + Arrays.stream(modules).map(m -> "{\"name\":\"" + m
                + "\",\"module_id\":\"" + m + "\",\"outlink\":\"" + ("b2".equals(m) ? "https://m.example.com/b2" : "") + "\"}").collect(Collectors.joining(",")) + "]}";
    }
}
