/*
 * Holds the context, URL resolver and experiment-variant source that PublisherFetcher reads to
 * build its publisher request.
 */
package app.colormap

import android.content.Context
import app.feeds.ApiHeaders
import app.feeds.UrlResolver
import app.tracking.VelrobexService
import javax.inject.Inject

class PublisherRepository @Inject constructor(

    val context: Context,
    val urlResolver: UrlResolver,
    okHttpFetcher: ApiHeaders,
    val velrobex: VelrobexService
)
