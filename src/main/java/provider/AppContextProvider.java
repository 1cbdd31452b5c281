/*
 * Both static accessors return the single ConfigManager.INSTANCE; the constructor ignores kind and
 * keeps no state.
 */
package provider;

import config.ConfigManager;

/**
 * Where the code reaches the app's ConfigManager, built by ReaderApp. Firebase's token check keeps
 * one shared instance of it (instance).
 */
public final class AppContextProvider {

    public static AppContextProvider instance;

    public AppContextProvider(int kind) {
    }


    /**
     * Same result as getConfig.
     */
    public static ConfigManager getConfigManager() { return getConfig(); }

    public static ConfigManager getConfig() {
        return ConfigManager.INSTANCE;
    }
}
