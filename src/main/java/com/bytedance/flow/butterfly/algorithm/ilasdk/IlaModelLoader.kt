/*
 * Copies bundled face-model archives out of the app assets into the app's private files folder.
 * loadModels checks each model in turn to see whether its extracted file already exists under
 * getModelDir. Only when it is missing does loadModels hand the asset stream to unzip, which
 * writes every non-directory entry below that folder. All six archives share the one target
 * folder.
 */
package com.bytedance.flow.butterfly.algorithm.ilasdk

import android.content.Context
import com.ss.android.agilelogger.ALog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object IlaModelLoader {
    private const val logTag = "ILASdkFileHelper"

    /**
     * Asset-relative pattern: with a '/' separator, faceModelZip becomes
     * ila/tt_face_v11.1.model.zip.
     */
    private val zipPathFormat = "ila" + File.separator + "%s.zip"

    private val ageModelZip = String.format(zipPathFormat, "tt_face_attribute_age_v2.0.model")
    private val expModelZip = String.format(zipPathFormat, "tt_face_attribute_exp_v1.0.model")
    private val extraModelZip = String.format(zipPathFormat, "tt_face_attribute_extra_v3.0.model")
    private val faceExtraZip = String.format(zipPathFormat, "tt_face_extra_v14.0.model")
    private val faceModelZip = String.format(zipPathFormat, "tt_face_v11.1.model")
    private val faceVerifyZip = String.format(zipPathFormat, "tt_faceverify_v7.0_size0.model")


    /**
     * Reads the archive entry by entry and skips directory entries and names containing the marker
     * folder. Both streams are closed in finally even when an IOException is only logged, so
     * callers must not reuse the stream they pass in.
     */
    private fun unzip(stream: InputStream, dir: String) {
        val target = File(dir)
        deleteRecursive(target)
        if (!target.exists()) {
            target.mkdirs()
        }
        val buffer = ByteArray(1024)
        val zis = ZipInputStream(stream)
        try {
            // get the zipped file list entry
            var ze: ZipEntry? = zis.nextEntry
            while (ze != null) {
                val fileName = ze.name
                if (!fileName.contains("__MACOSX") && !ze.isDirectory) {
                    val newFile = File(dir + File.separator + fileName)
                    println("Unzipping to " + newFile.absolutePath + "")
                    // Entries may sit in subfolders, so the parent chain is created before the
                    // output file is opened; parent is non-null because newFile always lies below
                    // dir.
                    File(newFile.parent!!).mkdirs()
                    FileOutputStream(newFile).use { fos ->
                        var len: Int
                        // read returns -1 at the end of the current entry, so each entry is copied
                        // in chunks of at most 1024 bytes until then.
                        while (zis.read(buffer).also { len = it } > 0) {
                            fos.write(buffer, 0, len)
                        }
                    }
                    zis.closeEntry()
                }
                ze = zis.nextEntry
            }
            zis.closeEntry()
            zis.close()
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            zis.close()
            stream.close()
        }
    }

    // Returns false when walking succeeds; the file is only deleted if listing or recursion throws.
    private fun deleteRecursive(fileOrDirectory: File): Boolean {
        try {
            if (fileOrDirectory.isDirectory) for (child in fileOrDirectory.list()!!) if (!deleteRecursive(
                    File(fileOrDirectory, child)
                )
            ) return false
            return false
        } catch (e: Exception) {
            return fileOrDirectory.delete()
        }
    }

    /**
     * Each check looks for the model file directly under the model folder, so the skip works only
     * when the archive holds a file of exactly that name at its top level; otherwise that archive
     * is extracted again on every call. A missing asset makes assets.open throw an IOException,
     * which is not caught here.
     */
    fun loadModels(cxt: Context) {
        if (!File(getModelDir(cxt).path + File.separator + "tt_face_attribute_age_v2.0.model").exists()) {
            unzip(cxt.assets.open(ageModelZip), getModelDir(cxt).path)
        }
        if (!File(getModelDir(cxt).path + File.separator + "tt_face_attribute_exp_v1.0.model").exists()) {
            unzip(cxt.assets.open(expModelZip), getModelDir(cxt).path)
        }
        if (!File(getModelDir(cxt).path + File.separator + "tt_face_attribute_extra_v3.0.model").exists()) {
            unzip(cxt.assets.open(extraModelZip), getModelDir(cxt).path)
        }
        if (!File(getModelDir(cxt).path + File.separator + "tt_face_extra_v14.0.model").exists()) {
            unzip(cxt.assets.open(faceExtraZip), getModelDir(cxt).path)
        }
        if (!File(getModelDir(cxt).path + File.separator + "tt_face_v11.1.model").exists()) {
            unzip(cxt.assets.open(faceModelZip), getModelDir(cxt).path)
        }
        if (!File(getModelDir(cxt).path + File.separator + "tt_faceverify_v7.0_size0.model").exists()) {
            unzip(cxt.assets.open(faceVerifyZip), getModelDir(cxt).path)
        }
        ALog.i(logTag, "Load models done")
    }

    /**
     * java.io.File drops the trailing slash, so path ends in /ilamodel and callers append the
     * separator themselves.
     */
    fun getModelDir(context: Context): File {
        return File(context.filesDir.absolutePath + "/ilamodel/")
    }
}
