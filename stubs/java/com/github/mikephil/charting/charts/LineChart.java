// Stand-in for com.github.mikephil.charting.charts.LineChart (chart library MPAndroidChart, not
// served by Maven Central). Only the members the app calls: a view that draws its data sets as
// lines with a circle and a value label at each point, over a left and a bottom axis with grid
// lines; getChartBitmap() renders the same drawing into a bitmap (it goes into the PDF report).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends View {

    /** Size of the bitmap when the view has not been laid out yet (dp). */
    private static final int UNLAID_WIDTH_DP = 360;
    private static final int UNLAID_HEIGHT_DP = 240;
    private static final int LABEL_COUNT = 6;

    /**
     * Description and legend are kept only for their switches. This stub never draws either,
     * whereas the library draws the description text and the legend when they are enabled.
     */
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground = true;
    private boolean highlightPerDragEnabled = true;

    private LineData data;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineChart(Context context) {
        this(context, null, 0);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch on, events go to plain View handling, and the drag, scale and highlight flags
        // are only stored. The library instead pans, zooms and highlights through its touch
        // listener.
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawChart(canvas, getWidth(), getHeight());
    }

    /** The chart as drawn on screen (on white when the view has no background). */
    public Bitmap getChartBitmap() {
        // A view that is not yet laid out gives a 360 × 240 dp bitmap in this stub. The library's
        // getChartBitmap uses the view's own size, and Bitmap.createBitmap throws for a zero width
        // or height.
        int width = getWidth() > 0 ? getWidth() : dp(UNLAID_WIDTH_DP);
        int height = getHeight() > 0 ? getHeight() : dp(UNLAID_HEIGHT_DP);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = getBackground();
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        drawChart(canvas, width, height);
        return bitmap;
    }

    private int dp(float value) {
        return Math.round(value * density);
    }

    private void drawChart(Canvas canvas, int width, int height) {
        // With no data this stub draws nothing, whereas the library draws its no-data text.
        if (data == null || width <= 0 || height <= 0) {
            return;
        }
        float xMin = xAxis.getAxisMinimum(data.getXMin());
        float xMax = xAxis.getAxisMaximum(data.getXMax());
        float yMin = axisLeft.getAxisMinimum(data.getYMin());
        float yMax = axisLeft.getAxisMaximum(data.getYMax());
        if (xMax <= xMin) xMax = xMin + 1f;
        if (yMax <= yMin) yMax = yMin + 1f;

        float xStep = step(xMax - xMin, xAxis.isGranularityEnabled());
        float yStep = step(yMax - yMin, axisLeft.isGranularityEnabled());

        paint.setTextSize(dp(10));
        float labelHeight = paint.getFontSpacing();
        float yLabelWidth = 0f;
        if (axisLeft.isEnabled()) {
            for (float v = first(yMin, yStep); v <= yMax + yStep / 1000f; v += yStep) {
                yLabelWidth = Math.max(yLabelWidth, paint.measureText(label(axisLeft.getValueFormatter(), v)));
            }
        }
        float pad = dp(8);
        boolean xAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        RectF content = new RectF(
                pad + yLabelWidth + (yLabelWidth > 0 ? pad / 2 : 0),
                pad + (xAtBottom ? labelHeight / 2 : labelHeight + pad / 2),
                width - pad - paint.measureText(label(xAxis.getValueFormatter(), xMax)) / 2,
                height - pad - (xAtBottom ? labelHeight + pad / 2 : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        // grid lines and axis labels
        paint.setStrokeWidth(xAxis.getGridLineWidth() * density);
        for (float v = first(xMin, xStep); v <= xMax + xStep / 1000f; v += xStep) {
            float px = toX(v, xMin, xMax, content);
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            if (xAxis.isEnabled()) {
                drawText(canvas, label(xAxis.getValueFormatter(), v), px,
                        xAtBottom ? content.bottom + pad / 2 + labelHeight * 0.8f : content.top - pad / 2,
                        xAxis.getTextColor(), Paint.Align.CENTER);
            }
        }
        paint.setStrokeWidth(axisLeft.getGridLineWidth() * density);
        for (float v = first(yMin, yStep); v <= yMax + yStep / 1000f; v += yStep) {
            float py = toY(v, yMin, yMax, content);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            if (axisLeft.isEnabled()) {
                drawText(canvas, label(axisLeft.getValueFormatter(), v), content.left - pad / 2,
                        py + labelHeight / 3, axisLeft.getTextColor(), Paint.Align.RIGHT);
            }
        }

        // axis lines
        paint.setColor(Color.DKGRAY);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setStrokeWidth(xAxis.getAxisLineWidth() * density);
            float y = xAtBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setStrokeWidth(axisLeft.getAxisLineWidth() * density);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        // The right axis gets only its line in this stub. The library also draws its labels and
        // grid lines when the axis is enabled.
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            paint.setStrokeWidth(axisRight.getAxisLineWidth() * density);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }

        // the data: a line through the points, then a circle and the value at each point
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            for (int i = 0; i + 1 < entries.size(); i++) {
                Entry a = entries.get(i);
                Entry b = entries.get(i + 1);
                paint.setColor(set.getColor(i));
                canvas.drawLine(toX(a.getX(), xMin, xMax, content), toY(a.getY(), yMin, yMax, content),
                        toX(b.getX(), xMin, xMax, content), toY(b.getY(), yMin, yMax, content), paint);
            }
            paint.setStyle(Paint.Style.FILL);
            float radius = set.getCircleRadius() * density;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float px = toX(e.getX(), xMin, xMax, content);
                float py = toY(e.getY(), yMin, yMax, content);
                paint.setColor(set.getCircleColor(i));
                canvas.drawCircle(px, py, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, radius / 2, paint);
                }
                paint.setTextSize(set.getValueTextSize() * density);
                drawText(canvas, label(set.getValueFormatter(), e.getY()), px, py - radius - dp(3),
                        set.getValueTextColor(), Paint.Align.CENTER);
                paint.setTextSize(dp(10));
            }
        }
    }

    private void drawText(Canvas canvas, String text, float x, float y, int color, Paint.Align align) {
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
        paint.setStyle(style);
    }

    private static String label(ValueFormatter formatter, float value) {
        if (formatter != null) {
            return formatter.getFormattedValue(value);
        }
        return new DecimalFormat("#.##").format(value);
    }

    /** A round step (1, 2 or 5 times a power of ten) giving about LABEL_COUNT labels. */
    private static float step(float range, boolean granularity) {
        double raw = range / (LABEL_COUNT - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
        double result = nice * magnitude;
        if (granularity && result < 1) {
            result = 1;
        }
        return (float) result;
    }

    private static float first(float min, float step) {
        return (float) (Math.ceil(min / step) * step);
    }

    private static float toX(float value, float min, float max, RectF content) {
        return content.left + (value - min) / (max - min) * content.width();
    }

    private static float toY(float value, float min, float max, RectF content) {
        return content.bottom - (value - min) / (max - min) * content.height();
    }
}
