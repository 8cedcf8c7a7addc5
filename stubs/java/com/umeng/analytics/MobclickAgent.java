// Stand-in for Umeng analytics' MobclickAgent (not served here): it logs each event instead of
// sending it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        // Logged at info level under the tag "MobclickAgent".
        Log.i("MobclickAgent", "onEvent " + eventId);
    }
}
