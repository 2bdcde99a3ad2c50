package com.obnotro.tiktok.fans.utils;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.obnotro.tiktok.fans.FansApplication;
import com.google.android.gms.internal.ads.zzawe;
import com.google.gson.Gson;

import e.f.b.b.a.g0.b;
import e.f.b.b.a.g0.d_2;
import e.f.b.b.a.g0.e_2;
import e.f.b.b.h.a.o9;
import e.f.b.b.h.a.oa2;
import e.f.b.b.h.a.pa2;
import e.f.b.b.h.a.u92;

import java.util.HashMap;
import java.util.Map;

public class AdsHelper {

   public static void setTestDevice() {
    }

    /**
     * Returns null without loading when the context is null or the ad unit id is null or empty.
     * Otherwise it returns the loader even if the request could not be sent.
     */
    public static b loadAds(Context context, String adunitId) {
        if (context == null || TextUtils.isEmpty(adunitId))
            return null;
        b adLoader = new b(context, adunitId);
        d_2 adListener = new d_2() {
        };
        oa2 builder = new oa2();
        // The builder must be filled in before pa2 is constructed from it.
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        pa2 adRequest =  new pa2(builder);
        Map<String, String> map = new HashMap<>();
        map.put("aaid", FansApplication.advertisingId);
        map.put("userid", FansApplication.userId);
        map.put("device_id", FansApplication.instance.androidId);
        // User and device identifiers travel as one JSON string in the custom data.
        String customData = new Gson().toJson(map);
        e_2.a optionsBuilder = new e_2.a();
        optionsBuilder.b = customData;
        // Concatenating with "" turns a null userId into the text "null".
        optionsBuilder.a = "" + FansApplication.userId;
        adLoader.b(new e_2(optionsBuilder, null));
        // Send the request to the ad service when the loader has a backing implementation
        o9 adImpl = adLoader.a;
        if (adImpl != null) {
            try {
                adImpl.b_3.S4(u92.a(adImpl.c, adRequest), new zzawe(adListener, adImpl));
            } catch (RemoteException remoteException) {
                e.f.b.b.e.k.l.b.u3("#007 Could not call remote method.", remoteException);
            }
        }
        return adLoader;
    }
}
