package com.applovin.mediation;

import android.app.Activity;

/** Stand-in for the ad SDK's mediation debugger screen that the network detail screen opens. */
public class MaxDebuggerMultiAdActivity extends Activity {
}
