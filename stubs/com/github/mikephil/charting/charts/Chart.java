// Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting): keeps what the app sets and
// draws a plain placeholder frame instead of rendering the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {

    private final Paint framePaint = new Paint();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private T data;
    private OnChartValueSelectedListener selectionListener;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.GRAY);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public OnChartValueSelectedListener getOnChartValueSelectedListener() {
        return selectionListener;
    }

    /**
     * The placeholder shows no selection, so there is nothing to highlight or clear.
     */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    // Layout and touch tuning: the placeholder neither lays out nor scrolls data, so these are
    // accepted and ignored.
    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data != null) {
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, framePaint);
        }
    }
}
