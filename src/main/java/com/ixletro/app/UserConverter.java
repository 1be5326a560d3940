/*
 * Copies a UserEntity into a new CategoryModel, field by field, and returns null for a null input.
 * Only the id, username, nickname, gender, avatar, email and type are carried over.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.UserEntity;

import javax.inject.Inject;

public class UserConverter extends BaseConverter<UserEntity, CategoryModel> {
    @Inject
    UserConverter() {
    }

    @Override
    public CategoryModel convert(UserEntity from) {
        if (null == from) {
            return null;
        }
        CategoryModel to = new CategoryModel();
        to.setId(from.getId());
        to.setUsername(from.getUsername());
        to.setNickname(from.getNickname());
        to.setGender(from.getGender());
        to.setAvatar(from.getAvatar());
        to.setEmail(from.getEmail());
        to.setType(from.getType());
        return to;
    }
}
