/*
 * Builds one Coil image loader the first time it is requested and hands back that same instance
 * afterwards, with SVG decoding added to its components.
 */
package com.alratec.picks

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder

/** Lazily created, shared image loader with SVG decoding support. */
internal object LogoLoader {
    @Volatile private var imageLoader: ImageLoader? = null

    fun get(context: Context): ImageLoader =
        imageLoader ?: synchronized(this) {
            // The application context is used so the cached loader never holds on to an activity.
            imageLoader ?: ImageLoader.Builder(context.applicationContext)
                .components { add(SvgDecoder.Factory()) }
                .build()
                .also { imageLoader = it }
        }
}
