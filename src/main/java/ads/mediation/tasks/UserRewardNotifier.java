/*
 * Forwards a reward to the dispatcher's listener. Unlike the other notifiers, it passes the ad and
 * reward captured at construction, not the ad on the dispatcher's wrapper.
 */
package ads.mediation.tasks;

import com.applovin.impl.mediation.a$d;
import com.applovin.mediation.MaxReward;

public class UserRewardNotifier
    implements Runnable
{
    public final AdCallbackDispatcher holder;
    public final a$d ad;
    public final MaxReward reward;

    public UserRewardNotifier(AdCallbackDispatcher holder, a$d ad, MaxReward reward)
    {
        this.holder = holder;
        this.ad = ad;
        this.reward = reward;
    }

    @Override
    public void run()
    {
        this.holder.listener.onUserRewarded(this.ad, this.reward);
    }
}
