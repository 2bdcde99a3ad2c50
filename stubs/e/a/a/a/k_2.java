/* Stand-in for Play billing's ConsumeResponseListener. */
package e.a.a.a;

public interface k_2 {
    /**
     * Empty default here; in Play billing this method is abstract.
     */
    default void onConsumeResponse(i_2 billingResult, String purchaseToken) {
    }
}
