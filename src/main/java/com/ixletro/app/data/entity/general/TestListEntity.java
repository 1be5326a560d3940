/*
 * Page-list entity for TestEntity items; it adds nothing to PageListEntity.
 */
package com.ixletro.app.data.entity.general;

import com.ixletro.app.data.entity.PageListEntity;

public class TestListEntity extends PageListEntity<TestEntity> {
}
