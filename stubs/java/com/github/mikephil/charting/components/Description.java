// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description: the app only switches it off, so it has no text and is not drawn. */
public class Description extends ComponentBase {
}
