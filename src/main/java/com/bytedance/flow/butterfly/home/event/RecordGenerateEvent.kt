/*
 * Event carrying one nullable work id; equality compares only it.
 */
package com.bytedance.flow.butterfly.home.event

data class RecordGenerateEvent(val workId: Long?)
