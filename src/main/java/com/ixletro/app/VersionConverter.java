/*
 * Copies a ClearRequest onto a Version, each field under the same name, including download URL, QR
 * code URL, force flag and MD5; a null request gives null.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Version;

import javax.inject.Inject;

public class VersionConverter extends BaseConverter<ClearRequest, Version> {

    @Inject
    VersionConverter() {
    }

    @Override
    public Version convert(ClearRequest data) {
        if (data == null) return null;
        Version version = new Version();
        version.setId(data.getId());
        version.setCode(data.getCode());
        version.setName(data.getName());
        version.setContent(data.getContent());
        version.setUrl(data.getUrl());
        version.setCreateDate(data.getCreateDate());
        version.setQrCodeUrl(data.getQrCodeUrl());
        version.setForceUpload(data.getForceUpload());
        // The MD5 is copied as given; nothing here computes or checks it.
        version.setMd5(data.getMd5());
        return version;
    }
}
