/*
 * Receives the outcome of a resource request. On success, the response is cast to String and
 * stored in the shared AtomicReference for the caller to read. On failure, only an error naming
 * the URL is logged through the loader, and the reference keeps its previous value.
 */
package app.ads.tasks;

import app.ads.network.ResponseCallback;

import java.util.concurrent.atomic.AtomicReference;

public class ResourceLoadCallback implements ResponseCallback
{
    public final AtomicReference<String> resultRef;
    public final String resourceUrl;
    public final TimedTaskEntry loader;

    public ResourceLoadCallback(TimedTaskEntry loader, AtomicReference<String> resultRef, String resourceUrl) {
        this.loader = loader;
        this.resultRef = resultRef;
        this.resourceUrl = resourceUrl;
    }

    @Override
    public void onSuccess(Object response, int responseCode) {
        resultRef.set( (String) response );
    }

    @Override
    public void onFailure(int errorCode) {
        loader.logError( "Failed to load resource from '" + resourceUrl + "'" );
    }
}
