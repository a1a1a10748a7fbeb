package com.fenmevio.fgtoolbox.presentation.recyclerview.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.databinding.ControllerListItemBinding
import com.fenmevio.fgtoolbox.extensions.invisible
import com.fenmevio.fgtoolbox.extensions.show
import com.fenmevio.fgtoolbox.model.ControllerInfo

/**
 * The controllers that fit the selected valve. The list is the activity's own, rebuilt in place
 * when another valve is chosen; updateAllControllers then redraws it.
 */
class ControllerAdapter(
    private val context: Context?,
    private val controllerList: MutableList<ControllerInfo> = mutableListOf()
) : RecyclerView.Adapter<ControllerAdapter.ViewHolder>() {

    /**
     * Code of the highlighted controller; null highlights the first row, as the activity selects
     * the first controller.
     */
    private var selectedCode: Int? = null

    lateinit var controllerAdapterListener: ControllerAdapterListener

    fun setListener(controllerAdapterListener: ControllerAdapterListener) {
        this.controllerAdapterListener = controllerAdapterListener
    }

    /**
     * The highlight stays on the chosen controller while it is still in the list (the last row with
     * its code, as the activity picks it); otherwise it goes back to the first row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAllControllers() {
        if (controllerList.none { it.code == selectedCode }) selectedCode = null
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ControllerListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun getItemCount() = controllerList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val controllerInfo = controllerList[position]
        holder.binds(controllerInfo, position == selectedPosition())
        holder.itemView.setOnClickListener {
            if (::controllerAdapterListener.isInitialized) {
                controllerAdapterListener.onItemClick(controllerInfo)
                val previous = selectedPosition()
                selectedCode = controllerInfo.code
                notifyItemChanged(previous)
                notifyItemChanged(selectedPosition())
            }
        }
        holder.binding.imageViewControllerInfo.setOnClickListener {
            if (::controllerAdapterListener.isInitialized) {
                controllerAdapterListener.showControllerInfo(controllerInfo)
            }
        }
    }

    private fun selectedPosition(): Int =
        selectedCode?.let { code -> controllerList.indexOfLast { it.code == code } }
            ?.takeIf { it >= 0 } ?: 0

    interface ControllerAdapterListener {
        fun onItemClick(controllerInfo: ControllerInfo)
        fun showControllerInfo(controllerInfo: ControllerInfo)
    }

    inner class ViewHolder(val binding: ControllerListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun binds(controllerInfo: ControllerInfo, isSelected: Boolean) {
            val context = binding.root.context
            // The name as the info dialog shows it: the text before " - ", with "VX" as "VX-".
            binding.textViewControllerName.text =
                controllerInfo.descriptionAx?.split(" - ")?.get(0)?.replace("VX", "VX-")
            binding.textViewControllerCode.text = context.getString(
                R.string.vee_selector_result_controller_code, controllerInfo.code.toString()
            )
            binding.imageViewSelectedController.apply {
                if (isSelected) show() else invisible()
            }
        }
    }
}
