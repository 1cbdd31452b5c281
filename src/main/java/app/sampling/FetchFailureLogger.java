package app.sampling;

import android.util.Log;

/**
 * Logs a fetch error under the tag SessionConfigFetcher. The message arrives as the first, String
 * argument.
 */
public final class FetchFailureLogger extends ib.i_2 implements pb.p_2 {
    public Object L$0;

    @Override
    public final Object g(Object obj, Object obj2) {
        // The first argument must be a String and the second a gb.e_2, or the casts throw
        // ClassCastException.
        FetchFailureLogger fetchFailureLogger = (FetchFailureLogger) n((String) obj, (gb.e_2) obj2);
        db.n_2 unit = db.n_2.a;
        fetchFailureLogger.p(unit);
        return unit;
    }

    public FetchFailureLogger(int arity, gb.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final gb.e_2 n(Object obj, gb.e_2 continuation) {
        FetchFailureLogger fetchFailureLogger = new FetchFailureLogger(2, continuation);
        // Holds the message until p runs and casts it back to String.
        fetchFailureLogger.L$0 = obj;
        return fetchFailureLogger;
    }

    @Override
    public final Object p(Object obj) {
        hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
        r.c_2.F(obj);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.L$0));
        return db.n_2.a;
    }
}
