/*
 * Checks the home screen through the harness. Fixed string ids must resolve, and the header must
 * be the first row. The action bar fades in over the first 45 of scrolling. Pulling down at the
 * top enlarges the header background, and releasing restores it. A scroll-to-top event with
 * payload 4 resets scroll and bar, while payload 3 leaves them alone. Each test opens the
 * activity, waits for requests or rows, then drives the list directly.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.modappsstyle13.R;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.EventUtil;

import org.junit.Test;

import java.time.Duration;

public class HomeScreenTest extends HomeScreenTestBase {

    private void assertBarAlpha(float alpha) {
        // The bar background, the title and the fragment's actionBar must all share one alpha.
        assertEquals(alpha, find(R.id.apps3_actionbar_bg).getAlpha(), 0.001f);
        assertEquals(alpha, find(R.id.apps13_title).getAlpha(), 0.001f);
        assertEquals(alpha, fragment.actionBar.getAlpha(), 0.001f);
    }

    @Test
    public void fixedStringIdsResolve() {
        // These fixed numeric ids must keep resolving to these exact texts.
        assertEquals("服务", BaseApplication.getInstance().getString(2131820674));
        assertEquals("网络请求失败", BaseApplication.getInstance().getString(2131821294));
    }

    @Test
    public void opensWithHeaderFirstAndTransparentBar() throws Exception {
        open();
        // One request each to app_list and weather shows the page loaded once; the slides path is
        // not waited for.
        waitFor(() -> requestsTo("/app_list").size() == 1 && requestsTo("/weather").size() == 1);
        View header = (View) find(R.id.apps13_header_view0).getParent();
        // The header's parent being the list's first child means the header sits at position 0.
        assertSame(header, list().getChildAt(0));
        assertBarAlpha(0);
        // findItem gives 0 inside the header and -1 below it. There are no rows there, because no
        // app_list answer was set and the server answered 404.
        assertEquals(0, fragment.findItem(10, 10));
        assertEquals(-1, fragment.findItem(10, header.getBottom() + 10));
    }

    @Test
    public void barFadesOverTheFirst45dp() throws Exception {
        answers.put("/app_list", appList());
        open();
        // More than three children means the header and several section rows are laid out, so
        // there is room to scroll.
        waitFor(() -> list().getChildCount() > 3);
        list().scrollBy(0, 18);
        // Alpha is the scroll distance over 45, so 18 gives 0.4. The total of 78 passes 45, so
        // alpha stops at 1.
        assertBarAlpha(18 / 45f);
        list().scrollBy(0, 60);
        assertBarAlpha(1);
    }

    @Test
    public void pullAtTheTopStretchesTheHeaderAndReleaseSpringsBack() throws Exception {
        open();
        // Lets the first layout finish before any touch is sent.
        shadowOf(Looper.getMainLooper()).idle();
        touch(MotionEvent.ACTION_DOWN, 50);
        // The drag runs from y 50 to y 150, with a pause partway. The background should widen by
        // 40, keep its 0.496 ratio, and shift left by 20 to stay centred.
        touch(MotionEvent.ACTION_MOVE, 50);
        touch(MotionEvent.ACTION_MOVE, 100);
        // Advances the main looper's clock by 100 ms between moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(MotionEvent.ACTION_MOVE, 150);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) find(R.id.apps13_header_bg).getLayoutParams();
        assertEquals(Variable.WIDTH + 40, params.width);
        // Height is width times 0.496, truncated: a width of 400 gives 198, and 360 gives 178.
        assertEquals((int) ((Variable.WIDTH + 40) * 0.496), params.height);
        assertEquals(-20, params.leftMargin);
        touch(MotionEvent.ACTION_UP, 150);
        // 400 ms of looper time lets the spring-back finish before the sizes are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(Variable.WIDTH, params.width);
        assertEquals((int) (Variable.WIDTH * 0.496), params.height);
    }

    private void touch(int action, float y) {
        // x is fixed at 160, and the event goes straight to the list, as a finger on it would.
        list().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 160, y, 0));
    }

    @Test
    public void scrollToTopEventWithFourResetsThePage() throws Exception {
        answers.put("/app_list", appList());
        open();
        waitFor(() -> list().getChildCount() > 3);
        list().scrollBy(0, 100);
        // Payload 3 comes first and must change nothing: the bar stays opaque and the list stays
        // scrolled by 100.
        EventUtil.getInstance().post("scroll_to_top_sign", "scroll_to_top_action", 3);
        // Runs whatever the event queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertBarAlpha(1);
        LinearLayoutManager manager = (LinearLayoutManager) list().getLayoutManager();
        // The header's top at -100 means the list is still scrolled by the earlier 100.
        assertEquals(100, -manager.findViewByPosition(0).getTop());
        EventUtil.getInstance().post("scroll_to_top_sign", "scroll_to_top_action", 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertBarAlpha(0);
        // Payload 4 brings the header back to the top and makes the bar transparent again.
        assertEquals(0, manager.findViewByPosition(0).getTop());
    }
}
