/*
 * An abstract base for extensions. It holds the spec, the loader, an alias and the enabled and
 * ready flags, and it lets subclasses bind named handlers to their spec through ExtensionBridge.
 * Initialization runs the subclass's register with the shared static Registrar and then calls
 * markReady, so ready ends up equal to enabled at that moment.
 */
package com.bytedance.hybrid.web.extension;

import com.bytedance.hybrid.web.extension.spec.ExtensionContract;
import com.bytedance.hybrid.web.extension.spec.ExtensionSpec;
import com.bytedance.hybrid.web.extension.host.ExtendableHost;
import com.bytedance.hybrid.web.extension.handler.ExtensionBridge;
import com.bytedance.hybrid.web.extension.handler.ExtensionHandler;

/**
 * {@link BaseExtension}是所有Extension实现的基类，需要实现{@link ExtensionContract}的方法。
 */

@SuppressWarnings("ALL")
public abstract class BaseExtension<T> implements ExtensionContract {

    /**
     * The default registrar adds the extension to the host's extendable context as a one-element
     * array.
     */
    public static class Registrar {
        public void register(ExtendableHost host, BaseExtension extension) {
            host.getExtendableContext().addExtensions(new BaseExtension[]{extension});
        }
    }

    /**
     * A shared, mutable static; replacing it changes the registrar that every later initialization
     * passes to register.
     */
    public static Registrar registrar = new Registrar();

    /**
     * Subclasses do their setup here; it runs before markReady.
     */
    protected abstract void register(Registrar registrar);

    protected ExtensionLoader loader;
    //扩展的配置
    protected ExtensionSpec config;
    //标识是否初始化完成
    private boolean ready;
    //启用状态
    private boolean enabled;
    //是否可以缓存
    private boolean cacheable = true;
    //别名
    private String alias;

    /**
     * Extensions start enabled and with no alias. cacheable defaults to true and has no setter in
     * this class, so isCacheable returns true.
     */
    public BaseExtension() {
        alias = null;
        enabled = true;
    }

    //返回配置扩展ExtensionSpec
    public ExtensionSpec getConfig() {
        return config;
    }

    //配置扩展ExtensionSpec
    public void setConfig(ExtensionSpec config) {
        this.config = config;
    }

    //设置加载器ExtensionLoader
    public void setLoader(ExtensionLoader loader) {
        this.loader = loader;
    }

    //设置扩展的别名
    public void setAlias(String alias) {
        this.alias = alias;
    }

    //设置具体的处理器ExtensionHandler
    protected void addHandler(String methodName, ExtensionHandler handler) {
        // The handler is registered under the config set at the time of the call; calling
        // setConfig later does not move handlers already added.
        ExtensionBridge.registerHandler(this.config, methodName, handler);
    }

    //设置优先级，给具体的处理器ExtensionHandler设置优先级
    protected void addHandler(String methodName, ExtensionHandler handler, int priority) {
        ExtensionBridge.registerHandler(this.config, methodName, handler, priority);
    }

    //设置扩展的状态
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public T getTarget() {
        ExtensionSpec extensionSpec = getConfig();
        // This is an unchecked cast of the spec's target to T; it throws NullPointerException when
        // no config has been set.
        return (T) extensionSpec.getTarget();
    }

    //完成加载的回调
    protected void markReady() {
        // Copies enabled at this moment: a disabled extension does not become ready here, and
        // later setEnabled calls do not update ready.
        ready = enabled;
    }

    //是否可以缓存
    public boolean isCacheable() {
        return cacheable;
    }

    //获取别名
    public String getAlias() {
        return alias;
    }

    //是否设置别名
    public boolean hasAlias() {
        // An empty alias still counts as set; only null means none.
        return alias != null;
    }

    //获取启用状态
    public boolean isEnabled() {
        return enabled;
    }

    //获取是否准备就绪加载完成
    public boolean isReady() {
        return ready;
    }

}
