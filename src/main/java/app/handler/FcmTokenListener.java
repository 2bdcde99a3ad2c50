/*
 * Receives the result of an FCM token request and uploads the token when it differs from the one
 * stored.
 */
package app.handler;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.service.FansFirebaseMessagingService;

public class FcmTokenListener implements OnCompleteListener<String> {

    public final MainActivity activity;

    public FcmTokenListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onComplete(Task<String> task) {
        // A failed task is dropped without a retry.
        if (!task.isSuccessful()) {
            return;
        }

        // Get new FCM registration token
        String token = task.getResult();

        final String preToken = FansApplication.instance.getPref("fcm_token", "");
        // A null or empty token is never uploaded, and neither is a token equal to the one saved
        // under "fcm_token".
        if (!preToken.equals(token) && !TextUtils.isEmpty(token)) {
            FansFirebaseMessagingService.uploadFcmToken(token);
        }
    }

}
