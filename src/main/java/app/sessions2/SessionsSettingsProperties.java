/*
 * Holds the reflection metadata for the dataStore property read through getDataStore(Context), as
 * a one-element array built once when the class loads.
 */
package app.sessions2;

import kotlin.jvm.internal.PropertyReference2Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class SessionsSettingsProperties {
    public static final KProperty[] properties;

    static {
        PropertyReference2Impl property = new PropertyReference2Impl(SessionsSettingsProperties.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        properties = new KProperty[]{Reflection.property2(property)};
    }
}
