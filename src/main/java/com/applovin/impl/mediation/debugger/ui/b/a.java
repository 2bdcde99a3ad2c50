package com.applovin.impl.mediation.debugger.ui.b;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.applovin.impl.mediation.debugger.ui.b_2;
import com.applovin.mediation.MaxDebuggerMultiAdActivity;

import com.tiktok.followers.likes.famous.R;
import sdk.core.internal.mediation.debugger.model.MediatedNetwork;

/**
 * This activity shows information about a Mediated Network in a list.
 */
public class a extends b_2 {
    public ListView listView;

    /**
     * Call only after onCreate, since the list view is assigned there.
     */
    public void setNetwork(final MediatedNetwork network) {
        setTitle(network.name);
        final b adapter = new b(network, this);
        adapter.listener = new b.ItemClickListener() {};
        listView.setAdapter(adapter);
    }

    // Opens the multi-ad debugger screen from the given activity.
    public static void openMultiAdDebugger(a activity) {
        activity.startActivity(new Intent(activity, MaxDebuggerMultiAdActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediation_debugger_detail_activity);

        listView = findViewById(R.id.listView);
    }
}
