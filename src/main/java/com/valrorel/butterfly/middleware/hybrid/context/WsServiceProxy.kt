/*
 * Empty marker interface returned, possibly null, by ByteSyncContext.wsServiceProxy.
 */
package com.valrorel.butterfly.middleware.hybrid.context

interface WsServiceProxy {}
