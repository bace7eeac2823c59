/*
 * Lets the user choose English or Hindi, shows a tick beside the current choice, and relaunches
 * the app when the choice changes. onViewCreated ticks the stored language and routes the taps to
 * onClick. Picking the other language stores "en" or "hi" under app_language, and restartApp then
 * applies the locale and starts SplashActivity in a fresh task. onAttach requires the host to
 * implement OnFragmentInteractionListener.
 */
package org.app.batterydukan.ui.main.home.appSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.helpers.LocaleUtil
import app.helpers.ProgressDisplay
import app.preferences.PreferenceHelper
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_app_settings.*
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.splash.SplashActivity

class AppSettingsFragment : DaggerFragment(), ProgressDisplay, View.OnClickListener {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Must be assigned before onViewCreated runs, because onViewCreated and onClick both read it.
     */
    lateinit var preferenceHelper: PreferenceHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_app_settings, container, false)
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    interface OnFragmentInteractionListener {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun showProgress() {
        // seeAllProgress is a synthetic view from fragment_app_settings, so it is available only
        // while the fragment's view exists.
        seeAllProgress.visibility = (View.VISIBLE)
    }

    override fun hideProgress() {
        seeAllProgress.visibility = (View.GONE)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time so that a host without the interface is caught at once;
        // AppSettingsActivity implements it.
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.englishLanguageCl -> {
                // The tick's visibility serves as the current selection, so tapping the language
                // that is already ticked does nothing and avoids a restart.
                if (englishLanguageIv.visibility != View.VISIBLE) {
                    showEnglishSelected()
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the value is set before restartApp runs.
                    preferenceHelper.preferences.edit().putString("app_language", "en")
                        .apply()
                    restartApp()
                }
            }
            R.id.hindiLanguageCl -> {
                if (hindiLanguageIv.visibility != View.VISIBLE) {
                    showHindiSelected()
                    preferenceHelper.preferences.edit().putString("app_language", "hi")
                        .apply()
                    restartApp()

                }
            }
            R.id.iv_back -> {
                requireActivity().finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // If appLanguage is neither "en" nor "hi", no branch runs and both ticks keep whatever
        // state the layout gives them.
        when {
            preferenceHelper.appLanguage == "en" -> {
                showEnglishSelected()
            }
            preferenceHelper.appLanguage == "hi" -> {
                showHindiSelected()
            }
        }
        englishLanguageCl.setOnClickListener(this)
        hindiLanguageCl.setOnClickListener(this)
        iv_back.setOnClickListener(this)


    }

    private fun showEnglishSelected() {
        englishLanguageIv.visibility = View.VISIBLE
        hindiLanguageIv.visibility = View.INVISIBLE
    }

    private fun showHindiSelected() {
        englishLanguageIv.visibility = View.INVISIBLE
        hindiLanguageIv.visibility = View.VISIBLE
    }

    private fun restartApp() {
        // Applies the chosen locale to this fragment's resources before the relaunch.
        LocaleUtil.applyLocale(preferenceHelper.appLanguage, resources)
        val intent = Intent(requireActivity(), SplashActivity::class.java)
        // CLEAR_TASK, used together with NEW_TASK, removes every activity in the current task, so
        // all screens are rebuilt in the new language, starting from SplashActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)

    }
}
