// Stand-in for AndroidAutoSize's me.jessyan.autosize.unit.UnitsManager (the library is not served).
// The app calls nothing on it; it only exists as what AutoSizeConfig.getUnitsManager() returns.
package me.jessyan.autosize.unit;

public class UnitsManager {
}
