/*
 * Parses a retry delay from a JSON object: parse scans the top-level fields for the delay and of
 * wraps the value found in a LogResponse.
 */
package com.ixletro.app;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class RetryResponse {

    static RetryResponse of(long nextRequestMillis) {
        return new LogResponse(nextRequestMillis);
    }

    public abstract long getNextRequestWaitMillis();

    public static RetryResponse parse(Reader content) throws IOException {
        JsonReader json = new JsonReader(content);
        try {
            json.beginObject();
            // Stops at the first "nextRequestWaitMillis" key; other fields are skipped whole, e.g.
            // {"a":[1],"nextRequestWaitMillis":"1500"} gives 1500.
            while (json.hasNext()) {
                String curr = json.nextName();
                if (curr.equals("nextRequestWaitMillis")) {
                    // Accepts the delay quoted or bare; a non-numeric string makes Long.parseLong
                    // throw NumberFormatException.
                    if (json.peek() == JsonToken.STRING) {
                        return of(Long.parseLong(json.nextString()));
                    } else {
                        return of(json.nextLong());
                    }
                } else {
                    json.skipValue();
                }
            }
            // Reached only when the object ends without the key, an empty object included.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Runs on return and on error alike, closing the reader together with the Reader it
            // wraps.
            json.close();
        }
    }
}
