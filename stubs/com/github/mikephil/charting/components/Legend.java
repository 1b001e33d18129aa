// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): not served; only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's legend; with the form NONE, which is what the app sets, nothing is drawn for it. */
public class Legend extends ComponentBase {
    public enum LegendForm {NONE}

    public void setForm(LegendForm form) {
    }
}
