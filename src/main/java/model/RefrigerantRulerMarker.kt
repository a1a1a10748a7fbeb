/*
 * Describes one tick on a refrigerant ruler and draws it on a Canvas. The tick is a horizontal
 * line whose length comes from its size. It sits beside the canvas centre on the side given by
 * alignment, at y = position × androidMultiplier. When shouldShowLabel is set, the value is first
 * drawn as text outside the area of the largest tick.
 */
package model

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.fenmevio.fgtoolbox.extensions.separator

data class RefrigerantRulerMarker(
    var markerSize: Size,
    val value: Double,
    val alignment: Alignment,
    val position: Double,
    val shouldShowLabel: Boolean,
    val color: Int,
) {
    enum class Alignment {
        LEFT,
        RIGHT
    }

    enum class Size {
        SMALL,
        MEDIUM,
        LARGE;

        /**
         * Line lengths in canvas pixels. Labels are always offset by the LARGE width, so they line
         * up whatever the tick size.
         */
        fun width() = when (this) {
            SMALL -> 20
            MEDIUM -> 40
            LARGE -> 60
        }
    }

    fun draw(
        canvas: Canvas,
        context: Context
    ) {

        val startX = when (alignment) {
            // A LEFT tick ends xOffset short of the centre. For example, a MEDIUM tick on a
            // 400-wide canvas runs from 156 to 196.
            Alignment.LEFT -> canvas.width / 2 - markerSize.width() - xOffset
            Alignment.RIGHT -> canvas.width / 2 + xOffset
        }

        val paint = Paint().apply {
            this.color = this@RefrigerantRulerMarker.color
            this.strokeWidth = markerHeight.toFloat()
        }

        drawTextIfNeeded(canvas, context)

        canvas.drawLine(
            startX.toFloat(),
            (position * androidMultiplier).toFloat(),
            (startX + markerSize.width()).toFloat(),
            (position * androidMultiplier).toFloat(),
            paint
        )
    }

    private fun drawTextIfNeeded(
        canvas: Canvas,
        context: Context,
    ) {
        if (!shouldShowLabel) return
        val scale: Float = context.getResources().getDisplayMetrics().density
        // This is 13 scaled by screen density, plus 0.5. For example, density 2 gives 26.5.
        val textSize = (13 * scale + 0.5f)
        val paint = Paint().also {
            it.color = color
            it.textSize = textSize
        }

        val textLength = paint.measureText(value.toString())

        val startX = when (alignment) {
            // A LEFT label is shifted left by its measured width so that its right end stops
            // textSpacing before the LARGE tick area.
            Alignment.LEFT -> canvas.width.toFloat() / 2 - Size.LARGE.width() - xOffset - textLength - textSpacing
            Alignment.RIGHT -> canvas.width.toFloat() / 2 + Size.LARGE.width() + xOffset + textSpacing
        }

        // The baseline is moved down by a third of the text size below the tick's y.
        canvas.drawText(
            value.toString().separator(
                value.toString()
            ), startX - 15, (position * androidMultiplier + textSize / 3).toFloat(), paint
        )
    }

    companion object {
        /**
         * xOffset is the gap from the centre, markerHeight the stroke width, androidMultiplier the
         * scale from position to y, and textSpacing the gap before labels.
         */
        const val xOffset = 4
        const val markerHeight = 3.0
        const val androidMultiplier = 5
        const val textSpacing = 24f
    }
}
