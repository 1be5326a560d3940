/*
 * Page-list entity for OrderEntity items; it adds nothing to PageListEntity.
 */
package com.ixletro.app.data.entity.user;

import com.ixletro.app.data.entity.PageListEntity;

public class OrderListEntity extends PageListEntity<OrderEntity> {
}
