/*
 * A ContextWrapper with no base context, holding a fragment that only this class can set.
 */
package com.lanlatra.basic.app

import android.content.ContextWrapper
import androidx.fragment.app.Fragment

class FragmentContextWrapper protected constructor() : ContextWrapper(null) {

    var fragment: Fragment? = null
        private set

}
