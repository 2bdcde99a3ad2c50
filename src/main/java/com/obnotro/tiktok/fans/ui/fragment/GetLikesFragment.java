/*
 * Shows the like offers for one video, held in the media field, and runs the same pick, lookup and
 * publish flow as the followers screen, aimed at that video's owner. A credit pick copies the
 * media's username into username and posts step 1 straight to loginWayData. The web, private and
 * TikTok lookups then run in turn until userData gets a user. A user found this way is published
 * through FansApiService along with the video's id, cover and link. An in-app pick saves the same
 * kind of details under "buy_promote" and opens PayActivity with the media attached.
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

import androidx.annotation.Keep;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.obnotro.tiktok.fans.ui.activity.PromoteActivity;
import com.obnotro.tiktok.fans.utils.AdsHelper;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tiktok.followers.likes.famous.R;

import com.android.billingclient.api.SkuDetails;
import fans.adapter.LikesAdapter;
import app.likes.fragment.LikeResultTask;
import app.likes.fragment.LikesPlaceholderClickListener;
import app.likes.fragment.LikesNetworkErrorRunnable;
import app.likes.fragment.LikesPrivateAccountRunnable;
import app.likes.fragment.LikesNoCoinsAdClickListener;
import app.likes.fragment.LikesRewardedAdCallback;
import app.likes.fragment.LikesUseCallback;
import app.likes.fragment.LikesRateDialogTask;
import e.f.b.b.a.g0.b;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * media must be set before any offer is tapped, because both branches of selectItem and
 * submitPromotion read it without a null check.
 */
public class GetLikesFragment extends BaseFragment {

    public int columnCount = 1;
    public OnSelectedListener listener;
    /**
     * The account name given to every lookup step. Each credit pick sets it from media.
     */
    public String username;
    public Media media;
    public ProgressDialog progressDialog = null;
    public GetLikesViewModel viewModel;
    /**
     * The step posted to loginWayData when a lookup delivers a null user. 1 means the web lookup.
     */
    public int pendingAction = 1;
    public GetLikesItem selectedItem;
    public b noCoinsAd;
    public b rewardAd;
    public FirebaseAnalytics analytics;

    public final void loadNoCoinsAd() {
        String adsId = RemoteConfig.ads.get("gl_rewards_no_coins");
        noCoinsAd = AdsHelper.loadAds(getActivity(), adsId);
    }

    public final void loadRewardAd() {
        String adsId = RemoteConfig.ads.get("gl_rewards");
        rewardAd = AdsHelper.loadAds(getActivity(), adsId);
    }

    @Keep
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(GetLikesViewModel.class);
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }

        viewModel.loginWayData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer step) {
                // Steps 1 to 3 look up username by three routes and advance pendingAction to the
                // following step. Any other step resets it to 1 and shows the error only while a
                // progress dialog exists.
                int actionCode = 0;
                if (step == 1) {
                    actionCode = 1;
                    viewModel.loadUserByWebApi(username);
                } else if (step == 2) {
                    actionCode = 2;
                    viewModel.loadUserByPrivateApi(username);
                } else if (step == 3) {
                    actionCode = 3;
                    viewModel.loadTikTokUser(username);
                } else {
                    if (progressDialog != null) {
                        getActivity().runOnUiThread(new LikesNetworkErrorRunnable(GetLikesFragment.this));
                    }
                }
                pendingAction = actionCode + 1;
            }
        });

        // The first lookup always comes from loginWayData, because a credit pick here never posts
        // to userData. Each later null moves the chain on by one step.
        viewModel.userData.observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                if (user == null) {
                    // Get user info failed, try the next lookup.
                   viewModel.loginWayData.postValue(pendingAction);
                } else {
                    // Submit promoting likes task
                    submitPromotion(GetLikesFragment.this, user);
                }
            }
        });

        noCoinsAd = AdsHelper.loadAds(getContext(), RemoteConfig.ads.get("gl_rewards_no_coins"));
        rewardAd = AdsHelper.loadAds(getContext(), RemoteConfig.ads.get("gl_rewards"));
        // Both slots are loaded just above and again here. The later loads overwrite the fields.
        loadNoCoinsAd();
        loadRewardAd();

        // onRewardResult and logCommentAndNotify both log through this, so they must not run
        // before onCreate has finished.
        analytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_getlikes_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            if (columnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
            }

            // Uses the same interleaving as the followers list: in-app offer k goes to position
            // 2k+1, so L0, L1 with P0, P1 become L0, P0, L1, P1. More in-app items than credit
            // items makes add throw IndexOutOfBoundsException.
            List<GetLikesItem> likesConfigList = RemoteConfig.getlikesConfig;
            List<ProductItem> iapLikesList = RemoteConfig.getIapLikesConfig;
            int sizeLike = likesConfigList.size();
            int sizeIap = iapLikesList.size();

            List<GetLikesItem> list = new ArrayList<>(sizeLike + sizeIap);

            list.addAll(likesConfigList);
            int index = -1;
            // In-app items are interleaved after every credit item, ids numbered from 1
            for (ProductItem p : iapLikesList
            ) {
                // Ids run "g101101", "g101102" and onward, in the order of the in-app list.
                GetLikesItem likesItem = new GetLikesItem("g10110" + (++index + 1), p.count, 0, true);
                likesItem.setProductItem(p);
                list.add(index * 2 + 1, likesItem);
            }

            // The adapter receives this local listener, not the listener field.
            OnSelectedListener listener = new LikesButtonsHolder(this) {
                @Override
                public void selectItem(Object item) {
                    GetLikesItem getLikesItem = (GetLikesItem) item;
                    boolean useIap = getLikesItem.isIap();

                    if (useIap) {
                        HashMap<String, String> params = new HashMap<>();
                        User user = FansApplication.user;
                        // The username comes from the video, but uid and the counts come from the
                        // cached user, which must be non-null here.
                        params.put("username", media.getUsername());
                        params.put("uid", user.getUid());
                        params.put("fansCount", user.getFans() + "");
                        params.put("followingCount", user.getFollowing() + "");
                        params.put("likesCount", media.getLikesCount() + "");
                        params.put("itemId", media.getItemId() + "");
                        // tid joins the profile path for the video's username with "/video/" and
                        // the item id.
                        params.put("tid", "https://www.tiktok.com/@" + media.getUsername() + "/video/" + media.getItemId());
                        params.put("action", FansConfig.PROMOTE_LIKE + "");
                        params.put("count", getLikesItem.getProductItem().count + "");
                        String promotingInfo = new Gson().toJson(params);
                        media.setAction(FansConfig.PROMOTE_LIKE);
                        getLikesItem.media = media;
                        FansApplication.instance.savePref("buy_promote", promotingInfo);
                        boolean doBuy = true;
                        boolean useGooglePlay = true;
                        ProductItem target = getLikesItem.getProductItem();
                        String productId = target.productId;
                        // The store check here looks the product id up in FansApplication's
                        // inAppSkuDetails map, not in the activity's product lookup.
                        Map<String, SkuDetails> skuDetails = FansApplication.instance.inAppSkuDetails;
                        List<String> pays = RemoteConfig.pay;
                        // A null pay list, or one without "PayPal", requires the product to appear
                        // in inAppSkuDetails.
                        if (pays == null || !pays.contains("PayPal")) {
                            useGooglePlay = true;
                        } else {
                            useGooglePlay = false;
                        }
                        // Example: with no PayPal entry and a map that lacks the product id, doBuy
                        // becomes false and only the network error toast appears.
                        if (useGooglePlay && (skuDetails == null || !skuDetails.containsKey(productId))) {
                            doBuy = false;
                        }

                        if (!doBuy) {
                            Toast.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(getActivity(), PayActivity.class);
                            intent.putExtra("productId", productId);
                            intent.putExtra("iapBuy", "like");
                            // The video's Media is passed as an extra, which the followers
                            // purchase does not do.
                            intent.putExtra("media", media);
                            startActivity(intent);

                        }
                    } else {
                        int creditsRequired = getLikesItem.getCredits();
                        int credits = FansApplication.credits;
                        // A balance equal to the cost is enough. Only a higher cost opens the
                        // dialog, whose last listener is the no-coins reward ad.
                        if (creditsRequired > credits) {
                            String title = getString(R.string.promote_credits_unenough);
                            String message = getString(R.string.promote_credits_unenough_likes_content);
                            String positiveText = getString(R.string.promote_credits_unenough_button);
                            showDialog2(getContext(), title, message, positiveText,
                                    new LikesPlaceholderClickListener(this), null, new LikesNoCoinsAdClickListener(this));
                        } else {
                            progressDialog = new ProgressDialog(getContext());
                            progressDialog.show();
                            username = media.getUsername();
                            selectedItem = getLikesItem;
                            // Every credit pick starts a fresh lookup chain at step 1, even when
                            // the video's owner is the cached user.
                            pendingAction = 1;
                            viewModel.loginWayData.postValue(1);
                        }
                    }
                }
            };
            // The adapter gets 1 as its second argument here, where the followers screen passes 2.
            LikesAdapter adapter = new LikesAdapter(getContext(), 1, list, listener);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    /**
     * A failed check reloads the no-coins slot for type 1 or the reward slot for type 2, then
     * shows the toast. On success the event name is picked by identity against rewardAd and logged
     * with an empty Bundle.
     */
    public static void onRewardResult(GetLikesFragment fragment, int type, b ad) {
        if (ad == null || !ad.a()) {
            if (type == 1) {
                fragment.loadNoCoinsAd();
            } else if (type == 2) {
                fragment.loadRewardAd();
            }
            Toast.makeText(fragment.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        String eventName = (ad == fragment.rewardAd) ? "ad_rewards_Getlikes_success_imp" : "ad_rewards_Getlikes_insufficientcoins_imp";
        fragment.analytics.logEvent(eventName, new Bundle());
        ad.c(fragment.getActivity(), new LikesRewardedAdCallback(fragment, ad));
    }


    public static void submitPromotion(GetLikesFragment fragment, User user) {
        // The cached user is replaced only when one exists and has the same username. Promoting
        // another account's video therefore leaves it untouched, and with no cached user nothing
        // is stored.
        if (FansApplication.user != null && user.getUsername().equals(FansApplication.user.getUsername())) {
            FansApplication.user = user;
        }
        if (user.isSecret()) {
            fragment.getActivity().runOnUiThread(new LikesPrivateAccountRunnable(fragment));
        } else {
            // Identity fields come from media, while the follower and following counts come from
            // the looked-up user. followerCount and fansCount carry the same value.
            HashMap<String, String> params = new HashMap<>();
            params.put("promoteItem", fragment.selectedItem.getId());
            params.put("action", String.valueOf(FansConfig.PROMOTE_LIKE));
            params.put("count", String.valueOf(fragment.selectedItem.getCount()));
            params.put("credits", String.valueOf(fragment.selectedItem.getCredits()));
            params.put("uid", fragment.media.getUid());
            params.put("username", fragment.media.getUsername());
            params.put("avatar", fragment.media.getAvatar());
            params.put("followerCount", user.getFans() + "");
            params.put("fansCount", user.getFans() + "");
            params.put("followingCount", user.getFollowing() + "");
            // selectedItem must already be set by the credit pick that started this lookup.
            params.put("itemId", fragment.media.getItemId());
            params.put("likesCount", String.valueOf(fragment.media.getLikesCount()));
            params.put("tid", "https://www.tiktok.com/@" + fragment.media.getUsername() + "/video/" + fragment.media.getItemId());
            params.put("cover", fragment.media.getCover());
            FansApiService.publish(params, new LikesUseCallback(fragment));
        }
    }


    /**
     * Runs LikeResultTask with the publish result on the UI thread.
     */
    public static void postResult(GetLikesFragment fragment, Result result) {
        fragment.getActivity().runOnUiThread(new LikeResultTask(fragment, result));
    }

    /**
     * Logs "comment" first, then schedules LikesRateDialogTask on the UI thread.
     */
    public static void logCommentAndNotify(GetLikesFragment fragment) {
        fragment.analytics.logEvent("comment", new Bundle());
        fragment.getActivity().runOnUiThread(new LikesRateDialogTask(fragment));
    }

    /**
     * Sets the field only. onCreateView builds its own listener and never reads this one.
     */
    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }
}
