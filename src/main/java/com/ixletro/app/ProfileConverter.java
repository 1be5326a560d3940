package com.ixletro.app;

import javax.inject.Inject;

/**
 * Copies id, code and name from CodeModel into a new Profile.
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
        bean.setId(data.getId());
        bean.setCode(data.getCode());
        bean.setName(data.getName());
        return bean;
    }
}
