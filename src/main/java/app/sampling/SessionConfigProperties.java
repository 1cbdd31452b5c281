package app.sampling;

import qb.t_2;

public final class SessionConfigProperties {
    public static final ub.f_2[] $$delegatedProperties;

    static {
        // A single entry, built once when the class loads. Index 0 is the only valid slot.
        ub.f_2[] properties = new ub.f_2[1];
        qb.m_2 reference = new qb.m_2(SessionConfigProperties.class);
        t_2.a.getClass();
        properties[0] = reference;
        $$delegatedProperties = properties;
    }
}
