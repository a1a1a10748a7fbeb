/*
 * Shows the tools menu: it inflates the layout, calls configStatusBar on the root layout, hides
 * the action bar, and wires five buttons so that each starts its own screen. The converter,
 * refrigerant ruler, superheating and subcooling, selector and about screens are each opened by an
 * explicit intent.
 */
package com.fenmevio.fgtoolbox.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.fenmevio.fgtoolbox.base.BaseActivity
import com.fenmevio.fgtoolbox.databinding.ActivityToolsBinding
import com.fenmevio.fgtoolbox.presentation.ui.ruler.RefrigerantRulerActivity
import com.fenmevio.fgtoolbox.presentation.ui.shsc.SuperheatingSubcoolingActivity

/** The tools menu: each card opens its tool. */
class ToolsActivity : BaseActivity() {

    private lateinit var binding: ActivityToolsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configStatusBar(binding.toolsRootLayout)
        supportActionBar?.hide()

        openOnClick(binding.btnConverter, UnitListActivity::class.java)
        openOnClick(binding.btnRefRuler, RefrigerantRulerActivity::class.java)
        openOnClick(binding.btnSuperheatingSubcooling, SuperheatingSubcoolingActivity::class.java)
        openOnClick(binding.btnVeeSelector, VEESelectorActivity::class.java)
        openOnClick(binding.btnAbout, AboutActivity::class.java)
    }

    /** A tap opens the screen once: the view stays disabled until this menu resumes. */
    private fun openOnClick(view: View, screen: Class<out Activity>) {
        // The menu activity serves as the intent's context, so each screen opens on top of the
        // menu, which stays on the back stack for Back to return to.
        view.setOnClickListener {
            disableViewUntilResume(it)
            startActivity(Intent(this, screen))
        }
    }
}
