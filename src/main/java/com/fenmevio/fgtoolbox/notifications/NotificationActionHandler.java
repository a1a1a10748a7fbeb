/*
 * Callback a caller implements to act on open-link notification payloads.
 */
package com.fenmevio.fgtoolbox.notifications;

import android.os.Bundle;

public interface NotificationActionHandler {

    void handleOpenLinkNotification(Bundle notificationPayload);

}
