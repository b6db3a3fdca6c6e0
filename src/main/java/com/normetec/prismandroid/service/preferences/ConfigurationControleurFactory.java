/*
 * Hands out one ConfigurationControleur, created when this class is initialised, so every caller
 * shares the same instance.
 */
package com.normetec.prismandroid.service.preferences;

public class ConfigurationControleurFactory {

    private static final ConfigurationControleur INSTANCE = new ConfigurationControleur();

    public static ConfigurationControleur getInstance() {
        return INSTANCE;
    }
}
