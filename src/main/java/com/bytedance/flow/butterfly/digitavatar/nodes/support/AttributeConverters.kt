package com.bytedance.flow.butterfly.digitavatar.nodes.support

import com.fenleza.bach.sdk.api.AfterEffectAttribute
import com.fenleza.bach.sdk.api.ExpressionAttribute
import com.fenleza.bach.sdk.api.Face3DAttribute
import com.fenleza.bach.sdk.api.FaceAttribute
import com.fenleza.bach.sdk.api.FaceQualityAttribute
import com.bytedance.flow.butterfly.digitavatar.nodes.BaseNodeImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceAttributes
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceDetectionResult
import com.bytedance.flow.butterfly.digitavatar.nodes.HeadPose
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageQualityScores
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageScores
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.OutputPort

//<editor-fold desc="Attribute conversions">
/** @return [att] converted to node data */
@Suppress("FunctionName")
fun toAfterEffectNode(att: AfterEffectAttribute?): ImageScores {
  // A null attribute yields a default instance rather than null, so every image still gets an
  // entry.
  if (att == null) return ImageScores()

  return ImageScores().apply {
    sharpnessScore = att.sharepnessScore
    qualityScore = att.qualityScore
    faceScore = att.faceScore
  }
}

/** @return [att] converted to node data */
@Suppress("FunctionName")
fun toExpressionNode(att: ExpressionAttribute?): FaceAttributes {
  // As above, null maps to a default FaceAttributes.
  if (att == null) return FaceAttributes()

  return FaceAttributes().apply {
    id = att.id
    age = att.age
    gender = att.gender
    attractive = att.attractive
    happyScore = att.happyScore
    quality = att.quality
    expProbs = att.expProbs
    expression = att.expression
  }
}

/** @return [att] converted to node data */
@Suppress("FunctionName")
fun toFace3DNode(att: Face3DAttribute?): HeadPose {
  // As above, null maps to a default HeadPose.
  if (att == null) return HeadPose()

  return HeadPose().apply {
    pitch = att.pitch
    yaw = att.yaw
    roll = att.roll
  }
}

/** @return [att] converted to node data */
@Suppress("FunctionName")
fun toFaceNode(att: FaceAttribute?): FaceDetectionResult {
  // As above, null maps to a default FaceDetectionResult.
  if (att == null) return FaceDetectionResult()

  return FaceDetectionResult().apply {
    faceCount = att.faceCount
    faceLeft = att.faceLeft
    faceRight = att.faceRight
    faceTop = att.faceTop
    faceBottom = att.faceBottom
    toothTopX = att.toothTopX
    toothBottomX = att.toothBottomX
    toothTopY = att.toothTopY
    toothBottomY = att.toothBottomY
    leftEyeClosed = att.leftEyeClosed
    rightEyeClosed = att.rightEyeClosed
  }
}

/** @return [att] converted to node data */
@Suppress("FunctionName")
fun toFaceQualityNode(att: FaceQualityAttribute?): ImageQualityScores {
  // As above, null maps to a default ImageQualityScores.
  if (att == null) return ImageQualityScores()

  return ImageQualityScores().apply {
    qualityScore = att.qualityScore
    clarityScore = att.clarityScore
    brightScore = att.brightScore
    darkScore = att.darkScore
    eyeStatus = att.eyeStatus
    eyeNotOcclude = att.eyeNotOcclude
    mouthNotOcclude = att.mouthNotOcclude
  }
}
//</editor-fold>

/** @return the port's values, creating and storing an empty list when there are none. */
fun <T> OutputPort<T>.ensureValues(): MutableList<T> {
  // The new list is stored before it is returned, so items added by the caller are visible through
  // the port.
  // A list handed in read-only is replaced by a copy that the caller can add to.
  return values as? MutableList<T> ?: ArrayList<T>(values.orEmpty()).also { values = it }
}

/** Clear [values] for each output port. */
inline fun BaseNodeImpl.clearOutputs() {
  // Lists are emptied in place, and ports whose values are null stay null.
  this.getOutputList()?.forEach { port -> port.values?.let { port.ensureValues().clear() } }
}

/** Hand the values of each output port to every input linked to it. */
fun BaseNodeImpl.propagateOutputs() {
  this.getOutputList()?.forEach { propagateValues(it) }
}

@Suppress("UNCHECKED_CAST")
private fun <T> propagateValues(port: OutputPort<T>) {
  // An unconnected port is skipped.
  val connections = port.connections ?: return
  for (link in connections) {
    // Because of type erasure, this cast only checks that the input is a NodeInput. A mismatched
    // element type is not caught here.
    val input: NodeInput<T>? = link.input as? NodeInput<T>
    if (input != null) {
      input.values = port.values
    } else {
      // This throws IllegalStateException and stops propagation for the remaining links.
      error("Type mismatch between linked input and output")
    }
  }
}
