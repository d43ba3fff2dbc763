/*
 * Builds a Config with only default values, used as the fallback.
 */
package com.fenleza.business.profile.record.utils

class ConfigFactory {
    fun createDefault() : Config {
        return Config()
    }
}
