/* Stand-in for Play billing's SkuDetailsResponseListener. */
package e.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface p {
    void a(i_2 billingResult, List<SkuDetails> skuDetailsList);
}
