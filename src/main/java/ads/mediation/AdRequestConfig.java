/*
 * Carries the location for an ad request, set once in the constructor and exposed as a final
 * public field.
 */
package ads.mediation;

import android.location.Location;

import ads.model.Gender;

import java.util.Date;
import java.util.Set;

@Deprecated
public class AdRequestConfig {

    public final Location location;

    public AdRequestConfig(Date birthday, Gender gender, Set<String> keywords, boolean shouldRequestTestAds, Location location) {

        this.location = location;
    }


}
