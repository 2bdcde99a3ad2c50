package com.applovin.impl.mediation.debugger.ui.b;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sdk.core.internal.mediation.debugger.model.MediatedNetwork;

/** Stand-in for the ad SDK's mediation debugger list of one network's details. */
public class b extends BaseAdapter {
    public final Context context;
    public final List<NetworkDetailListItemViewModel> items = new ArrayList<>();
    public ItemClickListener listener;

    public b(MediatedNetwork network, Context context) {
        this.context = context;
        // Lists only the network's name; the SDK's screen lists more of its details.
        items.add(new NetworkDetailListItemViewModel.Builder(b_2.INFO).text("Network").detailText(network.name).build());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NetworkDetailListItemViewModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        NetworkDetailListItemViewModel item = getItem(position);
        row.setText(item.text + ": " + item.detailText);
        row.setTextColor(item.textColor);
        return row;
    }

    /** Listener of row clicks. */
    public interface ItemClickListener {
    }

    public enum b_2 {
        INFO
    }
}
