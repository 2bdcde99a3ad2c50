/*
 * Shows a dialog that cannot be cancelled, built from the NewVersion's upgrade title and content
 * with an upgrade button handled by UpgradeClickListener. Back or outside taps do not close it, so
 * the button is the only way on.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.ui.activity.LoginActivity.LoginUpgradeHolder;
import com.obnotro.tiktok.fans.utils.NewVersion;
import com.tiktok.followers.likes.famous.R;

public class UpgradeDialogRunnable implements Runnable {
    public final LoginUpgradeHolder holder;
    public final NewVersion version;

    public UpgradeDialogRunnable(LoginUpgradeHolder holder, NewVersion version) {
        this.holder = holder;
        this.version = version;
    }

    @Override
    public void run() {
        BaseFragment.showNonCancelablePromoteDialog(holder.activity, version.getUpgradeTitle(),
                version.getUpgradeContent(), holder.activity.getString(R.string.upgrade),
                new UpgradeClickListener(this));
    }
}
