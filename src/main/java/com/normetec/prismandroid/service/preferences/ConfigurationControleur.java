/*
 * Reads the "debug" preference through PrismUtils, defaulting to false. It needs PrismUtils'
 * context to be set first.
 */
package com.normetec.prismandroid.service.preferences;

import com.normetec.prismandroid.vue.util.PrismUtils;

public class ConfigurationControleur {

    public boolean getDebug() {
        return PrismUtils.getBooleanConfig("debug", false);
    }
}
