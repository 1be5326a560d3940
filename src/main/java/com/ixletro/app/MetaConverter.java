/*
 * Maps a ClientItem to a TestTarget: the icon URL is kept, name becomes title and url becomes
 * host, all copied as is; null gives null.
 */
package com.ixletro.app;

import javax.inject.Inject;

public class MetaConverter extends BaseConverter<ClientItem, TestTarget> {

    @Inject
    MetaConverter() {
    }

    @Override
    public TestTarget convert(ClientItem data) {
        if (data == null) return null;
        TestTarget bean = new TestTarget();
        bean.setIconUrl(data.getIconUrl());
        bean.setTitle(data.getName());
        bean.setHost(data.getUrl());
        return bean;
    }
}
