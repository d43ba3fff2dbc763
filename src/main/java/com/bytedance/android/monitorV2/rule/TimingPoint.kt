/*
 * Holds one named timestamp and message, with its qualified name and namespace name fixed when
 * created.
 */
package com.bytedance.android.monitorV2.rule

class TimingPoint(ns: TimingNamespace, val name: String, val message: String = "",
                  var timestamp: Long = System.currentTimeMillis(),
                  val qualifiedName: String = ns.qualifiedName + TimingNamespace.separator + name,
                  val belongingNsQualifiedName: String = ns.qualifiedName)
