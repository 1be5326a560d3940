/*
 * Checks that DataDecoder.INSTANCE.decodeData undoes the line secret's wire encoding. A JSON
 * string is deflated with Deflater's default zlib format, Base64-encoded without padding, and each
 * "/" is swapped for "-". The decoded result must equal the original JSON.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.Deflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataDecoderTest {

    /** The line secret travels as zlib data in unpadded Base64 with "-" for "/". */
    @Test
    public void decodesTheSecretWireFormat() {
        String json = "{\"host\":\"127.0.0.1\",\"port\":8388,\"password\":\"p?>/~\"}";
        Deflater deflater = new Deflater();
        deflater.setInput(json.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        // deflate fills at most the 256-byte buffer per call, so the loop keeps writing chunks
        // until finished() reports that the whole input has been flushed.
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        String wire = Base64.getEncoder().withoutPadding().encodeToString(out.toByteArray()).replace('/', '-');

        assertEquals(json, DataDecoder.INSTANCE.decodeData(wire));
    }
}
