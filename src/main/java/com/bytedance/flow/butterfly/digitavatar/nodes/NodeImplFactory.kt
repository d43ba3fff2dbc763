/*
 * Turns a parsed ComfyNode into a concrete BaseNodeImpl chosen by its type string.
 * createBaseNodeImpl first consults creators added through registerCreatorInterceptor. Only when
 * none exists for the type does it fall back to a fixed type-to-class table and reflective
 * construction. Every failure (unknown type, a class with no public constructor, or any exception
 * during construction) surfaces as WorkflowException with code 2. The factory is a single object,
 * so its interceptor map is shared by every caller in the process.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFClientNodeAsyncUploadImageImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFClientNodeCreateDigitAvatarImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFClientNodeIPAdapterImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFClientNodeUploadImageImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeAfterEffectAttributeFlattenImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeBachFaceDetectImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeBoolProviderImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeCalculateIPAScoreImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeCheckEyesOpenImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeCheckFaceAngleImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeCheckFaceColorScaleImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeCheckFaceCountImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeCheckFaceDistanceImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeCheckFaceOcculationImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeCheckFacePositionImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeCheckFaceRegionImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeCheckNNSRImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeCheckSharpnessAndFaceScoreImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeExtractMainIMAGEImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeFace3DAttributeFlattenImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeFaceAttributeFlattenImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeFaceColorScaleDetectImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeFaceFeaturesDetectImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeFaceQualityAttributeFlattenImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeFaceScanImageProviderImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeFloatProviderImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeImageValidateOrBreakImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeIntProviderImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeNumLogicComparatorImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodePhotoImageProviderImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodePreviewImageImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeRotateFaceImageImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeSaveImageImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeSimilarityVerifyImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeSortAndDeleteImageImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeSortIPAScoreImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeStringProviderImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeWaitForConfirmSelectImageImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeWaitForUserChooseIpImageImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeWebImageProviderImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.PlaceholderNodeImpl

object NodeImplFactory {

    /**
     * Fixed table from the type string in workflow JSON to the implementing class.
     * createBaseNodeImpl calls the first public constructor of the mapped class with exactly
     * (comfyNode, workflowContext), so each class listed relies on exposing a public two-argument
     * constructor of that shape. BFNodeCameraDetectProvider maps to PlaceholderNodeImpl rather
     * than to a class of its own. A new node type needs either an entry here or an interceptor
     * registered for it.
     */
    private val ALL_NODE_IMPL_MAP = mapOf<String, Class<out BaseNodeImpl>>(
            "BFNodeIntProvider" to BFNodeIntProviderImpl::class.java,
            "BFNodeFloatProvider" to BFNodeFloatProviderImpl::class.java,
            "BFNodeBoolProvider" to BFNodeBoolProviderImpl::class.java,
            "BFNodeStringProvider" to BFNodeStringProviderImpl::class.java,
            "BFNodePhotoImageProvider" to BFNodePhotoImageProviderImpl::class.java,
            "BFNodeBachFaceDetect" to BFNodeBachFaceDetectImpl::class.java,
            "BFNodeFace3DAttributeFlatten" to BFNodeFace3DAttributeFlattenImpl::class.java,
            "BFNodeFaceAttributeFlatten" to BFNodeFaceAttributeFlattenImpl::class.java,
            "BFNodeAfterEffectAttributeFlatten" to BFNodeAfterEffectAttributeFlattenImpl::class.java,
            "BFNodeFaceQualityAttributeFlatten" to BFNodeFaceQualityAttributeFlattenImpl::class.java,
            "BFNodeCheckFaceRegion" to BFNodeCheckFaceRegionImpl::class.java,
            "BFNodeExtractMainIMAGE" to BFNodeExtractMainIMAGEImpl::class.java,
            "BFNodeFaceColorScaleDetect" to BFNodeFaceColorScaleDetectImpl::class.java,
            "BFNodeSimilarityVerify" to BFNodeSimilarityVerifyImpl::class.java,
            "BFNodeSortAndDeleteImage" to BFNodeSortAndDeleteImageImpl::class.java,
            "BFClientNodeIPAdapter" to BFClientNodeIPAdapterImpl::class.java,
            "BFClientNodeUploadImage" to BFClientNodeUploadImageImpl::class.java,
            "BFClientNodeCreateDigitAvatar" to BFClientNodeCreateDigitAvatarImpl::class.java,
            "BFNodeNumLogicComparator" to BFNodeNumLogicComparatorImpl::class.java,
            "BFNodeWaitForConfirmSelectImage" to BFNodeWaitForConfirmSelectImageImpl::class.java,
            "BFNodeCheckSharpnessAndFaceScore" to BFNodeCheckSharpnessAndFaceScoreImpl::class.java,
            "BFClientNodeAsyncUploadImage" to BFClientNodeAsyncUploadImageImpl::class.java,
            "BFNodeRotateFaceImage" to BFNodeRotateFaceImageImpl::class.java,
            "BFNodeFaceScanImageProvider" to BFNodeFaceScanImageProviderImpl::class.java,
            "BFNodeCheckFaceCount" to BFNodeCheckFaceCountImpl::class.java,
            "BFNodeCheckEyesOpen" to BFNodeCheckEyesOpenImpl::class.java,
            "BFNodeCheckFaceDistance" to BFNodeCheckFaceDistanceImpl::class.java,
            "BFNodeCheckFacePosition" to BFNodeCheckFacePositionImpl::class.java,
            "BFNodeCheckFaceColorScale" to BFNodeCheckFaceColorScaleImpl::class.java,
            "BFNodePreviewImage" to BFNodePreviewImageImpl::class.java,
            "BFNodeCheckFaceAngle" to BFNodeCheckFaceAngleImpl::class.java,
            "BFNodeImageValidateOrBreak" to BFNodeImageValidateOrBreakImpl::class.java,
            "BFNodeFaceFeaturesDetect" to BFNodeFaceFeaturesDetectImpl::class.java,
            "BFNodeSaveImage" to BFNodeSaveImageImpl::class.java,
            "BFNodeWaitForUserChooseIpImage" to BFNodeWaitForUserChooseIpImageImpl::class.java,
            "BFNodeCalculateIPAScore" to BFNodeCalculateIPAScoreImpl::class.java,
            "BFNodeSortIPAScore" to BFNodeSortIPAScoreImpl::class.java,
            "BFNodeCheckFaceOcculation" to BFNodeCheckFaceOcculationImpl::class.java,
            "BFNodeCameraDetectProvider" to PlaceholderNodeImpl::class.java,
            "BFNodeWebImageProvider" to BFNodeWebImageProviderImpl::class.java,
            "BFNodeCheckNNSR" to BFNodeCheckNNSRImpl::class.java
    )

    // Creators registered for a node type take precedence over the reflective lookup.
    private val creatorInterceptors = mutableMapOf<String, NodeFactory>()

    /**
     * Example: type "BFNodeCheckFaceCount" with no interceptor finds BFNodeCheckFaceCountImpl and
     * invokes its constructor with (comfyNode, workflowContext). A type missing from both the
     * interceptors and the table throws WorkflowException(2, "...Cannot found NodeImpl, type =
     * ...").
     */
    @Throws(WorkflowException::class)
    fun createBaseNodeImpl(comfyNode: ComfyNode, workflowContext: WorkflowContext): BaseNodeImpl {
        val type = comfyNode.type
        val creator = creatorInterceptors[type]
        // The interceptor is checked before the table. It can therefore replace the class
        // registered for a type and also serve types that the table does not list. Its result is
        // returned unchanged.
        if (creator != null) return creator.create(comfyNode, workflowContext)

        // An unknown type throws here through the elvis operator. constructors lists only public
        // constructors of the mapped class.
        val constructor = (ALL_NODE_IMPL_MAP[type] ?: throw WorkflowException(2, "Create Node failed, Cannot found NodeImpl, type = $type")).constructors
        // A class with no public constructor yields an empty array and gets the same message as an
        // unknown type.
        if (constructor.isNullOrEmpty()) throw WorkflowException(2, "Create Node failed, Cannot found NodeImpl, type = $type")

        try {
            // newInstance checks argument types at run time. A constructor declared with
            // WorkflowContextBase, as FaceFeaturesDetectNodeImpl's is, therefore still accepts
            // this WorkflowContext argument.
            return constructor[0].newInstance(comfyNode, workflowContext) as BaseNodeImpl
        } catch (e: Exception) {
            // This catches any reflective failure: wrong argument count or types, an inaccessible
            // constructor, an exception thrown inside the node's constructor (delivered as
            // InvocationTargetException), or a failed cast. Each is rethrown as code 2 with the
            // original exception kept as the cause.
            throw WorkflowException(2, "Create Node as reflection failed, type = $type", e)
        }
    }

    /**
     * Replaces any earlier interceptor for the same type. It affects only nodes created after this
     * call.
     */
    fun registerCreatorInterceptor(type: String, interceptor: NodeFactory) {
        creatorInterceptors[type] = interceptor
    }
}
