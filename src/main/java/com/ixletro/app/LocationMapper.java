/*
 * Maps a LocationEntity to a GeneralRequestLocation. It carries over IP, latitude, longitude and
 * the country and city codes and names without any conversion.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.general.LocationEntity;

import javax.inject.Inject;

public class LocationMapper extends BaseConverter<LocationEntity, GeneralRequestLocation> {
    @Inject
    LocationMapper() {
    }

    @Override
    public GeneralRequestLocation map(LocationEntity from) {
        // When the entity is null, the method returns null and no GeneralRequestLocation is built.
        if (from == null) {
            return null;
        }
        GeneralRequestLocation to = new GeneralRequestLocation();
        to.setIp(from.getIp());
        to.setLatitude(from.getLatitude());
        to.setLongitude(from.getLongitude());
        to.setCountryCode(from.getCountryCode());
        to.setCountryName(from.getCountryName());
        to.setCityCode(from.getCityCode());
        to.setCityName(from.getCityName());
        return to;
    }
}
