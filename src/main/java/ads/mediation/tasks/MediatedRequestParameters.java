/*
 * String extras for a mediated ad request, assembled through the nested Builder. The Builder can
 * start from another instance's extras, then add or remove keys before build. The constructor
 * copies the builder's Bundle, so later builder changes do not reach a built instance.
 */
package ads.mediation.tasks;

import android.os.Bundle;

import java.util.Iterator;

public class MediatedRequestParameters {

	public final Bundle extraParameters;

	public MediatedRequestParameters(final Builder builder, final MediatedRequestBase base) {
		extraParameters = new Bundle(builder.extras);
	}


	@Override
	public String toString() {

		StringBuilder result = new StringBuilder();
		result.append("MediatedRequestParameters{").append("extraParameters=").append(extraParameters).append('}');

		return result.toString();
	}

	public static class Builder {

		public final Bundle extras;

		public Builder(final MediatedRequestParameters mediatedRequestParameters) {
			this.extras = new Bundle();

			// Copy the extras of an existing instance, if any
			if (mediatedRequestParameters != null) {
				String key;
				// The update clause runs putExtra after each key is read, so every key is copied
				// with its getString value.
				for (final Iterator<String> keyIter = mediatedRequestParameters.extraParameters.keySet().iterator(); keyIter.hasNext(); putExtra(key, mediatedRequestParameters.extraParameters.getString(key))) {
					key = keyIter.next();
				}
			}
		}

		public Builder removeExtra(final String key) {
			this.extras.remove(key);
			return this;
		}

		public Builder putExtra(final String key, final String value) {
			// A null key is rejected with IllegalArgumentException. A null value is stored as is.
			if (key != null) {
				this.extras.putString(key, value);
				return this;
			} else {
				throw new IllegalArgumentException("No key specified");
			}
		}

		public MediatedRequestParameters build() {
			return new MediatedRequestParameters(this, null);
		}
	}
}
