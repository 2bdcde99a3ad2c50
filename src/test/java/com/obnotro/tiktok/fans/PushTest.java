package com.obnotro.tiktok.fans;

import static android.os.Looper.getMainLooper;
import static com.obnotro.tiktok.fans.TestFansApplication.storeUser;
import static com.obnotro.tiktok.fans.TestFansApplication.until;
import static com.obnotro.tiktok.fans.TestFansApplication.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.obnotro.tiktok.fans.service.FansFirebaseMessagingService;
import com.obnotro.tiktok.fans.ui.activity.LuckyActivity;
import com.obnotro.tiktok.fans.user.UserLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Push messages (FansFirebaseMessagingService) and the push token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Pairs alternate key, value. An odd count makes pairs[i + 1] go out of bounds.
     */
    static RemoteMessage message(RemoteMessage.Notification notification, String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        return new RemoteMessage(data, notification);
    }

    @Test
    public void adsAndAlertMessagesSetCreditsAndShowTheirText() {
        FansFirebaseMessagingService service = Robolectric.setupService(FansFirebaseMessagingService.class);
        List<Integer> credits = new ArrayList<>();
        // observeForever because a service has no lifecycle owner. Every value set, including the
        // current one, lands in the list.
        UserLifecycle.instance.countLiveData.observeForever(credits::add);

        service.onMessageReceived(message(null, "action", "ads", "credits", "420", "ads_own", "20"));
        // Idling after each message lets its credits post and toast run before the next one.
        shadowOf(getMainLooper()).idle();
        service.onMessageReceived(message(null, "action", "alert", "credits", "435", "text", "Your video got 15 likes"));
        shadowOf(getMainLooper()).idle();

        // containsAll rather than equality, because the list can also hold a value from before the
        // messages.
        assertTrue(credits.containsAll(Arrays.asList(420, 435)));
        // The ads_own value, 20, appears in the toast.
        assertTrue(ShadowToast.showedToast("Awesome! You will get 20 coins ad rewards."));
        assertTrue(ShadowToast.showedToast("Your video got 15 likes"));
    }

    @Test
    public void jumpMessagePostsNotificationOpeningLuckyDraw() {
        FansFirebaseMessagingService service = Robolectric.setupService(FansFirebaseMessagingService.class);

        service.onMessageReceived(message(new RemoteMessage.Notification("Lucky draw", "A new round has started", null),
                "action", "jump"));

        Notification notification = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The notification goes to the "fans_default" channel.
        assertEquals("fans_default", notification.getChannelId());
        assertEquals("A new round has started", notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens LuckyActivity.
        assertEquals(LuckyActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushTokenIsUploadedOnce() throws Exception {
        storeUser("sky_runner");
        Robolectric.buildActivity(MainActivity.class).setup();
        // "1" under fcm_token_upload marks the token as sent.
        until(() -> "1".equals(FansApplication.instance.getPref("fcm_token_upload", null)));

        // the same token is not sent again on the next start
        FansApplication.instance.removePref("fcm_token_upload");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Lets any upload finish, so the flag's absence means nothing was sent.
        waitForRequests();
        assertNull(FansApplication.instance.getPref("fcm_token_upload", null));
    }
}
