package app.ui.action;

import app.home.tasks.UpgradeTask;

/**
 * Upgrade button of the login screen's must-upgrade dialog; does what UpgradeTask does.
 */
public class UpgradeClickListener extends UpgradeTask {
    /**
     * The holder's activity is the context, both for the upgrade URL and for the store fallback.
     */
    public UpgradeClickListener(UpgradeDialogRunnable runnable) {
        super(runnable.holder.activity, runnable.version);
    }
}
