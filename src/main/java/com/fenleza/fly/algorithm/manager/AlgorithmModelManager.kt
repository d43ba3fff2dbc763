package com.fenleza.fly.algorithm.manager

import com.bytedance.flow.butterfly.algorithm.ilasdk.IlaModelLoader
import com.bytedance.flow.butterfly.util2.ProcessContext
import java.io.File

/** The face algorithms' models that the effect engine loads. */
object AlgorithmModelManager {

    /** The paths of the model files unpacked into the models' folder, in name order; none before they are unpacked. */
    fun getModelPaths(): List<String> {
        val dir = IlaModelLoader.getModelDir(ProcessContext.getAppContext())
        return dir.listFiles()
            ?.filter { it.isFile && it.name.endsWith(".model") }
            ?.sortedBy { it.name }
            ?.map(File::getAbsolutePath)
            .orEmpty()
    }
}
