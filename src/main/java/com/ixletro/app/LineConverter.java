/*
 * Copies an ItemInfo onto a connection Line field for field, under the same names: the connection
 * endpoint first, then the location hierarchy, then type, flags and status.
 */
package com.ixletro.app;

import com.ixletro.app.connect.bean.Line;

import javax.inject.Inject;

public class LineConverter extends BaseConverter<ItemInfo, Line> {

    @Inject
    LineConverter() {
    }

    @Override
    public Line convert(ItemInfo data) {
        // A null ItemInfo gives a null Line, which SecretConverter then stores on its Secret as
        // is.
        if (data == null) return null;
        Line bean = new Line();
        bean.setId(data.getId());
        bean.setName(data.getName());
        bean.setHost(data.getHost());
        bean.setPort(data.getPort());

        // Continent, country and district ids and names are copied as separate values; nothing
        // here checks that they agree.
        bean.setContinentId(data.getContinentId());
        bean.setContinentName(data.getContinentName());
        bean.setCountryId(data.getCountryId());
        bean.setCountryName(data.getCountryName());
        bean.setDistrictId(data.getDistrictId());
        bean.setDistrictName(data.getDistrictName());
        bean.setVipId(data.getVipId());
        bean.setVipName(data.getVipName());
        bean.setLocation(data.getLocation());

        bean.setType(data.getType());
        bean.setFlag(data.getFlag());
        bean.setLocationCode(data.getLocationCode());
        bean.setZip(data.getZip());
        bean.setActive(data.getActive());
        return bean;
    }

}
