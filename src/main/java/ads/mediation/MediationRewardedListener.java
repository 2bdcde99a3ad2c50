/*
 * Marker interface with no methods, marked deprecated.
 */
package ads.mediation;

@Deprecated
public interface MediationRewardedListener {
}
