/*
 * Holds a single reflection handle for a property named preferences. As its signature string
 * states, it is read from a Context and typed DataStore.
 */
package app.sampling;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SessionConfigProperties {
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(SessionConfigProperties.class, "preferences", "getPreferences(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        properties[0] = Reflection.property1(reference);
        $$delegatedProperties = properties;
    }
}
