package app.di;

import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderFragment2;

public interface SmartBatteryFinderFragment2Subcomponent extends g.b.a_2<SmartBatteryFinderFragment2> {
    interface SmartBatteryFinderFragment2SubcomponentBuilder extends g.b.a_2.a_3<SmartBatteryFinderFragment2> {}

}
