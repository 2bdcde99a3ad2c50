/* Stand-in for Play billing's BillingClientStateListener. */
package e.a.a.a;

public interface g_2 {
    /** Setup finished with the given result. */
    void l(i_2 billingResult);

    /**
     * Empty default here; in Play billing this method is abstract.
     */
    default void onBillingServiceDisconnected() {
    }
}
