// Stand-in for MPAndroidChart, written for this build (not the real library): only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.util.List;

// Draws one slice per entry (sweep proportional to its value, colours cycling) with the value on it,
// and a legend column of markers and labels beside the pie. Sizes are in dp, as in the library.
public class PieChart extends View {
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("0.#");
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    /**
     * Draws whole wedges only, unlike MPAndroidChart's PieChart, which by default cuts a hole in
     * the centre and also draws a description label; here the legend is always a single column at
     * the left or right edge.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        List<Integer> colors = set.getColors();
        float density = getResources().getDisplayMetrics().density;

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(legend.getTextSize() * density);
        float marker = paint.getTextSize() * 0.8f;
        float line = paint.getTextSize() * 1.5f;
        float legendWidth = 0;
        for (PieEntry e : entries) {
            legendWidth = Math.max(legendWidth, paint.measureText(label(e)));
        }
        legendWidth += marker * 3;
        boolean left = legend.getPosition() == Legend.LegendPosition.LEFT_OF_CHART;
        float lx = left ? marker : getWidth() - legendWidth + marker;
        float ly = (getHeight() - line * (entries.size() - 1)) / 2;
        for (int i = 0; i < entries.size(); i++) {
            float y = ly + i * line;
            paint.setColor(colors.get(i % colors.size()));
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(lx + marker / 2, y, marker / 2, paint);
            } else {
                canvas.drawRect(lx, y - marker / 2, lx + marker, y + marker / 2, paint);
            }
            paint.setColor(Color.BLACK);
            canvas.drawText(label(entries.get(i)), lx + marker * 1.5f, y + paint.getTextSize() / 3, paint);
        }

        float total = 0;
        for (PieEntry e : entries) {
            total += e.getValue();
        }
        float r = Math.min(getWidth() - legendWidth, getHeight()) * 0.45f;
        if (total <= 0 || r <= 0) {
            return;
        }
        float cx = (left ? legendWidth : 0) + (getWidth() - legendWidth) / 2;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float gap = (float) Math.toDegrees(set.getSliceSpace() * density / r);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * density);
        float start = 270;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue();
            float sweep = 360 * value / total;
            if (sweep > 0) {
                float g = sweep < 360 ? gap : 0;
                paint.setColor(colors.get(i % colors.size()));
                canvas.drawArc(oval, start + g / 2, Math.max(sweep - g, 0), true, paint);
                double mid = Math.toRadians(start + sweep / 2);
                paint.setColor(set.getValueTextColor());
                canvas.drawText(VALUE_FORMAT.format(value), cx + (float) Math.cos(mid) * r * 0.65f,
                        cy + (float) Math.sin(mid) * r * 0.65f + paint.getTextSize() / 3, paint);
            }
            start += sweep;
        }
    }

    private static String label(PieEntry e) {
        return e.getLabel() == null ? "" : e.getLabel();
    }
}
