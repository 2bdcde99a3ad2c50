/*
 * Shows the stored message as a short toast, using the messaging service's base context. Toast
 * needs a thread with a Looper, so post this to the main thread rather than calling run() from a
 * worker.
 */
package app.toast;

import android.widget.Toast;

import com.obnotro.tiktok.fans.service.FansFirebaseMessagingService;

public class ToastRunnable implements Runnable {
    public final FansFirebaseMessagingService service;
    public final String message;

    public ToastRunnable(FansFirebaseMessagingService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(service.getBaseContext(), message, Toast.LENGTH_SHORT).show();
    }
}
