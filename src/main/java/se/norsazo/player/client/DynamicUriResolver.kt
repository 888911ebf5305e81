package se.norsazo.player.client

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import se.norsazo.player.service.VideoReferenceService
import setting.CurrentItemSetting

/**
 * A media item's uri is its svtId: the resolver fetches the video document and opens the stream's
 * address instead. Other addresses (the stream's segments, resolved against the manifest's real
 * address, which [getUri] reports) pass through to [upstream].
 */
class DynamicUriResolver(
    private val videoReferenceService: VideoReferenceService,
    private val upstream: DataSource,
    private val currentItemSetting: CurrentItemSetting,
) : DataSource {

    override fun open(dataSpec: DataSpec): Long {
        val uri = dataSpec.uri
        if (uri.scheme != null) return upstream.open(dataSpec)
        val svtId = uri.toString()
        val resolved = videoReferenceService.fetchMergedManifest(svtId, currentItemSetting(svtId))
        return upstream.open(dataSpec.withUri(resolved))
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int = upstream.read(buffer, offset, length)

    override fun getUri(): Uri? = upstream.uri

    override fun getResponseHeaders(): Map<String, List<String>> = upstream.responseHeaders

    override fun addTransferListener(transferListener: TransferListener) = upstream.addTransferListener(transferListener)

    override fun close() = upstream.close()

    class Factory(
        private val videoReferenceService: VideoReferenceService,
        private val upstreamFactory: DataSource.Factory,
        private val currentItemSetting: CurrentItemSetting,
    ) : DataSource.Factory {
        override fun createDataSource(): DataSource =
            DynamicUriResolver(videoReferenceService, upstreamFactory.createDataSource(), currentItemSetting)
    }
}
