/*
 * Contract for an adapter that can be destroyed and that reports the runtime classes of its two
 * parameter types.
 */
package ads.mediation;

@Deprecated
public interface MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends MediationServerParameters> {
    void destroy();
    Class<ADDITIONAL_PARAMETERS> getAdditionalParametersType();
    Class<SERVER_PARAMETERS> getServerParametersType();
}
