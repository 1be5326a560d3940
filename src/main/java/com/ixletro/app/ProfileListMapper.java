package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.MemberDetail;
import com.ixletro.app.presentation.bean.user.MemberDetailResult;

import javax.inject.Inject;

/**
 * Maps a page of gifts to the page its list shows. Type argument order matters: MemberDetailResult must stay fourth, because createBean instantiates index 3.
 */
public class ProfileListMapper extends AbstractModelConverter<GiftModel, MemberDetail, Gift, MemberDetailResult, ProfileMapper> {
    @Inject
    ProfileListMapper(ProfileMapper itemMapper) {
        super(itemMapper);
    }

    @Override
    public MemberDetailResult convert(Gift data) {
        if (data == null) return null;
        return super.convert(data);
    }
}
