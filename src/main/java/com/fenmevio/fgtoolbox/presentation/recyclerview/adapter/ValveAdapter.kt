/*
 * Shows a list of valve results as cards and keeps one card marked as selected. onBindViewHolder
 * fills each card through ViewHolder.binds, which picks a green, yellow or red background from the
 * opening percentage and the application type, and sets the visibility of the note and capacity
 * warning. A tap on a card reports the valve to the listener and moves selectedItem, then rebinds
 * the old and new rows so only one is highlighted. The info icon reports the valve through the
 * same listener and is disabled for a short time after each tap.
 */
package com.fenmevio.fgtoolbox.presentation.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.databinding.ValveListItemBinding
import com.fenmevio.fgtoolbox.extensions.gone
import com.fenmevio.fgtoolbox.extensions.invisible
import com.fenmevio.fgtoolbox.extensions.separator
import com.fenmevio.fgtoolbox.extensions.show
import com.fenmevio.fgtoolbox.presentation.VEESelectorActivity
import model.ValveResult
import java.util.concurrent.TimeUnit

/**
 * Works on the list it is given and never replaces it, so callers that change valveList must call
 * the notify methods themselves.
 */
class ValveAdapter(
    private val context: Context?,
    private val valveList: MutableList<ValveResult> = mutableListOf()
) : RecyclerView.Adapter<ValveAdapter.ViewHolder>() {

    /**
     * Adapter position of the highlighted card; it starts at 0, so the first row is shown as
     * selected before any tap.
     */
    var selectedItem: Int = 0

    /**
     * Optional: every use first checks isInitialized, so taps that come before setListener do
     * nothing.
     */
    lateinit var valveAdapterListener: ValveAdapterListener

    fun setListener(valveAdapterListener: ValveAdapterListener) {
        this.valveAdapterListener = valveAdapterListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ValveListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun getItemCount() = valveList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Uses the holder's current position rather than the parameter, and skips binding while
        // the holder has no position.
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            val valveResult = valveList[position]
            holder.binds(valveResult)
            // The click handler keeps the ValveResult from bind time but reads the holder's
            // position again when tapped. Notifying both the previous and the new position rebinds
            // those two rows, which clears the old highlight and draws the new one. Tapping the
            // row that is already selected notifies the same row twice.
            holder.itemView.setOnClickListener {
                if (::valveAdapterListener.isInitialized) {
                    valveAdapterListener.onItemClick(valveResult)
                    val previousItem = selectedItem
                    selectedItem = holder.adapterPosition
                    notifyItemChanged(previousItem)
                    notifyItemChanged(selectedItem)
                }
            }
        }
    }

    interface ValveAdapterListener {
        fun onItemClick(valveResult: ValveResult)
        fun showValveInfo(valveResult: ValveResult)
    }

    inner class ViewHolder(val binding: ValveListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view state is set on each bind, both the shown and hidden cases, because recycled
         * holders keep whatever the last row left behind.
         */
        fun binds(valveResult: ValveResult) {
            val context = binding.root.context

            binding.textViewValveModel.text = context.getString(R.string.vee_selector_result_valve_model)
            binding.textViewNameValveModel.text = valveResult.valve

            // The capacity is converted to a string, formatted with the separator extension, and
            // then the evaporator capacity unit is appended.
            binding.textViewValveMaximumCapacity.text = context.getString(
                R.string.vee_selector_result_valve_maximum_capacity, valveResult.maximumCapacity.toString().separator(
                    valveResult.maximumCapacity.toString()
                ) + valveResult.evaporatorCapacityUnit
            )

            binding.textViewValveOpeningValue.text = context.getString(
                R.string.vee_selector_result_valve_opening_value,
                valveResult.percentageOpeningValue.separator(
                    valveResult.percentageOpeningValue.toString()
                ) + "%"
            )

            val percentageOpeningValue = valveResult.percentageOpeningValue

            // These flags start at their defaults: the note is shown and the capacity warning is
            // hidden. Only the green range clears the note, and only the red range can turn on the
            // warning.
            var showCapacityExceeded = false
            var showNote = true

            val isSelectedValve = selectedItem == adapterPosition
            // Refrigeration is detected by comparing the activity's static field with the
            // localized string, so both must come from the same resource.
            val isRefrigeration = VEESelectorActivity.fieldTypeApplication == context.getString(R.string.refrigeration)

            // Refrigeration uses green for [60, 80) and yellow for [40, 60); everything else is
            // red. For example, 85 % gives red with the note shown.
            val backgroundResource = if (isRefrigeration) {
                when {
                    percentageOpeningValue >= 60.0 && percentageOpeningValue < 80.0 -> {
                        showNote = false
                        if (isSelectedValve) R.drawable.background_valve_list_green_selected
                        else R.drawable.background_valve_list_green
                    }

                    percentageOpeningValue >= 40.0 && percentageOpeningValue < 60.0 -> {
                        if (isSelectedValve) R.drawable.background_valve_list_yellow_selected
                        else R.drawable.background_valve_list_yellow
                    }

                    else -> {
                        // In the red range, the capacity warning depends on openingValue being
                        // above 1.0, not on the percentage.
                        if (valveResult.openingValue > 1.0) showCapacityExceeded = true
                        if (isSelectedValve) R.drawable.background_valve_list_red_selected
                        else R.drawable.background_valve_list_red
                    }
                }
            } else {
                // Other applications widen green to [60, 95), so the same 85 % gives green with
                // the note hidden.
                when {
                    percentageOpeningValue >= 60.0 && percentageOpeningValue < 95.0 -> {
                        showNote = false
                        if (isSelectedValve) R.drawable.background_valve_list_green_selected
                        else R.drawable.background_valve_list_green
                    }

                    percentageOpeningValue >= 40.0 && percentageOpeningValue < 60.0 -> {
                        if (isSelectedValve) R.drawable.background_valve_list_yellow_selected
                        else R.drawable.background_valve_list_yellow
                    }

                    else -> {
                        if (valveResult.openingValue > 1.0) showCapacityExceeded = true
                        if (isSelectedValve) R.drawable.background_valve_list_red_selected
                        else R.drawable.background_valve_list_red
                    }
                }
            }

            binding.valveLayout.setBackgroundResource(backgroundResource)

            binding.textViewNote.apply {
                if (showNote) show()
                else gone()
            }

            binding.textViewValveCapacityExceeded.apply {
                if (showCapacityExceeded) show()
                else gone()
            }

            // invisible rather than gone keeps the tick's space, so cards have the same layout
            // whether or not they are selected.
            binding.imageViewSelectedValve.apply {
                if (isSelectedValve) show()
                else invisible()
            }

            setClickInfoButton(valveResult)
        }

        /**
         * The listener is set again on every bind so the icon reports the valve now shown in this
         * holder; clickedInfo disables the icon before the listener is told.
         */
        private fun setClickInfoButton(valveResult: ValveResult){
            binding.imageViewValveInfo.setOnClickListener{ view ->
                clickedInfo(view)
                if (this@ValveAdapter::valveAdapterListener.isInitialized) {
                    valveAdapterListener.showValveInfo(valveResult)
                } }
        }
    }

    /**
     * Disables the tapped view for 2 seconds to absorb repeated taps. Re-enabling is posted to the
     * view, so it runs on the main thread.
     */
    private fun clickedInfo(view: View) {
        view.isClickable = false
        view.isEnabled = false
        view.postDelayed(
            {
                view.isClickable = true
                view.isEnabled = true
            },
            TimeUnit.SECONDS.toMillis(2)
        )
    }
}
