package com.bytedance.lynx.hybrid.lite

import com.bytedance.lynx.hybrid.resource.ResourceReporter
import com.zenlafen.tasm.TemplateData

import kotlinx.coroutines.bg
import kotlinx.coroutines.j

internal class LiteLynxKitView {
  /**
   * Loads the template with the merged init data. Deferred init data is either
   * awaited before loading or applied as an update after loading.
   */
  inner class LoadTask(
    private val startTime: Long,
    private val bytes: ByteArray,
    private val templateName: String
  ) : Runnable {
    @Suppress("DEPRECATION")
    override fun run() {
      // Reports the time from task creation to the start of this run.
      ResourceReporter.reportLoadDelay(hybridContext, System.currentTimeMillis() - startTime)
      val startTimeStamp = System.currentTimeMillis()
      val templateCache = initParams?.deferredTemplateData
      // Data is merged in this order: init data, then raw context data, then the update holder's
      // data.
      val updateData = mergeTemplateDataOf(mutableMapOf<String, TemplateData>(), initParams?.initTemplateData)
      val rawData = hybridContext.rawData
      rawData?.let {
        TemplateData.a(it)?.run {
          mergeTemplateDataOf(updateData, this)
          g()
        }
      }
      val updateDataHolder = initParams?.updateDataHolder
      val data = updateDataHolder?.data
      mergeTemplateDataOf(updateData, data)
      // With no deferred data, or when h() is true, the template loads at once with what has been
      // merged so far.
      if (templateCache == null || templateCache.h()) {
        loadTemplateOf(bytes, updateData, templateName, startTimeStamp)
        clearLoadedTemplates()
        return
      }
      if (templateCache.g()) {
        // Deferred data is ready: wait for it, then load once with everything merged
        j.a(scopeOf(), bg.c()) {
          val cachedData = templateCache.await()
          mergeTemplateDataOf(updateData, cachedData)
          loadTemplateOf(bytes, updateData, templateName, startTimeStamp)
          clearLoadedTemplates()
        }
      } else {
        loadTemplateOf(bytes, updateData, templateName, startTimeStamp)
        // Load now and push the deferred data as an update when it arrives
        j.a(scopeOf()) {
          val cachedData = templateCache.await()
          cachedData?.let {
            // Rebuilds the update from the deferred data plus the loaded templates' data, then
            // sends each entry as an update.
            updateData.clear()
            mergeTemplateDataOf(updateData, cachedData)
            getLoadedTemplates().values.forEach {
              mergeTemplateDataOf(updateData, it)
            }
            updateData.values.forEach {
              it.k()
              superUpdateDataOf(it)
            }
          }
          // Runs even when the deferred data is null.
          clearLoadedTemplates()
        }
      }
    }
  }

  private object EmptyHeadersProvider : () -> Map<String, List<String>> {
    override fun invoke(): Map<String, List<String>> {
      return mutableMapOf()
    }
  }
}
