// Stand-in for Yandex MapKit's runtime, not the real library: an icon image, from a bitmap or a
// drawable resource (rendered when first asked for).
package com.yandex.runtime.image

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

class ImageProvider private constructor(load: () -> Bitmap) {

    val image: Bitmap by lazy(load)

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap): ImageProvider = ImageProvider { bitmap }

        @JvmStatic
        fun fromResource(context: Context, resourceId: Int): ImageProvider =
            ImageProvider { AppCompatResources.getDrawable(context, resourceId)!!.toBitmap() }
    }
}
