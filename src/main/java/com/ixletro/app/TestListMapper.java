/*
 * Converts a TestListEntity page into a TestListModel by delegating to PageConverter, with the
 * injected TestMapper handling the items.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.general.TestEntity;
import com.ixletro.app.data.entity.general.TestListEntity;

import javax.inject.Inject;

public class TestListMapper extends PageConverter<TestEntity, TestModel, TestListEntity, TestListModel, TestMapper> {
    @Inject
    TestListMapper(TestMapper mapper) {
        super(mapper);
    }

    @Override
    public TestListModel convert(TestListEntity entity) {
        // There is no null guard here, unlike the news and notification list mappers, so null goes
        // straight to PageConverter.convert.
        return super.convert(entity);
    }
}
