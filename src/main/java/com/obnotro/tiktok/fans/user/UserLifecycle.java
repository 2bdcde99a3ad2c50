/*
 * Sends the user's profile to the backend and passes the outcome on to an optional callback.
 * updateProfile copies the User's fields into a string map. It adds the installation id and
 * notification token from app preferences only when they are non-empty, then calls FansApiService
 * with GetUseResponse as the response class. The class also exposes one shared instance holding
 * four MutableLiveData holders, for a count, a state, a user and a message.
 */
package com.obnotro.tiktok.fans.user;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.utils.GetUseResponse;

import java.util.HashMap;
import java.util.Map;

public class UserLifecycle implements LifecycleObserver {
    /**
     * Created eagerly when the class loads; volatile makes any reassignment visible to other
     * threads.
     */
    public static volatile UserLifecycle instance = new UserLifecycle();
    public MutableLiveData<Integer> countLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();

    public MutableLiveData<User> userLiveData = new MutableLiveData<>();

    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();


    /**
     * The callback may be null, in which case both success and failure are silently dropped.
     * Numeric counts become strings by concatenation, so fans 1200 is sent as "1200".
     */
    public static void updateProfile(User user, final ApiService.ApiCallback2 callback) {
        Map<String, String> param = new HashMap<>();
        param.put("uid", user.getUid());
        param.put("username", user.getUsername());
        param.put("avatar", user.getAvatar());
        param.put("following", user.getFollowing() + "");
        param.put("fans", user.getFans() + "");
        param.put("video", user.getVideo() + "");
        param.put("digg", user.getDiggCount() + "");
        param.put("like", user.getHeart() + "");
        param.put("secUid", user.getSecUid());
        // TextUtils.isEmpty treats null and "" alike, so a missing installation id omits the key
        // instead of sending an empty value.
        String installationId = FansApplication.instance.getPref("Installation", null);
        if (!TextUtils.isEmpty(installationId))
            param.put("installationId", installationId);
        String token = FansApplication.instance.getPref("fcm_token", "");
        if (!TextUtils.isEmpty(token))
            param.put("notificationToken", token);
        FansApiService.updateProfile(param, new ApiService.ApiCallback2() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null)
                    callback.onFailure(e);
            }

            @Override
            public void onSuccess(Object object) {
                // The cast assumes the API layer hands back a Result; any other type throws
                // ClassCastException before the callback is reached.
                Result result = (Result) object;
                if (callback != null)
                    callback.onSuccess(result);
            }

            @Override
            public Class getResponseClass() {
                // Names GetUseResponse as the response type FansApiService should produce for this
                // call.
                return GetUseResponse.class;
            }
        });
    }

}
