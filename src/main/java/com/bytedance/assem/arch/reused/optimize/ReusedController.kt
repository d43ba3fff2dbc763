package com.bytedance.assem.arch.reused.optimize

/**
 * Marks the owner of reused subscriptions: deliveries are shared per lifecycle owner and controller.
 */
interface ReusedController
