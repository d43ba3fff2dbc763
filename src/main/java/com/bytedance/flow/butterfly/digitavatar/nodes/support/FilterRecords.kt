package com.bytedance.flow.butterfly.digitavatar.nodes.support

import com.fenleza.business.facescan.api.ScanUploadFilterName
import com.fenleza.business.facescan.api.ScanUploadFilteredReason
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.OutputPort
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCheckRecordItem

/**
 * Build one check record per image for [filteredName]. A record already stored in the image's
 * metadata is reused, otherwise it is computed with [checkValidateInvoker] and stored.
 *
 * [attribute1] The attribute of each image, matched by index.
 * [images] The corresponding input images used in this node.
 * [cacheManager] To load the metadata of each image.
 * [filteredName] [ScanUploadFilterName] of this node, used to find whether current metadata has a record of this node processed.
 * [checkValidateInvoker] To get the filter reason if the item failed the filter, otherwise null.
 */
fun <T> buildTypicalForImageFilterRecords(
    attribute1: List<T>,
    images: List<ImageData2>,
    cacheManager: ImageCacheManager,
    filteredName: ScanUploadFilterName,
    checkValidateInvoker: (T, ClientImageExt) -> ScanUploadFilteredReason?
): List<ImageCheckRecordItem> {
  val records: MutableList<ImageCheckRecordItem> = ArrayList()
  // The loop is driven by attribute1, so images must be at least as long, and any extra images get
  // no record.
  for (i in attribute1.indices) {
    val image = images[i]
    val att = attribute1[i]
    val metadata = cacheManager.getImageMetadata(image)
    var record: ImageCheckRecordItem?
    if (metadata.getCheckRecord(filteredName).also { record = it } != null) {
      records.add(record!!)
      metadata.addCheckRecord(record!!)
    } else {
      // Every image reaching this branch must be a ClientImageExt, or the cast throws
      // ClassCastException.
      val reason: ScanUploadFilteredReason? = checkValidateInvoker(att, image as ClientImageExt)
      // A record passes exactly when the invoker returned no reason.
      record = ImageCheckRecordItem(filteredName, reason == null, reason)
      metadata.addCheckRecord(record)
      records.add(record)
    }
  }
  return records
}

/**
 * Fill output ports from [records]: the images of [input0], whether each record passed,
 * and the name of each filter reason (empty when there is none).
 */
fun fillFilterOutputs(
    records: List<ImageCheckRecordItem>,
    input0: NodeInput<ImageData2>,
    output0: OutputPort<ImageData2>,
    output1: OutputPort<Boolean>,
    output2: OutputPort<String>
) {
  val passedList: MutableList<Boolean> = ArrayList()
  val reasonNames: MutableList<String> = ArrayList()
  for (record in records) {
    passedList.add(record.checkResult)
    // An empty string stands in for a missing reason so the three output lists stay aligned by
    // index.
    reasonNames.add(record.failedReason?.name ?: "")
  }
  output0.values = input0.values
  output1.values = passedList
  output2.values = reasonNames
}

/** The filter nodes' names for the two steps above. */
object FilterRecords {
    fun <T> buildFilterRecords(
        filterInput: List<T>,
        images: List<ImageData2>,
        icm: ImageCacheManager,
        filterName: ScanUploadFilterName,
        filtered: (T, ClientImageExt) -> ScanUploadFilteredReason?
    ): List<ImageCheckRecordItem> = buildTypicalForImageFilterRecords(filterInput, images, icm, filterName, filtered)

    fun writeOutputs(
        records: List<ImageCheckRecordItem>,
        input0: NodeInput<ImageData2>,
        output0: OutputPort<ImageData2>,
        output1: OutputPort<Boolean>,
        output2: OutputPort<String>
    ) = fillFilterOutputs(records, input0, output0, output1, output2)

    fun applyRecords(
        records: List<ImageCheckRecordItem>,
        images: NodeInput<ImageData2>,
        outputImages: OutputPort<ImageData2>,
        originalOutput: OutputPort<Boolean>,
        filteredReasonOutput: OutputPort<String>
    ) = fillFilterOutputs(records, images, outputImages, originalOutput, filteredReasonOutput)
}
