/*
 * Told of each type toggle: true on select, false on deselect.
 */
package app.ui.filter.holders;

public interface BatteryTypeSelectListener {
    void onTypeSelected(boolean selected, String typeName);
}
