// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): not served; only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** The lines of a chart. */
public class LineData {
    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }
}
