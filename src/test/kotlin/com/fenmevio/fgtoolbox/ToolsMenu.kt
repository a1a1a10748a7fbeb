package com.fenmevio.fgtoolbox

import android.app.Activity
import android.view.View
import com.fenmevio.fgtoolbox.presentation.ToolsActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Taps a tools-menu card and starts the screen it asks for, as the app does. */
fun <T : Activity> openFromToolsMenu(cardId: Int, screen: Class<T>): T {
    val tools = Robolectric.buildActivity(ToolsActivity::class.java).setup().get()
    tools.findViewById<View>(cardId)!!.performClick()
    val intent = shadowOf(tools).nextStartedActivity
    assertEquals(screen.name, intent.component!!.className)
    return Robolectric.buildActivity(screen, intent).setup().get()
}
