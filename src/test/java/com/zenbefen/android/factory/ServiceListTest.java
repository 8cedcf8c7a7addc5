/*
 * Robolectric tests of the service list screen, run through HomeScreenTestBase: each test queues a
 * canned body for "/app_list" in answers, opens the screen and waits for the list to fill. The
 * tests then check what the answer turns into: the header's quick entries, the section list, the
 * tab strip, the recently used grid and the cache. The helpers share one pattern: position 0 of
 * the list adapter is present even when nothing has loaded, so loaded rows are counted and read
 * from position 1 on. settle advances the paused main looper so that posted scrolls finish before
 * a test reads positions or checked tabs.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.modappsstyle13.R;
import com.zenbefen.android.factory.util.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ServiceListTest extends HomeScreenTestBase {

    private void openList() throws Exception {
        open();
        // Waits for more than one item because the always-present item at position 0 would make a
        // check for more than zero items pass at once.
        waitFor(() -> list().getAdapter().getItemCount() > 1);
    }

    private String rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < list().getAdapter().getItemCount(); i++) {
            rows.add(texts(row(i)));
        }
        return String.join("|", rows);
    }

    private RadioButton tab(int index) {
        return (RadioButton) this.<RadioGroup>find(R.id.rg_tab).getChildAt(index);
    }

    private void settle() {
        // Two seconds of looper time lets smooth scrolls and delayed runnables posted by clicks
        // run to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void showsQuickEntriesSectionsAndTabs() throws Exception {
        answers.put("/app_list", appList());
        openList();
        // The list request always carries version=1.0.
        assertEquals("1.0", requestsTo("/app_list").get(0).getRequestUrl().queryParameter("version"));
        assertEquals("a1", texts(find(R.id.apps13_header_left_name)));
        assertEquals("a2", texts(find(R.id.apps13_header_right_name)));
        // Items a1 and a2 go to the header, not the list. The list holds a menu row "B C" built
        // from the section names, then each section title followed by its modules.
        assertEquals("B C|B|b1|b2|b3|C|c1|c2", rows());
        assertEquals("B C", texts(find(R.id.rg_tab)));
        assertEquals(0, tab(0).getTag());
        // Each tab's tag counts positions from the first section title. B sits at adapter position
        // 2, giving 0, and C at position 6, giving 6 - 2 = 4.
        assertEquals(4, tab(1).getTag());
        assertTrue(tab(0).isChecked());
    }

    @Test
    public void tabsAndListFollowEachOther() throws Exception {
        answers.put("/app_list", appList());
        openList();
        tab(1).performClick();
        settle();
        // After tapping tab C, the row at position 6 should have its top at the status bar height
        // plus 95 dp.
        int underStrip = controller.get().getResources().getDimensionPixelSize(
                controller.get().getResources().getIdentifier("status_bar_height", "dimen", "android")) + Util.dip2px(95);
        assertEquals(underStrip, list().getLayoutManager().findViewByPosition(6).getTop());
        // A 5 pixel nudge must not move the checked tab off C.
        list().smoothScrollBy(0, 5);
        settle();
        assertTrue(tab(1).isChecked());
        // Scrolling up three row heights brings section B back into view, so tab 0 becomes
        // checked.
        list().smoothScrollBy(0, -list().getLayoutManager().findViewByPosition(6).getHeight() * 3);
        settle();
        assertTrue(tab(0).isChecked());
        ((ViewGroup) row(1)).getChildAt(1).performClick();
        assertTrue(tab(1).isChecked());
    }

    @Test
    public void tappedModulesOpenAndShowOnceAsRecentlyUsed() throws Exception {
        // The module attribute isOpenRecently set to "1" turns the recently used panel on.
        attr("isOpenRecently", "1");
        answers.put("/app_list", appList());
        openList();
        find(R.id.apps13_header_right_view).performClick();
        assertEquals("zenbefen://a2", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, find(R.id.apps13_header_recently_view).getVisibility());
        // Row 4 is b2 by the row order above: B C, B, b1, b2.
        row(4).performClick();
        assertEquals("https://m.example.com/b2", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        find(R.id.apps13_header_right_view).performClick();
        GridView grid = find(R.id.apps13_header_recently_gv);
        // a2 was tapped twice but is listed once, and entries keep the order of their first use.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("a2", ((ModuleBean) grid.getAdapter().getItem(0)).getName());
        assertEquals("b2", ((ModuleBean) grid.getAdapter().getItem(1)).getName());
    }

    @Test
    public void recentlyUsedStaysHiddenWhenClosed() throws Exception {
        attr("isOpenRecently", "0");
        answers.put("/app_list", appList());
        openList();
        find(R.id.apps13_header_left_view).performClick();
        assertEquals(View.GONE, find(R.id.apps13_header_recently_view).getVisibility());
    }

    @Test
    public void errorAnswerIsNeitherShownNorCached() throws Exception {
        // A body with a non-zero ErrorCode must leave the list at its single empty-state item.
        answers.put("/app_list", "{\"ErrorCode\":\"1\",\"ErrorText\":\"x\"}");
        open();
        // The request count is awaited instead of the list size, because the list never grows
        // here.
        waitFor(() -> requestsTo("/app_list").size() == 1);
        settle();
        assertEquals(1, list().getAdapter().getItemCount());
        String url = requestsTo("/app_list").get(0).getRequestUrl().toString();
        // Nothing is stored in the fdb cache under the request URL.
        assertNull(Util.find(BaseApplication.getInstance().fdb, DBListBean.class, url));
    }

    @Test
    public void failedRequestShowsTheCachedListAndSaysWhy() throws Exception {
        // With no answer queued, the load fails and the screen toasts error_connection.
        open();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(fragment.getString(R.string.error_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list().getAdapter().getItemCount());
        String url = requestsTo("/app_list").get(0).getRequestUrl().toString();
        // The list is seeded under the exact URL the screen requested, so the next open finds it.
        Util.save(BaseApplication.getInstance().fdb, DBListBean.class, appList(), url);
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen toasts no_connection and fills the list from the
        // cache.
        shadowOf(manager).setActiveNetworkInfo(null);
        openList();
        assertEquals(fragment.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals("B C|B|b1|b2|b3|C|c1|c2", rows());
    }

    @Test
    public void plainListStyleHasNoTabsOrMenus() throws Exception {
        // appListType "0" drops both the menu row and the tabs.
        attr("appListType", "0");
        answers.put("/app_list", appList());
        openList();
        assertEquals("B|b1|b2|b3|C|c1|c2", rows());
        assertEquals(0, this.<RadioGroup>find(R.id.rg_tab).getChildCount());
    }
}
