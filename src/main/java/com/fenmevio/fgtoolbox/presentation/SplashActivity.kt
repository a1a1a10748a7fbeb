/*
 * Shows the splash layout for SPLASH_DELAY_MS (1.5 s), then opens the tools menu, passes any
 * launch extras to NotificationActionManager and finishes. The activity passes itself as that
 * manager's handler. handleOpenLinkNotification opens an ACTION_VIEW intent for the payload's link
 * string.
 */
package com.fenmevio.fgtoolbox.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.fenmevio.fgtoolbox.base.BaseActivity
import com.fenmevio.fgtoolbox.databinding.ActivitySplashBinding
import com.fenmevio.fgtoolbox.notifications.NotificationActionHandler
import com.fenmevio.fgtoolbox.notifications.NotificationActionManager

class SplashActivity : BaseActivity(), NotificationActionHandler {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        // Posting to the main looper makes the delayed block run on the UI thread, where starting
        // activities and calling finish are allowed.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, ToolsActivity::class.java))
            // A tapped push brings its data as extras; its action opens over the tools menu.
            intent.extras?.takeIf { !it.isEmpty }?.let {
                NotificationActionManager(it, this).performAction()
            }
            // Finishing after the tools menu starts removes the splash from the back stack, so
            // pressing Back from the menu does not return here.
            finish()
        }, SPLASH_DELAY_MS)
    }

    override fun handleOpenLinkNotification(notificationPayload: Bundle) {
        // A payload without a "link" string returns without opening anything.
        val link = notificationPayload.getString(PUSH_LINK) ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    companion object {
        const val SPLASH_DELAY_MS = 1500L
        const val PUSH_LINK = "link"
    }
}
