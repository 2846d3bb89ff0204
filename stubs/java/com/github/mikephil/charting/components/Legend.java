// Stand-in for MPAndroidChart, written for this build (not the real library): only what the app calls.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { SQUARE, CIRCLE }

    /**
     * Only two positions exist here; the library's enum also has below-, above- and pie-centre
     * ones.
     */
    public enum LegendPosition { RIGHT_OF_CHART, LEFT_OF_CHART }

    private LegendForm form = LegendForm.SQUARE;
    private LegendPosition position = LegendPosition.RIGHT_OF_CHART;
    private float textSize = 10f;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
