/*
 * Builds a FollowerModel from a PlatformEntity by copying id, type, platformId and platformAccount
 * unchanged; null input returns null, and only these four setters are called.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.PlatformEntity;

import javax.inject.Inject;

public class PlatformMapper extends BaseConverter<PlatformEntity, FollowerModel> {

    @Inject
    PlatformMapper() {
    }

    @Override
    public FollowerModel map(PlatformEntity input) {
        if (input == null) {
            return null;
        }
        FollowerModel target = new FollowerModel();
        target.setId(input.getId());// id
        target.setType(input.getType());// type
        target.setPlatformId(input.getPlatformId());// platformId
        target.setPlatformAccount(input.getPlatformAccount());// platformAccount
        return target;
    }


}
