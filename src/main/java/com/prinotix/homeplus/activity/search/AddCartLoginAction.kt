/*
 * No-argument callback that asks the given SearchActivity to run doLogin.
 */
package com.prinotix.homeplus.activity.search

class AddCartLoginAction(val activity: SearchActivity) : () -> Unit {
    override fun invoke() {
        activity.doLogin()
    }
}
