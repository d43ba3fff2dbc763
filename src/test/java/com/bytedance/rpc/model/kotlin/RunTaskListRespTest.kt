/*
 * Parses a one-entry datasets array with Gson into RunTaskListResp and expects the JSON key
 * dataset_name to come through as datasetName.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class RunTaskListRespTest {

    @Test
    fun aDatasetKeepsItsName() {
        val resp = Gson().fromJson("""{"datasets":[{"dataset_id":3,"dataset_name":"portraits"}]}""", RunTaskListResp::class.java)
        assertEquals("portraits", resp.datasets[0].datasetName)
    }
}
