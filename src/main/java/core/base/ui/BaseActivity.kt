package core.base.ui

import dagger.android.support.DaggerAppCompatActivity

/**
 * Base of the onboarding host: a DaggerAppCompatActivity, so the activity and the fragments it
 * hosts are injected through the app's AndroidInjector.
 */
abstract class BaseActivity : DaggerAppCompatActivity()
