/*
 * Maps a VersionEntity to a ClearRequest, copying id, code, name, content, URL, QR code URL,
 * creation date, the force-upload flag and the MD5 value.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.general.VersionEntity;

import javax.inject.Inject;

public class VersionMapper extends BaseConverter<VersionEntity, ClearRequest> {
    @Inject
    VersionMapper() {
    }

    @Override
    public ClearRequest map(VersionEntity from) {
        // Returns null for null input instead of building an empty ClearRequest.
        if (from == null) {
            return null;
        }
        ClearRequest to = new ClearRequest();
        to.setId(from.getId());
        to.setCode(from.getCode());
        to.setName(from.getName());
        to.setContent(from.getContent());
        to.setUrl(from.getUrl());
        to.setQrCodeUrl(from.getQrCodeUrl());
        to.setCreateDate(from.getCreateDate());
        to.setForceUpload(from.isForceUpload());
        to.setMd5(from.getMd5());
        return to;
    }
}
