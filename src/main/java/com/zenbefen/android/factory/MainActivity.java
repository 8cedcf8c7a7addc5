/*
 * Hosts one fragment in the window's content view and passes it its configuration key through
 * arguments.
 */
package com.zenbefen.android.factory;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher: shows the home screen, ModAppsStyle13Fragment with the module sign ModAppsStyle13.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on first creation. After a recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second copy on top.
        if (savedInstanceState == null) {
            ModAppsStyle13Fragment fragment = new ModAppsStyle13Fragment();
            Bundle args = new Bundle();
            args.putString("sign", "ModAppsStyle13");
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
