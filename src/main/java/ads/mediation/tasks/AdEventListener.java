/*
 * Merges the full-screen, ad-view and rewarded Max listener interfaces into one callback type.
 */
package ads.mediation.tasks;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxRewardedAdListener;

public interface AdEventListener extends MaxAdListener, MaxAdViewAdListener, MaxRewardedAdListener {
}
