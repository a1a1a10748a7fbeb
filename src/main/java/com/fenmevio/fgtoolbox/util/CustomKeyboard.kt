/*
 * On-screen numeric keypad view that edits whichever EditText has focus, falling back to one
 * registered through setInputConnection. Digit buttons replace the current selection, and the
 * remaining buttons clear, delete, add a single decimal separator, toggle a leading minus or hide
 * the keypad. The separator key follows the default locale's decimal separator.
 */
package com.fenmevio.fgtoolbox.util

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.databinding.ConverterKeyboardBinding
import java.text.DecimalFormatSymbols

class CustomKeyboard
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    // Fallback target, used when no EditText in the window holds focus.
    private var activeEditText: EditText? = null
    // Maps button ids to the text each key inserts.
    private val keyValues = SparseArray<String>()
    private val binding: ConverterKeyboardBinding =
        ConverterKeyboardBinding.inflate(LayoutInflater.from(context), this)

    init {
        init()
    }

    private fun init() {
        binding.button1.setOnClickListener(this)
        binding.button2.setOnClickListener(this)
        binding.button3.setOnClickListener(this)
        binding.button4.setOnClickListener(this)
        binding.button5.setOnClickListener(this)
        binding.button6.setOnClickListener(this)
        binding.button7.setOnClickListener(this)
        binding.button8.setOnClickListener(this)
        binding.button9.setOnClickListener(this)
        binding.buttonHide.setOnClickListener(this)
        binding.button0.setOnClickListener(this)
        binding.buttonDelete.setOnClickListener(this)
        binding.buttonClear.setOnClickListener(this)
        binding.buttonDot.setOnClickListener(this)
        binding.buttonPositiveNegative.setOnClickListener(this)

        keyValues.put(R.id.button1, "1")
        keyValues.put(R.id.button2, "2")
        keyValues.put(R.id.button3, "3")
        keyValues.put(R.id.button4, "4")
        keyValues.put(R.id.button5, "5")
        keyValues.put(R.id.button6, "6")
        keyValues.put(R.id.button7, "7")
        keyValues.put(R.id.button8, "8")
        keyValues.put(R.id.button9, "9")
        keyValues.put(R.id.buttonHide, "hide")
        keyValues.put(R.id.button0, "0")
        // The default locale's separator decides both the key label (comma or dot) and the text
        // the key inserts.
        val decimalSeparator =
            DecimalFormatSymbols.getInstance().decimalSeparator
        if (decimalSeparator.toString().contains(",")) {
            binding.buttonDot.text = ","
        } else {
            binding.buttonDot.text = "."
        }
        keyValues.put(R.id.buttonDot, decimalSeparator.toString())
        keyValues.put(R.id.buttonPositiveNegative, "-")

    }

    fun setInputConnection(editText: EditText) {
        activeEditText = editText
    }

    override fun onClick(view: View) {
        // The target is the focused EditText in the window, otherwise activeEditText; with
        // neither, the click is ignored.
        val focusedView = rootView?.findFocus() as? EditText ?: activeEditText ?: return
        val editable = focusedView.text
        val start = focusedView.selectionStart
        val end = focusedView.selectionEnd

        // Normalizes the selection so start is never greater than end. For example, a selection
        // from 5 to 2 becomes 2..5. With no valid selection both ends sit at the end of the text.
        val actualStart = if (start >= 0 && end >= 0) Math.min(start, end) else editable.length
        val actualEnd = if (start >= 0 && end >= 0) Math.max(start, end) else editable.length

        when (view.id) {
            R.id.buttonClear -> {
                editable.clear()
            }

            R.id.buttonDelete -> {
                when {
                    // A collapsed cursor removes the character before it, a range removes the
                    // whole range, and a cursor at 0 removes nothing.
                    actualStart == actualEnd && actualStart > 0 -> editable.delete(
                        actualStart - 1,
                        actualEnd
                    )

                    actualStart != actualEnd -> editable.delete(actualStart, actualEnd)
                }
            }

            R.id.buttonDot -> {
                val decimalSeparator = binding.buttonDot.text.toString()
                // At most one separator is allowed per field, wherever the cursor is.
                if (!editable.toString().contains(decimalSeparator)) {
                    editable.insert(actualStart, decimalSeparator)
                }
            }

            R.id.buttonHide -> {
                this.visibility = View.GONE
            }

            // The sign toggle always works on the first character, not at the cursor.
            R.id.buttonPositiveNegative -> {
                if (editable.toString().startsWith("-")) {
                    editable.delete(0, 1)
                } else {
                    editable.insert(0, "-")
                }
            }

            else -> {
                // Digit keys replace the selection; ids without a mapped value do nothing.
                val value: String? = keyValues.get(view.id)
                value?.let { editable.replace(actualStart, actualEnd, it) }
            }
        }
    }
}
