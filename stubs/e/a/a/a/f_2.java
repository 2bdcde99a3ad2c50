/*
 * Stand-in for Play billing's client implementation, whose connection, consume, purchase-flow and
 * product-query steps BillingClientLifecycle runs itself. It only holds the state those steps read
 * and write. It speaks no store protocol: a client never gets ready, and every call that would
 * need the store answers "billing unavailable", so nothing is ever bought.
 */
package e.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class f_2 extends d_2 {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_3;
    /** Library version sent to the store. */
    public String b = "3.0.3";
    public d0 d;
    public Context e_3;
    /** The bound store service. */
    public IBinder f;
    public e_2 g;
    /** The store supports subscriptions / subscription updates / extra buy params. */
    public boolean h, i, j;
    /** The store speaks the newest protocol; pending purchases are enabled. */
    public boolean l, p;
    public ExecutorService q;
    public String r;
    /** Receives the outcome of the purchase screen (ProxyBillingActivity). */
    public ResultReceiver s;
    public final m purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public f_2(boolean enablePendingPurchases, Context context, m listener) {
        this.p = enablePendingPurchases;
        this.e_3 = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
        this.d = new d0(e_3);
        this.s = new ResultReceiver(mainHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                i_2.a builder = i_2.a();
                builder.a = resultCode;
                // Drops the bundle's debug message and purchases; Play billing passes both to the
                // listener.
                builder.b = "";
                c(builder.a());
            }
        };
    }

    @Override
    public boolean a() {
        return a_3 == 2 && f != null && g != null;
    }

    @Override
    public Purchase.PurchasesResult b(String skuType) {
        e.f.b.b.h.h.a.h("BillingClient", "No billing service to list " + skuType + " purchases.");
        return new Purchase.PurchasesResult(null);
    }

    /** Reports a purchase-flow result without purchases to the app's listener. */
    public void c(i_2 billingResult) {
        purchasesUpdatedListener.m(billingResult, null);
    }

    /**
     * Runs the call on the client's threads; if it is not done within the timeout it is cancelled
     * and onTimeout runs on the main thread. Null when the call could not be started.
     */
    public <T> Future<T> d(Callable<T> call, long timeoutMillis, final Runnable onTimeout) {
        if (q == null) {
            q = Executors.newFixedThreadPool(2);
        }
        try {
            final Future<T> future = q.submit(call);
            mainHandler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, timeoutMillis);
            return future;
        } catch (Exception exception) {
            e.f.b.b.h.h.a.h("BillingClient", "Async task throws exception " + exception);
            return null;
        }
    }

    /** The result for a call that could not be started. */
    public i_2 f() {
        return a0.l;
    }

    /** The answer of the store to a buy-intent request: none is here. */
    static Bundle unavailable(String sku) {
        Bundle response = new Bundle();
        response.putInt(e.f.b.b.h.h.a.RESPONSE_CODE, a0.c.a);
        response.putString(e.f.b.b.h.h.a.DEBUG_MESSAGE, "No billing service to buy " + sku);
        return response;
    }
}
