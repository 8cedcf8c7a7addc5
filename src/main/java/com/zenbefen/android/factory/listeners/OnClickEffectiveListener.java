/*
 * Forwards every click unchanged to onClickEffective, the only method subclasses implement.
 */
package com.zenbefen.android.factory.listeners;

import android.view.View;

public abstract class OnClickEffectiveListener implements View.OnClickListener {

    public abstract void onClickEffective(View view);

    @Override
    public void onClick(View view) {
        onClickEffective(view);
    }
}
