/*
 * Holds lists of temperature and pressure markers plus range data, and draws the ruler by letting
 * each marker paint itself onto the canvas. Callers replace all three through updateRuler, which
 * triggers both a redraw and a remeasure, because the measured height comes from the range data's
 * total size. Width follows the parent's constraint. Colors, text size and line width are read
 * once at construction from the simpleRulerView styleable attributes, falling back to
 * density-scaled defaults.
 */
package com.fenmevio.fgtoolbox.util

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.fenmevio.fgtoolbox.R
import model.RefrigerantRulerMarker
import model.RefrigerantRulerRangeData

class RulerView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var rulerLineWidth: Float = 0.toFloat()
    private var textSize: Float = 0.toFloat()

    private var markTextColor = Color.WHITE
    private var markColor = Color.WHITE

    private var temperatureMarkers: List<RefrigerantRulerMarker> = ArrayList()
    private var pressureMarkers: List<RefrigerantRulerMarker> = ArrayList()
    private var rulerRangeData: RefrigerantRulerRangeData = RefrigerantRulerRangeData()
    private var scaleLineLarge: Int = 0
    private var scaleLineMedium: Int = 0
    private var scaleLineSmall: Int = 0

    /**
     * Runs after the property initializers above, so the defaults are already set when init
     * overrides them.
     */
    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {

        // Default size 1dp, would be scaled to match screen density.
        rulerLineWidth = 1 * resources.displayMetrics.density

        // Default text size: 14sp.
        textSize = 14 * resources.displayMetrics.scaledDensity

        // The styled attributes are read only when attrs is non-null; otherwise every field keeps
        // its density-scaled default.
        var theArray: TypedArray? = null
        if (attrs != null)
            theArray = context.obtainStyledAttributes(attrs, R.styleable.simpleRulerView)

        theArray?.run {
            markTextColor = getColor(R.styleable.simpleRulerView_markTextColor, markTextColor)
            markColor = getColor(R.styleable.simpleRulerView_markColor, markColor)
            textSize = getDimension(R.styleable.simpleRulerView_textSize, textSize)
            rulerLineWidth = getDimension(R.styleable.simpleRulerView_rulerLineWidth, rulerLineWidth)
            // The TypedArray has to be recycled after reading so the framework can reuse it.
            recycle()
        }

        // getDimension returns pixels for the current density, and toInt drops any fraction.
        scaleLineSmall = resources.getDimension(R.dimen.scale_line_small).toInt()
        scaleLineMedium = resources.getDimension(R.dimen.scale_line_medium).toInt()
        scaleLineLarge = resources.getDimension(R.dimen.scale_line_large).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight())
    }

    private fun measureWidth(widthMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(widthMeasureSpec)
        val specSize = MeasureSpec.getSize(widthMeasureSpec)
        // AT_MOST is treated like EXACTLY, so the ruler takes all the width it is offered; an
        // UNSPECIFIED parent gets suggestedMinimumWidth instead.
        return if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            specSize
        } else {
            suggestedMinimumWidth
        }
    }

    private fun measureHeight(): Int {
        // Height ignores the height spec and is derived from the range data; for example, a total
        // size of 120 with a multiplier of 2 gives 240 pixels.
        return (rulerRangeData.totalSize() * RefrigerantRulerMarker.androidMultiplier).toInt()
    }

    fun updateRuler(
        temperatureMarkers: List<RefrigerantRulerMarker>,
        pressureMarkers: List<RefrigerantRulerMarker>,
        rulerRangeData: RefrigerantRulerRangeData
    ) {
        this.temperatureMarkers = temperatureMarkers
        this.pressureMarkers = pressureMarkers
        this.rulerRangeData = rulerRangeData

        // invalidate alone would redraw at the old height; requestLayout is needed because new
        // range data can change measureHeight.
        invalidate()
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //for drawing ruler items
        for (marker in temperatureMarkers) {
            marker.draw(canvas, context)
        }

        for (marker in pressureMarkers) {
            marker.draw(canvas, context)
        }
    }
}
