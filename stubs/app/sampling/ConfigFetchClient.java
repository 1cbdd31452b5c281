// Stand-in for Firebase Sessions' RemoteSettingsFetcher. The settings server can't be reached from
// here, so every fetch reports its failure to the given handler.
package app.sampling;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ConfigFetchClient {
    public final Object appInfo;
    public final CoroutineContext blockingDispatcher;

    public ConfigFetchClient(Object appInfo, CoroutineContext blockingDispatcher) {
        this.appInfo = appInfo;
        this.blockingDispatcher = blockingDispatcher;
    }

    /**
     * Fails at once with no request, where the Firebase Sessions fetcher queries the server first.
     */
    public Object doConfigFetch(Function2 onFailure, Continuation continuation) {
        return onFailure.invoke("no settings server is reachable", continuation);
    }
}
