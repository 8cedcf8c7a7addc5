// Stand-in for the Baidu bike navigation SDK's BikeNavigateHelper (not served here); see
// NavigateHelperStandIn.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;

import com.baidu.mapapi.NavigateHelperStandIn;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;

public class BikeNavigateHelper extends NavigateHelperStandIn<IBTTSPlayer> {
    private static final BikeNavigateHelper instance = new BikeNavigateHelper();

    public static BikeNavigateHelper getInstance() {
        return instance;
    }

    /**
     * Only records "started"; the Baidu SDK's startBikeNavi starts bike navigation.
     */
    public void startBikeNavi(Activity activity) {
        state = "started";
    }
}
