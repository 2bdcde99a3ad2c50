/*
 * Looks up a profile by username through three interchangeable backends and publishes the outcome
 * to one LiveData. It posts the User on success and null on any failure or empty result, so an
 * observer can treat null as "try the next way". The login screen reads and writes loginWayData
 * and loginIndex; this class itself only posts to userData.
 */
package com.obnotro.tiktok.fans.ui.activity;

import androidx.lifecycle.MutableLiveData;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.network.response.Result;

import androidx.lifecycle.ViewModel;

public class GetUserViewModel extends ViewModel {
    /**
     * Every callback uses postValue so results may arrive on any thread; observers then receive
     * the latest value on the main thread.
     */
    public MutableLiveData<User> userData = new MutableLiveData<>();
    public MutableLiveData<Integer> loginWayData = new MutableLiveData<>();
    public int loginIndex = 1;

    public void loadUserByWebApi(String username) {
        ApiService.getUserByWebApi(username, new ApiService.ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                userData.postValue(null);
            }

            @Override
            public void onSuccess(Object data) {
                userData.postValue((User) data);
            }
        });
    }

    public void loadUserByPrivateApi(String username) {
        //Get user by api
        ApiService.getUserByPrivateApi(username, new ApiService.ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                userData.postValue(null);
            }

            @Override
            public void onSuccess(Object data) {
                userData.postValue((User) data);

            }
        });
    }

    public void loadTikTokUser(String username) {
        FansApiService.getTikUser(username, new ApiService.ApiCallback2<Result<User>>() {

            @Override
            public Class<User> getResponseClass() {
                return User.class;
            }

            @Override
            public void onFailure(Exception e) {
                userData.postValue(null);
            }

            @Override
            public void onSuccess(Result<User> data) {
                // A lookup counts as found only when the server marks the result OK and it carries
                // data; an OK result with no user still posts null and moves the chain on.
                if (data.isOK() && data.getData() != null) {
                    userData.postValue(data.getData());
                } else {
                    userData.postValue(null);
                }
            }
        });
    }
}
