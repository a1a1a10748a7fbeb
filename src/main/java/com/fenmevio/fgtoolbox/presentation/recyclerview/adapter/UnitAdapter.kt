/*
 * Binds a fixed list of MeasureUnit values to rows that show each family's localized title, and
 * hands a tapped row's family to the UnitAdapterListener given through setListener. The listener
 * is a lateinit field checked with isInitialized, so taps before setListener do nothing. binds
 * reads strings through the row view's own context rather than the constructor's.
 */
package com.fenmevio.fgtoolbox.presentation.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.databinding.GenericListUnitItemBinding
import com.fenmevio.fgtoolbox.model.MeasureUnit

/** One row per unit family; a tap hands the family to the listener. */
class UnitAdapter(
    private val context: Context?,
    private val unitList: MutableList<MeasureUnit> = mutableListOf()
) : RecyclerView.Adapter<UnitAdapter.ViewHolder>() {

    /**
     * Reading it before it is set throws, which is why both uses go through isInitialized.
     */
    lateinit var unitAdapterListener: UnitAdapterListener

    fun setListener(unitAdapterListener: UnitAdapterListener) {
        this.unitAdapterListener = unitAdapterListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        GenericListUnitItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun getItemCount() = unitList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The parameter is shadowed by the holder's adapter position; when that is NO_POSITION the
        // row is neither bound nor given a click listener.
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            val measureUnit = unitList[position]
            holder.binds(measureUnit)
            // The lambda captures the unit bound now; a later rebind replaces the listener, so a
            // tap always reports what the row currently shows.
            holder.binding.listItemContent.setOnClickListener {
                if (::unitAdapterListener.isInitialized) {
                    unitAdapterListener.onItemClick(measureUnit)
                }
            }
        }
    }

    interface UnitAdapterListener {
        fun onItemClick(measureUnit: MeasureUnit)
    }

    inner class ViewHolder(val binding: GenericListUnitItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun binds(measureUnit: MeasureUnit) {
            val context = binding.root.context

            // The same names the converter shows as its title and as the unit sheet's title.
            binding.unitListItemTextView.text = context.getString(
                when (measureUnit) {
                    MeasureUnit.TEMPERATURE -> R.string.temperature
                    MeasureUnit.PRESSURE -> R.string.pressure
                    MeasureUnit.REFRIGERATION_CAPACITY -> R.string.refrigeration_capacity
                    MeasureUnit.LENGTH -> R.string.length_converter
                    MeasureUnit.ENERGY -> R.string.energy
                    MeasureUnit.ELECTRICITY -> R.string.electricity
                    MeasureUnit.SPEED -> R.string.speed
                    MeasureUnit.FLOW_RATE -> R.string.flow_rate
                    MeasureUnit.MASS -> R.string.mass
                    MeasureUnit.MASS_FLOW -> R.string.mass_flow
                }
            )
        }
    }
}
