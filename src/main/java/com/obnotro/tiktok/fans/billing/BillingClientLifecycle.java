/*
 * Wraps a billing client in a single shared instance that opens its connection on ON_CREATE and
 * closes it on ON_DESTROY. create binds to the Play Store billing service and reports early
 * outcomes through l. When l gets a result code of 0, it gathers product IDs from DefaultConfig
 * and RemoteConfig, requests in-app and subscription SKU details through SkuDetailsListener and
 * SubsSkuDetailsListener, then calls queryPurchases. Purchases from queryPurchases and from the m
 * callback both pass through processPurchases, which sorts them by whether their SKU is a
 * configured subscription ID and posts them to the LiveData fields. launchBillingFlow sets
 * isSubscription, which m reads when the response code is 2.
 */
package com.obnotro.tiktok.fans.billing;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.obnotro.tiktok.fans.config.DefaultConfig;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.domain.SubscribeItem;
import com.obnotro.tiktok.fans.utils.SingleLiveEvent;
import com.tiktok.followers.likes.famous.R;

import app.billing.SkuDetailsListener;
import app.billing.SubsSkuDetailsListener;

import e.a.a.a.a0;
import e.a.a.a.d0;
import e.a.a.a.d_2;
import e.a.a.a.e0;
import e.a.a.a.e_2;
import e.a.a.a.f0;
import e.a.a.a.f_2;
import e.a.a.a.g0;
import e.a.a.a.g_2;
import e.a.a.a.i0;
import e.a.a.a.j0;
import e.a.a.a.j_2;
import e.a.a.a.k_2;
import e.a.a.a.m;
import e.a.a.a.p;
import e.a.a.a.r;
import e.a.a.a.s;
import e.a.a.a.u;
import e.f.b.b.h.h.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The client built in create gets this object as its listener, so m and l are called back from the
 * client rather than by app code.
 */
public class BillingClientLifecycle implements LifecycleObserver, m, g_2 {

  /**
   * Marked volatile so the double-checked locking in getInstance never hands out a partly built
   * instance.
   */
  public static volatile BillingClientLifecycle INSTANCE;
  public Application application;
  /**
   * Set only in create; destroy, queryPurchases, launchBillingFlow and consumePurchase dereference
   * it without a null check, so create must run before any of them.
   */
  public d_2 billingClient;
  /**
   * Holds the kind of the most recent launchBillingFlow call; m uses it on a response code of 2 to
   * clear subscriptionPurchases.
   */
  public boolean isSubscription;
  /**
   * Gets the same consumable list as purchases, but as a single-delivery event rather than a held
   * value.
   */
  public SingleLiveEvent<List<Purchase>> purchaseEvents = new SingleLiveEvent<>();
  public MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();
  public MutableLiveData<List<Purchase>> subscriptionPurchases = new MutableLiveData<>();
  public MutableLiveData<Map<String, SkuDetails>> inAppSkuDetails = new MutableLiveData<>();
  public MutableLiveData<Map<String, SkuDetails>> subscriptionSkuDetails = new MutableLiveData<>();

  public BillingClientLifecycle(Application application) {
    this.application = application;
  }

  /**
   * The first caller's Application is kept; the argument passed on any later call is ignored.
   */
  public static BillingClientLifecycle getInstance(Application application) {
    if (INSTANCE == null) {
      synchronized (BillingClientLifecycle.class) {
        if (INSTANCE == null) {
          INSTANCE = new BillingClientLifecycle(application);
        }
      }
    }
    return INSTANCE;
  }

  /**
   * When the object is first created, connect to the billing client.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void create() {
    // Any throwable in setup is rethrown unchanged through sneakyThrow, so checked exceptions
    // escape without being declared.
    try {
      if (application == null) {
        throw new IllegalArgumentException("Please provide a valid Context.");
      }

      billingClient = new f_2(true, application, this);
      Log.e("BillingLifecycle", "connect billingClient client ");
      if (!billingClient.a()) {
        // Start the connection to the billing service.
        f_2 client = (f_2) billingClient;
        // An already usable connection is reported to l at once, which starts the SKU and purchase
        // queries again.
        if (client.a()) {
          a.e("BillingClient", "Service connection is valid. No need to re-initialize.");
          l(a0.k);
        } else {
          // In the shown code a_3 is set to 1 before binding, back to 0 when binding fails, and to
          // 3 in destroy; states 1 and 3 make create report through l and stop.
          int clientState = client.a_3;
          if (clientState == 1) {
            a.h("BillingClient", "Client is already in the process of connecting to billing service.");
            l(a0.d);
          } else if (clientState == 3) {
            a.h("BillingClient",
                "Client was already closed and can't be reused. Please create another instance.");
            l(a0.l);
          } else {
            // Marking the state as 1 before binding makes a second create that arrives meanwhile
            // take the state-1 branch instead of binding twice.
            client.a_3 = 1;
            d0 broadcastManager = client.d;
            e0 receiver = broadcastManager.b;
            Context context = broadcastManager.a_3;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // The flag stops the same receiver from being registered a second time if setup runs
            // again.
            if (!receiver.b) {
              context.registerReceiver(receiver.c.b, filter);
              receiver.b = true;
            }
            a.e("BillingClient", "Starting in-app billing setup.");
            // The connection object is kept on the client because destroy later unbinds with it
            // and clears its fields.
            client.g = new e_2(client, this, null);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first resolved service is used, and only if it belongs to the
            // com.android.vending package.
            List<ResolveInfo> services = client.e_3.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
              ServiceInfo serviceInfo = services.get(0).serviceInfo;
              if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String className = serviceInfo.name;
                if ("com.android.vending".equals(packageName) && className != null) {
                  ComponentName component = new ComponentName(packageName, className);
                  Intent explicitIntent = new Intent(intent);
                  explicitIntent.setComponent(component);
                  explicitIntent.putExtra("playBillingLibraryVersion", client.b);
                  // Flag 1 is Context.BIND_AUTO_CREATE. On success this returns without calling l;
                  // the connection object built above was given this listener.
                  if (client.e_3.bindService(explicitIntent, client.g, 1)) {
                    a.e("BillingClient", "Service was bonded successfully.");
                    return;
                  }
                  a.h("BillingClient", "Connection to Billing service is blocked.");
                } else {
                  a.h("BillingClient", "The device doesn't have valid Play Store.");
                }
              }
            }
            // Every failed path lands here; resetting the state to 0 lets a later create try
            // again.
            client.a_3 = 0;
            a.e("BillingClient", "Billing service unavailable on device.");
            l(a0.c);
          }
        }
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * When the object is destroyed, close the connection to the client.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void destroy() {
    // Closing happens only when the client reports ready; otherwise nothing is released and the
    // state is not set to 3.
    if (billingClient.a()) {
      f_2 client = (f_2) billingClient;
      try {
        client.d.a();
        if (client.g != null) {
          e_2 connection = client.g;
          // The connection's fields are changed under its own a_3 lock, so code holding the same
          // lock sees both changes together.
          synchronized (connection.a_3) {
            connection.c = null;
            connection.b = true;
          }
        }
        // Unbinding needs both the connection and f to be set; f is cleared afterwards either way.
        if (client.g != null && client.f != null) {
          a.e("BillingClient", "Unbinding from service.");
          client.e_3.unbindService(client.g);
          client.g = null;
        }
        client.f = null;
        if (client.q != null) {
          client.q.shutdownNow();
          client.q = null;
        }
      } catch (Exception exception) {
        a.h("BillingClient", "There was an exception while ending connection: " + exception);
      } finally {
        // The client is closed in any case.
        client.a_3 = 3;
      }
    }
  }

  /**
   * Consumes the given purchase.
   */
  public void consumePurchase(Purchase purchase) {
    // An exception is thrown before any request is built when the purchase has no token.
    String purchaseToken = purchase.f();
    if (purchaseToken == null) {
      throw new IllegalArgumentException("Purchase token must be set");
    }
    j_2 params = new j_2(null);
    params.a = purchaseToken;

    // The consume response is not handled.
    k_2 listener = new k_2() {};
    f_2 client = (f_2) billingClient;
    // The consume request is only handed to the client when it is ready; a not-ready client or a
    // null return from scheduling is not reported to the caller.
    if (!client.a()) {
      int responseCode = a0.l.a;
    } else if (client.d(new j0(client, params, listener), 30000L, new i0(listener, params)) == null) {
      int responseCode = client.f().a;
    }
  }

  /**
   * Consumes again a purchase the server has already handled (code 1001), so it can be bought again.
   */
  public void retry(Purchase purchase) {
    consumePurchase(purchase);
  }

  /**
   * Returns false, so processPurchases never stops at its unchanged-list check.
   */
  public final boolean purchaseListUnchanged() {
    return false;
  }

  /**
   * Rebuilds the list from RemoteConfig.subscribeConfig on every call, keeping config order and
   * duplicates, and logs it as JSON.
   */
  public final List<String> getSubscribeSkus(){
    List<String> skuList = new ArrayList<>();
    ArrayList<SubscribeItem> subscribeList=new ArrayList<>();
    subscribeList.addAll(RemoteConfig.subscribeConfig);


    for(SubscribeItem item:subscribeList){

      skuList.add(item.productId);
    }
    Log.e("BillingLifecycle", "query subscribe skuList " + new com.google.gson.Gson().toJson(skuList));

    return skuList;
  }

  /**
   * Start a purchase flow.
   */
  public int launchBillingFlow(Activity activity, BillingFlowParams params) {
    // Reads the first SkuDetails, so an empty list in params.g throws IndexOutOfBoundsException
    // here.
    String sku = params.g.get(0).b();
    String oldSku = params.c;

    List<String> subscribeSkus=getSubscribeSkus();
    String pId=params.g.get(0).b();
    // A purchase counts as a subscription when its product ID is in the configured subscription
    // list, whatever SKU type the details report.
    isSubscription=subscribeSkus.contains(pId);

    Log.i("BillingLifecycle", "launchBillingFlow: sku: " + sku + ", oldSku: " + oldSku);

    // The log is the only effect here; the client's own readiness check below produces the failure
    // result.
    if (!billingClient.a()) {
      Log.e("BillingLifecycle", "launchBillingFlow: BillingClient is not ready");
    }
    f_2 client = (f_2) billingClient;
    e.a.a.a.i_2 billingResult;
    // Every failure branch sets billingResult, passes it to client.c and leaves the labeled block,
    // so all paths reach the shared return at the end.
    launch:
    {
      if (!client.a()) {
        billingResult = a0.l;
        client.c(billingResult);
      } else {
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.addAll(params.g);
        SkuDetails skuDetails = skuDetailsList.get(0);
        String skuType = skuDetails.c();
        // A SKU of type subs is rejected when the client's h flag is false.
        if (skuType.equals("subs") && !client.h) {
          a.h("BillingClient", "Current client doesn't support subscriptions.");
          billingResult = a0.n;
          client.c(billingResult);
        } else {
          boolean hasOldSku = params.c != null;
          // Replacing an old SKU (params.c set) needs the client's i flag; otherwise the else
          // branch returns a0.o.
          if (!hasOldSku || client.i) {
            // The flag stays true only when every SkuDetails has a non-empty d(); together with
            // the other params fields it decides whether the extra-params path is required.
            boolean allHavePackageName = true;
            for (SkuDetails details : params.g) {
              if (details.d().isEmpty()) {
                allHavePackageName = false;
                break;
              }
            }
            boolean needsExtraParams = params.h || params.b != null || params.a != null
                || params.e != null || params.f != 0 || allHavePackageName;
            if (needsExtraParams && !client.j) {
              a.h("BillingClient", "Current client doesn't support extra params for buy intent.");
              billingResult = a0.h;
              client.c(billingResult);
            } else {
              // Joins the details for logging, for example two entries A and B become "A, B".
              String skuDetailsText = "";
              for (int index = 0; index < skuDetailsList.size(); index++) {
                skuDetailsText = skuDetailsText + skuDetailsList.get(index);
                if (index < skuDetailsList.size() - 1) {
                  skuDetailsText = skuDetailsText + ", ";
                }
              }
              a.e("BillingClient", "Constructing buy intent for " + skuDetailsText + ", item type: " + skuType);
              Future<?> future;
              // Three request paths, each given 5000 ms: with the j flag the request carries the
              // extras bundle, else a replacement request when an old SKU is set, else a plain
              // one.
              if (client.j) {
                Bundle extraParams = new Bundle();
                extraParams.putString("playBillingLibraryVersion", client.b);
                if (params.f != 0) {
                  extraParams.putInt("prorationMode", params.f);
                }
                if (!TextUtils.isEmpty(params.b)) {
                  extraParams.putString("accountId", params.b);
                }
                if (!TextUtils.isEmpty(params.e)) {
                  extraParams.putString("obfuscatedProfileId", params.e);
                }
                if (params.h) {
                  extraParams.putBoolean("vr", true);
                }
                if (!TextUtils.isEmpty(params.c)) {
                  extraParams.putStringArrayList("skusToReplace",
                      new ArrayList<>(Arrays.asList(new String[]{params.c})));
                }
                if (!TextUtils.isEmpty(params.d)) {
                  extraParams.putString("oldSkuPurchaseToken", params.d);
                }
                if (client.l && client.p) {
                  extraParams.putBoolean("enablePendingPurchases", true);
                }
                if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                  extraParams.putString("skuDetailsToken", skuDetails.b.optString("skuDetailsToken"));
                }
                if (!TextUtils.isEmpty(skuDetails.d())) {
                  extraParams.putString("skuPackageName", skuDetails.d());
                }
                if (!TextUtils.isEmpty(client.r)) {
                  extraParams.putString("accountName", client.r);
                }
                // Every SKU after the first goes into additionalSkus; for three details the list
                // holds the second and third SKUs.
                if (skuDetailsList.size() > 1) {
                  ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                  for (int index = 1; index < skuDetailsList.size(); index++) {
                    additionalSkus.add(skuDetailsList.get(index).b());
                  }
                  extraParams.putStringArrayList("additionalSkus", additionalSkus);
                }
                // Picks 9 when l is set, else 7 when params.h is set, else 6; for example l false
                // and h true gives 7.
                int apiVersion = client.l ? 9 : params.h ? 7 : 6;
                future = client.d(new s(client, apiVersion, skuDetails, skuType, params, extraParams), 5000L, null);
              } else if (hasOldSku) {
                future = client.d(new r(client, params, skuDetails), 5000L, null);
              } else {
                future = client.d(new u(client, skuDetails, skuType), 5000L, null);
              }
              try {
                // Waits up to 5000 ms for the response; a timeout or cancellation gives a0.m, and
                // any other exception gives a0.l.
                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int buyResponseCode = a.a(response, "BillingClient");
                String buyDebugMessage = a.g(response, "BillingClient");
                // A non-zero code from the response becomes the returned result together with the
                // response's debug message.
                if (buyResponseCode != 0) {
                  a.h("BillingClient", "Unable to buy item, Error response code: " + buyResponseCode);
                  e.a.a.a.i_2.a builder = e.a.a.a.i_2.a();
                  builder.a = buyResponseCode;
                  builder.b = buyDebugMessage;
                  billingResult = builder.a();
                  client.c(billingResult);
                  break launch;
                }
                // The purchase screen runs in ProxyBillingActivity with the BUY_INTENT from the
                // response and the client's result receiver, so the returned code only tells
                // whether the flow started.
                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                intent.putExtra("result_receiver", client.s);
                intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                activity.startActivity(intent);
              } catch (TimeoutException | CancellationException exception) {
                a.h("BillingClient", "Time out while launching billing flow: ; for sku: " + skuDetailsText
                    + "; try to reconnect");
                billingResult = a0.m;
                client.c(billingResult);
                break launch;
              } catch (Exception exception) {
                a.h("BillingClient", "Exception while launching billing flow: ; for sku: " + skuDetailsText
                    + "; try to reconnect");
                billingResult = a0.l;
                client.c(billingResult);
                break launch;
              }
              // Unlike the failure branches, the success result is not passed to client.c.
              billingResult = a0.k;
            }
          } else {
            a.h("BillingClient", "Current client doesn't support subscriptions update.");
            billingResult = a0.o;
            client.c(billingResult);
          }
        }
      }
    }
    int responseCode = billingResult.a;
    Log.d("BillingLifecycle", "launchBillingFlow: BillingResponse " + responseCode + " " + billingResult.b);
    return responseCode;
  }

  /**
   * Query Google Play Billing for existing purchases.
   */
  public void queryPurchases() {
    // Without a ready client nothing is queried and the LiveData fields keep their current values.
    if (!billingClient.a()) {
      Log.e("BillingLifecycle", "queryPurchases: BillingClient is not ready");
      return;
    }
    Log.d("BillingLifecycle", "queryPurchases: INAPP");
    // In-app and subscription results are processed in two separate calls, so each call posts its
    // own lists; for example, if both queries return purchases, purchases ends up holding the
    // non-subscription items of the subs query.
    Purchase.PurchasesResult inAppResult = billingClient.b("inapp");
    if(inAppResult!=null&&inAppResult.a!=null){
      Log.i("BillingLifecycle", "queryPurchases: INAPP purchase result");

      processPurchases(inAppResult.a);
    }

    Purchase.PurchasesResult subsResult = billingClient.b("subs");
    if(subsResult!=null&&subsResult.a!=null){
      Log.i("BillingLifecycle", "queryPurchases: SUBS purchase result");
      processPurchases(subsResult.a);
    }
  }


  /**
   * Called by the Billing Library when new purchases are detected.
   */
  @Override
  public void m(e.a.a.a.i_2 billingResult, List<Purchase> purchases) {
    // To be safe, check for null
    if (billingResult == null) {
      // Nothing is posted for a null result.
      Log.wtf("BillingLifecycle", "onPurchasesUpdated: null BillingResult");
      return;
    }
    int responseCode = billingResult.a;
    String debugMessage = billingResult.b;
    Log.d("BillingLifecycle", "onPurchasesUpdated: " + responseCode + " " + debugMessage);

    // Codes not listed here are only logged.
    switch (responseCode) {
      case 0:
        // A null list reaches processPurchases, which only logs it and posts nothing.
        if (purchases == null) {
          Log.d("BillingLifecycle", "onPurchasesUpdated: null purchase list");
          processPurchases(null);
        } else {
          processPurchases(purchases);
        }
        break;
      case 2:
        // Posting null lets subscription observers see that the subscription purchase did not go
        // through.
        if(isSubscription){
          subscriptionPurchases.postValue(null);
        }
        showToast(R.string.store_purchase_network_error);
        break;
      case 1:
        showToast(R.string.store_cancel_purchase);
        Log.i("BillingLifecycle", "onPurchasesUpdated: User canceled the purchase");
        break;
      case 7:
        Log.i("BillingLifecycle", "onPurchasesUpdated: The user already owns this item");
        // On code 7 the current purchases are queried again so the LiveData fields reflect what is
        // already owned.
        queryPurchases();
        break;
      case 5:
        Log.e("BillingLifecycle", "onPurchasesUpdated: Developer error means that Google Play " +
            "does not recognize the configuration. If you are just getting started, " +
            "make sure you have configured the application correctly in the " +
            "Google Play Console. The SKU product ID must match and the APK you " +
            "are using must be signed with release keys."
        );
        break;
      // Code -3 shows the same network-error message as code 2.
      case -3:
        showToast(R.string.store_purchase_network_error);
        break;
    }
  }

  /**
   * Send purchase SingleLiveEvent and update purchases LiveData.
   */
  public final void processPurchases(List<Purchase> purchaseList) {
    if (purchaseList != null) {
      Log.d("BillingLifecycle", "processPurchases: " + purchaseList.size() + " purchase(s)");
    } else {
      Log.d("BillingLifecycle", "processPurchases: with no purchases");
    }

    if (purchaseListUnchanged()) {
      Log.d("BillingLifecycle", "processPurchases: Purchase list has not changed");
      return;
    }

    // An empty or null list posts nothing, so observers keep their previous values.
    if (purchaseList == null || purchaseList.size() == 0) {
      return;
    }
    ArrayList<Purchase> subscriptions = new ArrayList<>();
    ArrayList<Purchase> consumables = new ArrayList<>();
    int size = purchaseList.size();
    List<String> skuList = getSubscribeSkus();
    for (int i = 0; i < size; i++) {
      Purchase purchase = purchaseList.get(i);
      purchase.d();
      String sku = purchase.g();
      // Matches against the configured subscription IDs; any SKU not in that list, including one
      // from the subs query, is treated as consumable.
      if (skuList.contains(sku)) {
        subscriptions.add(purchase);
      }else{
        consumables.add(purchase);
      }
    }

    // Count acknowledged and unacknowledged purchases for logging.
    int acknowledged = 0;
    int unacknowledged = 0;
    for (Purchase purchase : purchaseList) {
      // A purchase without an acknowledged field counts as acknowledged, since optBoolean falls
      // back to true.
      if (purchase.c.optBoolean("acknowledged", true)) {
        acknowledged++;
      } else {
        unacknowledged++;
      }
    }
    Log.d("BillingLifecycle", "logAcknowledgementStatus: acknowledged=" + acknowledged
        + " unacknowledged=" + unacknowledged);


    // Send the SingleLiveEvent with the list of purchases.
    purchaseEvents.postValue(consumables);
    // Update the LiveData lists of purchases.
    purchases.postValue(consumables);
    // Subscriptions go only to subscriptionPurchases; postValue lets this run from any thread.
    subscriptionPurchases.postValue(subscriptions);
  }

  /**
   * Any exception from building or showing the toast is ignored, so a failed toast never breaks
   * the purchase handling.
   */
  public void showToast(int message){
    try {
        Toast.makeText(application.getApplicationContext(), message, Toast.LENGTH_SHORT).show();

    } catch (Exception e) {

    }
  }

  @Override
  public void l(final e.a.a.a.i_2 billingResult) {
    Log.e("BillingLifecycle", "finish connect billingClient client " + billingResult.a+" "+billingResult.b);

    // Only result code 0 goes on to query details and purchases; any other code is just logged.
    if (billingResult.a == 0) {

      if(billingClient.a()){
        // The set removes IDs that appear in more than one config source; the list built from it
        // follows set iteration order, not config order.
        Set<String> skuListSet = new HashSet<>();
        List<String> skuInappList = new ArrayList<>();
        ArrayList<ProductItem> comItemList=new ArrayList<>();


        comItemList.addAll(DefaultConfig.COUNT_DOWN_PRODUCT);
        comItemList.addAll(DefaultConfig.LUCKY_PRODUCT);

        comItemList.addAll(DefaultConfig.CARD_SALES_PRODUCT);
        comItemList.addAll(RemoteConfig.getIapLikesConfig);
        comItemList.addAll(RemoteConfig.getIapFollowConfig);

        for(ProductItem item:comItemList){
          skuListSet.add(item.productId);
        }

        // productsConfig is optional; when null, only the default and remote in-app lists are
        // queried.
        List<ProductItem> ldLodik=RemoteConfig.productsConfig;
        if(ldLodik==null){
          skuInappList.addAll(skuListSet);
        }else {
          for(ProductItem gpItem:ldLodik){
            skuListSet.add(gpItem.productId);
          }

          Log.e("BillingLifecycle", "queryPurchases: gp skuList " + new com.google.gson.Gson().toJson(skuInappList));
          skuInappList.addAll(skuListSet);
        }

        List<String> skuInappListCopy = new ArrayList<>();
        if(!skuInappList.isEmpty()){
          skuInappListCopy.addAll(skuInappList);
        }

        // Query the in-app product details.
        List<String> skuList=new ArrayList<>(skuInappListCopy);
        // The listener receives the in-app SKU details; on a not-ready client or a null return
        // from scheduling, it is called at once with a failure result and a null list.
        p inAppListener = new SkuDetailsListener(BillingClientLifecycle.this);
        f_2 inAppClient = (f_2) billingClient;
        if (!inAppClient.a()) {
          inAppListener.a(a0.l, null);
        } else if (TextUtils.isEmpty("inapp")) {
          a.h("BillingClient", "Please fix the input params. SKU type can't be empty.");
          inAppListener.a(a0.g, null);
        } else if (inAppClient.d(new f0(inAppClient, "inapp", skuList, null, inAppListener), 30000L,
            new g0(inAppListener)) == null) {
          inAppListener.a(inAppClient.f(), null);
        }

        // Query the subscription details.
        List<String> skuListSub=getSubscribeSkus();

        // Subscription details are requested the same way, using the configured subscription IDs
        // and a separate listener.
        List<String> subsSkuListCopy = new ArrayList<>(skuListSub);
        p subsListener = new SubsSkuDetailsListener(BillingClientLifecycle.this);
        f_2 subsClient = (f_2) billingClient;
        if (!subsClient.a()) {
          subsListener.a(a0.l, null);
        } else if (TextUtils.isEmpty("subs")) {
          a.h("BillingClient", "Please fix the input params. SKU type can't be empty.");
          subsListener.a(a0.g, null);
        } else if (subsClient.d(new f0(subsClient, "subs", subsSkuListCopy, null, subsListener), 30000L,
            new g0(subsListener)) == null) {
          subsListener.a(subsClient.f(), null);
        }
      }


      // Runs right after both detail requests are handed to the client, without waiting for their
      // listeners; queryPurchases does its own readiness check.
      queryPurchases();

    }
  }

  // Rethrows any throwable without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown as is; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }

}
