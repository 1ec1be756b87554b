/*
 * Navigation target for the share screen; its route must equal the one composeShareScreen
 * registers.
 */
package com.evtanex.nova.feature.account.ui.navigation

import com.evtanex.nova.core.ui.navigation.Destination

object AccountDestinations {
    object ShareScreen : Destination {
        override val route = "/account/share"
    }
}
