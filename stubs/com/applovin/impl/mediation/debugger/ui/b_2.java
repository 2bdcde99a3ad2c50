package com.applovin.impl.mediation.debugger.ui;

import android.app.Activity;

/** Stand-in for the ad SDK's base mediation debugger screen. */
public abstract class b_2 extends Activity {
}
