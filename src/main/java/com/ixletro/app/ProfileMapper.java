package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.MemberDetail;

import javax.inject.Inject;

/**
 * Maps one gift to its row: name, gain date, expiry, code and the date it was used.
 */
public class ProfileMapper extends BaseConverter<GiftModel, MemberDetail> {
    @Inject
    ProfileMapper() {
    }

    @Override
    public MemberDetail map(GiftModel from) {
        if (from == null) {
            return null;
        }
        MemberDetail to = new MemberDetail();
        to.setNickname(from.getName());
        to.setAvatarUrl(from.getGainDate());
        to.setWebsite(from.getOverDate());
        to.setPhone(from.getCdkey());
        to.setSignature(from.getCashDate());
        return to;
    }
}
