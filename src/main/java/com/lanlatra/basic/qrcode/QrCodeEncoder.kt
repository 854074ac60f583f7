package com.lanlatra.basic.qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

/**
 * 生成二维码图片
 */
class QrCodeEncoder {

    fun encode(content: String, format: BarcodeFormat, width: Int, height: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(content, format, width, height, mapOf(EncodeHintType.MARGIN to 1, EncodeHintType.CHARACTER_SET to "UTF-8"))
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        /**
         * 在二维码中间画上 logo，占五分之一宽
         */
        @JvmStatic
        fun addLogo(qrCode: Bitmap, logo: Bitmap?): Bitmap {
            logo ?: return qrCode
            val result = qrCode.copy(Bitmap.Config.ARGB_8888, true)
            val size = result.width / 5
            val left = (result.width - size) / 2
            val top = (result.height - size) / 2
            Canvas(result).drawBitmap(logo, null, Rect(left, top, left + size, top + size), null)
            return result
        }
    }
}
