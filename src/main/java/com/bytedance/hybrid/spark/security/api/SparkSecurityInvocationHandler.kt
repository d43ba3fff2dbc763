/*
 * Sends each call made on the protocol proxy to every service registered under the interface that
 * declares the called method, and returns the first non-null SparkSecurityResult. The first
 * argument must be a SparkSecurityEvent, which is logged and passed to the reporter with each
 * service's result, cost or exception. A failing service is reported and skipped, so the rest
 * still run. A failure before the loop is reported with a null event and makes the call return
 * null.
 */
package com.bytedance.hybrid.spark.security.api

import android.util.Log
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityService
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * 把一次协议调用分发给声明该方法的服务类下所有已注册的服务，
 * 并返回第一个非空的调用结果。
 */
internal object SparkSecurityInvocationHandler: InvocationHandler {

    private const val TAG = "SparkSecurity"

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        Log.d(TAG, "[ProcessStart:${TAG}#invocation] method: ${method.name}")
        // Checked on every call, so turning enable off stops dispatch at once and every proxied
        // method returns null.
        if ( !SparkSecurityServiceCenter.enable ) {
            Log.d(TAG, "[ProcessEnd:${TAG}#invocation] disable, method: ${method.name}")
            return null
        }
        var globalResult: SparkSecurityResult? = null
        val globalBegin = System.currentTimeMillis()
        try {
            // A null args array throws NullPointerException here, and a first argument that is not
            // an event throws too; both reach the outer catch, so the call returns null after
            // reporting.
            val event: SparkSecurityEvent = args!![0] as? SparkSecurityEvent
                ?: IllegalArgumentException("unexpected argument").let {
                    Log.e(TAG, "[FatalError:${TAG}#${method.name}] ${it.message}")
                    throw it
                }
            (method.declaringClass as? Class<out SparkSecurityService>)?.also { declaringClass ->
                val serviceList = SparkSecurityServiceCenter.getOrCreateServiceSet(declaringClass)
                // The set is backed by ConcurrentHashMap, so the iteration order is not the
                // registration order, and services registered during the loop may or may not be
                // visited.
                serviceList.forEach {
                    Log.d(TAG, "[ProcessStart:${TAG}#${method.name}]")
                    var eachResult: SparkSecurityResult? = null
                    try {
                        val begin = System.currentTimeMillis()
                        val result = method.invoke(it, *args)
                        val cast = result as? SparkSecurityResult
                        // globalResult is set only while it is still null: if the services return
                        // null, Result(true) and Result(false) in that order, the call returns
                        // Result(true), while every result is still logged and reported.
                        eachResult = cast?.also { globalResult ?: run { globalResult = it } }
                        val cost = System.currentTimeMillis() - begin
                        Log.i(TAG, "[KeyInfo:${TAG}#${method.name}] source:${event.source}"
                                + " target:${event.target}"
                                + " channel:${event.channel}"
                                + " need_intercept: ${eachResult?.shouldIntercept.let { when(it) {
                                    true -> "1"
                                    false -> "0"
                                    else -> "null"
                                } }}"
                                + " time_cost:$cost"
                        )
                        SparkSecurityServiceCenter.reportHelper?.reportResult(
                            method.declaringClass as Class<out SparkSecurityService>, method.name, event, eachResult, cost)
                        Log.d(TAG, "[ProcessEnd:${TAG}#${method.name}]")
                    } catch(e: InvocationTargetException) {
                        // The reflective wrapper is unwrapped so the reporter sees the service's
                        // own exception; the loop then moves on to the next service.
                        SparkSecurityServiceCenter.reportHelper?.reportError(
                            method.declaringClass as Class<out SparkSecurityService>, method.name, event, e.targetException?: e)
                        Log.e(TAG, "[FatalError:${TAG}#${method.name}] ${e.targetException.message}")
                    } catch(e: Throwable) {
                        SparkSecurityServiceCenter.reportHelper?.reportError(
                            method.declaringClass as Class<out SparkSecurityService>, method.name, event, e)
                        Log.e(TAG, "[FatalError:${TAG}#${method.name}] ${e.message}")
                    }
                }
            } ?: throw IllegalArgumentException("unmatched clazz and instance")
        } catch(e: InvocationTargetException) {
            // Reached for failures outside the per-service try blocks, such as a bad argument or a
            // rejected declaring class, so no event is passed to the reporter.
            SparkSecurityServiceCenter.reportHelper?.reportError(
                method.declaringClass as Class<out SparkSecurityService>, method.name, null, e.targetException?: e)
            Log.e(TAG, "[FatalError:${TAG}#invocation] ${e.targetException.message}")
        } catch(e: Throwable) {
            SparkSecurityServiceCenter.reportHelper?.reportError(
                method.declaringClass as Class<out SparkSecurityService>, method.name, null, e)
            Log.e(TAG, "[FatalError:${TAG}#invocation] ${e.message}")
        }

        val globalCost = System.currentTimeMillis() - globalBegin
        Log.i(TAG, "[KeyInfo:${TAG}#invocation] costs:$globalCost")
        Log.d(TAG, "[ProcessEnd:${TAG}#invocation]")
        // Null when no service returned a SparkSecurityResult or when setup failed.
        return globalResult
    }
}
