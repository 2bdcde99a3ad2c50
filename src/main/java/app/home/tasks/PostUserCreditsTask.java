package app.home.tasks;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.ui.home.HomeSyncCallback;
import com.obnotro.tiktok.fans.utils.ActionResult;

public class PostUserCreditsTask implements Runnable {
    public final HomeSyncCallback listener;

    public PostUserCreditsTask(HomeSyncCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Credits are posted on every run; nextMedia is posted only on SUCCESS. postValue lets this
        // run off the main thread.
        listener.homeFragment.userLifecycle.countLiveData.postValue(FansApplication.credits);
        if (listener.result == ActionResult.SUCCESS)
            listener.homeFragment.homeViewModel.nextMedia.postValue(true);
    }
}
