/*
 * Abstract base with no members that serves as the upper bound of MediationAdapter's server
 * parameter type.
 */
package ads.mediation;

@Deprecated
public abstract class MediationServerParameters {
}
