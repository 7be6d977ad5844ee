package app.sessions2;

import l4.k_2;
import l4.r_2;

import r4.c_2;

public final class SessionsSettingsProperties {
    /**
     * Holds exactly one entry, built once when this class loads.
     */
    public static final c_2[] properties;

    static {
        k_2 property = new k_2(SessionsSettingsProperties.class);
        r_2.a.getClass();
        properties = new c_2[]{property};
    }
}
