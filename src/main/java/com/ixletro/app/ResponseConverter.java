/*
 * Maps a ResponseEntity onto a new ApiResponse by copying its code, message and result.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.ResponseEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ResponseConverter extends BaseConverter<ResponseEntity, ApiResponse> {
    @Inject
    ResponseConverter() {
    }

    @Override
    public ApiResponse convert(ResponseEntity entity) {
        // A null entity maps to null. Otherwise the three fields are copied unchanged, and result
        // is passed through as-is.
        if (entity == null) {
            return null;
        }
        ApiResponse r = new ApiResponse();
        r.setCode(entity.getCode());
        r.setMessage(entity.getMessage());
        r.setResult(entity.getResult());
        return r;
    }
}
