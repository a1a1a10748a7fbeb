/*
 * Calls MessageReceiverService directly rather than through Firebase delivery. One test feeds it a
 * RemoteMessage built from a Bundle and follows the posted notification's PendingIntent through
 * SplashActivity to the link's view intent. The other calls onNewToken three times and reads each
 * registration from a separate Java process on port 8585. A daemon thread pumps that process's
 * output into a queue, and nextRegistration parses one line, then idles the main looper until the
 * device id is stored.
 */
package com.fenmevio.fgtoolbox.push

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper.getMainLooper
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.notifications.MessageReceiverService
import com.fenmevio.fgtoolbox.persistence.SharedPreferencesManager
import com.fenmevio.fgtoolbox.presentation.SplashActivity
import com.fenmevio.fgtoolbox.presentation.ToolsActivity
import com.fenmevio.fgtoolbox.vee.idle
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.net.URLDecoder
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push messages and device registration through MessageReceiverService. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * A field initializer, so every test gets its own freshly created service.
     */
    private val service = Robolectric.buildService(MessageReceiverService::class.java).create().get()

    @Test
    fun pushShowsANotificationWhoseTapOpensTheLink() {
        val link = "https://example.com/news"
        // push_type and link are the data the service turns into the notification's tap intent, as
        // the checks below show.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "News")
            putString("gcm.n.body", "New valves")
            putString("push_type", "open_link")
            putString("link", link)
        }))

        // single() fails if no notification or more than one was posted.
        val posted = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("fgnChannel", posted.channelId)
        assertEquals(R.drawable.ic_notification, posted.smallIcon.resId)
        assertEquals(service.getColor(R.color.colorPrimary), posted.color)
        assertEquals("News", shadowOf(posted).contentTitle)
        // targetSdk 34 refuses a PendingIntent without FLAG_IMMUTABLE/FLAG_MUTABLE; Robolectric doesn't check it
        assertTrue(shadowOf(posted.contentIntent).isImmutable)
        // savedIntent is the intent the PendingIntent wraps.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals(link, tap.getStringExtra("link"))

        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        // generateSequence stops at the first null, draining every started intent in order: the
        // link's view intent first, ToolsActivity last.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
        assertEquals(ToolsActivity::class.java.name, started.last().component!!.className)
        // Intent has no value equality, so both are compared through their URI form.
        assertEquals(Intent(Intent.ACTION_VIEW, Uri.parse(link)).toUri(0), started.first().toUri(0))
    }

    @Test
    fun newTokenRegistersTheDeviceWithTheStandInServer() {
        val requests = LinkedBlockingQueue<String>()
        val server = startStandInServer(requests)
        try {
            service.onNewToken("token-1")
            val first = nextRegistration(requests)
            assertEquals("token-1", first["Token"])
            // The first registration has no stored id to send; the server's answer then stores 1.
            assertFalse(first.containsKey("DeviceId"))
            val deviceId = SharedPreferencesManager.getDeviceId(service)
            assertEquals(1, deviceId)

            service.onNewToken("token-2")
            val second = nextRegistration(requests)
            assertEquals("token-2", second["Token"])
            // Later registrations send the stored id with the new token.
            assertEquals(deviceId.toString(), second["DeviceId"])

            // with location permission but no location service (none here), it still registers
            shadowOf(service.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
            service.onNewToken("token-3")
            idle { requests.isNotEmpty() } // the location task answers on the main looper
            assertEquals("token-3", nextRegistration(requests)["Token"])
        } finally {
            // In finally so the process and its port are released even when an assertion fails.
            server.destroy()
        }
    }

    /** Starts stubs/server/StandInServer.java on the registration URL's port (8585), waiting while another run holds it. */
    private fun startStandInServer(lines: LinkedBlockingQueue<String>): Process {
        // An overall two-minute limit on retries.
        val deadline = System.currentTimeMillis() + 120_000
        while (true) {
            // The JDK launcher runs the .java source file directly, with the path resolved against
            // the working directory.
            val process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path,
                "stubs/server/StandInServer.java", "8585").redirectErrorStream(true).start()
            val started = LinkedBlockingQueue<Boolean>()
            Thread {
                runCatching { // ends when the process is destroyed
                    process.inputStream.bufferedReader().forEachLine {
                        // The LISTENING line signals readiness; every other line is a logged
                        // request.
                        if (it.startsWith("LISTENING")) started.add(true) else lines.add(it)
                    }
                }
                // Once the output ends, false wakes a waiting caller; after an earlier true it is
                // never read.
                started.add(false)
            }.apply { isDaemon = true }.start()
            // On false or a 60-second timeout the process is killed and started again a second
            // later, for example while another run holds the port.
            if (started.poll(60, TimeUnit.SECONDS) == true) return process
            process.destroy()
            check(System.currentTimeMillis() < deadline) { "Stand-in server did not start: ${lines.joinToString("\n")}" }
            // The failed attempt's output is dropped so it is never read as a registration; the
            // check above still reports it.
            lines.clear()
            Thread.sleep(1000)
        }
    }

    /** The next registration the server logs; then idles the main looper, where Volley hands on the answer. */
    private fun nextRegistration(lines: LinkedBlockingQueue<String>): Map<String, String> {
        val line = lines.poll(60, TimeUnit.SECONDS)
        assertNotNull("no registration reached the server", line)
        // A line is method, path, status and body; limit 4 keeps any spaces in the body, e.g.
        // "POST /api/deviceinfo 200 Token=token-1".
        val (method, path, status, body) = line!!.split(" ", limit = 4)
        assertEquals("POST /api/deviceinfo 200", "$method $path $status")
        // Up to 100 rounds of 50 ms, about five seconds, until a device id is stored; once an id
        // exists it breaks after one idle.
        for (i in 0 until 100) {
            shadowOf(getMainLooper()).idle()
            if (SharedPreferencesManager.getDeviceId(service) != -1) break
            Thread.sleep(50)
        }
        // Form-encoded pairs: split on "&", empty pieces dropped, each split at its first "=" and
        // both sides URL-decoded.
        return body.split("&").filter { it.isNotEmpty() }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
    }
}
