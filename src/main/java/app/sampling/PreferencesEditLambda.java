package app.sampling;

import o5.s5_2;

/**
 * Inside a preferences edit, sets or removes one key, then hands the edited preferences to
 * SessionConfigWriter.applyPreferences.
 */
public final class PreferencesEditLambda extends ib.i_2 implements pb.p_2 {
    public final j1.f_2 $key;
    public final Object $newValue;
    public Object L$0;
    public final SessionConfigWriter this$0;

    @Override
    public final Object g(Object obj, Object obj2) {
        PreferencesEditLambda preferencesEditLambda = (PreferencesEditLambda) n((j1.b_2) obj, (gb.e_2) obj2);
        db.n_2 unit = db.n_2.a;
        preferencesEditLambda.p(unit);
        return unit;
    }

    public PreferencesEditLambda(j1.f_2 key, SessionConfigWriter sessionConfigWriter, Object obj, gb.e_2 continuation) {
        super(2, continuation);
        this.$newValue = obj;
        this.$key = key;
        this.this$0 = sessionConfigWriter;
    }

    @Override
    public final gb.e_2 n(Object obj, gb.e_2 continuation) {
        PreferencesEditLambda preferencesEditLambda = new PreferencesEditLambda(this.$key, this.this$0, this.$newValue, continuation);
        // Each invocation gets a fresh instance bound to the preferences object it was given.
        preferencesEditLambda.L$0 = obj;
        return preferencesEditLambda;
    }

    @Override
    public final Object p(Object obj) {
        hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
        r.c_2.F(obj);
        j1.b_2 preferences = (j1.b_2) this.L$0;
        j1.f_2 key = this.$key;
        Object obj2 = this.$newValue;
        // A null newValue removes the key instead of storing null.
        if (obj2 != null) {
            preferences.getClass();
            s5_2.j(key, "key");
            preferences.c(key, obj2);
        } else {
            preferences.getClass();
            s5_2.j(key, "key");
            preferences.b();
            preferences.a.remove(key);
        }
        // Runs after both branches, so a removal is applied just like a write.
        SessionConfigWriter.applyPreferences(this.this$0, preferences);
        return db.n_2.a;
    }
}
