/*
 * Handles clicks for BusinessProfileActivity by an integer code: 0 closes the activity, 1 saves
 * whichever page is currently shown, and any other code throws.
 */
package org.app.batterydukan.ui.main.profile.businesssProfile

import android.view.View
import kotlinx.android.synthetic.main.activity_business_profile.*
import org.app.batterydukan.ui.main.profile.userProfile.EditProfileFragment

class ButtonClickListener(private val index: Int,  private val target : Any):View.OnClickListener{
    override fun onClick(view: View?) {

        when(index){

            0 -> (target as BusinessProfileActivity).finish()


            1 -> {
                // target must be a BusinessProfileActivity, or the cast throws ClassCastException.
                // After the cast it is smart-cast, so the later lines use it directly. Page 0 is
                // cast to EditProfileFragment and page 1 to BusinessProfileFragment, matching the
                // order in which onCreate adds them.
                if ((target as BusinessProfileActivity).viewPager.currentItem == 0) {
                    target.editProfileFragment  = target.viewPagerAdapter.getItem(0) as EditProfileFragment
                    target.editProfileFragment.validateAndUpdate()
                } else {
                    target.businessProfileFragment = target.viewPagerAdapter.getItem(1) as BusinessProfileFragment
                    target.businessProfileFragment.submitProfile()
                }
            }

            else -> throw  NullPointerException()

        }

    }

}
