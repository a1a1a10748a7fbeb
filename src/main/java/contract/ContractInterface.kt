/*
 * Declares the contracts for conversion screens and the objects that drive them. View and
 * ViewRefRuler set out what a screen exposes, namely its Context and an init step. Presenter and
 * RefRulerPresenter are handed the actual EditText and RulerView widgets to read or update. The
 * presenters therefore depend directly on Android widget types.
 */
package contract

import android.content.Context
import android.text.TextWatcher
import android.widget.EditText
import com.fenmevio.fgtoolbox.model.UnitResult
import com.fenmevio.fgtoolbox.util.RulerView
import java.math.BigDecimal

interface ContractInterface {
    interface View {
        fun getContext(): Context
        /**
         * Listeners are attached and detached as a pair, so any code that writes into a watched
         * field can remove the listener first and add it back afterwards.
         */
        fun addTextChangeListener()
        fun removeTextChangeListener()
        fun init()
        fun initTextWatch()
        fun updateEditTextValues(toValue: String, fromValue: String)
        fun updateToUnitTextView(toUnit: String)
        fun updateFromUnitTextView(fromUnit: String)
    }

    interface ViewRefRuler {
        val context: Context
        fun init()
    }

    interface Presenter {
        fun setInitUnits()
        /**
         * The watcher that fired and both fields are passed in together, which lets one method
         * serve whichever side was edited.
         */
        fun convert(textWatcher: TextWatcher, charSequence: CharSequence, toUnitEditText: EditText, fromUnitEditText: EditText)
        fun updateFields(toEditText: EditText, fromEditText: EditText)
        fun updateToUnitTextView()
        fun updateFromUnitTextView()
        fun invertUnits(valueTo: String, valueFrom: String)
        /**
         * The sourceButtonClick value passed here has the same Int type as the one
         * clickItemBottomSheet receives along with the chosen UnitResult.
         */
        fun showBottomSheet(listItems: List<UnitResult>, sourceButtonClick: Int, toEditText: EditText, fromEditText: EditText)
        fun clickItemBottomSheet(sourceButtonClick: Int, unitResult: UnitResult)
    }

    interface RefRulerPresenter {
        /**
         * Success is reported only through the onSuccess callback with no return value, so callers
         * must put any follow-up work inside that lambda.
         */
        fun drawRuler(ruler: RulerView, etTemperature: EditText, temperatureId: Int, rulerValue: BigDecimal, chosenFluid: String, isAbsolut: Boolean, isDewPoint: Boolean, onSuccess: () -> Unit)
    }
}
