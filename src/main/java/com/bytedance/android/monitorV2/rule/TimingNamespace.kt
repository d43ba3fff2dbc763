/*
 * Keeps a tree of namespaces, each holding named timing points, attributes and child namespaces.
 * Every node created through lookups shares one root, and rooted lookups start there. Dotted paths
 * are split on ".", and each namespace segment is lowercased and stripped of whitespace before
 * matching or creating a child. Points can be stamped, searched by time, merged from another tree
 * and exported as nested JSON.
 */
package com.bytedance.android.monitorV2.rule

import com.bytedance.android.monitorV2.logger.ApmLogger
import org.json.JSONException
import org.json.JSONObject

class TimingNamespace(name: String = "", parentNs: TimingNamespace? = null, root: TimingNamespace? = null) {

    /**
     * The root refers to itself; nodes created by resolveNamespace receive this node's root, so
     * the whole tree shares one.
     */
    val parent: TimingNamespace = root ?: this
    private val children: MutableMap<String, TimingNamespace> = HashMap()
    val points: MutableMap<String, TimingPoint> = HashMap()
    private val attributes: MutableMap<String, Any> = HashMap()
    /**
     * A blank parent name is skipped, so a child "page" of an unnamed root is "page", and its
     * child "view" is "page.view".
     */
    val qualifiedName: String = if (parentNs == null || parentNs.qualifiedName.isNullOrBlank()) {
        name ?: ""
    } else {
        (parentNs.qualifiedName + separator + name)
    }

    companion object {
        val separator: String = "."
        /**
         * A shared sentinel that non-creating lookups return on a miss; findPoint compares against
         * it by equality.
         */
        val unknownNamespace: TimingNamespace = TimingNamespace("UNKNOWN")
        val resetKey = "__reset"

        /** The path that findNamespaceFromParent resolves to the root itself. */
        val rootPath: String? = null

        /** What a lookup that may not create gives for a namespace that is missing. */
        fun defaultNamespace(): TimingNamespace = unknownNamespace

        /** The namespace of a container's view under a page's namespaces. */
        fun getViewName(): String = "view"
    }

    fun findNamespaceFromParent(path: String?, isCreateIfMissing: Boolean = true): TimingNamespace {
        return if (path == null) {
            // A null path reaches resolveNamespace as a null list, which returns the root itself.
            parent.findOrCreateNamespace(null, isCreateIfMissing)
        } else {
            parent.findOrCreateNamespace(path.trim(), isCreateIfMissing)
        }
    }

    fun findPoint(path: String): TimingPoint? {
        if (path.isBlank())
            return null
        val paths = path.split(separator)
        // "a.b.c" looks up namespaces ["a","b"] and leaf "c"; a bare "c" looks in this namespace.
        val parentPaths = if (paths.size > 1) paths.subList(0, paths.size - 1) else listOf<String>()
        val leaf = paths.lastOrNull() ?: ""
        val ns = resolveNamespace(this, parentPaths, false)
        // The leaf is matched as written, unlike the namespace segments, which are normalized.
        return if (ns == unknownNamespace || leaf.isBlank())
            null
        else
            ns.points[leaf]
    }

    fun findOrCreateNamespace(path: String?, isCreateIfMissing: Boolean = true): TimingNamespace {
        val paths = path?.split(separator)
        return resolveNamespace(this, paths, isCreateIfMissing)
    }

    fun markPoint(pointName: String, timestamp: Long?): TimingNamespace {
        // Blank names and null or non-positive timestamps are ignored, and an existing point's
        // message is carried over.
        if (!pointName.isNullOrBlank() && timestamp != null && timestamp > 0) {
            val pointMsg = points[pointName]?.message ?: ""
            points[pointName] = TimingPoint(this, pointName, pointMsg, timestamp)
        }
        return this
    }

    fun addPoint(nameOrRelativeQualifiedName: String, description: String = ""): TimingNamespace {
        val paths = nameOrRelativeQualifiedName.split(separator)
        // Intermediate namespaces are created, but this namespace is returned rather than the
        // leaf's.
        if (paths.size > 1) {
            val leafName = paths.last()
            val ns = resolveNamespace(this, paths.subList(0, paths.size - 1), true)
            ns.addPoint(leafName, description)
            return this
        }

        if (points.containsKey(nameOrRelativeQualifiedName)) {
            ApmLogger.w("SparkTiming", "Duplicated com.bytedance.android.monitorV2.timing key: $nameOrRelativeQualifiedName, override")
        }

        // An existing point keeps its message and only gets a fresh timestamp, so description
        // applies to new points only.
        val point = points[nameOrRelativeQualifiedName]?.apply {
            timestamp = System.currentTimeMillis()
        } ?: TimingPoint(this, nameOrRelativeQualifiedName, description)
        points[nameOrRelativeQualifiedName] = point
        return this
    }

    fun getLeafName(path: String): String {
        val pathSegments = path.split(separator)
        // split always yields at least one element, so "" gives "".
        return if (pathSegments.isNotEmpty()) pathSegments.last() else ""
    }

    fun getParentPath(path: String): String {
        val paths = path.split(separator)
        val parentPaths = if (paths.size > 1) paths.subList(0, paths.size - 1) else listOf<String>()
        return parentPaths.joinToString(separator)
    }

    fun setAttribute(attrName: String, attrValue: String) {
        attributes.put(attrName, attrValue)
    }

    fun getAttribute(attrPath: String): Any? {
        val parentPath = getParentPath(attrPath)
        val leafName = getLeafName(attrPath)
        // The lookup runs from the root and never creates: "a" has parent path "", a blank
        // segment, so it reads the root's attributes; a missing path reads the sentinel's.
        return findNamespaceFromParent(parentPath, false).attributes[leafName]
    }

    fun findClosestPoint(timestamp: Long? , searchFromParent: Boolean): TimingPoint? {
        if (timestamp == null)
            return null
        var minDiff = Long.MAX_VALUE
        var closePoint: TimingPoint? = null
        // Only points at or before timestamp count, and the smallest gap wins; on a tie, the first
        // visited point is kept.
        forEachPoint(this, searchFromParent) {
            if (it.timestamp <= timestamp) {
                val diff = Math.abs(timestamp - it.timestamp)
                if (diff < minDiff) {
                    minDiff = diff
                    closePoint = it
                }
            }
        }
        return closePoint
    }

    fun mergeFrom(ns: TimingNamespace) {
        forEachPoint(ns, true) {
            // Each point is filed under its recorded namespace name, resolved below this node. The
            // same object is shared, not copied, and replaces any same-named point.
            val childNamespace = findOrCreateNamespace(it.belongingNsQualifiedName, true)
            childNamespace.points[it.name] = it
        }
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        return JSONObject().also {
            for (point in points) {
                it.putOpt(point.key, point.value.timestamp)
            }
            // Child namespaces are written after points, so a child whose name matches a point's
            // replaces that timestamp in the JSON.
            for (childName in children.keys) {
                it.putOpt(childName, children[childName]?.toJson())
            }
        }
    }

    // Walks the path segments below ns; each segment is lowercased with whitespace removed.
    // Returns unknownNamespace if a segment is missing and creation is not allowed.
    private fun resolveNamespace(
        ns: TimingNamespace,
        paths: List<String>?,
        isCreateIfMissing: Boolean
    ): TimingNamespace {
        if (paths.isNullOrEmpty()) {
            return ns
        }
        val rawName: String = if (paths.isNotEmpty()) paths.firstOrNull() ?: "" else ""
        val name = buildString {
            for (c in rawName) {
                if (!c.isWhitespace()) {
                    append(c.lowercaseChar())
                }
            }
        }
        var child: TimingNamespace? = ns.children[name]

        // Blank segments, as in "a..b", never fail; they leave the walk at the current node.
        if (child == null && !isCreateIfMissing && name.isNotBlank()) {
            return unknownNamespace
        }
        var curNS = child ?: run {
            if (name.isNotBlank()) {
                // The new child gets this instance's root, so all created nodes share one root.
                val tNamespace= TimingNamespace(name, ns, parent)
                ns.children[name] = tNamespace
                tNamespace
            } else {
                ns
            }
        }

        return if (paths.size > 1) {
            resolveNamespace(curNS, paths.subList(1, paths.size), isCreateIfMissing)
        } else {
            curNS
        }
    }

    private fun forEachPoint(ns: TimingNamespace, includeChildNamespace: Boolean, action: (TimingPoint) -> Unit) {
        for (point in ns.points) {
            action(point.value)
        }
        // Depth-first: a namespace's own points come before its children's, and map order decides
        // the rest.
        if (!includeChildNamespace || ns.children.isNullOrEmpty())
            return
        else {
            for (childNs in ns.children.values) {
                forEachPoint(childNs, includeChildNamespace, action)
            }
        }
    }
}
