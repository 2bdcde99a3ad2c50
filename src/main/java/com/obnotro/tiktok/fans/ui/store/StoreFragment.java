/*
 * Runs the store tab: it shows the coin balance, a lucky-draw banner and a child ProductFragment
 * whose list is built from the billing SKU details. onAttachFragment captures the child and
 * registers this fragment as its selection listener. onCreateView observes the coin count and the
 * SKU map. onResume drops the one-time product once once_buy is "1". selectItem sends a chosen
 * product either to PayActivity, when PayPal is enabled and the item is not the lucky draw, or to
 * the activity-scoped StoreViewModel.
 */
package com.obnotro.tiktok.fans.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.billing.BillingClientLifecycle;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.ui.activity.LuckyActivity;
import com.obnotro.tiktok.fans.ui.activity.PayActivity;
import com.obnotro.tiktok.fans.ui.fragment.ProductFragment;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.tiktok.followers.likes.famous.R;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreFragment extends BaseFragment implements OnSelectedListener<ProductItem> {
    /**
     * Set only in onAttachFragment; onResume and the SKU observer use it without a null check, so
     * the child must be attached before either runs.
     */
    public ProductFragment productFragment;

    public BillingClientLifecycle billingClientLifecycle;
    public UserLifecycle userLifecycle;

    public StoreViewModel storeViewModel;

    /**
     * The system recreates fragments through this no-arg constructor.
     */
    public StoreFragment() {
        productFragment = null;
    }

    /**
     * The view model passed here is replaced in onCreateView by the activity-scoped one.
     */
    public StoreFragment(StoreViewModel storeViewModel) {
        productFragment = null;
        this.storeViewModel = storeViewModel;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Other child types are ignored; setting listener to this routes product selections to
        // selectItem.
        if (childFragment instanceof ProductFragment) {
            productFragment = (ProductFragment) childFragment;
            productFragment.listener = this;
        }
    }

    @Override
    @Keep
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Scoped to the hosting activity, so selectedProduct posted in selectItem reaches
        // observers of that same activity-wide instance.
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());
        storeViewModel = viewModelProvider.get(StoreViewModel.class);

        final View root = inflater.inflate(R.layout.fragment_store, container, false);
        String title = getResources().getString(R.string.tab_title_store);
        setupTitleBar(root, title);
        tvCoins = root.findViewById(R.id.tvCoins);

        // Lucky draw
        ImageView iv_banner = root.findViewById(R.id.luck_banner);
        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainActivity().logEvent("luckydrawbanner_click");
                Intent intent = new Intent(getActivity(), LuckyActivity.class);
                startActivity(intent);
            }
        });

        FansApplication app = (FansApplication) getMainActivity().getApplication();
        billingClientLifecycle = app.getBillingClientLifecycle();

        userLifecycle = app.getUserLifecycle();

        // Observers use the view as lifecycle owner, so they stay active only for this view.
        userLifecycle.countLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A null count leaves the previous text in place.
                if (integer != null) {
                    tvCoins.setText(String.valueOf(integer));
                }
            }
        });

        tvCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postValue delivers 1 on the main thread later; several posts before delivery
                // collapse into the last one.
                userLifecycle.stateLiveData.postValue(1);
            }
        });

        // Each new SKU map rebuilds the adapter's products; a null map leaves the list as it was.
        billingClientLifecycle.inAppSkuDetails.observe(getViewLifecycleOwner(), new Observer<Map>() {
            @Override
            public void onChanged(Map skuDetailsMap) {
                List<String> skuList = new ArrayList<>();
                if (skuDetailsMap != null) {
                    skuList.addAll(skuDetailsMap.keySet());

                    // The list from filterProducts goes through addDefaultProducts, then becomes
                    // adapter.products, and notifyDataSetChanged redraws the whole list.
                    List<ProductItem> products = productFragment.filterProducts(skuDetailsMap);
                    productFragment.adapter.addDefaultProducts(products);
                    productFragment.adapter.products = products;
                    productFragment.adapter.notifyDataSetChanged();
                }
            }
        });


        // Hides any soft keyboard still open from the previous screen, using the decor view's
        // window token.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        }
        getMainActivity().logEvent("store_page_view");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Expects a non-empty product list, since get(0) is read whenever once_buy is "1".
        List<ProductItem> list = productFragment.adapter.products;
        boolean needRefresh = false;
        String onceBuy = FansApplication.instance.getPref("once_buy", "0");

        // once_buy is written by SplashActivity.updateProfile. E.g. "1" with a first item tagged 3
        // removes that item and rebuilds the adapter; any other first tag leaves the list alone.
        if ("1".equals(onceBuy)) {
            if (3 == list.get(0).tag) {
                list.remove(0);
                needRefresh = true;
            }
        }

        if (needRefresh) {
            productFragment.adapter.addDefaultProducts(list);
            productFragment.adapter.products = list;
            productFragment.adapter.notifyDataSetChanged();
        }
        getMainActivity().logEvent("store_page_view");
    }

    @Override
    public void selectItem(ProductItem item) {
        // Ignores taps that carry no item or come before a view model exists.
        if (item == null || storeViewModel == null) {
            return;
        }
        // PayPal counts as enabled when RemoteConfig.pay is non-null and contains "PayPal".
        boolean isEnablePayPal = RemoteConfig.pay != null && RemoteConfig.pay.contains("PayPal");
        final boolean isLuckyDraw = item.tag == 13;
        // Tag 13 always takes the view model path, even with PayPal on. E.g. a tag 3 item with
        // PayPal off posts itself, logs sp_300coins_click, then logs store_<credits>coins_click,
        // such as store_300coins_click for 300 credits.
        if (isEnablePayPal && !isLuckyDraw) {
            Intent intent = new Intent(getMainActivity(), PayActivity.class);
            intent.putExtra("productId", item.productId);
            // PayActivity receives the product id and "coin" as iapBuy; nothing is posted to the
            // view model on this path.
            intent.putExtra("iapBuy", "coin");

            startActivity(intent);
        } else {
            storeViewModel.selectedProduct.postValue(item);
            if (item.tag == 3) {
                getMainActivity().logEvent("sp_300coins_click");
            }
            getMainActivity().logEvent(String.format("store_%scoins_click", item.credits));
        }
    }
}
