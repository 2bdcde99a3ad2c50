/*
 * Stand-in for Play billing's ProxyBillingActivity, which would show the store's purchase screen.
 * No store is here: it tells the billing client's "result_receiver" that billing is unavailable
 * (code 3) and closes.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) {
            receiver.send(3, null);
        }
        finish();
    }
}
