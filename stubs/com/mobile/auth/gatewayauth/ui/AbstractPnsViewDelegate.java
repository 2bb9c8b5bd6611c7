// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth), a sign-in service not served by the registry: only the members this app calls.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/**
 * Set-up of a custom authorization-page layout. The stand-in shows no authorization page, so it
 * never inflates the layout: onViewCreated is not called and findViewById finds nothing.
 */
public abstract class AbstractPnsViewDelegate {

    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
