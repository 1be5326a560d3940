/*
 * Maps a TestEntity's id and name into a new TestModel and returns null for a null entity; the
 * class carries Dagger's @Singleton scope.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.general.TestEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TestMapper extends BaseConverter<TestEntity, TestModel> {
    @Inject
    TestMapper() {
    }

    @Override
    public TestModel map(TestEntity from) {
        if (from == null) {
            return null;
        }
        TestModel to = new TestModel();
        to.setId(from.getId());
        to.setName(from.getName());
        return to;
    }
}
