package app.home.tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.ui.home.HomeFragment;
import com.obnotro.tiktok.fans.utils.NewVersion;

/**
 * Upgrade button of the new-version dialog: opens the version's upgrade URL, or the app's store
 * page when that cannot be opened.
 */
public class UpgradeTask implements View.OnClickListener {
    public final Context context;
    public final NewVersion version;

    public UpgradeTask(HomeFragment fragment, NewVersion version) {
        this(fragment.getActivity(), version);
    }

    public UpgradeTask(Context context, NewVersion version) {
        this.context = context;
        this.version = version;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(version.getUpgradeURL()));
            context.startActivity(intent);
        } catch (Exception e) {
            FansApplication.instance.openStore(context, context.getPackageName());
        }
    }
}
