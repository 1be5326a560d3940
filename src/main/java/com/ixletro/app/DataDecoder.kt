/*
 * Turns a Base64 string that uses '-' in place of '/' into text: it decodes without padding,
 * inflates the zlib-compressed bytes and reads the result as UTF-8.
 */
package com.ixletro.app

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.zip.Inflater

object DataDecoder {
    fun decodeData(data: String): String {
        val sebsae = Base64.decode(Regex("-")
            .replace(data, "/"), Base64.NO_PADDING)
        val decompresser = Inflater()
        val bos = ByteArrayOutputStream()
        val decompressBuff = ByteArray(1024)
        decompresser.setInput(sebsae)
        // Inflates in 1024-byte chunks until the inflater reports the end of the compressed
        // stream.
        while (!decompresser.finished()) {
            val count = decompresser.inflate(decompressBuff)
            bos.write(decompressBuff, 0, count)
        }
        bos.close()
        return bos.toString("UTF-8")
    }
}
