/*
 * Lists every MeasureUnit family and opens ConverterActivity for the tapped one, passing the
 * family as an extra under Constants.MEASURE_UNIT. The adapter is created lazily from
 * MeasureUnit.values(), gets its listener, and only then is attached by configRecyclerView. The
 * included layout supplies the title and back arrow in place of the platform action bar.
 */
package com.fenmevio.fgtoolbox.presentation

import android.content.Intent
import android.os.Bundle

import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.base.BaseActivity
import com.fenmevio.fgtoolbox.databinding.ActivityUnitListBinding
import com.fenmevio.fgtoolbox.model.MeasureUnit
import com.fenmevio.fgtoolbox.presentation.recyclerview.adapter.UnitAdapter

import constants.Constants

import extensions.configRecyclerView

/** The unit converter's first screen: one row per unit family, each opening ConverterActivity. */
class UnitListActivity : BaseActivity() {

    private lateinit var binding: ActivityUnitListBinding
    /**
     * Built on first access inside onCreate; the enum's declaration order becomes the row order.
     */
    private val unitAdapter: UnitAdapter by lazy { UnitAdapter(this, MeasureUnit.values().toMutableList()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnitListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        binding.includeLayoutActionbar.titleAnimationBar.setText(R.string.tools_converter)
        binding.includeLayoutActionbar.onBackAnimationBar.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity finishes.
            onBackPressedDispatcher.onBackPressed()
        }

        // UnitAdapter ignores taps while its lateinit listener is unset, so the listener is set
        // before the list is shown.
        unitAdapter.setListener(object : UnitAdapter.UnitAdapterListener {
            override fun onItemClick(measureUnit: MeasureUnit) {
                startActivity(
                    Intent(this@UnitListActivity, ConverterActivity::class.java)
                        .putExtra(Constants.MEASURE_UNIT, measureUnit)
                )
            }
        })
        configRecyclerView(binding.recyclerUnits, unitAdapter)
    }
}
