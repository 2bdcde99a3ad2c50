package com.applovin.impl.adview;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for the ad SDK's ad web view. */
public class l_2 extends WebView {
    public l_2(Context context) {
        super(context);
    }
}
