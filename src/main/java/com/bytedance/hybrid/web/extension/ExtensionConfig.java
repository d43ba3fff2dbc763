/*
 * Collects what is needed to register a group of extensions: an optional main extension plus an
 * ordered, duplicate-free set of secondary extension classes, each optionally paired with an
 * installer. The builder writes straight into one config instance, and build returns that same
 * instance, so builder calls made after build still change the returned config.
 */
package com.bytedance.hybrid.web.extension;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * {@link ExtensionConfig}集合注册一个扩展所需的配置信息（如主/副扩展等）。
 */

@SuppressWarnings("WeakerAccess")
public class ExtensionConfig {

    public static class ExtensionConfigBuilder {
        ExtensionConfig config;

        public ExtensionConfigBuilder() {
            config = new ExtensionConfig();
        }

        /**
         * 设置主扩展。
         */
        public ExtensionConfigBuilder setMainExtension(MetricParser extension) {
            // Null is accepted and clears a main extension set earlier.
            config.mainExtension = extension;

            return this;
        }

        /**
         * 添加副扩展。
         */
        public ExtensionConfigBuilder addExtension(Class<? extends BaseExtension> extensionClass) {
            // Null classes are ignored; re-adding a class keeps its first insertion position.
            if (extensionClass == null) {
                return this;
            }
            config.extensionClasses.add(extensionClass);

            return this;
        }

        /**
         * 添加副扩展，并为新增扩展类注册安装器。
         */
        public ExtensionConfigBuilder addExtensionWithInstaller(Class<? extends BaseExtension> extensionClass, ExtensionLoader.ExtensionInstaller installer) {
            if (extensionClass == null) {
                return this;
            }
            config.extensionClasses.add(extensionClass);

            // The map is created lazily, so getInstallerByClass returns null until an installer
            // has been added.
            if (config.installerByClass == null) {
                config.installerByClass = new HashMap<>();
            }
            // A later installer for the same class replaces the earlier one; a null installer is
            // stored as given.
            config.installerByClass.put(extensionClass, installer);

            return this;
        }

        public ExtensionConfig build() {
            return config;
        }
    }

    private ExtensionConfig() {
        extensionClasses = new LinkedHashSet<>();
    }

    private MetricParser mainExtension;
    private Class<? extends MetricParser> mainExtensionClass;

    private Set<Class<? extends BaseExtension>> extensionClasses;
    private Set<ExtensionLoader.ExtensionInstaller> installers;
    private HashMap<Class<? extends BaseExtension>, ExtensionLoader.ExtensionInstaller> installerByClass;

    public MetricParser getMainExtension() {
        return mainExtension;
    }

    public Class<? extends MetricParser> getMainExtensionClass() {
        return mainExtensionClass;
    }

    /**
     * 获取副扩展类集合。
     */
    public Set<Class<? extends BaseExtension>> getExtensionClasses() {
        // Returns the live set, not a copy, so changes made by callers affect this config.
        return extensionClasses;
    }

    public Set<ExtensionLoader.ExtensionInstaller> getInstallers() {
        return installers;
    }

    /**
     * 获取副扩展类-扩展安装器映射。
     *
     * @return Map，key值为扩展类，value值为对应扩展的安装器。
     */
    public HashMap<Class<? extends BaseExtension>, ExtensionLoader.ExtensionInstaller> getInstallerByClass() {
        return installerByClass;
    }
}
