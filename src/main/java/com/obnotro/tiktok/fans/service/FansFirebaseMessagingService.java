/*
 * Receives Firebase Cloud Messaging events: each new registration token is stored locally and sent
 * to the backend, and incoming data messages are dispatched on their action value. An "ads" or
 * "alert" message can push a new credit total into UserLifecycle.instance.countLiveData and show a
 * toast, while a "jump" message posts a notification that opens LuckyActivity. Toasts go through a
 * Handler on the main looper because message callbacks run on a Firebase worker thread, and credit
 * updates use postValue for the same reason.
 */
package com.obnotro.tiktok.fans.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.LuckyActivity;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.BaseResponse;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tiktok.followers.likes.famous.R;

import java.util.HashMap;
import java.util.Map;

public class FansFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Shared by every toast posted from onMessageReceived, and bound to the main looper so the
     * toasts run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static, so callers need no service instance. The token is saved under fcm_token before the
     * request and is kept even if the upload fails; fcm_token_upload is set to "1" only on an OK
     * result, and a failure writes nothing.
     */
    public static void uploadFcmToken(final String token) {
        Map<String, String> param = new HashMap<>();
        param.put("notificationToken", token);
        String installationId = FansApplication.instance.getPref("Installation", null);
        // installationId is sent only when the Installation preference holds a non-empty value; a
        // null or empty one is left out of the request.
        if (!TextUtils.isEmpty(installationId)) {
            param.put("installationId", installationId);
        }

        FansApplication.instance.savePref("fcm_token", token);

        FansApiService.uploadToken(param, new ApiService.ApiCallback2() {
            @Override
            public Class getResponseClass() {
                return BaseResponse.class;
            }

            @Override
            public void onSuccess(Object response) {
                Result result = (Result) response;
                if (result.isOK()) {
                    FansApplication.instance.savePref("fcm_token_upload", "1");
                }
            }

            @Override
            public void onFailure(Exception error) {

            }
        });

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Title, body and click action come from the notification part of the message, if
            // there is one; only the jump branch uses title and body.
            String title = null;
            String body = null;
            String clickAction = null;
            if (remoteMessage.getNotification() != null) {
                title = remoteMessage.getNotification().getTitle();
                body = remoteMessage.getNotification().getBody();
                clickAction = remoteMessage.getNotification().getClickAction();
            }
            Map<String, String> data = remoteMessage.getData();
            String action = data.get("action");
            if ("ads".equals(action)) {
                String credits = data.get("credits");
                String adsOwn = data.get("ads_own");
                // Integer.parseInt throws NumberFormatException on non-numeric text. Example:
                // credits "120" posts 120 to the observers.
                if (!TextUtils.isEmpty(credits)) {
                    UserLifecycle.instance.countLiveData.postValue(Integer.parseInt(credits));
                }
                if (!TextUtils.isEmpty(adsOwn)) {
                    // Example: ads_own "50" shows "Awesome! You will get 50 coins ad rewards."
                    String text = "Awesome! You will get " + adsOwn + " coins ad rewards.";
                    handler.post(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
                }
            } else if ("alert".equals(action)) {
                String text = data.get("text");
                String credits = data.get("credits");
                if (!TextUtils.isEmpty(credits)) {
                    UserLifecycle.instance.countLiveData.postValue(Integer.parseInt(credits));
                }
                if (!TextUtils.isEmpty(text)) {
                    handler.post(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
                }
            } else if ("jump".equals(action)) {
                // A jump data message builds a notification only when the same message also has a
                // notification part with a title or body; otherwise nothing is shown.
                if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(body)) {
                    Intent intent = new Intent(this, LuckyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // FLAG_ONE_SHOT lets the pending intent fire only once (FLAG_IMMUTABLE is
                    // required from API 31). Request code 0 is shared by every jump notification.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id));
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(body);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setSound(defaultSoundUri);
                    notificationBuilder.setContentIntent(pendingIntent);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // The fixed id 0 makes each jump notification replace the previous one instead
                    // of stacking.
                    notificationManager.notify(0, notificationBuilder.build());
                }
            }
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
        }
    }

    @Override
    public void onNewToken(String token) {
        // Firebase calls this whenever the registration token is created or rotated, so the
        // backend receives every new token.
        uploadFcmToken(token);
    }
}
