/*
 * Opens AboutActivity through its tools-menu card and checks what the default locale decides: the
 * version label, which social icons are visible, and the intents that taps start. Each test sets
 * Locale.setDefault before the activity is built. restoreLocale puts the JVM default back after
 * every test, so later tests in the same process see the original locale.
 */
package com.fenmevio.fgtoolbox.about

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.presentation.AboutActivity
import com.fenmevio.fgtoolbox.openFromToolsMenu
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    /**
     * Read when the instance is constructed, before the test body changes the locale; JUnit builds
     * a fresh instance for each test.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    private fun openAboutFromToolsMenu() = openFromToolsMenu(R.id.btnAbout, AboutActivity::class.java)

    @Test
    fun aboutShowsVersionAndOpensItsLinks() {
        // Set before the activity is built, which is when the visibility checks below expect the
        // choice to have been made.
        Locale.setDefault(Locale("en", "US"))
        val about = openAboutFromToolsMenu()

        assertTrue(about.findViewById<TextView>(R.id.textViewVersion)!!.text.startsWith("v4.0 (20) "))
        assertEquals(View.GONE, about.findViewById<View>(R.id.imageViewTwitter)!!.visibility)
        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.imageViewLinkedin)!!.visibility)

        about.findViewById<View>(R.id.imageViewLinkedin)!!.performClick()
        // nextStartedActivity removes and returns the oldest intent the activity started, so each
        // click's intent is read in turn.
        var intent = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.linkedin.com/showcase/acme-products-us", intent.dataString)

        about.findViewById<View>(R.id.textViewPrivacyPolicyLink)!!.performClick()
        intent = shadowOf(about).nextStartedActivity
        assertEquals("https://www.acme-products.example/en/privacy-policy", intent.dataString)

        val email = about.findViewById<TextView>(R.id.linkEmailTextView)!!
        email.performClick()
        intent = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        // The mailto address is taken from the label itself, so the check holds for whatever
        // address the layout shows.
        assertEquals("mailto:${email.text}", intent.dataString)
    }

    @Test
    fun localeChoosesTheIconsAndAMissingMailAppShowsAToast() {
        Locale.setDefault(Locale("es", "AR"))
        val about = openAboutFromToolsMenu()
        assertEquals(View.GONE, about.findViewById<View>(R.id.imageViewLinkedin)!!.visibility)
        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.imageViewYoutube)!!.visibility)

        // With checkActivities on, startActivity throws ActivityNotFoundException for any intent
        // no registered activity resolves; no mail app is registered, so the SENDTO tap fails and
        // the toast is expected instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        about.findViewById<View>(R.id.linkEmailTextView)!!.performClick()
        assertEquals(about.getString(R.string.there_are_no_email_clients_installed_on_your_device),
            ShadowToast.getTextOfLatestToast())
    }
}
