/*
 * Copies the six sign-in fields of a SignInfoEntity, from the id and day counts to the last sign
 * time and the date in month, into a new SignInfo; null input returns null.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.SignInfoEntity;

import javax.inject.Inject;

/**
 * 签到mapper
 *
 */
public class SignInfoMapper extends BaseConverter<SignInfoEntity, SignInfo> {

    @Inject
    SignInfoMapper() {
    }

    @Override
    public SignInfo map(SignInfoEntity input) {
        if (input == null) {
            return null;
        }
        SignInfo target = new SignInfo();
        target.setId(input.getId());// id
        // The day counts are copied as given; nothing here recomputes them or bounds them against
        // totalDaysInMonth.
        target.setDays(input.getDays());// days
        target.setDaysInMonth(input.getDaysInMonth());// daysInMonth
        target.setTotalDaysInMonth(input.getTotalDaysInMonth());// totalDaysInMonth
        target.setLastSignTime(input.getLastSignTime());// lastSignTime
        target.setDateInMonth(input.getDateInMonth());// dateInMonth
        return target;
    }


}
