/*
 * Page-list entity for GiftEntity items; it adds nothing to PageListEntity.
 */
package com.ixletro.app.data.entity.user;

import com.ixletro.app.data.entity.PageListEntity;

public class GiftListEntity extends PageListEntity<GiftEntity> {
}
