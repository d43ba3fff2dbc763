/*
 * Builds server-style workflow JSON by hand and runs it through WorkflowExecutionManager.
 * floatNode makes a provider node with one linked output, and workflow wraps the nodes in the
 * envelope the manager reads. The manager is given the workflow through removeNode, then started,
 * and an Ends listener's latch lets the test wait for either the reset or the error that ends the
 * run. The second test skips the manager and evaluates one BFNodeSimilarityVerifyImpl directly,
 * against images made by an ImageCacheManager that is placed in the node's WorkflowContext.
 */
package com.bytedance.flow.butterfly.digitavatar

import android.net.Uri
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.BaseNodeImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.NoOpWorkflowListener
import com.bytedance.flow.butterfly.digitavatar.nodes.NumLogicComparatorNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowExecutionManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.BFImageType
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageSource
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeSimilarityVerifyImpl
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A workflow that the server sends runs node by node: each node is made for its type, its inputs take the values of
 * the outputs they are linked to, and the listeners hear the end; a node type the app has no implementation for
 * fails the workflow.
 */
@RunWith(RobolectricTestRunner::class)
class WorkflowRunTest {

    /**
     * A BFNodeFloatProvider with no inputs and one FLOAT output whose links list holds link. Its
     * value sits in widgets_values as a double.
     */
    private fun floatNode(id: String, link: String, value: Float) = JSONObject()
        .put("id", id).put("type", "BFNodeFloatProvider").put("order", 0).put("inputs", JSONArray())
        .put("outputs", JSONArray().put(JSONObject().put("name", "FLOAT").put("type", "FLOAT").put("links", JSONArray().put(link))))
        .put("widgets_values", JSONArray().put(value.toDouble()))

    /**
     * last_node_id is the node count, and last_link_id is fixed at 2 to match the two links of the
     * first test. workflow_structure is stored as JSON text, not as a nested object.
     */
    private fun workflow(vararg nodes: JSONObject): String {
        val structure = JSONObject().put("nodes", JSONArray(nodes.toList())).put("last_node_id", nodes.size)
            .put("last_link_id", 2).put("version", 0.4)
        return JSONObject().put("execution_id", "1").put("workflow_id", "w").put("prompt_id", "p")
            .put("workflow_structure", structure.toString()).toString()
    }

    /**
     * A listener that ends the wait on either outcome: onReset counts the latch down with error
     * left null, and onError stores the throwable first.
     */
    private class Ends : NoOpWorkflowListener() {
        val done = CountDownLatch(1)
        var error: Throwable? = null
        override fun onReset() = done.countDown()
        override fun onError(throwable: Throwable) {
            error = throwable
            done.countDown()
        }
    }

    @Test
    fun linkedNodesRunAndAnUnknownTypeFails() {
        // Inputs a and b follow links 1 and 2, so they take 5 and 3 from the two float nodes; the
        // widget expression a > b then gives 5 > 3, which is true.
        val comparator = JSONObject().put("id", "3").put("type", "BFNodeNumLogicComparator").put("order", 2)
            .put("inputs", JSONArray()
                .put(JSONObject().put("name", "a").put("type", "INT,FLOAT").put("link", "1"))
                .put(JSONObject().put("name", "b").put("type", "INT,FLOAT").put("link", "2")))
            .put("outputs", JSONArray().put(JSONObject().put("name", "BOOLEAN").put("type", "BOOLEAN").put("links", JSONArray())))
            .put("widgets_values", JSONArray().put("a > b"))
        val manager = WorkflowExecutionManager()
        val ends = Ends()
        manager.addListener(ends)
        // The three nodes are handed over in one workflow; the comparator's order of 2 is above
        // the providers' 0.
        manager.removeNode(workflow(floatNode("1", "1", 5f), floatNode("2", "2", 3f), comparator))
        manager.startWorkflow()
        // The message names the failure if neither onReset nor onError arrives within 20 seconds.
        assertTrue("the workflow did not end", ends.done.await(20, TimeUnit.SECONDS))
        assertEquals(null, ends.error)
        // Exactly one comparator node is expected among the manager's nodes; its single output
        // value is checked after its state.
        val compare = manager.getNodes().filterIsInstance<NumLogicComparatorNode>().single()
        assertEquals(BaseNodeImpl.NodeState.COMPLETED, compare.state)
        assertEquals(listOf(true), compare.output0.values)

        val unknown = WorkflowExecutionManager()
        val failed = Ends()
        unknown.addListener(failed)
        // floatNode is copied through its text, so the type can be replaced on a fresh object that
        // names a node type with no implementation.
        unknown.removeNode(workflow(JSONObject(floatNode("1", "1", 1f).toString()).put("type", "BFNodeNotInTheApp")))
        unknown.startWorkflow()
        assertTrue(failed.done.await(20, TimeUnit.SECONDS))
        // The run ends in onError with a WorkflowException; the message shows what arrived
        // instead.
        assertTrue(failed.error.toString(), failed.error is WorkflowException)
    }

    @Test
    fun theSimilarityCheckKeepsTheMainImageOfAnEarlierRun() {
        val cache = ImageCacheManager()
        val context = WorkflowContext().apply { put(ImageCacheManager::class.java, cache) }
        // Three selected photos with score lists [1, 0], [0, 1] and [0, 1], made by the same cache
        // that the context holds.
        val images = listOf(listOf(1f, 0f), listOf(0f, 1f), listOf(0f, 1f)).mapIndexed { i, scores ->
            cache.createImageMetadata(Uri.parse("file:///photo$i.jpg"), BFImageType.ORIGINAL_IMAGE, ImageSource.PHOTO_UPDATE)
                .apply { selected = true; scoreList = scores }
        }
        // The first photo was picked and validated by an earlier run.
        images[0].validated = true
        // The node's only widget value is 0.35, and its context is the one holding the cache
        // above.
        val node = BFNodeSimilarityVerifyImpl(ComfyNode("1", "BFNodeSimilarityVerify", 0, null, null, listOf(0.35)), context)
        // Each metadata's current client image becomes an input value; the !! throws if one has
        // none.
        node.input0.values = images.map { it.getCurrentClientImage()!! }
        node.evaluate()
        assertEquals(BaseNodeImpl.NodeState.COMPLETED, node.state)
        // The earlier run's main image, marked validated, must still pass its own check.
        assertTrue("the main image failed its own check", images[0].allPassed)
        // Photo 1 has scores [0, 1], the opposite of the main image's [1, 0], and must not pass.
        assertFalse("a photo unlike the main image passed", images[1].allPassed)
    }
}
