package com.ixletro.app;

import javax.inject.Inject;

/**
 * Copies url, data and name from CodeModel into a new Profile.
 */
public class ProfileConverter extends BaseConverter<CodeModel, Profile> {

    @Inject
    ProfileConverter() {
    }

    @Override
    public Profile convert(CodeModel data) {
        // Null input returns null rather than an empty Profile.
        if (data == null) return null;
        Profile bean = new Profile();
        bean.setUrl(data.getUrl());
        bean.setData(data.getData());
        bean.setName(data.getName());
        return bean;
    }
}
