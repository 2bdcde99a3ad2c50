/*
 * Hosts the app's five-page main screen and starts and completes in-app purchases. onCreate gets
 * the billing and user lifecycles from the application, creates a view model for each page and
 * puts the pages in a pager that only the bottom navigation moves. It then registers observers for
 * purchase, product-detail, selection and credit events. Credits start from the value saved in
 * preferences and reach the UI through the user lifecycle's count LiveData. startPurchase turns a
 * product and an optional media item into billing parameters. onResume re-sends a locally saved
 * order and deletes it once the server answers with success, already-processed or invalid.
 */
package com.obnotro.tiktok.fans;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.handler.BottomNavListener;
import app.handler.InAppSkuDetailsObserver;
import app.handler.CountListener;
import app.handler.CreditsObserver;
import app.handler.SubsSkuDetailsObserver;
import app.handler.FcmTokenListener;
import app.handler.InAppPurchaseToast;
import app.handler.FollowMediaSelectListener;
import app.handler.LikesPromoteListener;
import app.handler.ProductSelectListener;
import app.handler.PurchaseListObserver;
import app.handler.UserObserver;
import fans.adapter.FragmentListAdapter;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.billing.BillingClientLifecycle;
import com.obnotro.tiktok.fans.config.DefaultConfig;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.service.DaemonService;
import com.obnotro.tiktok.fans.ui.follower.FollowFragment;
import com.obnotro.tiktok.fans.ui.follower.FollowViewModel;
import com.obnotro.tiktok.fans.ui.fragment.GetLikesViewModel;
import com.obnotro.tiktok.fans.ui.home.HomeFragment;
import com.obnotro.tiktok.fans.ui.home.HomeViewModel;
import com.obnotro.tiktok.fans.ui.like.GetVideoViewModel;
import com.obnotro.tiktok.fans.ui.like.LikeFragment;
import com.obnotro.tiktok.fans.ui.nw.NWFragment;
import com.obnotro.tiktok.fans.ui.splash.SplashV2Activity;
import com.obnotro.tiktok.fans.ui.store.StoreFragment;
import com.obnotro.tiktok.fans.ui.store.StoreViewModel;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.GetOrderResponse;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tiktok.followers.likes.famous.R;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
  public ViewPager2 viewPager;
  public BottomNavigationView bottomNav;

  public BillingClientLifecycle billingLifecycle;
  public StoreViewModel storeViewModel;
  public HomeViewModel homeViewModel;
  public FollowViewModel followViewModel;
  public GetVideoViewModel getVideoViewModel;
  public GetLikesViewModel getLikesViewModel;
  public UserLifecycle userLifecycle;
  public FirebaseAnalytics firebaseAnalytics;

  /**
   * Both maps are keyed by product id and are null until something stores them; startPurchase and
   * findProductById check for null or empty before reading the in-app map.
   */
  @Nullable
  public Map<String, SkuDetails> skuDetails, subscriptionSkuDetails;
  /**
   * Milliseconds of the last back press that showed the exit hint. Starting at zero means the
   * first press always shows the hint, because the current time minus zero is far above 2000.
   */
  public long lastBackPressTime = 0;

  /**
   * The SKU details come from the product first and otherwise from the activity's in-app map, by
   * product id. If either the product or its details are missing, the network-error toast is shown
   * and no billing flow starts.
   */
  public static void startPurchase(MainActivity mainActivity, ProductItem productItem, Media media) {

    if (productItem == null) {
      Toast.makeText(mainActivity, R.string.store_purchase_network_error, Toast.LENGTH_SHORT).show();
      return;
    }

    SkuDetails skuDetails = productItem.skuDetail;
    if (skuDetails == null && mainActivity.skuDetails != null) {
      skuDetails = mainActivity.skuDetails.get(productItem.productId);
    }

    if (skuDetails == null) {
      // 说明商品没有从网络配置拿到详情
      Toast.makeText(mainActivity, R.string.store_purchase_network_error, Toast.LENGTH_SHORT).show();
      return;
    }

    // The payload stays empty without media. For example, action 1, count 100, user "ann", uid
    // "42" and item "7" give "1_100_ann_42_7". Action 2 with the same values gives "2_100_ann_42",
    // because only action 1 appends the item id.
    String developerPayload = "";
    if (media != null) {
      developerPayload = media.getAction() + "_" + productItem.count + "_" + media.getUsername() + "_" + media.getUid();
      if (media.getAction() == 1) {
        developerPayload += "_" + media.getItemId();
      }
    }

    // 账号标识由 userId、广告 id 与 androidId 组成，下单信息放在另一个字段
    BillingFlowParams.Builder builder = BillingFlowParams.a();
    builder.b(skuDetails);
    builder.a = FansApplication.userId + "_" + FansApplication.advertisingId + "_" + FansApplication.instance.androidId;
    builder.d = developerPayload;
    BillingFlowParams billingFlowParams = builder.a();

    mainActivity.billingLifecycle.launchBillingFlow(mainActivity, billingFlowParams);
  }

  @Keep
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_main);

    billingLifecycle = ((FansApplication) getApplication()).getBillingClientLifecycle();
    userLifecycle = ((FansApplication) getApplication()).getUserLifecycle();
    homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
    followViewModel = new ViewModelProvider(this).get(FollowViewModel.class);
    getVideoViewModel = new ViewModelProvider(this).get(GetVideoViewModel.class);
    storeViewModel = new ViewModelProvider(this).get(StoreViewModel.class);
    getLikesViewModel = new ViewModelProvider(this).get(GetLikesViewModel.class);

    // Adding the lifecycles as observers makes them receive this activity's lifecycle events, so
    // they are registered before any of the observers below.
    getLifecycle().addObserver(billingLifecycle);
    getLifecycle().addObserver(userLifecycle);

    viewPager = findViewById(R.id.vp);

    bottomNav = findViewById(R.id.nav_view);
    // A null tint list keeps the menu icons' own colours instead of tinting them by selection
    // state.
    bottomNav.setItemIconTintList(null);
    bottomNav.setOnNavigationItemSelectedListener(new BottomNavListener(this));


    // The order of the adds fixes each page's index: 0 home, 1 like, 2 follow, 3 store, 4 NW.
    // selectTab and the "tab" extra use these indexes, and the bottom menu positions must line up
    // with them.
    FragmentListAdapter fragmentAdapter = new FragmentListAdapter(this);
    HomeFragment homeFragment = new HomeFragment(homeViewModel);
    fragmentAdapter.fragments.add(homeFragment);

    LikeFragment likeFragment = new LikeFragment(getVideoViewModel);
    fragmentAdapter.fragments.add(likeFragment);

    FollowFragment followFragment = new FollowFragment(followViewModel);
    fragmentAdapter.fragments.add(followFragment);

    StoreFragment storeFragment = new StoreFragment(storeViewModel);
    fragmentAdapter.fragments.add(storeFragment);

    fragmentAdapter.fragments.add(new NWFragment());

    // Each observer is bound to this activity as LifecycleOwner, so it only receives values while
    // the activity is started and is dropped on destroy.
    billingLifecycle.purchaseEvents.observe(this, new PurchaseListObserver(this));

    billingLifecycle.inAppSkuDetails.observe(this, new InAppSkuDetailsObserver(this));
    billingLifecycle.subscriptionSkuDetails.observe(this, new SubsSkuDetailsObserver(this));

    getLikesViewModel.promoteEvent.observe(this, new LikesPromoteListener(this));
    storeViewModel.selectedProduct.observe(this, new ProductSelectListener(this));
    followViewModel.selectedMedia.observe(this, new FollowMediaSelectListener(this));

    userLifecycle.countLiveData.observe(this, new CountListener(this));
    userLifecycle.stateLiveData.observe(this, new CreditsObserver(this));
    userLifecycle.userLiveData.observe(this, new UserObserver(this));

    viewPager.setAdapter(fragmentAdapter);
    // With swiping disabled, pages change only through the bottom navigation or selectTab.
    viewPager.setUserInputEnabled(false);

    // 直接使用 sp 中保存的积分
    int count = FansApplication.instance.prefs.getInt("credits", 0);
    FansApplication.credits = count;
    userLifecycle.countLiveData.postValue(count);

    // Posting 1 asks the home view model to load media, and the loading flag is set at the same
    // time so the page can show progress.
    homeViewModel.loadMedia.postValue(1);
    homeViewModel.isLoading.postValue(true);
    startService(new Intent(this, DaemonService.class));

    // Obtain the FirebaseAnalytics instance.
    firebaseAnalytics = FirebaseAnalytics.getInstance(this);

    FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
    Task<String> tokenTask = firebaseMessaging.getToken();
    // The FCM token is delivered on the main thread to FcmTokenListener, whether the task succeeds
    // or fails.
    tokenTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new FcmTokenListener(this));

    // Notification channels exist only from API 26. Creating one again with an existing id does
    // not reset the importance the user may have changed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Create channel to show notifications.
      String channelId  = getString(R.string.default_notification_channel_id);
      String channelName = getString(R.string.default_notification_channel_name);
      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
    }

    // Handle possible data accompanying notification message.
    if (getIntent().getExtras() != null) {
      Bundle extras = getIntent().getExtras();
      String action = extras.getString("action");
      // Only the "ads" action is handled. Its credits extra is parsed from a string, defaulting to
      // "0". Because it is posted after the saved count, observers end with this value; for
      // example, "50" leaves 50 shown.
      if ("ads".equals(action)) {
        int credits = Integer.parseInt(extras.getString("credits", "0"));
        extras.getString("ads_own", "0");
        userLifecycle.countLiveData.postValue(credits);
      }

    }


    // The extra holds a page index as a string; for example, "3" opens the store page.
    String tab = getIntent().getStringExtra("tab");
    if (tab != null) {
      int tabIndex = Integer.parseInt(tab);
      selectTab(tabIndex);
    }

    ((FansApplication) getApplication()).saveInstallationId();
  }

  /**
   * Marks the menu item checked, sets its title to an empty string and moves the pager to the same
   * index. The index must be a valid position for both the menu and the adapter.
   */
  public void selectTab(int index) {
    MenuItem menuItem = bottomNav.getMenu().getItem(index);
    menuItem.setChecked(true);
    menuItem.setTitle("");
    viewPager.setCurrentItem(index);
  }

  @Nullable
  public ProductItem findProductById(String productId) {
    List<ProductItem> list = new ArrayList<>();
    list.addAll(RemoteConfig.productsConfig);
    list.addAll(DefaultConfig.COUNT_DOWN_PRODUCT);
    list.addAll(DefaultConfig.CARD_SALES_PRODUCT);
    list.addAll(DefaultConfig.LUCKY_PRODUCT);
    list.addAll(RemoteConfig.getIapLikesConfig);
    list.addAll(RemoteConfig.getIapFollowConfig);

    if (list.size() <= 0 || skuDetails == null || skuDetails.size() == 0) {
      return null;
    }

    for (ProductItem item : list) {
      if (productId.equals(item.productId)) {
        SkuDetails skuDetails = this.skuDetails.get(productId);
        if (skuDetails != null) {
          item.skuDetail = skuDetails;
        }
        return item;
      }
    }

    return null;
  }

  /**
   * Empty names are ignored and events are sent with an empty bundle. Any exception is swallowed,
   * so an analytics error never reaches the caller.
   */
  public void logEvent(String eventName) {
    try {
      if (TextUtils.isEmpty(eventName)) {
        return;
      }
      Bundle bundle = new Bundle();

      firebaseAnalytics.logEvent(eventName, bundle);
    } catch (Exception e) {
      // just do nothing
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Purchases are queried on every resume, so purchases made while the activity was in the
    // background are also picked up.
    billingLifecycle.queryPurchases();

    // 补传本地保存的未完成订单
    String preOrders = FansApplication.instance.getPref("orders", null);
    if (!TextUtils.isEmpty(preOrders)) {
      Map preOrdersMap = new com.google.gson.Gson().fromJson(preOrders, Map.class);
      String productId = (String) preOrdersMap.get("productId");
      FansApiService.uploadReceipt (preOrdersMap, new PurchaseCallback(findProductById(productId)) {

        @Override
        public Class getResponseClass() {
          return GetOrderResponse.class;
        }

        @Override
        public void onSuccess(Object response) {
          Result result = (Result) response;
          final int code = result.getCode();
          // On success the credits are saved only when the server marks the order processed (1).
          // vip is set, the count is posted and the saved order is deleted even when the order was
          // not processed.
          if (result.isOK()) {
            final GetOrderResponse data = (GetOrderResponse) result.getData();
            final int credits = data.getCredits();
            final int delta = data.getDelta();
            if (data.getProcessed() == 1) {
              FansApplication.instance.setCredits(credits);
              FansApplication.instance.savePref("credits", credits);
              if (productItem != null && productItem.tag == 3) {
                FansApplication.instance.savePref("once_buy", "1");
              }
            }

            // 订阅处理
            FansApplication.instance.savePref("vip", 1);

            userLifecycle.countLiveData.postValue(credits);
            FansApplication.instance.removePref("orders");

            // 得到的金币大于 0 时，才显示获得的内购积分提示
            if (delta > 0) {
              // Here this is the anonymous callback, passed as the toast's owner. runOnUiThread
              // makes the toast run on the main thread whichever thread calls onSuccess.
              runOnUiThread(new InAppPurchaseToast(this, credits));
            }

          } else if (code == Result.CODE_ORDER_PROCESSED) {
            FansApplication.instance.removePref("orders");

          } else if (code == Result.CODE_ORDER_INVALID) {

            FansApplication.instance.removePref("orders");
          }
        }

        @Override
        public void onFailure(Exception error) {
          // A failed upload leaves the order in preferences, so the next onResume sends it again.
          error.printStackTrace();
        }
      });
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    if (fragments == null) {
      return;
    }
    for (Fragment fragment : fragments) {
      if (fragment != null) {
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is consumed here and handled only by onBackPressed's double-press logic.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      onBackPressed();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onBackPressed() {
    // Two presses within 2000 ms leave the screen. For example, a press at 10,000 shows the hint,
    // and one at 11,500 (1,500 later) opens SplashV2Activity and finishes this activity. A press
    // at 12,500 would instead show the hint again and reset the time.
    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
      Toast.makeText(this, R.string.back_exit, Toast.LENGTH_SHORT).show();
      lastBackPressTime = System.currentTimeMillis();
    } else {
      startActivity(new Intent(this, SplashV2Activity.class));
      finish();
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the intent makes later getIntent calls return the new one.
    setIntent(intent);
    String tab = intent.getStringExtra("tab");
    if (tab != null) {
      selectTab(Integer.parseInt(tab));
    }
  }

  /**
   * The callback of a re-sent order; it knows the order's product, if the store still lists it.
   */
  public abstract class PurchaseCallback implements ApiService.ApiCallback2 {
    /**
     * The enclosing activity, which subclasses can reach through this field.
     */
    public final MainActivity activity = MainActivity.this;
    /**
     * Null when findProductById found no match or no SKU details were cached.
     */
    public final ProductItem productItem;

    public PurchaseCallback(ProductItem productItem) {
      this.productItem = productItem;
    }
  }

  /**
   * Builds an email that carries the account, device, app version, order id and time for the given
   * order, and offers it through a chooser. If no app can handle it, nothing happens.
   */
  public static void sendPaymentEmail(final MainActivity activity, String orderId, long time) {
    String model = Build.MODEL;
    String VERSION_RELEASE = Build.VERSION.RELEASE;
    String BRAND = Build.BRAND;

    PackageManager pm = activity.getPackageManager();
    PackageInfo pi = null;
    try {
      pi = pm.getPackageInfo(activity.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    String version = pi.versionName;

    String emailaddress = "support@app.example";
    String emailsubject = activity.getString(R.string.payment_verification);
    String appName = activity.getResources().getString(R.string.app_name);
    String uid = FansApplication.instance.androidId;
    String name = FansApplication.user.getUsername();
    Intent email = new Intent(Intent.ACTION_SEND);
    // The message/rfc822 type limits the chooser to apps that handle email messages.
    email.setType("message/rfc822");
    email.putExtra(Intent.EXTRA_EMAIL, new String[]{emailaddress});
    email.putExtra(Intent.EXTRA_SUBJECT, emailsubject + ": "
        + name + "-" + appName
        + " uid: " + uid + " aid: " + FansApplication.advertisingId);
    //发送邮件信息
    StringBuilder sb = new StringBuilder();
    // The details start after eight blank lines, written both as CRLF and as <br>, so the space
    // appears whether the client shows the text as plain or as HTML.
    sb.append("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
    sb.append("<br><br><br><br><br><br><br><br>");
    sb.append("tiktok name: ").append(name).append("         \r\n<br>");
    sb.append("uid: ").append(uid).append("         \r\n<br>");
    sb.append("app version: \t").append(version).append("         \r\n<br>");
    sb.append("model: \t").append(model).append("         \r\n<br>");
    sb.append("brand: \t").append(BRAND).append("         \r\n<br>");
    sb.append("version_release: \t").append(VERSION_RELEASE).append("         \r\n<br>");
    sb.append("orderId: \t").append(orderId).append("         \r\n<br>");
    sb.append("time: \t").append(time).append("         \r\n<br>");
    email.putExtra(Intent.EXTRA_TEXT, sb.toString());
    try {
      activity.startActivity(Intent.createChooser(email, activity.getResources().getString(R.string.send_email_title)));
    }
    catch (ActivityNotFoundException ex) {
      // 没有可用的邮件客户端时忽略
    }
  }

}
