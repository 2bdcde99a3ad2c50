/*
 * Runs the coin-earning home tab. It shows one queued account or video at a time, sends the user
 * to it through a VIEW intent, and on return checks whether the like or follow landed by fetching
 * fresh counts, then reports the outcome to the server through feedback. Items move through
 * LiveData on the activity-scoped HomeViewModel: mediaList fills the queue, nextMedia pops its
 * head into selectedMedia, and loadMedia asks for a refill. The checks run as numbered step chains
 * in GetVideoViewModel and GetUserViewModel, each step choosing a lookup method from a
 * remote-config list. promote must set media, jumpTime and the old counts before onActivityResult
 * starts a check.
 */
package com.obnotro.tiktok.fans.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.config.DefaultConfig;
import com.obnotro.tiktok.fans.config.FansConfig;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.GetUserViewModel;
import com.obnotro.tiktok.fans.ui.activity.LogoutActivity;
import com.obnotro.tiktok.fans.ui.activity.MyLoginActivity;
import com.obnotro.tiktok.fans.ui.activity.PayActivity;
import com.obnotro.tiktok.fans.ui.like.GetVideoViewModel;
import com.obnotro.tiktok.fans.ui.store.StoreViewModel;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.ActionResult;
import com.obnotro.tiktok.fans.utils.AdsHelper;
import com.obnotro.tiktok.fans.utils.CheckinResponse;
import com.obnotro.tiktok.fans.utils.GetUseResponse;
import com.obnotro.tiktok.fans.utils.NewVersion;
import com.tiktok.followers.likes.famous.R;

import app.home.tasks.CheckinCallback;
import app.home.tasks.DisplayOnSaleTask;
import app.home.tasks.LoadMediaCallback;
import app.home.tasks.PostUserCreditsTask;
import app.home.tasks.RestoreButtonTimer;
import app.home.tasks.RewardsAdsTask;
import app.home.tasks.ShowCheckInTask;
import app.home.tasks.UpgradeTask;
import app.like.callbacks.MediaCallback;
import app.like.callbacks.WebApiUserCallback;
import app.like.callbacks.PrivateApiUserCallback;

import androidx.lifecycle.Observer;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import e.f.b.b.a.g0.b;
import e.f.b.b.a.k_2;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import i.a.a.h.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class HomeFragment extends BaseFragment implements a, View.OnClickListener {
    /**
     * Main-looper handler, so the delayed button restore, the 3-second check start and the on-sale
     * rounds all run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Digg and following counts snapshotted from the current user in promote, before leaving the
     * app; they are the baselines the checks compare against.
     */
    public int oldDiggcount = 0;
    public int oldFollowing = 0;
    /**
     * Whether a like or follow check started on return from the platform is running. The check
     * models keep their last step and result, and a view made again gets them: they are acted on
     * only while the check runs.
     */
    public boolean checking;
    /**
     * Incremented on each accepted skip and compared as a string against the interstitial and
     * rewarded position lists. For example, an entry "3" fires on the third skip.
     */
    public int skipCount = 0;
    /**
     * Successes of both kinds together. Every everyShow-th success opens either a rewarded slot or
     * the once-buy dialog, chosen by showType.
     */
    public int successCount = 0;
    public TextView promoteUserName;
    public TextView tvButton;
    public HomeViewModel homeViewModel;
    public StoreViewModel storeViewModel;
    public GetVideoViewModel videoViewModel;
    public GetUserViewModel userViewModel;
    /**
     * Set only while building the check-in dialog, so it stays null until that dialog has been
     * opened once.
     */
    public ImageView ivCheckButton = null;

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    /**
     * Odd showType opens the rewarded like-follow slot and even opens the once-buy dialog; it goes
     * up by one each time. With everyShow 5, success 5 shows the ad (showType 1), success 10 shows
     * the dialog (showType 2), and success 15 shows the ad again.
     */
    public int showType = 1;
    public int everyShow = 5;

    public RoundImageView promoteImage;
    public ProgressBar progressBar;
    public ImageView doButton;
    public TextView skipButton;
    public ImageView ivBuyOnce;
    public ImageView ivAvatarDot;
    public ImageView ivVip;
    public List<ProductItem> cardProducts;

    /**
     * The item on screen. Null means the queue ran dry or a change is under way; the observers,
     * promote and skip all branch on it.
     */
    public Media media;
    public UserLifecycle userLifecycle;
    /**
     * Last credit count written to tvCoins; countLiveData skips setText when the value has not
     * changed.
     */
    public int oldCredits;
    /**
     * Epoch seconds taken in promote; both like checks measure their 20-second window from it.
     */
    public long jumpTime;
    /**
     * Action of the previously shown item; displayPromote resets the placeholder image and button
     * label only when the action changes.
     */
    public int lastAction;
    /**
     * Check-in state from queryCheckIn: checkin enables the dialog's button, and checkedDays sets
     * how many day icons are marked.
     */
    public boolean checkin;
    public int checkedDays;

    /**
     * The once-buy dialog on screen and the product it offers. A messageLiveData value equal to
     * that product id closes it.
     */
    public Dialog cardDialog;
    public ProductItem cardItem;

    public Dialog checkinDialog;
    public ImageView ivCheckIn;

    /**
     * Used both as values of media.getAction() and as rewarded-ad slot keys; ACTION_SKIP also
     * selects the generic home_rewards slot.
     */
    public static final int ACTION_SKIP = 0;
    public static final int ACTION_LIKE = 1;
    public static final int ACTION_FOLLOW = 2;
    public static final int ACTION_LIKE_FOLLOW = 3;
    /**
     * Length in seconds of one on-sale countdown, and the progress bar's maximum; the bar drops by
     * one per second.
     */
    public static final int MAX = 40;

    public CountDownTimer timer;
    public ConstraintLayout layoutCountDown;
    /**
     * Product shown in the countdown bar. onFinish sets it to null, so it is null between rounds.
     */
    public ProductItem item;
    public ProgressBar pbOnSaleProgress;
    public TextView tvOnSale;


    /**
     * Time in milliseconds of the last skip. The selectedMedia observer holds the buttons disabled
     * until FansConfig.MAX_INTERVAL has passed since then.
     */
    public long lastSkip;
    /************ home ads ***********/
    public k_2 mInterstitialAd;
    /************ home rewards ***********/
    public b rewardedLikeFollowAd;
    public b rewardedLikeAd;
    public b rewardedFollowAd;
    public b rewardedAd;
    public final Random random = new Random();
    /**
     * Like and follow successes, counted in feedback; they gate the per-action rewarded slots
     * against the FansConfig maxima.
     */
    public int likeSuccessCount;
    public int followSuccessCount;
    /**
     * Like and follow items displayed, counted in displayPromote rather than on success; their
     * modulo FansConfig.INTERVAL_ADS spaces the per-action ads.
     */
    public int likeCount;
    public int followCount;

    /**
     * Ids sent with a refill request, to be removed from the list that comes back. The same list
     * object is handed to homeViewModel.queuedIds.
     */
    public List<String> localId = new ArrayList<>();


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public HomeFragment() {
    }

    /**
     * The model passed in is replaced in onCreateView by the one from the activity's
     * ViewModelProvider.
     */
    public HomeFragment(HomeViewModel viewModel) {
        super();
        this.homeViewModel = viewModel;
    }

    @Keep
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Home and store models are scoped to the activity and shared with other tabs; the video
        // and user check models are scoped to this fragment, so their step state belongs to it.
        homeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        videoViewModel = new ViewModelProvider(this).get(GetVideoViewModel.class);
        userViewModel = new ViewModelProvider(this).get(GetUserViewModel.class);
        storeViewModel = new ViewModelProvider(getActivity()).get(StoreViewModel.class);

        View root = inflater.inflate(R.layout.fragment_home, container, false);
        String title = getResources().getString(R.string.tab_title_coins);
        setupTitleBar(root, title);

        progressBar = root.findViewById(R.id.progressBar);
        promoteImage = root.findViewById(R.id.promoteImage);
        promoteUserName = root.findViewById(R.id.promoteUserName);
        tvButton = root.findViewById(R.id.tvButton);

        ivBuyOnce = root.findViewById(R.id.ivBuyOnce);

        ivBuyOnce.setOnClickListener(this);

        ivAvatarDot = root.findViewById(R.id.ivAvatarDot);
        ivAvatarDot.setOnClickListener(this);
        // The dot stays hidden only while the saved value equals the current version name, so a
        // different version shows it again.
        String value = FansApplication.instance.getPref("dot_clicked", null);
        String versionName = FansApplication.instance.versionName;
        if(value != null && versionName.equals(value)) {
            ivAvatarDot.setVisibility(View.GONE);
        }

        tvCoins = root.findViewById(R.id.tvCoins);
        // Shows the stored balance at once; countLiveData updates it later.
        tvCoins.setText(String.valueOf(FansApplication.credits));
        root.findViewById(R.id.ivCoins).setOnClickListener(this);
        root.findViewById(R.id.tvCoins).setOnClickListener(this);

        skipButton = root.findViewById(R.id.tvSkip);
        skipButton.setOnClickListener(this);

        root.findViewById(R.id.tvHowGetCoins).setOnClickListener(this);

        doButton = root.findViewById(R.id.ivButton);
        doButton.setOnClickListener(this);

        ivCheckIn = root.findViewById(R.id.ivCheckIn);
        ivCheckIn.setOnClickListener(this);

        ivVip = root.findViewById(R.id.ivVip);
        // The VIP icon and its click listener are set up only when vip is positive at creation;
        // onResume can still reveal the icon later from the stored vip days.
        if(FansApplication.vip > 0) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String msg = getString(R.string.viPrivilege);
                    String title = getString(R.string.vipTitle);
                    String remindRateText = "OK";
                    showPromoteDialogWithPositiveText(getContext(), title, msg, remindRateText, null);
                }
            });
        }

        ImageView avatar = root.findViewById(R.id.avatarImageView);
        avatar.setOnClickListener(this);

        layoutCountDown = root.findViewById(R.id.layoutCountDown);
        pbOnSaleProgress = root.findViewById(R.id.progress_horizontal);
        pbOnSaleProgress.setOnClickListener(this);
        tvOnSale = root.findViewById(R.id.tvOnSale);
        // The bar starts full; each on-sale round counts it down from MAX.
        pbOnSaleProgress.setMax(MAX);
        pbOnSaleProgress.setProgress(MAX);


        User user = FansApplication.user;
        if(user != null) {
            setProfile(user.getAvatar(), avatar);
        }

        tvButton.setCompoundDrawablePadding(6);
        tvCoins = root.findViewById(R.id.tvCoins);
        userLifecycle = UserLifecycle.instance;
        // The shared UserLifecycle instance watches this fragment's lifecycle and feeds the
        // message and count LiveData observed below.
        getLifecycle().addObserver(userLifecycle);

        userLifecycle.messageLiveData.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                String message = (String) o;
                // Errors from dismiss are swallowed, since the dialog's window may already be gone
                // when the message arrives.
                if(cardItem != null && cardDialog != null && cardItem.productId.equals(message)) {
                    try {
                        cardDialog.dismiss();
                    } catch (Throwable ignore) {
                    }
                }

            }
        });

        userLifecycle.countLiveData.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Integer count = (Integer) o;
                if(count != null) {
                    // oldCredits starts at 0, so a first count of 0 is never written; the text
                    // keeps the value set from FansApplication.credits.
                    if(oldCredits != count){
                        oldCredits = count;
                        tvCoins.setText(String.valueOf(count));
                    }
                }
            }
        });

        homeViewModel.isLoading.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Boolean loading = (Boolean) o;
                if(loading != null) {
                    if(loading) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the spinner's space in the layout.
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        homeViewModel.newVersion.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                NewVersion newVersion = (NewVersion) o;
                // The upgrade dialog can't be cancelled; its only button runs UpgradeTask with the
                // version data.
                showNonCancelablePromoteDialog(getActivity(), newVersion.getUpgradeTitle(), newVersion.getUpgradeContent(),
                        getString(R.string.upgrade),
                        new UpgradeTask(HomeFragment.this, newVersion));
            }
        });

        // A true value advances to the next media: the current media is dropped, then the head of
        // mediaList is removed and selected.
        homeViewModel.nextMedia.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Boolean hasMedia = (Boolean) o;
                if(hasMedia != null && hasMedia.booleanValue()) {
                    // Clearing media first matters: the mediaList observer advances only while
                    // media is null, so an empty queue can restart once a refill arrives.
                    media = null;
                    resetDisplay();
                    List<Media> mediaList = homeViewModel.mediaList.getValue();
                    if(mediaList != null && mediaList.size() > 0) {
                        // The spinner shows until the selectedMedia observer calls restoreButton,
                        // which posts false.
                        homeViewModel.isLoading.postValue(true);
                        Media first = mediaList.remove(0);
                        homeViewModel.selectedMedia.postValue(first);
                        // Once 2 or fewer items remain, a refill is requested. For example, 3
                        // queued: one is taken, 2 remain, and their ids plus the taken one (3 ids)
                        // are sent. loadMedia 0 asks for a silent refill.
                        if(mediaList.size() <= 2) {
                            localId.clear();
                            for(Media k : mediaList) {
                                localId.add(k.getId());
                            }
                            localId.add(first.getId());
                            // queuedIds now shares the same list object as localId. When the
                            // mediaList observer clears localId, queuedIds is emptied too.
                            homeViewModel.queuedIds = localId;
                            homeViewModel.loadMedia.postValue(0);
                        }
                    }
                    else
                    {
                        // With an empty queue the user sees the limit dialog and gets the buttons
                        // back while media stays null; the next refill list advances
                        // automatically.
                        showLimit();
                        restoreButton();
                    }
                }
            }
        });

        // A null item clears the display. The buttons come back only after FansConfig.MAX_INTERVAL
        // has passed since lastSkip; if the item arrives 1000 ms after a skip, the restore waits
        // MAX_INTERVAL minus 1000 ms. lastSkip starts at 0, so with no skip the restore is
        // immediate.
        homeViewModel.selectedMedia.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Media media = (Media) o;
                if(media != null) {
                    HomeFragment.this.media = media;
                    displayPromote(media);
                } else {
                    HomeFragment.this.media = null;
                    resetDisplay();
                }
                long leftDuration = FansConfig.MAX_INTERVAL - (System.currentTimeMillis() - lastSkip);
                if(leftDuration > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            restoreButton();
                        }
                    }, leftDuration);
                } else {
                    restoreButton();
                }
            }
        });

        // The list object is edited in place. It is walked from the end so a removal can't shift
        // an index still to be visited: [A, B, C] with localId holding B keeps C, removes B, keeps
        // A, and ends as [A, C]. Clearing localId also empties queuedIds, since they are one list.
        homeViewModel.mediaList.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                List<Media> list = (List<Media>) o;
                if(list != null && !list.isEmpty()) {
                    int length = localId.size();
                    if(length > 0) {
                        int i = list.size();
                        while (--i >= 0) {
                            Media k = list.get(i);
                            if(localId.contains(k.getId())) {
                                list.remove(i);
                            }
                        }
                        localId.clear();
                    }
                    // Only an empty display pulls the first item; an item already on screen stays
                    // until the next skip or result.
                    if(media == null)
                    {
                        homeViewModel.nextMedia.postValue(true);
                    }
                }
            }
        });

        homeViewModel.loadMedia.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Integer count = (Integer) o;
                if(count != null) {
                    // A count of 0 asks for a silent refill, which leaves isLoading alone in
                    // LoadMediaCallback. Any non-null count triggers a request.
                    boolean silent = count == 0;
                    HomeViewModel model = homeViewModel;
                    HashMap<String, String> params = new HashMap<>();
                    List<String> queuedIds = model.queuedIds;
                    if(queuedIds != null && queuedIds.size() > 0) {
                        // the ids already queued locally, comma separated
                        StringBuilder ids = new StringBuilder();
                        // Joins the ids with commas, so ["7", "9", "12"] is sent as "7,9,12"; no
                        // ids means no "ids" parameter.
                        ids.append(model.queuedIds.get(0));
                        for(int i = 1; i < model.queuedIds.size(); i++) {
                            ids.append(",");
                            ids.append(model.queuedIds.get(i));
                        }
                        params.put("ids", ids.toString());
                    }
                    FansApiService.getMedia(params, new LoadMediaCallback(model, silent));
                }
            }
        });

        homeViewModel.isRefreshing.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Boolean refreshing = (Boolean) o;
                refreshing.booleanValue();
            }
        });

        /********* video observe begin **********/
        videoViewModel.fetchStep.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (!checking) return;
                int step = (Integer) o;
                String tid = media.getTid();
                int change = step;
                List<String> lists = RemoteConfig.video;
                if (lists != null && lists.size() > 0) {
                    int listSize = lists.size();
                    // Running past the end of the list means every method failed: the like is
                    // reported FAIL and nextStep goes back to 1.
                    if(step > listSize) {
                        videoViewModel.nextStep = 1;
                        checkLikeFollowFailed();
                        restoreButton();
                        return;
                    }
                    // Each entry must be an integer string, or parseInt throws inside the
                    // observer.
                    change = Integer.parseInt(lists.get(step - 1));
                }

                switch(change) {
                    case 1:
                        ApiService.getUserByPrivateApi(FansApplication.user.getUsername(), new PrivateApiUserCallback(videoViewModel));
                        break;

                    case 2:
                        videoViewModel.loadVideo(tid);
                        break;

                    case 3:
                        FansApiService.getTikVideo(tid, new MediaCallback(videoViewModel));
                        break;

                    case 4:
                        ApiService.getUserByWebApi(FansApplication.user.getUsername(), new WebApiUserCallback(videoViewModel));
                        break;

                    // An unknown method number reports failure, though nextStep is still set to
                    // step + 1 below.
                    default:
                        checkLikeFollowFailed();
                        restoreButton();
                        break;
                }

                // Storing the next step lets a null videoResult move the chain on to the next
                // method.
                videoViewModel.nextStep = step + 1;
            }
        });

        videoViewModel.videoResult.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object media) {
                // A Media result compares the video's like count; a User result compares the
                // user's digg count. Null means this method gave nothing, so the chain moves on.
                if (!checking) return;
                if(media != null) {
                    if(media instanceof Media) {
                        Media video = (Media) media;
                        checkLikeResult(video.getLikesCount(), video.isPromoted());
                    } else if(media instanceof User) {
                        User user = (User) media;
                        int likeCount = FansApplication.user.getDiggCount();
                        // If promote stored 0 (no user then), the count of the user held before
                        // this fetch becomes the baseline, taken before FansApplication.user is
                        // replaced below.
                        if(likeCount > 0 && oldDiggcount == 0) {
                            oldDiggcount = likeCount;
                        }
                        FansApplication.user = user;
                        checkLikeResult(oldDiggcount, user, HomeFragment.this.media.isPromoted());
                    }
                } else {
                    videoViewModel.fetchStep.postValue(videoViewModel.nextStep);
                }
            }
        });
        /********* video observe end **********/

        /********* user observe begin **********/
        userViewModel.loginWayData.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (!checking) return;
                Integer step = (Integer) o;
                String username = FansApplication.user.getUsername();
                int change = step;
                List<String> lists = RemoteConfig.user;
                if (lists != null && lists.size() > 0) {
                    if(step > lists.size()) {
                        userViewModel.loginIndex = 1;
                        checkLikeFollowFailed();
                        restoreButton();
                        return;
                    }
                    change = Integer.parseInt(lists.get(step - 1));
                }

                switch(change) {
                    case 1:
                        userViewModel.loadUserByWebApi(username);
                        break;

                    case 2:
                        userViewModel.loadUserByPrivateApi(username);
                        break;

                    case 3:
                        userViewModel.loadTikTokUser(username);
                        break;

                    default:
                        // Resetting step to 0 makes loginIndex 1, so a later chain starts from the
                        // first method.
                        step = 0;
                        checkLikeFollowFailed();
                        restoreButton();
                        break;
                }

                userViewModel.loginIndex = step + 1;
            }
        });

        userViewModel.userData.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // A fetched user ends the follow check; null tries the login way stored in
                // loginIndex.
                if (!checking) return;
                User user = (User) o;
                if(user != null) {
                    checkFollowResult(oldFollowing, user);
                } else {
                    userViewModel.loginWayData.postValue(userViewModel.loginIndex);
                }
            }
        });
        /********* user observe end **********/

        initAds();
        // The pool of products for the once-buy dialog; showOnceBuyDialog takes items out of it.
        cardProducts = getCardProducts();
        // The first on-sale round starts 10 seconds after the view is made; later rounds are
        // scheduled from the countdown's onFinish.
        if(RemoteConfig.homeOnSale) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int index = getRandByWeight();
                    displayOnSale(index);
                }
            }, 10 * 1000);
        }

        // The like-follow slot, used every everyShow-th success in feedback().
        loadRewardsAds(ACTION_LIKE_FOLLOW);
        // Fetches check-in state so the dialog can later show the right days and button.
        queryCheckIn();
        return root;

    }

    /**
     * Reloads a missing user, hides the once-buy icon once the stored once_buy flag is "1", and
     * shows the VIP icon when stored vip days are positive and it is INVISIBLE; a GONE icon stays
     * gone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(FansApplication.user == null) {
            FansApplication.user = FansApplication.instance.getCurrentUser();
        }
        if("1".equals(FansApplication.instance.getPref("once_buy", "0"))) {
            if(ivBuyOnce.getVisibility() == View.VISIBLE)
                ivBuyOnce.setVisibility(View.INVISIBLE);
        }

        int vipDays = FansApplication.instance.prefs.getInt("vip",0);
        if(vipDays > 0) {
            if(ivVip.getVisibility() == View.INVISIBLE) {
                ivVip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs for any request and result code. Without an item it shows the limit dialog and frees
     * the buttons.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(media == null) {
            resetDisplay();
            restoreButton();
            String message = getString(R.string.home_limitation);
            showPromoteDialog(getContext(), getString(R.string.home_limitation_title), message, null);
            return;
        }
        // The check starts 3 seconds after return and reads media at that moment. Likes use the
        // video chain; any other action uses the user chain, each starting at step 1.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checking = true;
                if(media.getAction() == ACTION_LIKE) {
                    videoViewModel.nextStep = 1;
                    videoViewModel.fetchStep.postValue(videoViewModel.nextStep);
                    return;
                }
                userViewModel.loginIndex = 1;
                userViewModel.loginWayData.postValue(userViewModel.loginIndex);
            }
        }, 3000);
    }

    /**
     * Success only when following rose: 120 to 121 succeeds, 120 to 120 gives INVALID. The counts
     * go onto media so feedback can report them. On success the move to the next item is left to
     * feedback's server callback.
     */
    private void checkFollowResult(int oldFollowing, User user) {
        checking = false;
        int result = user.getFollowing();
        media.setOldValue(oldFollowing);
        media.setFollowingCount(result);
        FansApplication.user = user;
        boolean success = result > oldFollowing;
        ActionResult feed = ActionResult.INVALID;
        if(success) {
            feed = ActionResult.SUCCESS;
        }

        feedback(media, feed, "user");
        if(feed != ActionResult.SUCCESS) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLikeFollowError(media.getAction());
                    homeViewModel.nextMedia.postValue(true);
                }
            });
        }
    }

    /**
     * Ends the check as FAIL. With no item it only clears the display; otherwise it reports,
     * advances the queue and shows the error dialog on the UI thread.
     */
    private void checkLikeFollowFailed() {
        checking = false;
        if(media == null) {
            resetDisplay();
            return;
        }
        feedback(media, ActionResult.FAIL, "failed");
        homeViewModel.nextMedia.postValue(true);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLikeFollowError(media.getAction());
            }
        });
    }

    /**
     * Success needs both under 20 seconds since jumpTime and newCount above the stored like
     * count. For example, a jump at 1000 s checked at 1015 s with likes going 50 to 51 succeeds.
     * Under web login, a promoted video within 20 s succeeds without a count rise.
     */
    private void checkLikeResult(int newCount, boolean video) {
        // The item's own like count, read before it is overwritten, is the baseline and is kept as
        // oldValue for feedback.
        checking = false;
        String loginType = FansApplication.instance.getPref("login_type", "");
        long seconds = System.currentTimeMillis()/1000 - jumpTime;
        int likeCount = media.getLikesCount();
        media.setOldValue(likeCount);
        boolean webResult = "web".equals(loginType) && video && seconds < 20 && video;
        boolean success = seconds < 20 && newCount > likeCount;
        ActionResult feed = ActionResult.INVALID;
        if(success || webResult) {
            feed = ActionResult.SUCCESS;
        }
        // feedback reports the new count as likeCount.
        media.setLikesCount(newCount);

        feedback(media, feed, "media");
        if(feed != ActionResult.SUCCESS) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLikeFollowError(media.getAction());
                    homeViewModel.nextMedia.postValue(true);
                }
            });
        }
    }

    /**
     * Compares the user's digg count with the snapshot: old 40 and new 41 within 20 seconds
     * succeeds. It logs like_success or like_failed here, and feedback logs its own event as well.
     */
    private void checkLikeResult(int oldCount, User user, boolean video) {
        checking = false;
        long seconds = System.currentTimeMillis()/1000 - jumpTime;
        int diggCount = user.getDiggCount();
        String loginType = FansApplication.instance.getPref("login_type", "");
        boolean webResult = "web".equals(loginType) && video && seconds < 20 && video;
        boolean success = seconds < 20 && diggCount > oldCount;
        ActionResult feed = ActionResult.INVALID;
        if(success || webResult) {
            feed = ActionResult.SUCCESS;
            getMainActivity().logEvent("like_success");
        } else {
            getMainActivity().logEvent("like_failed");
        }
        media.setLikesCount(diggCount);

        feedback(media, feed, "user");
        if(feed != ActionResult.SUCCESS) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLikeFollowError(media.getAction());
                    homeViewModel.nextMedia.postValue(true);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // When web login is enabled and the user isn't web-logged, tapping the action button opens
        // the login screen once loginAfterDay days have passed since first_open; 3 days is 259200
        // seconds. first_open defaults to now, so with no stored value the gap is 0 and the gate
        // fires only when the day setting is 0 or less.
        if(RemoteConfig.config.isEnableWebLogin()
                && !"web".equals(FansApplication.instance.getPref("login_type", ""))) {
            if(R.id.ivButton == view.getId()) {
                int d = RemoteConfig.config.getLoginAfterDay();
                long current = System.currentTimeMillis() / 1000;
                long first = FansApplication.instance.prefs.getLong("first_open", current);
                long c = current - first;
                if(c >= d * 24 * 60 * 60) {
                    startActivity(new Intent(getActivity(), MyLoginActivity.class));
                    getMainActivity().logEvent("weblogin_request");
                    return;
                }
            }
        }

        if(view.getId() == R.id.ivCoins || view.getId() == R.id.tvCoins) {
            // Refreshes the balance, switches to the store tab and posts state 1 to UserLifecycle.
            tvCoins.setText(String.valueOf(FansApplication.credits));
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.selectTab(TAB_STRORE);
            userLifecycle.stateLiveData.postValue(1);
        } else if(view.getId() == R.id.avatarImageView || view.getId() == R.id.ivAvatarDot) {
            Activity activity = getActivity();
            Intent intent = new Intent(activity, LogoutActivity.class);
            activity.startActivity(intent);
            // Saving the version name keeps the dot hidden until the version changes.
            if(ivAvatarDot.getVisibility() == View.VISIBLE) {
                String versionName = FansApplication.instance.versionName;
                FansApplication.instance.savePref("dot_clicked", versionName);
                ivAvatarDot.setVisibility(View.GONE);
            }
            getMainActivity().logEvent("profile_click");
        } else if(view.getId() == R.id.tvHowGetCoins) {
            String url = "https://help.example/how-to-earn-coins";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            // Opens the help page in a browser; any error starting it, such as having no handler,
            // is ignored.
            try{
                startActivity(intent);
            }catch (Exception e) {

            }
        } else if(R.id.ivButton == view.getId()) {
            // The buttons stay frozen until the selectedMedia observer or a failure path calls
            // restoreButton.
            frozeButton();
            promote();
        } else if(R.id.tvSkip == view.getId()) {
            skip();
            // Ads are checked even when skip returned early for a forced item; skipCount didn't
            // change then, so the same position is tested again.
            if(RemoteConfig.homeInterPostion != null
                    && RemoteConfig.homeInterPostion.contains(String.valueOf(skipCount))) {
                showAds();
            }
            if(RemoteConfig.homeRewardsPostion != null
                    && RemoteConfig.homeRewardsPostion.contains(String.valueOf(skipCount))) {
                showRewardsAds(ACTION_SKIP);
            }
        } else if(R.id.ivBuyOnce == view.getId()) {
            getMainActivity().logEvent("salebutton_click");
            showOnceBuyDialog(false);

        } else if(R.id.progress_horizontal == view.getId()) {
            // Buys whatever the countdown bar currently offers.
            buyOnSale(item);
        } else if(R.id.ivCheckIn == view.getId()) {
            getMainActivity().logEvent("checkinicon_click");
            showCheckinDialog();
        }

    }


    /******************* error dialog *******************/
    private void showLimit() {
        String message = getActivity().getString(R.string.home_limitation);
        showPromoteDialog(getContext(), getString(R.string.home_limitation_title), message, null);
    }

    /**
     * Any action other than like gets the follow text. The ad conditions mirror those in feedback,
     * and the dialog's button runs RewardsAdsTask with the listener.
     */
    private void showLikeFollowError(int action) {
        String content = null;
        if(action == ACTION_LIKE) {
            content = getString(R.string.home_likes_failed);
        } else {
            content = getString(R.string.home_follow_failed);
        }

        boolean likeCondition = action == ACTION_LIKE && likeSuccessCount >= FansConfig.MAX_LIKE_SUCCESS && likeCount % FansConfig.INTERVAL_ADS == 0;
        boolean followCondition = action == ACTION_FOLLOW && followSuccessCount >= FansConfig.MAX_FOLLOW_SUCCESS && followCount % FansConfig.INTERVAL_ADS == 0;

        showPromoteDialog(getContext(), getString(R.string.promote_default_title), content, new HomeRewardsListener(this, likeCondition, followCondition) {
            @Override
            public void onClick(View v) {
                getMainActivity().runOnUiThread(new RewardsAdsTask(this));
            }
        });

    }

    /**
     * Disables and dims both buttons and shows the spinner; restoreButton undoes each step.
     */
    private void frozeButton() {
        homeViewModel.isLoading.postValue(true);
        skipButton.setEnabled(false);
        skipButton.setClickable(false);
        skipButton.setAlpha(0.5f);

        doButton.setEnabled(false);
        doButton.setClickable(false);
        doButton.setAlpha(0.5f);
    }

    public final void restoreButton() {
        skipButton.setEnabled(true);
        skipButton.setClickable(true);
        skipButton.setAlpha(1f);

        doButton.setEnabled(true);
        doButton.setClickable(true);
        doButton.setAlpha(1f);

        homeViewModel.isLoading.postValue(false);
    }

    private void initAds() {
        // The skip slot loads now and the like-follow slot again after 10 seconds; onCreateView
        // also loads it at its end.
        AdsHelper.setTestDevice();
        // the app's one interstitial unit also serves the skip positions (homeInterPostion)
        mInterstitialAd = new k_2(getActivity());
        mInterstitialAd.d(RemoteConfig.ads.get("ad_Inter_launch"));
        loadAds();
        d.z.a.s1(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
                status.a();
            }
        });

        loadRewardsAds(ACTION_SKIP);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRewardsAds(ACTION_LIKE_FOLLOW);
            }
        }, 10 * 1000);
    }

    /**
     * Loads the rewarded object for a slot from its RemoteConfig.ads key into the matching field,
     * replacing the earlier one. Any value other than like, follow or like-follow uses
     * home_rewards.
     */
    public void loadRewardsAds(int position) {
        if(position == ACTION_LIKE) {
            String rewards = RemoteConfig.ads.get("ad_rewards_likeclick");
            rewardedLikeAd = AdsHelper.loadAds(getActivity(), rewards);
        } else if(position == ACTION_FOLLOW) {
            String rewards = RemoteConfig.ads.get("ad_rewards_followclick");
            rewardedFollowAd = AdsHelper.loadAds(getActivity(), rewards);
        } else if(position == ACTION_LIKE_FOLLOW) {
            String rewards = RemoteConfig.ads.get("ad_rewards_likeFollowclick");
            rewardedLikeFollowAd = AdsHelper.loadAds(getActivity(), rewards);
        } else {
            String rewards = RemoteConfig.ads.get("home_rewards");
            rewardedAd = AdsHelper.loadAds(getActivity(), rewards);
        }
    }

    /**
     * Picks the slot's object and event name. If it is present and its a() check passes, it is
     * shown with a listener whose a() callback freezes the buttons, reloads the slot and starts
     * RestoreButtonTimer for 3000 ms. Otherwise the slot reloads so a later call can find it
     * ready.
     */
    public void showRewardsAds(final int position) {
        final b adsObj;
        final String eventName;
        if(position == ACTION_LIKE) {
            adsObj = rewardedLikeAd;
            eventName = "ad_rewards_likeclick_IMP";
        } else if(position == ACTION_FOLLOW) {
            adsObj = rewardedFollowAd;
            eventName = "ad_rewards_followclick_IMP";
        } else if(position == ACTION_LIKE_FOLLOW) {
            adsObj = rewardedLikeFollowAd;
            eventName = "ad_rewards_followclick_IMP";
        } else {
            adsObj = rewardedAd;
            eventName = "ad_rewards_skip";
        }

        if(adsObj != null && adsObj.a()) {
            getMainActivity().logEvent(eventName);
            e.f.b.b.a.g0.c_2 callback = new HomeRestoreListener(this, position) {
                @Override
                public void a() {
                    frozeButton();
                    loadRewardsAds(position);
                    homeViewModel.isLoading.postValue(true);
                    new RestoreButtonTimer(this, 3000, 3000).start();
                }

                @Override
                public void d(e.f.b.b.a.g0.a adError) {

                }

                @Override
                public void c() {

                }

                @Override
                public void b(e.f.b.b.a.a adError) {

                }
            };
            adsObj.c(getActivity(), callback);
        } else {
            loadRewardsAds(position);
        }
    }

    /**
     * Does nothing without interstitial positions. The listener's c() callback calls loadAds
     * again, so the unit reloads after that event.
     */
    private void loadAds() {
        List<String> homeInterPostion = RemoteConfig.homeInterPostion;
        if(homeInterPostion == null || homeInterPostion.size() == 0) {
            return;
        }
        e.f.b.b.a.f_2.a builder = new e.f.b.b.a.f_2.a();
        e.f.b.b.a.f_2 adRequest = new e.f.b.b.a.f_2(builder);
        e.f.b.b.a.c_2 callback = new e.f.b.b.a.c_2() {
            @Override
            public void m() {
            }
            @Override
            public void o(int i) {
            }
            @Override
            public void C() {
            }
            @Override
            public void c() {
                loadAds();
            }
            @Override
            public void y() {
            }
            @Override
            public void v() {
            }
        };
        mInterstitialAd.b(adRequest);
        mInterstitialAd.c(callback);
    }

    /**
     * Shows the interstitial when present and ready; otherwise it starts a load for the next skip
     * position.
     */
    public void showAds() {
        if(mInterstitialAd != null && mInterstitialAd.a()) {
            getMainActivity().logEvent("ad_inter_imp");
            mInterstitialAd.f();	//开始显示广告
        }
        else
        {
            loadAds();
        }
    }

    /******************* Promote *******************/
    private void skip() {
        // Forced items can't be skipped.
        if(media != null && media.isForce()) {
            return;
        }

        skipCount++;
        getMainActivity().logEvent("skip_click");
        frozeButton();
        // lastSkip is set before posting nextMedia so the delayed restore in selectedMedia counts
        // from this tap. postValue is delivered later on the main thread, so feedback below still
        // sees the current item.
        lastSkip = System.currentTimeMillis();
        homeViewModel.nextMedia.postValue(true);
        if(media != null) {
            feedback(media, ActionResult.SKIP, "skip");
        }
    }

    /**
     * Without an item it shows the limit dialog and frees the buttons. For likes it first
     * refreshes the item's like count from the server, in the background, to tighten the baseline,
     * and it updates only if the returned item has the same itemId.
     */
    private void promote() {
        if(media == null) {
            showLimit();
            resetDisplay();
            restoreButton();
            return;
        }
        homeViewModel.isLoading.postValue(true);
        if(media != null) {
            if(media.isLike()) {
                getMainActivity().logEvent("like_click");
                ApiService.getVideo(media.getTid(), new ApiService.ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        Media newMedia = (Media) o;
                        if(newMedia.getItemId().equals(media.getItemId())) {
                            media.setLikesCount(newMedia.getLikesCount());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
            } else {
                getMainActivity().logEvent("follow_click");
            }
        }
        if(FansApplication.user == null) {
            FansApplication.user = FansApplication.instance.getCurrentUser();
        }
        if(FansApplication.user != null) {
            oldDiggcount = FansApplication.user.getDiggCount();
            oldFollowing = FansApplication.user.getFollowing();
        }

        // Snapshots taken here feed the checks after return: the user's digg and following counts
        // and the jump time in seconds.
        jumpTime = System.currentTimeMillis() / 1000;
        String tid = media.getTid();
        // The item's tid is used as the URI; request code 1 brings control back to
        // onActivityResult.
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(tid));
        startActivityForResult(intent, 1);
    }

    /**
     * Clears only when a name is shown, so repeated calls leave an already reset view alone;
     * errors setting the image are ignored.
     */
    public void resetDisplay() {
        String displayingName = promoteUserName.getText().toString();
        if(displayingName != null && displayingName.length() > 0) {
            promoteUserName.setVisibility(View.INVISIBLE);
            promoteUserName.setText("");
            try{
                promoteImage.setImageResource(R.drawable.default_profile);
            }catch (Exception e) {

            }
        }
    }

    public void displayPromote(Media media) {
        // Returns when the fragment is detached, since Glide needs the activity.
        if(getActivity() == null) {
            return;
        }
        String displayingName = media.getUsername();
        promoteUserName.setText("@"+displayingName);
        promoteUserName.setVisibility(View.VISIBLE);

        com.bumptech.glide.request.BaseRequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .error(R.drawable.default_profile)
                .priority(com.bumptech.glide.Priority.HIGH);
        // This later error call sets the error image by action: video placeholder for likes,
        // profile placeholder otherwise.
        if(media.getAction() == ACTION_LIKE) {
            options.error(R.drawable.default_video);
        } else {
            options.error(R.drawable.default_profile);
        }

        RequestBuilder builder = Glide.with(getActivity())
                .load(media.getDisplayImage());

        com.bumptech.glide.request.RequestListener callback = new com.bumptech.glide.request.RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                // Both callbacks return false, leaving Glide to set the loaded image or the error
                // drawable itself.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                return false;
            }
        };
        builder.listener(callback);
        builder.apply(options).into(promoteImage);

        int credits = media.getCredits();
        String lableButton = null;
        int defaultImage = R.drawable.default_profile;
        if(media.getAction() == ACTION_LIKE) {
            // These display counters feed the likeCount and followCount modulo tests for the
            // per-action ads.
            ++likeCount;
            lableButton = getString(R.string.home_like);
            promoteImage.setDisplayType(RoundImageView.a.NORMAL);
            defaultImage = R.drawable.default_video;
        } else {
            ++followCount;
            lableButton = getString(R.string.home_follow);
            promoteImage.setDisplayType(RoundImageView.a.CIRCLE);
        }
        // Only a change of action resets the placeholder and label, so items of the same action
        // keep the earlier label and its credits value.
        if(lastAction != media.getAction()) {
            promoteImage.setImageResource(defaultImage);
            String text = String.format(lableButton, credits);
            tvButton.setText(text);
        }
        lastAction = media.getAction();
    }

    /**
     * Requires FansApplication.user to be non-null, since its counts are sent with every report.
     * Likes send the item's like count; follows send the user's following and the item's fans
     * count.
     */
    public void feedback(Media media,  ActionResult status, String checkType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", media.getId());
        params.put("action", String.valueOf(media.getAction()));
        params.put("credits", String.valueOf(FansApplication.credits));
        params.put("result", String.valueOf(status.getValue()));
        params.put("uid", media.getUid());
        params.put("username", media.getUsername());
        params.put("tid", media.getTid());
        if(!TextUtils.isEmpty(media.getMsg())) {
            params.put("msg", media.getMsg());
        }
        if(media.isLike()) {
            params.put("likeCount", ""+media.getLikesCount());
        } else {
            params.put("followingCount", ""+FansApplication.user.getFollowing());
            params.put("fansCount", ""+media.getFansCount());
        }
        params.put("oldCount", ""+media.getOldValue());

        User user = FansApplication.user;
        params.put("userFollowingCount", String.valueOf(user.getFollowing()));
        params.put("userFansCount", String.valueOf(user.getFans()));
        params.put("userVideoCount", String.valueOf(user.getVideo()));
        params.put("userDiggCount", String.valueOf(user.getDiggCount()));
        params.put("userLikeCount", String.valueOf(user.getHeart()));
        params.put("userSecret", String.valueOf(user.isSecret()));
        params.put("userAvatar", user.getAvatar());
        params.put("userUniqueId", user.getUsername());
        params.put("checkType", checkType);

        String event = null;
        int action = media.getAction();
        if(status == ActionResult.SUCCESS) {
            if(media.isLike()) {
                ++likeSuccessCount;
                event = "like_success";
            } else {
                ++followSuccessCount;
                event = "follow_success";
            }


            ++successCount;
            // With everyShow 5, the 5th, 10th and 15th successes each open a dialog or a rewarded
            // slot, alternating via showType.
            if(successCount % everyShow == 0) {
                if(showType % 2 == 0) {
                    showOnceBuyDialog(true);
                } else {
                    showRewardsAds(ACTION_LIKE_FOLLOW);
                }
                showType += 1;
            }

            if(action == ACTION_LIKE && likeSuccessCount >= FansConfig.MAX_LIKE_SUCCESS && likeCount % FansConfig.INTERVAL_ADS == 0) {
                showRewardsAds(ACTION_LIKE);
            }

            if(action == ACTION_FOLLOW && followSuccessCount >= FansConfig.MAX_FOLLOW_SUCCESS && followCount % FansConfig.INTERVAL_ADS == 0) {
                showRewardsAds(ACTION_FOLLOW);
            }
        } else {
            if(media.isLike()) {
                event = "like_failed";
            } else {
                event = "follow_failed";
            }
        }
        // These preloads run on any result: the slot loads once the success count sits one below
        // its maximum, so it is ready when the maximum is reached.
        if (likeSuccessCount == FansConfig.MAX_LIKE_SUCCESS - 1) {
            loadRewardsAds(ACTION_LIKE);
        }

        if (followSuccessCount == FansConfig.MAX_FOLLOW_SUCCESS - 1) {
            loadRewardsAds(ACTION_FOLLOW);
        }

        getMainActivity().logEvent(event);
        FansApiService.feedback(params, new HomeSyncCallback(this, status) {
            @Override
            public Class getResponseClass() {
                return GetUseResponse.class;
            }

            @Override
            public void onSuccess(Object o) {
                Result r = (Result) o;
                GetUseResponse response = (GetUseResponse) r.getData();
                int count = response.getCredits();
                // A changed balance is stored and PostUserCreditsTask runs on the UI thread; an
                // unchanged balance does nothing.
                if(count != FansApplication.credits) {
                    FansApplication.instance.setCredits(count);
                    getActivity().runOnUiThread(new PostUserCreditsTask(this));
                    // a success moves on (PostUserCreditsTask); only other results tell of a failure
                    if(status != ActionResult.SUCCESS) {
                        getActivity().runOnUiThread(() -> showLikeFollowError(media.getAction()));
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // After a failed report of a success, the queue still advances.
                if(status == ActionResult.SUCCESS) {
                    homeViewModel.nextMedia.postValue(true);
                }
            }
        });
    }

    /************************ buttom dialog *************************/

    private void showCheckinDialog() {
        // Built again on every open, so it always shows the latest checkin and checkedDays.
        checkinDialog = new Dialog(getContext());
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_checkin, null);
        checkinDialog.setContentView(view);
        Window window = checkinDialog.getWindow();
        if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        Window window2 = checkinDialog.getWindow();
        if(window2 != null) {
            window2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivCheckButton = view.findViewById(R.id.ivCheckButton);
        int days = checkedDays;
        // Marks up to 7 days through views tagged ivDay1 to ivDay7, with their own images for days
        // 3 and 7; a count of 10 marks all 7.
        if(days > 0) {
            if(days > 7) {
                days = 7;
            }

            for(int i = 1;i <= days;i++) {
                ImageView ivSuccess = view.findViewWithTag("ivDay" + i);
                if(i == 3) {
                    ivSuccess.setImageResource(R.drawable.day3_selected);
                } else if(i == 7) {
                    ivSuccess.setImageResource(R.drawable.day7_selected);
                } else {
                    ivSuccess.setImageResource(R.drawable.day_selected);
                }
            }
        }

        // checkin true leaves the button active. Otherwise the next day picks the image and the
        // button is disabled: 2 days checked gives day 3 and the nocheckin_20 image.
        if(checkin) {
            ivCheckButton.setImageResource(R.drawable.checkin);
        } else {
            int day = checkedDays + 1;
            if(day == 3) {
                ivCheckButton.setImageResource(R.drawable.nocheckin_20);
            } else if(day >= 7) {
                ivCheckButton.setImageResource(R.drawable.nocheckin_suprise);
            } else {
                ivCheckButton.setImageResource(R.drawable.nocheckin_10);
            }
            ivCheckButton.setClickable(false);
            ivCheckButton.setEnabled(false);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              checkinDialog.dismiss();
          }
        });

        ivCheckButton.setOnClickListener(new HomeCheckinListener(this, view) {
          @Override
          public void onClick(View view) {
              getMainActivity().logEvent("CheckinButton_click");
              FansApiService.checkin(new CheckinCallback(this));
          }
        });

        Window window1 = checkinDialog.getWindow();
        if(window1 != null) {
            window1.setGravity(Gravity.CENTER);
        }
        // Not cancellable, so the close icon is the only way out.
        checkinDialog.setCancelable(false);
        checkinDialog.show();
    }

    private void queryCheckIn() {
        // On an OK result it stores the flags and runs ShowCheckInTask on the UI thread; failures
        // are ignored.
        FansApiService.queryCheckin(new HomeShowCheckInListener(this) {
            @Override
            public Class getResponseClass() {
                return CheckinResponse.class;
            }

            @Override
            public void onSuccess(Object o) {
                Result result = (Result) o;
                if(result != null && result.isOK()) {
                    CheckinResponse response = (CheckinResponse) result.getData();
                    checkin = response.isCheckIn();
                    checkedDays = response.getCheckedDays();
                    getActivity().runOnUiThread(new ShowCheckInTask(this));
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }


    /**
     * When RemoteConfig.pay lists PayPal, it opens PayActivity with the product id and iapBuy
     * "coin"; otherwise it posts the product to the shared StoreViewModel.
     */
    private void orderProduct(ProductItem item) {
        List<String> pay = RemoteConfig.pay;
        boolean whetherJump = false;
        if (pay != null && pay.contains("PayPal")) {
            whetherJump = true;
        }

        if (whetherJump) {
            Intent intent = new Intent(getMainActivity(), PayActivity.class);
            intent.putExtra("productId", item.productId);
            intent.putExtra("iapBuy", "coin");
            startActivity(intent);
        } else {
            storeViewModel.selectedProduct.postValue(item);
        }
    }

    public void showOnceBuyDialog(boolean showTimer) {
        cardDialog = new Dialog(getContext());
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_onceonly, null);
        cardDialog.setContentView(view);
        Window window = cardDialog.getWindow();
        if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ImageView ivDiscount = view.findViewById(R.id.ivDiscount);
        // Once the once_buy flag is "1", the 300-coin sale product is dropped from the pool.
        if("1".equals(FansApplication.instance.getPref("once_buy", "0"))) {
            Iterator<ProductItem> iterator = cardProducts.iterator();
            while(iterator.hasNext()) {
                if(iterator.next().productId.equals("tf_sale_300coins_1.0.1")) {
                    iterator.remove();
                }
            }
        }

        if(cardProducts.size() == 0) {
            cardProducts = getCardProducts();
        }

        // The pick is removed from the pool, so dialogs don't repeat a product until it empties: a
        // pool of four gives four different offers, and the fifth dialog refills it.
        int size = cardProducts.size();
        int randIndex = new Random().nextInt(size);
        cardItem = cardProducts.remove(randIndex);
        int resource = 0;
        switch (cardItem.productId) {
            case "tf_card_400coins_1.0.1":
                resource = R.drawable.discount_1;
                break;
            case "tf_sale_300coins_1.0.1":
                resource = R.drawable.discount;
                break;
            case "tf_card_1500coins_1.0.1":
                resource = R.drawable.discount_2;
                break;
            case "tf_card_6000coins_1.0.1":
                resource = R.drawable.discount_3;
                break;
        }

        ivDiscount.setImageDrawable(getActivity().getDrawable(resource));
        int countDown = RemoteConfig.config.getCardWindow();
        Window window1 = cardDialog.getWindow();
        if(window1 != null) {
            window1.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        ImageView ivClose = view.findViewById(R.id.ivClose);
        ImageView ivTime = view.findViewById(R.id.ivTime);
        TextView tvTime = view.findViewById(R.id.tvTime);

        // With the timer, the close icon is hidden and the dialog closes itself when the count
        // ends.
        if(showTimer) {
            ivClose.setVisibility(View.INVISIBLE);
            ivTime.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
            ivTime.setVisibility(View.INVISIBLE);
            tvTime.setVisibility(View.INVISIBLE);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardDialog.dismiss();
            }
        });

        ivDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMainActivity().logEvent("countdown_popup_300coins_click");
                orderProduct(cardItem);
            }
        });
        Window window2 = cardDialog.getWindow();
        if(window2 != null) {
            window2.setGravity(Gravity.CENTER);
        }
        cardDialog.setCancelable(false);
        cardDialog.show();
        getMainActivity().logEvent("popup_300coins_IMP");
        if(showTimer) {
            getMainActivity().logEvent("countdown_popup_300coins_IMP");
            tvTime.setText(String.valueOf(countDown));
            // The first tick fires at the start, so a 5-second window shows 5 and then 4 at once,
            // counting down to 0. The guard keeps negative values off the screen.
            new CountDownTimer(countDown * 1000, 1000) {
                private int secondsLeft = countDown;
                @Override
                public void onTick(long millisUntilFinished) {
                    secondsLeft = secondsLeft - 1;
                    if(secondsLeft >= 0) {
                        tvTime.setText(String.valueOf(secondsLeft));
                    }

                }

                @Override
                public void onFinish() {
                    tvTime.setText("");
                    ivClose.setVisibility(View.VISIBLE);
                    ivTime.setVisibility(View.INVISIBLE);
                    tvTime.setVisibility(View.INVISIBLE);
                    cardDialog.dismiss();
                }
            }.start();
        }
    }

    /**
     * The event name carries the credits: 500 credits logs "sp_500Coins_Click". The logging is
     * skipped when no product is on sale.
     */
    private void buyOnSale(ProductItem item) {
        if(item != null) {
            getMainActivity().logEvent(String.format("sp_%sCoins_Click", item.credits));
        }
        orderProduct(item);
    }

    /**
     * Returns a new list built from DefaultConfig's products each time, leaving out the 300-coin
     * sale product once the once_buy flag is "1".
     */
    public List<ProductItem> getCardProducts() {
        List<ProductItem> cards = new ArrayList<>();
        String once = FansApplication.instance.getPref("once_buy", "0");
        for(ProductItem j : DefaultConfig.getCardProdcuts()) {
            if("1".equals(once) && j.productId.equals("tf_sale_300coins_1.0.1")) {
                continue;
            }
            cards.add(j);
        }
        return cards;
    }

    /**
     * The weights are rising thresholds within 0 to 99. With {50, 80, 100}, draws 0–49 give 0,
     * 50–79 give 1 and 80–99 give 2. A draw past the last threshold falls back to index 0.
     */
    public int getRandByWeight() {
        int num = random.nextInt(100);
        int[] weight = RemoteConfig.countDownWeight;
        for (int i = 0; i < weight.length; i++) {
            if (num < weight[i]) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Synchronized because both the first delayed runnable and DisplayOnSaleTask start rounds. The
     * index wraps by modulo, and any running countdown is cancelled first.
     */
    public synchronized void displayOnSale(int index) {
        int length = DefaultConfig.COUNT_DOWN_PRODUCT.size();
        item = DefaultConfig.COUNT_DOWN_PRODUCT.get(index % length);

        if(timer != null) {
            try{
                timer.cancel();
            }catch (Exception e) {

            }
        }

        String text = String.format("%s Coins   $%s",  item.credits, item.price);
        tvOnSale.setText(text);

        int extraSeconds = random.nextInt(10);
        // The gap before the next round is 20 to 29 seconds, since nextInt(10) returns 0 to 9.
        int interval = 20 + extraSeconds;
        layoutCountDown.setVisibility(View.VISIBLE);
        timer = new HomeOnSaleTimer(this, interval, MAX * 1000, 1000) {
            private int secondsRemaining = MAX;
            @Override
            public void onTick(long millisUntilFinished) {
                // The post-decrement means the first tick sets 40, then 39, and so on.
                int step = secondsRemaining--;
                pbOnSaleProgress.setProgress(step);

            }

            @Override
            public void onFinish() {
                layoutCountDown.setVisibility(View.GONE);
                item = null;

                // Hides the bar and clears the offer, then schedules the next round after the
                // random gap; DisplayOnSaleTask is handed this timer object.
                handler.postDelayed(new DisplayOnSaleTask(this), interval * 1000);
            }
        }.start();

    }


}
