/*
 * Dialog dismiss listener that keeps only the action it is given and runs it each time the dialog
 * reports a dismissal.
 */
package ads.mediation.tasks.view;

import android.content.DialogInterface;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

public class DialogDismissListener
    implements DialogInterface.OnDismissListener
{

    public final Runnable onDismissAction;

    public DialogDismissListener(final MaxFullscreenAdImpl adImpl, final Runnable onDismissAction)
    {
        this.onDismissAction = onDismissAction;
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        onDismissAction.run();
    }
}
