/*
 * Shows the subscription products from RemoteConfig.subscribeConfig as a list or grid, each paired
 * with its store SkuDetails from FansApplication.instance.subscriptionSkuDetails. onCreate reads
 * the column count from the arguments, and onCreateView then picks the layout manager from it and
 * hands the items and listener to a new SubscribeAdapter. Both values must therefore be set before
 * the view is created.
 */
package com.obnotro.tiktok.fans.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.SubscribeItem;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.tiktok.followers.likes.famous.R;

import com.android.billingclient.api.SkuDetails;
import fans.adapter.SubscribeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubscribeFragment extends Fragment {

    /**
     * Stays 2 when there are no arguments. With arguments, getInt gives 0 for a missing
     * "column-count" key, and the layout step treats 0 as a single column.
     */
    public int columnCount = 2;
    /**
     * Read only when the adapter is built in onCreateView, so assigning it later does not reach
     * the current adapter.
     */
    public OnSelectedListener listener;

    public SubscribeAdapter adapter;

    @Keep
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }
    }

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        // If the layout root is not a RecyclerView, the view is returned bare and adapter stays
        // null.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // For example, 0 or 1 gives a vertical list, while 3 gives a three-column grid.
            if (columnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
            }

            // attach the store details to each configured product that has them
            Map<String, SkuDetails> priceMap = FansApplication.instance.subscriptionSkuDetails;
            List<SubscribeItem> subscribeItemList = RemoteConfig.subscribeConfig;
            List<SubscribeItem> outItemList = new ArrayList<>();
            // With no store details, the config list goes to the adapter as it is. Otherwise every
            // item is kept in order, and the matched ones get skuDetail set on the config objects
            // themselves, so RemoteConfig.subscribeConfig carries the details too. An unmatched
            // item keeps whatever skuDetail it already had.
            if (priceMap != null && priceMap.size() > 0) {
                SkuDetails skuDetails = null;
                for (SubscribeItem item : subscribeItemList) {
                    if (priceMap.containsKey(item.productId)) {
                        skuDetails = priceMap.get(item.productId);
                        item.skuDetail = skuDetails;
                    }
                    outItemList.add(item);
                }
                subscribeItemList = outItemList;
            }
            adapter = new SubscribeAdapter(getContext(), subscribeItemList, listener);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(false);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }
}
