package ad.interstitial.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import ads.mediation.tasks.AdHost;
import app.ads.model.ServedAd;
import app.ads.tasks.AdRequestBuilder;
import app.ads.tasks.RewardPostback;
import app.ads.tasks.TaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardGrantTest {

    @Test
    public void rewardIsGrantedOncePerAd() {
        final List<Object> queued = new ArrayList<>();
        InterstitialActivity activity = new InterstitialActivity();
        activity.sdk = AdHost.sdk();
        // Records each submitted task and its queue before passing them on, so the test can see
        // what was queued.
        activity.sdk.taskManager = new TaskManager() {
            @Override
            public void submit(Runnable task, AdRequestBuilder.QueueParams queue, long delayMillis, boolean flag) {
                queued.add(task);
                queued.add(queue);
                super.submit(task, queue, delayMillis, flag);
            }
        };
        activity.currentAd = new ServedAd("zone", false);
        RewardGrant grant = new RewardGrant(activity);

        // The second run must queue nothing: a reward is posted once per ad, which leaves two
        // entries, one task and its queue.
        grant.run();
        grant.run();

        assertEquals(2, queued.size());
        assertTrue(queued.get(0) instanceof RewardPostback);
        assertEquals(AdRequestBuilder.QueueParams.REWARD, queued.get(1));
    }
}
