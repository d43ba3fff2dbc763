// The server replacement's videos (AigcRoutes' image-to-video renderer, not rebuilt): a video is a plain MP4 of the
// reference picture held still for VIDEO_MS, encoded with jcodec; its cover is a copy of that picture. The MP4 is kept
// among the Images and served at GET /server/video/ID; the videos table ties a cover (its Images id) to its video, so
// the record's picture and the artwork published from it carry the video.
package server

import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.Video
import org.jcodec.api.awt.AWTSequenceEncoder
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import javax.imageio.ImageIO

/** A rendered video: its cover and MP4 (Images ids), its size and length. */
data class VideoRow(var coverId: Long = 0, var videoId: Long = 0, var width: Int = 0, var height: Int = 0, var durationMs: Long = 0)

class Videos(private val server: AppServer) {
    private val rows = server.store.table("videos", VideoRow::class.java)

    fun register() {
        server.get("/server/video/*") { call ->
            val bytes = call.path.substringAfterLast('/').toLongOrNull()?.let { id -> rows.all().firstOrNull { it.videoId == id } }
                ?.let { server.images.bytes(it.videoId) }
            if (bytes == null) AppServer.Reply(404, "text/plain", "no video".toByteArray()) else AppServer.Reply(200, "video/mp4", bytes)
        }
    }

    /** The video whose cover is [coverId], if it is one. */
    operator fun get(coverId: Long?): VideoRow? = coverId?.let { rows[it] }

    /** A new video of [picture] (its bytes), at most MAX_SIDE on its long side in even sizes, and its cover. */
    fun render(picture: ByteArray): VideoRow {
        val source = ImageIO.read(ByteArrayInputStream(picture))
        val scale = minOf(1.0, MAX_SIDE.toDouble() / maxOf(source.width, source.height))
        val width = maxOf(2, (source.width * scale).toInt() and 1.inv())
        val height = maxOf(2, (source.height * scale).toInt() and 1.inv())
        val frame = BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR)
        frame.createGraphics().apply { drawImage(source, 0, 0, width, height, null); dispose() }
        val file = File.createTempFile("video", ".mp4")
        try {
            val encoder = AWTSequenceEncoder.createSequenceEncoder(file, FPS)
            repeat((VIDEO_MS * FPS / 1000).toInt()) { encoder.encodeImage(frame) }
            encoder.finish()
            val row = VideoRow(server.images.save(picture), server.images.save(file.readBytes()), width, height, VIDEO_MS)
            return rows.put(row.coverId, row)
        } finally {
            file.delete()
        }
    }

    fun url(row: VideoRow) = "${server.url}/server/video/${row.videoId}"

    /** The video as the app reads it: the model the player reads (one definition at the MP4's url), its url and cover. */
    fun video(row: VideoRow, cover: Image?): Video {
        val definition = mapOf("definition" to "540p", "vtype" to "mp4", "vwidth" to row.width, "vheight" to row.height,
            "main_url" to url(row), "file_hash" to "video${row.videoId}", "size" to server.images.bytes(row.videoId)?.size)
        val model = mapOf("video_id" to row.videoId.toString(), "video_duration" to row.durationMs / 1000.0, "media_type" to "video",
            "auto_definition" to "540p", "poster_url" to cover?.imageUrl, "video_list" to mapOf("video_1" to definition))
        return Video(row.videoId.toString(), AppServer.GSON.toJson(model), row.durationMs / 1000.0, cover = cover, videoUrl = url(row))
    }

    companion object {
        const val VIDEO_MS = 3000L
        const val FPS = 5
        const val MAX_SIDE = 480
    }
}
