/*
 * Casts each observed value to a list and does nothing more.
 */
package org.app.batterydukan.ui.main.product.smartBatteryFinder

import androidx.lifecycle.Observer

object ListObserver : Observer<Any> {
    override fun onChanged(t: Any?) {
        t as List<*>
    }
}
