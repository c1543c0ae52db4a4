// Stand-in for MPAndroidChart's Legend (not served by any registry): when enabled the chart draws
// one colour square and label per labelled data set under the content.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
