/*
 * Maps a TestTargetEntity onto a new ClientItem by copying its name, url and icon url.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.connect.TestTargetEntity;

import javax.inject.Inject;

public class TestTargetConverter extends BaseConverter<TestTargetEntity, ClientItem> {
    @Inject
    TestTargetConverter() {
    }

    @Override
    public ClientItem convert(TestTargetEntity entity) {
        // A null entity maps to null.
        if (entity == null) {
            return null;
        }
        ClientItem target = new ClientItem();
        target.setName(entity.getName());
        target.setUrl(entity.getUrl());
        target.setIconUrl(entity.getIconUrl());
        return target;
    }
}
