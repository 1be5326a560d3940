/*
 * Page-list entity for NotificationEntity items; it adds nothing to PageListEntity.
 */
package com.ixletro.app.data.entity.general;

import com.ixletro.app.data.entity.PageListEntity;

public class NotificationListEntity extends PageListEntity<NotificationEntity> {
}
