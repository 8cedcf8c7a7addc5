// Stand-in for the Baidu walk navigation SDK's WalkNavigateHelper (not served here); see
// NavigateHelperStandIn.
package com.baidu.mapapi.walknavi;

import android.app.Activity;

import com.baidu.mapapi.NavigateHelperStandIn;
import com.baidu.mapapi.walknavi.adapter.IWTTSPlayer;

public class WalkNavigateHelper extends NavigateHelperStandIn<IWTTSPlayer> {
    private static final WalkNavigateHelper instance = new WalkNavigateHelper();

    public static WalkNavigateHelper getInstance() {
        return instance;
    }

    /**
     * Only records "started"; the Baidu SDK's startWalkNavi starts walk navigation.
     */
    public void startWalkNavi(Activity activity) {
        state = "started";
    }
}
