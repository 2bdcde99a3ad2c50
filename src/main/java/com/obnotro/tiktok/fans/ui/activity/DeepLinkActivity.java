package com.obnotro.tiktok.fans.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.domain.User;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import e.f.b.b.m.e_2;
import e.f.b.b.m.f_2;
import e.f.b.b.m.g0;
import e.f.b.b.m.h0;
import e.f.b.b.m.i0;
import e.f.b.b.m.i_2;
import e.f.b.b.m.j_2;
import e.f.b.b.m.l_2;
import e.f.b.b.m.y;
import e.f.b.b.m.z;
import e.f.d.h_2;
import e.f.d.t.b.d_2;
import e.f.d.t.b.g_2;

import java.util.concurrent.Executor;

/**
 * Entry point for incoming links. A logged-out user is sent to LoginActivity; otherwise the user
 * always ends on MainActivity, on tab "3" when the link mentions "store".
 */
public class DeepLinkActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = FansApplication.user;
        if (user == null) {
            user = FansApplication.instance.getUser();
        }
        long userId = FansApplication.userId;
        FansApplication.instance.prefs.getInt("userid", 0);
        // A cached user and a nonzero userId are both required. If either is missing the link is
        // dropped and login starts instead.
        if (user == null || userId == 0) {
            Intent intent = new Intent(DeepLinkActivity.this, LoginActivity.class);
            startActivity(intent);
            DeepLinkActivity.this.finish();
            return;
        }
        String query = "";
        Uri sharedLink = getIntent().getData();
        if (sharedLink != null) {
            query = sharedLink.getQuery();
        }
        // A separate local is needed because query is reassigned and so can't be captured by the
        // listener. It stays "" without intent data, and getQuery may still give null, which the
        // listener checks.
        String linkQuery = query;

        // Look up the dynamic links component of the default Firebase app
        d_2 dynamicLinks;
        synchronized (d_2.class) {
            h_2 firebaseApp = h_2.b();
            synchronized (d_2.class) {
                firebaseApp.a();
                dynamicLinks = firebaseApp.d_3.a(d_2.class);
            }
        }

        // Ask the service to resolve the link behind the intent
        Intent intent = getIntent();
        e.f.b.b.e.j.h_2 api = dynamicLinks.a;
        e.f.d.p.a.a analytics = dynamicLinks.b_3;
        String dataString = intent.getDataString();
        g_2 linkCall = new g_2(analytics, dataString);
        j_2 completionSource = new j_2<>();
        api.g.a(api, 1, linkCall, completionSource, api.f);
        i_2 linkTask = completionSource.a;

        // A link already delivered inside the intent is used directly
        Parcelable.Creator<DynamicLinkData> creator = DynamicLinkData.CREATOR;
        // When the link data already travels inside the intent as a marshalled parcel, it is
        // rebuilt locally and used instead of linkTask.
        byte[] linkBytes = intent.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        SafeParcelable parcelable;
        if (linkBytes == null) {
            parcelable = null;
        } else {
            e.f.b.b.e.k.j_2.h(creator);
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(linkBytes, 0, linkBytes.length);
            // Rewind after unmarshall. Reading from the end position would yield no fields.
            parcel.setDataPosition(0);
            parcelable = creator.createFromParcel(parcel);
            // Recycle only after createFromParcel has read everything it needs.
            parcel.recycle();
        }
        DynamicLinkData linkData = (DynamicLinkData) parcelable;
        e.f.d.t.a pendingLink;
        if (linkData != null) {
            pendingLink = new e.f.d.t.a(linkData);
        } else {
            pendingLink = null;
        }
        i_2 resultTask = pendingLink != null ? e.f.b.b.e.k.l.b.u(pendingLink) : linkTask;

        f_2<e.f.d.t.a> onLinkResolved = new f_2<e.f.d.t.a>() {
            @Override
            public void b(e.f.d.t.a pendingDynamicLinkData) {
                Uri deepLink = null;
                // A null result or a link without a target still opens MainActivity, just without
                // the store tab.
                if (pendingDynamicLinkData != null) {
                    DynamicLinkData lnk = pendingDynamicLinkData.a;
                    if (lnk != null && lnk.c != null)
                        deepLink = Uri.parse(lnk.c);
                }
                Intent newInt = new Intent(DeepLinkActivity.this, MainActivity.class);
                // The launching URI's query is checked before the resolved link. Either one
                // containing "store" selects tab "3".
                if (linkQuery != null && linkQuery.contains("store"))
                    newInt.putExtra("tab", "3");
                else if (deepLink != null && deepLink.toString().contains("store"))
                    newInt.putExtra("tab", "3");
                DeepLinkActivity.this.startActivity(newInt);
                DeepLinkActivity.this.finish();
            }
        };
        h0 task = (h0) resultTask;
        Executor successExecutor = l_2.a;
        i0.a(successExecutor);
        z successListener = new z<>(successExecutor, onLinkResolved);
        task.b_3.b(successListener);
        g0.i(this).j(successListener);
        task.p();

        // On failure the store check is skipped, so the user lands on MainActivity's default tab.
        e_2 onLinkFailed = new e_2() {
            @Override
            public void c(Exception e) {
                Intent newInt = new Intent(DeepLinkActivity.this, MainActivity.class);
                DeepLinkActivity.this.startActivity(newInt);
                DeepLinkActivity.this.finish();
            }
        };
        Executor failureExecutor = l_2.a;
        i0.a(failureExecutor);
        y failureListener = new y<>(failureExecutor, onLinkFailed);
        task.b_3.b(failureListener);
        g0.i(this).j(failureListener);
        task.p();
    }
}
