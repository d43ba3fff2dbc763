/*
 * Declares an empty ViewModel with no state or behavior of its own.
 */
package com.fenleza.business.prompt.prompt_impl.vm

import androidx.lifecycle.ViewModel

class InviteFriendVM : ViewModel()
