package org.app.batterydukan.ui.main.home.seeAll

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The fragment's ViewModel of type T, made by the given factory the first time it is asked for.
 */
inline fun <reified T : ViewModel> Fragment.viewModelProvider(factory: ViewModelProvider.Factory): T =
    ViewModelProvider(this, factory)[T::class.java]
