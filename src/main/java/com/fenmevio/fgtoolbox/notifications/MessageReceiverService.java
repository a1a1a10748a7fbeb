/*
 * Handles Firebase messaging callbacks. A refreshed token is stored in shared preferences and then
 * sent to the server by a RegistrationThread. An incoming message that has a notification part is
 * shown as a system notification. The message's data map goes into the extras of the intent that
 * opens SplashActivity when the notification is tapped.
 */
package com.fenmevio.fgtoolbox.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.fenmevio.fgtoolbox.R;
import com.fenmevio.fgtoolbox.mechanism.RegistrationThread;
import com.fenmevio.fgtoolbox.persistence.SharedPreferencesManager;
import com.fenmevio.fgtoolbox.presentation.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class MessageReceiverService extends FirebaseMessagingService {

    private static final int REQUEST_CODE = 1;
    private static final String CHANNEL_ID = "fgnChannel";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token must be saved before the thread starts, because NotificationDataRegister reads
        // it back from preferences rather than being handed it.
        SharedPreferencesManager.saveFirebaseToken(token, this);

        // Send new token to the server
        RegistrationThread registrationThread = new RegistrationThread(MessageReceiverService.this);
        registrationThread.start();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        // Data-only messages, which have no notification part, get their bundle built but show
        // nothing.
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), bundle);
        }
    }

    private void showNotification(String title, String body, Bundle bundle) {
        Intent resultIntent = new Intent(this, SplashActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.putExtras(bundle);

        // Every notification uses the same request code and an intent that differs only in extras,
        // so FLAG_UPDATE_CURRENT rewrites the extras of the one shared PendingIntent. Tapping any
        // older notification then opens the splash screen with the newest payload.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE , resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentText(body)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Channels exist only from Android O on. Creating a channel whose ID already exists
            // does not throw, so this can run for every notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Events and Marketing", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
            Date now = new Date();
            // The ID is day, hour, minute and second as digits: the 7th at 14:30:05 gives
            // "07143005", parsed as 7143005. The largest is 31235959, which fits in an int. Two
            // notifications in the same second share an ID, and the later one replaces the
            // earlier.
            notificationManager.notify(Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.US).format(now)), notification);
        }
    }
}
