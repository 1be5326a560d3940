/*
 * Maps a CodeEntity onto a new CodeModel by copying its name, url and data.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.connect.CodeEntity;

import javax.inject.Inject;

public class CodeConverter extends BaseConverter<CodeEntity, CodeModel> {
    @Inject
    CodeConverter() {
    }

    @Override
    public CodeModel convert(CodeEntity entity) {
        // A null entity maps to null instead of throwing.
        if (entity == null) {
            return null;
        }
        CodeModel codeModel = new CodeModel();
        codeModel.setName(entity.getName());
        codeModel.setUrl(entity.getUrl());
        codeModel.setData(entity.getData());
        return codeModel;
    }
}
