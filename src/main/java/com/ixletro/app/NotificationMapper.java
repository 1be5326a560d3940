/*
 * Copies a NotificationEntity's id, level, user id, title, content and creation date into a new
 * CountResult. CountResult is the item type NotificationListMapper produces for each page entry.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.general.NotificationEntity;

import javax.inject.Inject;

public class NotificationMapper extends BaseConverter<NotificationEntity, CountResult> {

    @Inject
    NotificationMapper() {
    }

    @Override
    public CountResult map(NotificationEntity from) {
        // Null input returns null, and no CountResult is made.
        if (from == null) {
            return null;
        }
        CountResult to = new CountResult();
        to.setId(from.getId());
        to.setLevel(from.getLevel());
        to.setUserId(from.getUserId());
        to.setTitle(from.getTitle());
        to.setContent(from.getContent());
        to.setCreateDate(from.getCreateDate());
        return to;
    }
}
