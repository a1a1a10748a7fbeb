/*
 * Runs device registration off the calling thread: the constructor builds a
 * NotificationDataRegister from the given context, and run() asks it to register the device.
 */
package com.fenmevio.fgtoolbox.mechanism;

import android.content.Context;

import com.fenmevio.fgtoolbox.notifications.NotificationDataRegister;

public class RegistrationThread extends Thread {

    private NotificationDataRegister notificationDataRegister;

    public RegistrationThread(Context context) {
        notificationDataRegister = new NotificationDataRegister(context);
    }

    @Override
    public void run() {
        notificationDataRegister.registerDevice();
    }
}
