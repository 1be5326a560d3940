/*
 * Converts a paged NotificationListEntity into GeneralNotifications through PageConverter. The
 * injected NotificationMapper turns each NotificationEntity into a CountResult.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.general.NotificationEntity;
import com.ixletro.app.data.entity.general.NotificationListEntity;

import javax.inject.Inject;

public class NotificationListMapper extends PageConverter<NotificationEntity, CountResult, NotificationListEntity, GeneralNotifications, NotificationMapper> {
    @Inject
    NotificationListMapper(NotificationMapper mapper) {
        super(mapper);
    }

    @Override
    public GeneralNotifications convert(NotificationListEntity entity) {
        // A null page returns null at once, before super.convert is reached.
        if (entity == null) {
            return null;
        }
        return super.convert(entity);
    }
}
