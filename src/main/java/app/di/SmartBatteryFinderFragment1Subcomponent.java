package app.di;

import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderFragment1;

public interface SmartBatteryFinderFragment1Subcomponent extends g.b.a_2<SmartBatteryFinderFragment1> {
    interface SmartBatteryFinderFragment1SubcomponentBuilder extends g.b.a_2.a_3<SmartBatteryFinderFragment1> {}

}
