package app.helpers

/**
 * A host that shows and hides the one progress indicator of its screen for the fragments it holds.
 */
interface ProgressDisplay {
    fun showProgress()
    /**
     * Shared by all the host's fragments, so any one can hide what another showed.
     */
    fun hideProgress()
}
