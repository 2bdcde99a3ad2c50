/*
 * On a successful user lookup, clears the login activity's redirected flag and sends its handler a
 * message with what set to 1. The message obj is a map of username, uid, secUid and avatarUri
 * taken from the User. Failures are ignored.
 */
package app.ui.action;

import android.os.Message;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.ui.activity.MyLoginActivity;

import java.util.HashMap;

public class UserInfoCallback implements ApiService.ApiCallback {
    public final MyLoginActivity activity;

    public UserInfoCallback(MyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        User user = (User) object;
        activity.redirected = false;
        HashMap<String, String> map = new HashMap<> ();
        map.put("username", user.getUsername());
        map.put("uid", user.getUid());
        map.put("secUid", user.getSecUid());
        map.put("avatarUri", user.getAvatar());
        Message message = new Message();
        message.what = 1;
        message.obj = map;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
