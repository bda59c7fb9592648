// Stand-in for Android-PickerView 3.x's com.bigkoo.pickerview.model.IPickerViewData (not served):
// an option that names itself in the picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
