/*
 * Wraps a FragmentTransaction so that running this Runnable, for example after posting it, commits
 * the transaction synchronously and allows state loss. The commit is bracketed by MethodCollector
 * calls with id 41866.
 */
package com.bytedance.hybrid.spark.page

import androidx.fragment.app.FragmentTransaction
import com.bytedance.frameworks.apm.trace.MethodCollector

internal class CommitTransactionRunnable(private val transaction: FragmentTransaction) : Runnable {
    override fun run() {
        MethodCollector.i(41866)
        transaction.commitNowAllowingStateLoss()
        MethodCollector.o(41866)
    }
}
