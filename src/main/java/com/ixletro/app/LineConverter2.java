/*
 * Maps a LineEntity onto a new ItemInfo model by copying field by field. It keeps the same names
 * for id, name, host, traffic, location hierarchy, vip, type, flag, zip and active state.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.connect.LineEntity;

import javax.inject.Inject;

public class LineConverter2 extends BaseConverter<LineEntity, ItemInfo> {


    @Inject
    LineConverter2() {
    }

    @Override
    public ItemInfo convert(LineEntity entity) {
        // A null entity gives null, so convertList callers and nested converters can pass missing
        // lines through.
        if (entity == null) {
            return null;
        }
        ItemInfo lineModel = new ItemInfo();
        lineModel.setId(entity.getId());
        lineModel.setName(entity.getName());
        lineModel.setHost(entity.getHost());
        // The port is the only field not copied as-is. It goes through safeParseInt, which is
        // inherited from BaseConverter. Every other field is passed straight from getter to setter
        // with no checks.
        lineModel.setPort(safeParseInt(entity.getPort()));
        lineModel.setNetflow(entity.getNetflow());
        lineModel.setBandwidth(entity.getBandwidth());
        lineModel.setContinentId(entity.getContinentId());
        lineModel.setContinentName(entity.getContinentName());
        lineModel.setCountryId(entity.getCountryId());
        lineModel.setCountryName(entity.getCountryName());
        lineModel.setDistrictId(entity.getDistrictId());
        lineModel.setDistrictName(entity.getDistrictName());
        lineModel.setVipId(entity.getVipId());
        lineModel.setVipName(entity.getVipName());
        lineModel.setLocation(entity.getLocation());
        lineModel.setType(entity.getType());
        lineModel.setFlag(entity.getFlag());
        lineModel.setLocationCode(entity.getLocationCode());
        lineModel.setZip(entity.getZip());
        lineModel.setActive(entity.getActive());
        return lineModel;
    }
}
