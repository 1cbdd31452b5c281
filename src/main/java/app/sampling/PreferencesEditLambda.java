/*
 * A suspend lambda that edits one key in a DataStore MutablePreferences and then passes the edited
 * preferences to SessionConfigWriter.applyPreferences. create copies the captured key, new value
 * and writer into each new instance. invoke stores the preferences in L$0, runs the body at once
 * and returns Unit.
 */
package app.sampling;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesEditLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Preferences.Key $key;
    /**
     * A null value here means the key is removed, not stored as null.
     */
    public final Object $newValue;
    public Object L$0;
    public final SessionConfigWriter this$0;

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // These casts throw ClassCastException unless the first argument is a MutablePreferences
        // and the second a Continuation.
        PreferencesEditLambda preferencesEditLambda = (PreferencesEditLambda) create((MutablePreferences) preferences, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        preferencesEditLambda.invokeSuspend(unit);
        return unit;
    }

    public PreferencesEditLambda(Preferences.Key key, SessionConfigWriter sessionConfigWriter, Object newValue, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$newValue = newValue;
        this.$key = key;
        this.this$0 = sessionConfigWriter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object preferences, kotlin.coroutines.Continuation continuation) {
        PreferencesEditLambda preferencesEditLambda = new PreferencesEditLambda(this.$key, this.this$0, this.$newValue, continuation);
        preferencesEditLambda.L$0 = preferences;
        return preferencesEditLambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.L$0;
        Preferences.Key key = this.$key;
        Object newValue = this.$newValue;
        // A non-null value overwrites the key. A null value removes it, so a later read finds no
        // entry.
        if (newValue != null) {
            preferences.getClass();
            Intrinsics.checkNotNullParameter(key, "key");
            preferences.set(key, newValue);
        } else {
            preferences.getClass();
            Intrinsics.checkNotNullParameter(key, "key");
            preferences.remove(key);
        }
        // This runs after the edit, so the writer receives preferences that already include the
        // set or the removal.
        SessionConfigWriter.applyPreferences(this.this$0, preferences);
        return kotlin.Unit.INSTANCE;
    }
}
