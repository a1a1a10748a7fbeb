/*
 * Reads the push_type string from a notification payload, maps it to a NotificationType, and
 * passes the payload to the matching NotificationActionHandler method.
 */
package com.fenmevio.fgtoolbox.notifications;

import android.os.Bundle;

public class NotificationActionManager {

    private Bundle notificationPayload;
    private NotificationActionHandler actionHandler;

    public NotificationActionManager(Bundle notificationPayload, NotificationActionHandler actionHandler) {
        this.notificationPayload = notificationPayload;
        this.actionHandler = actionHandler;
    }

    public void performAction() {
        switch (notificationType()) {
            case OPEN_LINK:
                handleOpenLink();
                break;
        }
    }

    private NotificationType notificationType() {
        // Bundle.getString returns null when push_type is missing, and from() maps that null to
        // OPEN_LINK.
        return NotificationType.from(notificationPayload.getString("push_type"));
    }

    private void handleOpenLink() {
        actionHandler.handleOpenLinkNotification(notificationPayload);
    }

    public enum NotificationType {
        OPEN_LINK("open_link");

        private String type;

        NotificationType(String type) {
            this.type = type;
        }

        /**
         * No value equals null or an unknown string, so those fall through to OPEN_LINK. As a
         * result, performAction calls the open-link handler whatever push_type holds.
         */
        public static NotificationType from(String value) {
            for (NotificationType type : values()) {
                if (type.type.equals(value)) {
                    return type;
                }
            }
            return OPEN_LINK;
        }
    }

}
