/*
 * Maps a DailyLuckyLogEntity to a new DailyLuckyLogModel by copying its seven fields unchanged;
 * DailyLuckyLogListMapper uses it as the per-item converter.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.DailyLuckyLogEntity;

import javax.inject.Inject;

public class DailyLuckyLogMapper extends BaseConverter<DailyLuckyLogEntity, DailyLuckyLogModel> {

    @Inject
    DailyLuckyLogMapper() {
    }

    @Override
    public DailyLuckyLogModel map(DailyLuckyLogEntity input) {
        // Returns null for null input, so a null entity is never turned into an empty model.
        if (input == null) {
            return null;
        }
        DailyLuckyLogModel target = new DailyLuckyLogModel();
        target.setId(input.getId());// id
        target.setUserId(input.getUserId());// userId
        target.setType(input.getType());// type
        // typeValue is copied alongside type as a separate field; neither is derived from the
        // other here, and nothing checks that they agree.
        target.setTypeValue(input.getTypeValue());// typeValue
        target.setValue(input.getValue());// value
        target.setRemark(input.getRemark());// remark
        target.setCreateDate(input.getCreateDate());// createDate
        return target;
    }


}
