/*
 * Immutable error value that pairs a numeric code with a message passed through
 * AdapterUtils.Strings.sanitize. EMPTY is one shared instance with code 0.
 */
package ads.mediation.tasks;

import app.ads.core.sdk.AdapterUtils;

public class AdError {

	public static final AdError EMPTY = new AdError(0);

	public final int errorCode;
	public final String errorMessage;


	public AdError(final int errorCode) {
		this.errorCode = errorCode;
		this.errorMessage = AdapterUtils.Strings.sanitize("");
	}

	public AdError(final int errorCode, final String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = AdapterUtils.Strings.sanitize(errorMessage);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String toString() {

		StringBuilder result = new StringBuilder();
		// With code 204 and a sanitized message m, this gives MaxError{errorCode=204,
		// errorMessage='m'}.
		result.append("MaxError{").append("errorCode=").append(getErrorCode()).append(", errorMessage='").append(getErrorMessage()).append('\'').append('}');

		return result.toString();
	}

}
