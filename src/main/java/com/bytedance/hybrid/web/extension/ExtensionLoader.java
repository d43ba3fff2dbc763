/*
 * Builds and caches extension loaders per load name and extension type. addRegistration records
 * registrations per load name. The first getLoader call for a name and type runs every matching
 * registration against a fresh builder, which sorts extension classes into primary and secondary
 * sets; the resulting loader is cached, and later calls return that same instance. Both static
 * maps are synchronized, and creation uses double-checked locking on the class. Separately, init
 * stores the application context once and creates the logger config that logError and isEnabled
 * read.
 */
package com.bytedance.hybrid.web.extension;

import android.content.Context;
import android.util.Pair;

import com.bytedance.hybrid.web.extension.option.ExtensionOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * {@link ExtensionLoader}提供扩展加载能力。
 */

public class ExtensionLoader {

    public static class ExtensionLoaderBuilder {
        /**
         * Insertion-ordered sets keep classes in registration order and drop duplicates.
         */
        private LinkedHashSet<Class<? extends BaseExtension>> primaryClasses;
        private LinkedHashSet<Class<? extends BaseExtension>> secondaryClasses;
        private LinkedHashSet<ExtensionInstaller> installers;
        private HashMap<Class<? extends BaseExtension>, LinkedHashSet<ExtensionInstaller>> installersByClass;
        private HashSet<ExtensionOptions.ExtensionOption> handlers;

        public interface NameProvider {
            /**
             * 获取加载的name。
             */
            String getName();
        }

        public <T extends ExtensionMarker> ExtensionLoaderBuilder() {
            primaryClasses = new LinkedHashSet<>();
            secondaryClasses = new LinkedHashSet<>();

            installers = new LinkedHashSet<>();
            installersByClass = new HashMap<>();

            handlers = new HashSet<>();
        }

        private <T extends ExtensionMarker> ExtensionLoader createLoader(String name, Class<T> extensionClass) {
            // The loader receives the builder's own collections, not copies, so later changes
            // through the builder would show up in the loader.
            ExtensionLoader loader = new ExtensionLoader(name, extensionClass, primaryClasses, secondaryClasses);
            loader.installers = installers;
            loader.installersByClass = installersByClass;
            loader.handlers = handlers;

            return loader;
        }

        /**
         * 添加扩展类，按其类型归入主扩展或副扩展。
         */
        public ExtensionLoaderBuilder addExtension(Class<? extends BaseExtension> extensionClass) {
            if (extensionClass == null) {
                return this;
            }

            LinkedHashSet<Class<? extends BaseExtension>> theClasses;
            // A class implementing both marker types goes to primary because Primary is checked
            // first. One implementing neither throws Error, which catch blocks for Exception do
            // not catch.
            if (ExtensionType.Primary.class.isAssignableFrom(extensionClass)) {
                theClasses = primaryClasses;
            } else if (ExtensionType.Secondary.class.isAssignableFrom(extensionClass)) {
                theClasses = secondaryClasses;
            } else {
                throw new Error();
            }

            theClasses.add(extensionClass);

            return this;
        }
    }

    public static abstract class ExtensionRegistration {
        protected abstract void registerExtensions(ExtensionLoaderBuilder builder);

        /**
         * Set to the requested type only while registerExtensions runs, and reset to null
         * afterwards.
         */
        private Class extensionClass;
    }

    /**
     * Maps a load name to its list of (extension type, registration) pairs, in the order they were
     * added.
     */
    private static Map<String, List<Pair<Class<? extends ExtensionMarker>, ExtensionRegistration>>> registrations = Collections.synchronizedMap(new HashMap<String, List<Pair<Class<? extends ExtensionMarker>, ExtensionRegistration>>>());
    /**
     * Maps a load name to an inner map from extension type to cached loader; the inner map is a
     * Hashtable, so lookups made outside the lock are still synchronized.
     */
    private static Map<String, Map<Class<? extends ExtensionMarker>, ExtensionLoader>> loadersByName = Collections.synchronizedMap(new HashMap<String, Map<Class<? extends ExtensionMarker>, ExtensionLoader>>());

    /**
     * 获取指定load name下的加载器。
     *
     * @param loadName Host容器标识。
     * @param type     加载的Extension类型。
     * @return 对应的加载器，未注册时返回null。
     */
    public static ExtensionLoader getLoader(String loadName, Class<? extends ExtensionMarker> type) {
        //noinspection ConstantConditions
        Map<Class<? extends ExtensionMarker>, ExtensionLoader> loaderByClass = loadersByName.get(loadName);
        // Double-checked creation of the per-name map: the unlocked read is the fast path, and the
        // locked re-read ensures one map per name.
        if (loaderByClass == null) {
            synchronized (ExtensionLoader.class) {
                loaderByClass = loadersByName.get(loadName);
                if (loaderByClass == null) {
                    loaderByClass = new Hashtable<>();
                    loadersByName.put(loadName, loaderByClass);
                }
            }
        }

        ExtensionLoader loader = loaderByClass.get(type);
        if (loader != null) {
            return loader;
        }

        // Loader construction happens under the lock, so only one loader per name and type is
        // created and cached.
        synchronized (ExtensionLoader.class) {
            loader = loaderByClass.get(type);
            if (loader != null) {
                return loader;
            }

            ExtensionLoaderBuilder builder = new ExtensionLoaderBuilder();
            //noinspection ConstantConditions
            List<Pair<Class<? extends ExtensionMarker>, ExtensionRegistration>> registrationList = registrations.get(loadName);
            // A load name with no registrations returns null and caches nothing, so a later call
            // tries again. A name with registrations but none for this type still gets a cached
            // loader with empty class sets.
            if (registrationList == null) {
                return null;
            }

            for (Pair<Class<? extends ExtensionMarker>, ExtensionRegistration> pair : registrationList) {
                // Types match by exact class equality, not by assignability.
                if (!pair.first.equals(type)) {
                    continue;
                }

                ExtensionRegistration registration = pair.second;

                registration.extensionClass = type;
                registration.registerExtensions(builder);
                registration.extensionClass = null;
            }

            // Example: a load name with two registrations for type A and one for type B; getLoader
            // for A runs the two A registrations in list order and caches the result under A only.
            loader = builder.createLoader(loadName, type);
            loaderByClass.put(type, loader);
        }

        return loader;
    }


    public interface ExtensionInstaller {
        void install(BaseExtension extension);
    }

    private String name;
    //扩展类型
    private Class<? extends ExtensionMarker> extensionClass;
    public LinkedHashSet<Class<? extends BaseExtension>> primaryClasses;
    public LinkedHashSet<Class<? extends BaseExtension>> secondaryClasses;
    public LinkedHashSet<ExtensionInstaller> installers;
    public HashMap<Class<? extends BaseExtension>, LinkedHashSet<ExtensionInstaller>> installersByClass;
    public HashSet<ExtensionOptions.ExtensionOption> handlers;

    private <T extends ExtensionMarker> ExtensionLoader(String name, Class<T> extensionClass, LinkedHashSet<Class<? extends BaseExtension>> primaryClasses, LinkedHashSet<Class<? extends BaseExtension>> secondaryClasses) {
        this.name = name;
        this.extensionClass = extensionClass;

        this.primaryClasses = primaryClasses;
        this.secondaryClasses = secondaryClasses;
    }

    private static Context appContext;
    private static LoggerConfig config;

    public static class LoggerConfig {
        private ErrorLogger logger;
        private boolean debug;
    }

    /**
     * Only the first call takes effect; later calls keep the first application context and logger
     * config.
     */
    public static void init(Context context) {
        //避免重复初始化
        if (appContext != null) {
            return;
        }

        // The application context is stored rather than the context passed in, so an activity
        // passed here is not retained.
        appContext = context.getApplicationContext();

        // A fresh config has no logger and debug set to false, so logError does nothing and
        // isEnabled returns false until those fields are set.
        config = new LoggerConfig();
    }

    public interface ErrorLogger {
        void log(String logTag, Throwable throwable);
    }

    public Class<? extends ExtensionMarker> getExtensionClass() {
        return extensionClass;
    }

    public static <T extends ExtensionMarker> void addRegistration(String loadName, Class<T> extensionClass, ExtensionRegistration registration) {

        // Same double-checked creation as in getLoader, here for a load name's registration list.
        List<Pair<Class<? extends ExtensionMarker>, ExtensionRegistration>> registrationList = registrations.get(loadName);
        if (registrationList == null) {
            synchronized (ExtensionLoader.class) {
                registrationList = registrations.get(loadName);
                if (registrationList == null) {
                    registrationList = new ArrayList<>();
                    registrations.put(loadName, registrationList);
                }
            }
        }

        Pair<Class<? extends ExtensionMarker>, ExtensionRegistration> pair = new Pair<Class<? extends ExtensionMarker>, ExtensionRegistration>(extensionClass, registration);

        // The list is a plain ArrayList, so it is appended under the same class lock that
        // getLoader holds while iterating it. Registrations added after a loader for that name and
        // type is cached do not reach that loader.
        synchronized (ExtensionLoader.class) {
            registrationList.add(pair);
        }
    }

    //记录日志
    public static void logError(String errorMessage, Throwable throwable) {
        // Before init, or while no logger is set, errors are dropped.
        if (config == null || config.logger == null) {
            return;
        }
        config.logger.log(errorMessage, throwable);
    }

    public static boolean isEnabled() {
        // Requires init to have run: config is null before that, and reading debug would throw
        // NullPointerException.
        return config.debug;
    }
}
