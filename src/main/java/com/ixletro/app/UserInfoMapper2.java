/*
 * Converts a PageResult2 into a UserProfile by copying seven getters into seven setters in a fixed
 * pairing, from id into name through to price into bio. A null source returns null instead of an
 * empty profile.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.UserProfile;

import javax.inject.Inject;

public class UserInfoMapper2 extends BaseConverter<PageResult2, UserProfile> {

    @Inject
    UserInfoMapper2() {
    }

    @Override
    public UserProfile convert(PageResult2 source) {
        if (source == null) {
            return null;
        }
        // Each getter feeds its setter directly, so a change to a return type on either class must
        // stay compatible with its paired setter.
        UserProfile nil = new UserProfile();
        nil.setName(source.getId());
        nil.setAge(source.getFromPlanId());
        nil.setCity(source.getFromPlanName());
        nil.setHeight(source.getToPlanId());
        nil.setOccupation(source.getToPlanName());
        nil.setHobby(source.getDuration());
        nil.setBio(source.getPrice());
        return nil;
    }
}
