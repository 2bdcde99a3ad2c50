package com.obnotro.tiktok.fans.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obnotro.tiktok.fans.FansApplication;
import com.google.gson.Gson;

import e.f.b.b.a.f_2;
import e.f.b.b.a.g0.b;
import e.f.b.b.a.g0.d_2;
import e.f.b.b.a.g0.e_2;

import java.util.HashMap;
import java.util.Map;

public class AdsHelper {

   public static void setTestDevice() {
    }

    /**
     * Returns null without loading when the context is null or the ad unit id is null or empty.
     * Otherwise it returns the loader.
     */
    public static b loadAds(Context context, String adunitId) {
        if (context == null || TextUtils.isEmpty(adunitId))
            return null;
        b adLoader = new b(context, adunitId);
        d_2 adListener = new d_2() {
        };
        f_2.a builder = new f_2.a();
        // The builder must be filled in before the request is constructed from it.
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        f_2 adRequest =  new f_2(builder);
        Map<String, String> map = new HashMap<>();
        map.put("aaid", FansApplication.advertisingId);
        map.put("userid", "" + FansApplication.userId);
        map.put("device_id", FansApplication.instance.androidId);
        // User and device identifiers travel as one JSON string in the custom data.
        String customData = new Gson().toJson(map);
        e_2.a optionsBuilder = new e_2.a();
        optionsBuilder.b = customData;
        // Concatenating with "" turns a null userId into the text "null".
        optionsBuilder.a = "" + FansApplication.userId;
        adLoader.b(new e_2(optionsBuilder, null));
        // Send the request to the ad service
        adLoader.loadAd(adRequest, adListener);
        return adLoader;
    }
}
