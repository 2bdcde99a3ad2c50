/*
 * Reports a display failure, with the stored message and error code, through
 * Utils.notifyAdDisplayFailed. The report goes to the adListener of the MaxFullscreenAdImpl
 * reached through the listener's this$0.
 */
package ads.mediation.tasks.view;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

import support.util.Utils;

public class AdDisplayFailedNotifier implements Runnable
{
    public final MaxFullscreenAdImpl.e_2 listener;
    public final String message;
    public final int errorCode;

    public AdDisplayFailedNotifier(MaxFullscreenAdImpl.e_2 listener, String message, int errorCode)
    {
        this.listener = listener;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public void run()
    {
        Utils.notifyAdDisplayFailed(this.listener.this$0.adListener, this.message, this.errorCode);
    }
}
