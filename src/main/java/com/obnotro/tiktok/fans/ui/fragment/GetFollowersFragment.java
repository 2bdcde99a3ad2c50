/*
 * Shows the follower offers, with credit items and in-app items interleaved, in a list or grid,
 * and acts on the one the user picks. An in-app pick saves a JSON description under the
 * "buy_promote" preference and opens PayActivity. A credit pick the balance covers shows a
 * progress dialog and posts the cached user to userData. The userData and loginWayData observers
 * then loop: a user is submitted through FansApiService.publish, and a null posts the next lookup
 * step held in pendingAction. selectedItem and progressDialog are shared between the pick and
 * these callbacks, and onRewardResult reloads a reward slot when its check fails.
 */
package com.obnotro.tiktok.fans.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.config.FansConfig;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.GetLikesItem;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.PayActivity;
import com.obnotro.tiktok.fans.utils.AdsHelper;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.tiktok.followers.likes.famous.R;

import d.z.a;

import fans.adapter.LikesAdapter;
import app.likes.fragment.FollowersDelayTimer;
import app.likes.fragment.FollowersStoreClickListener;
import app.likes.fragment.FollowersNetworkErrorRunnable;
import app.likes.fragment.FollowersPrivateAccountRunnable;
import app.likes.fragment.FollowersNoCoinsAdClickListener;
import app.likes.fragment.FollowersRewardedAdCallback;
import app.likes.fragment.FollowersUseCallback;
import app.likes.fragment.FollowersUseResultRunnable;
import e.f.b.b.a.g0.b;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on getMainActivity both for event logging and for finding products by id during a
 * purchase.
 */
public class GetFollowersFragment extends BaseFragment {
    /**
     * Read from the "column-count" argument. A value of 1 or less gives a single-column list and a
     * larger value a grid with that many columns. Arguments without that key make getInt return 0,
     * which gives the list.
     */
    public int columnCount = 1;
    public OnSelectedListener listener;
    /**
     * Created anew on each credit pick. The lookup chain reports its network error only while this
     * is non-null.
     */
    public ProgressDialog progressDialog = null;
    public GetLikesViewModel viewModel;
    public LikesAdapter adapter;
    /**
     * The offer that submitPromotion sends, so it must be set before userData receives a non-null
     * user.
     */
    public GetLikesItem selectedItem;
    public b noCoinsAd;
    public b rewardAd;
    /**
     * The step posted to loginWayData when userData reports null. A value of 1 starts the chain
     * again at the web lookup.
     */
    public int pendingAction = 1;

    /**
     * Both slots are filled through AdsHelper from the id that RemoteConfig.ads holds under their
     * key.
     */
    public final void loadNoCoinsAd() {
        String adsId = RemoteConfig.ads.get("gf_rewards_no_coins");
        noCoinsAd = AdsHelper.loadAds(getActivity(), adsId);
    }

    public final void loadRewardAd() {
        String adsId = RemoteConfig.ads.get("gf_rewards");
        rewardAd = AdsHelper.loadAds(getActivity(), adsId);
    }

    public static void refreshNoCoinsAd(GetFollowersFragment fragment) {
        fragment.loadNoCoinsAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the two observers below and the pick handler share one
        // model.
        this.viewModel = new ViewModelProvider(this).get(GetLikesViewModel.class);
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }

        // Lookup chain: 1 calls loadUserByWebApi and sets pendingAction to 2. A null user then posts
        // 2, which retries and sets it to 3. The next null posts 3, which runs the fallback and
        // sets it to 4.
        viewModel.loginWayData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer step) {
                // With no cached user there is no name to look up, and the chain runs to its error.
                String accountStr = FansApplication.user == null ? null : FansApplication.user.getUsername();
                // Any step other than 1 to 3 leaves this at 0, which resets pendingAction to 1, so
                // a later null user starts the chain again from the web lookup.
                int actionCode = 0;
                if (step == 1) {
                    actionCode = 1;
                    viewModel.loadUserByWebApi(accountStr);
                } else if (step == 2) {
                    actionCode = 2;
                    viewModel.loadUserByPrivateApi(accountStr);
                } else if (step == 3) {
                    actionCode = 3;
                    viewModel.loadTikTokUser(accountStr);
                } else {
                    // Step 4 or later ends the chain. With no progress dialog, meaning no credit
                    // pick has been made yet, the failure passes silently.
                    if (progressDialog != null) {
                        getActivity().runOnUiThread(new FollowersNetworkErrorRunnable(GetFollowersFragment.this));
                    }
                }
                pendingAction = actionCode + 1;
            }
        });

        // Gets a value once for each credit pick, with the cached user, and again after each
        // lookup. A non-null user ends the chain.
        viewModel.userData.observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                if (user == null) {
                    // Get user info failed, try the next lookup.
                    viewModel.loginWayData.postValue(pendingAction);
                } else {
                    // Submit promoting followers task
                    submitPromotion(GetFollowersFragment.this, user);
                }
            }
        });

        // Consent is set before the ad SDK is initialised below.
        AppLovinPrivacySettings.setHasUserConsent(true, getActivity());
        AdsHelper.setTestDevice();
        // When initialization completes, the no-coins slot is loaded first and the reward slot
        // after it.
        a.s1(getActivity(), new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initStatus) {
                initStatus.a();
                refreshNoCoinsAd(GetFollowersFragment.this);
                loadRewardAd();
            }
        });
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
            List<GetLikesItem> itemList = buildProductList();
            // The adapter takes 2 as its second argument and calls selectItem with the tapped
            // offer.
            adapter =  new LikesAdapter(getContext(), 2, itemList, new FollowersButtonsHolder(this) {
                @Override
                public void selectItem(Object item) {
                    GetLikesItem getLikesItem = (GetLikesItem) item;
                    int creditsRequired = getLikesItem.getCredits();
                    int credits = FansApplication.credits;
                    // In-app offers skip the credit check. The promotion details are stored under
                    // "buy_promote" and a Media built from the cached user is attached to the
                    // item, all before the purchase starts.
                    if (getLikesItem.isIap()) {
                        HashMap<String, String> params = new HashMap<>();
                        User user = FansApplication.user;
                        params.put("username", user.getUsername());
                        params.put("uid", user.getUid());
                        params.put("fansCount", user.getFans() + "");
                        params.put("followingCount", user.getFollowing() + "");
                        params.put("action", FansConfig.PROMOTE_FOLLOW + "");
                        params.put("count", getLikesItem.getProductItem().count + "");
                        String promotingInfo = new Gson().toJson(params);
                        Media media = new Media();
                        media.setUsername(user.getUsername());
                        media.setUid(user.getUid());
                        media.setAvatar(user.getAvatar());
                        media.setFansCount(user.getFans() + "");
                        media.setAction(FansConfig.PROMOTE_FOLLOW);
                        getLikesItem.media = media;

                        FansApplication.instance.savePref("buy_promote", promotingInfo);

                        // For an offer count of 500 the logged event is "buy500followers_click".
                        getMainActivity().logEvent(String.format("buy%sfollowers_click", getLikesItem.getProductItem().count));
                        startPurchase(GetFollowersFragment.this, getLikesItem);
                    } else {
                        // A balance equal to the cost is enough, and only a higher cost opens the
                        // dialog. The dialog offers the store and the no-coins reward ad.
                        if (creditsRequired > credits) {
                            String title = getString(R.string.promote_credits_unenough);
                            String message = getString(R.string.promote_credits_unenough_follow_content);
                            String positiveText = getString(R.string.promote_credits_unenough_button);
                            showDialog2(getContext(), title, message, positiveText,
                                    new FollowersStoreClickListener(this), null, new FollowersNoCoinsAdClickListener(this));
                        } else {
                            selectedItem = getLikesItem;
                            progressDialog = new ProgressDialog(getContext());
                            progressDialog.show();
                            selectedItem = getLikesItem;
                            // Resetting to 1 makes a null user start the lookups at the web step.
                            // Posting the cached user lets a known account go straight to
                            // submitPromotion.
                            pendingAction = 1;
                            viewModel.userData.postValue(FansApplication.user);
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    public static void startPurchase(GetFollowersFragment fragment, GetLikesItem getLikesItem) {
        String productId = getLikesItem.getProductItem().productId;
        List<String> pays = RemoteConfig.pay;

        // PayPal in the remote pay list turns off the store check below. With a null list, or a
        // list without it, the product must be found and must carry store details.
        boolean useGooglePlay = true;
        if (pays == null || !pays.contains("PayPal")) {
            useGooglePlay = true;
        } else {
            useGooglePlay = false;
        }

        // Example: with pays null and a product whose skuDetail is null, only the network error
        // toast appears and PayActivity does not open. With PayPal listed, PayActivity opens even
        // if the lookup returns null.
        ProductItem targetProduct = fragment.getMainActivity().findProductById(productId);

        if (useGooglePlay && (targetProduct == null || targetProduct.skuDetail == null)) {
            Toast.makeText(fragment.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(fragment.getMainActivity(), PayActivity.class);
            intent.putExtra("productId", productId);
            intent.putExtra("iapBuy", "follow");
            fragment.startActivity(intent);
        }
    }

    /**
     * Starts from the credit offers and inserts in-app offer k, counted from 0, at position 2k+1.
     * Credit items C0, C1, C2 with in-app items P0, P1 become C0, P0, C1, P1, C2. There must be no
     * more in-app items than credit items. With one credit item and two in-app items, the second
     * insert at position 3 exceeds size 2, and add throws IndexOutOfBoundsException.
     */
    public final List<GetLikesItem> buildProductList() {
        List<GetLikesItem> followConfigList = RemoteConfig.getFollowConfig;
        List<ProductItem> iapFollowList = RemoteConfig.getIapFollowConfig;
        int sizeFollow = followConfigList.size();
        int sizeIap = iapFollowList.size();

        List<GetLikesItem> list = new ArrayList<>(sizeFollow + sizeIap);

        list.addAll(followConfigList);
        int index = -1;
        // In-app items are interleaved after every credit item, ids numbered from 1
        for (ProductItem p : iapFollowList
        ) {
            // The id is "f10110" followed by the 1-based position, so the first in-app item gets
            // "f101101". The parentheses make the +1 an integer sum before concatenation.
            GetLikesItem likesItem = new GetLikesItem(
                    "f10110" + (++index + 1),
                    p.count, 0, true);
            likesItem.setProductItem(p);
            list.add(index * 2 + 1, likesItem);
        }
        return list;
    }

    /**
     * Type 1 means the no-coins slot and type 2 the reward slot. Any other type only shows the
     * toast when the check fails.
     */
    public static void onRewardResult(GetFollowersFragment fragment, int type, b ad) {
        if (ad == null || !ad.a()) {
            if (type == 1) {
                fragment.loadNoCoinsAd();
            } else if (type == 2) {
                fragment.loadRewardAd();
            }
            Toast.makeText(fragment.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The event name is chosen by identity against the current rewardAd, so any other object,
        // including a reward ad that a reload has replaced, is logged as the insufficient-coins
        // impression.
        String eventName = (ad == fragment.rewardAd) ? "ad_rewards_Getfollowers_success_imp" : "ad_rewards_Getfollowers_insufficientcoins_imp";
        fragment.getMainActivity().logEvent(eventName);
        ad.c(fragment.getActivity(), new FollowersRewardedAdCallback(fragment, ad));
    }


    /**
     * The cached user is replaced before the privacy check, so a private account is cached as
     * well.
     */
    public static void submitPromotion(GetFollowersFragment fragment, User user) {
        FansApplication.user = user;
        if (user.isSecret()) {
            fragment.getActivity().runOnUiThread(new FollowersPrivateAccountRunnable(fragment));
        } else {
            // The request reads selectedItem, so this must run only after a credit pick has set
            // it.
            HashMap<String, String> params = new HashMap<>();
            params.put("promoteItem", fragment.selectedItem.getId());
            params.put("action", String.valueOf(FansConfig.PROMOTE_FOLLOW));
            params.put("count", String.valueOf(fragment.selectedItem.getCount()));
            params.put("credits", String.valueOf(fragment.selectedItem.getCredits()));
            params.put("uid", user.getUid());
            params.put("username", user.getUsername());
            params.put("avatar", user.getAvatar());
            params.put("fansCount", String.valueOf(user.getFans()));
            params.put("followingCount", String.valueOf(user.getFollowing()));
            FansApiService.publish(params, new FollowersUseCallback(fragment));
        }
    }
    /**
     * Runs FollowersUseResultRunnable with the publish result on the UI thread.
     */
    public static void postResult(GetFollowersFragment fragment, Result result) {
        fragment.getActivity().runOnUiThread(new FollowersUseResultRunnable(fragment, result));
    }

    /**
     * Logs a "comment" event, then starts FollowersDelayTimer with 1000 for both of its numeric
     * arguments.
     */
    public static void startCommentCountdown(GetFollowersFragment fragment) {
        fragment.getMainActivity().logEvent("comment");
        new FollowersDelayTimer(fragment, 1000L, 1000L).start();
    }
}
