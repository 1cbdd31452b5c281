/*
 * Exposes one shared static b0_2 instance, built once with argument 2.
 */
package app.config;

import q6.b0_2;

public abstract class Defaults {
    public static final b0_2 DEFAULT_CONFIG = new b0_2(2);
}
