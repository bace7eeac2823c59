/*
 * Type of the model adapter's listener field; it declares no methods.
 */
package app.ui.battery.holders;

public interface BatteryModelSelectListener {
}
