/*
 * Lists the configured store products, keeping those the activity's store details confirm when any
 * are loaded, in a three-column grid unless the arguments say otherwise. onCreateView reads the
 * details map from the hosting MainActivity, so the fragment must be attached to that activity.
 * filterProducts attaches each matching SkuDetails to its configured ProductItem before the
 * adapter gets the list.
 */
package com.obnotro.tiktok.fans.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.tiktok.followers.likes.famous.R;

import com.android.billingclient.api.SkuDetails;

import fans.adapter.ProductAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A fragment representing a list of products.
 */
public class ProductFragment extends Fragment {

    /**
     * Arguments without the "column-count" key set this to 0, which gives a single-column list.
     */
    public int columnCount = 3;
    /**
     * Handed to the adapter when the view is created, so it must be set before then to take
     * effect.
     */
    public OnSelectedListener listener;
    public ProductAdapter adapter;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ProductFragment() {
    }


    @Keep
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            if (columnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
            }
            MainActivity activity = (MainActivity) getActivity();
            Map<String, SkuDetails> skuDetails = activity.skuDetails;
            adapter = new ProductAdapter(getContext(), filterProducts(skuDetails), listener);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    /**
     * With details present, keeps only products whose id is a key of the map, in config order.
     * Config p1, p2, p3 with a map holding p1 and p3 gives p1, p3. The kept items are the config
     * objects themselves, so their skuDetail is also set inside RemoteConfig.productsConfig.
     */
    public final List<ProductItem> filterProducts(Map<String, SkuDetails> skuDetails) {
        List<ProductItem> list = RemoteConfig.productsConfig;
        List<ProductItem> result = new ArrayList<>();
        // Without loaded store details all configured products are shown
        if (skuDetails == null || skuDetails.size() <= 0) {
            // Returns the config list object itself, not a copy, and sets no skuDetail on its
            // items.
            return list;
        }
        for (ProductItem item : list
        ) {
            if (skuDetails.containsKey(item.productId)) {
                item.skuDetail = skuDetails.get(item.productId);
                result.add(item);
            }
        }
        return result;
    }
}
