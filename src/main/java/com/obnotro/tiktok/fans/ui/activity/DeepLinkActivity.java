/*
 * Routes an incoming link into the app. Without a signed-in user it sends the user to
 * LoginActivity. Otherwise it asks Firebase Dynamic Links to resolve the launching intent and
 * opens MainActivity, adding a tab extra when the link mentions "store". The launching URI's query
 * is captured before the asynchronous lookup so both listeners can read it, and each listener
 * finishes this activity after starting MainActivity.
 */
package com.obnotro.tiktok.fans.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.domain.User;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class DeepLinkActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static user cached on FansApplication is preferred; the instance lookup is only a
        // fallback while that is still null.
        User user = FansApplication.user;
        if (user == null) {
            user = FansApplication.instance.getCurrentUser();
        }
        long userId = FansApplication.userId;
        FansApplication.instance.prefs.getInt("userid", 0);
        // Both a user object and a nonzero userId are required; if either is missing, the user is
        // sent to LoginActivity and this activity closes without resolving any link.
        if (user == null || userId == 0) {
            Intent intent = new Intent(DeepLinkActivity.this, LoginActivity.class);
            startActivity(intent);
            DeepLinkActivity.this.finish();
            return;
        }
        // Starts empty so a launch without data still has a string, but getQuery returns null for
        // a URI with no query part, which is why the listeners null-check linkQuery.
        String query = "";
        Uri sharedLink = getIntent().getData();
        if (sharedLink != null) {
            query = sharedLink.getQuery();
        }
        // An effectively final copy is needed because query is reassigned above, and the anonymous
        // listeners can only capture effectively final locals.
        String linkQuery = query;

        // Resolve the link behind the intent; a link delivered inside the intent is used directly
        Task<PendingDynamicLinkData> resultTask = FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent());

        OnSuccessListener<PendingDynamicLinkData> onLinkResolved = new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                Uri deepLink = null;
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.getLink();
                }
                Intent newInt = new Intent(DeepLinkActivity.this, MainActivity.class);
                // The launching query is checked first and the resolved link only when the query
                // lacks "store"; either match adds tab "3", and with neither, MainActivity starts
                // with no tab extra.
                if (linkQuery != null && linkQuery.contains("store"))
                    newInt.putExtra("tab", "3");
                else if (deepLink != null && deepLink.toString().contains("store"))
                    newInt.putExtra("tab", "3");
                DeepLinkActivity.this.startActivity(newInt);
                DeepLinkActivity.this.finish();
            }
        };
        // Passing this as the activity scopes the listener to it, so Play services drops the
        // listener when the activity stops.
        resultTask.addOnSuccessListener(this, onLinkResolved);

        // On failure only the launching URI's query is checked for "store".
        OnFailureListener onLinkFailed = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Intent newInt = new Intent(DeepLinkActivity.this, MainActivity.class);
                if (linkQuery != null && linkQuery.contains("store"))
                    newInt.putExtra("tab", "3");
                DeepLinkActivity.this.startActivity(newInt);
                DeepLinkActivity.this.finish();
            }
        };
        resultTask.addOnFailureListener(this, onLinkFailed);
    }
}
