package com.prinotix.homeplus.activity.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.Utils
import com.orhanobut.hawk.Hawk
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.activity.main.fragment.MainHomeFirstFragment
import com.prinotix.homeplus.activity.search.SearchActivity
import com.prinotix.homeplus.base.BaseActivity
import com.prinotix.homeplus.databinding.ActivityMainBinding
import com.prinotix.homeplus.utils.NetworkUtil
import com.prinotix.homeplus.utils.getAsApi
import com.prinotix.homeplus.utils.getAsUrl
import com.prinotix.homeplus.utils.preference.EncPrefs
import com.prinotix.homeplus.utils.preference.HawkToEncMigrator

/**
 * The app's start: readies the stores and the network, then shows the home screen.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    override fun getLayoutId() = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both stores are ready before HawkToEncMigrator runs. All of this runs before
        // super.onCreate and before the home fragment, which reads EncPrefs.
        Hawk.init(applicationContext).build()
        EncPrefs.init(applicationContext)
        HawkToEncMigrator.runOnce()
        NetworkUtil.init(applicationContext)
        Utils.init(application)
        super.onCreate(savedInstanceState)
        gaScreenTitle = "홈"
        gaScreenLocation = "main"
        // On re-creation the fragment manager restores the home fragment itself, so replacing it
        // here would build a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, MainHomeFirstFragment()).commit()
        }
        binding.ibMainSearch.setOnClickListener(::onBtnEvents)
    }

    override fun onBtnEvents(v: View) {
        if (v.id == R.id.ib_main_search) startActivity(Intent(this, SearchActivity::class.java))
    }

    /**
     * The login page opens in the plain WebViewActivity with no title.
     */
    fun doLogin() = WebViewActivity.start(this, "data/user/loginUrl".getAsApi().getAsUrl())

    /** Shows the mart (마트직송) form of the home. */
    fun goDelivery() = goMain("HYPER")

    /** Makes the main of the store [code] ("SSM": 즉시배송, else 마트직송) the one the screens show, and shows it. */
    fun goMain(code: String) {
        // Any code other than "SSM" selects the mart form. The home is rebuilt only when the
        // container holds MainHomeFirstFragment, which reads this flag on each showSections.
        EncPrefs.put("is_main_hyper", code != "SSM")
        (supportFragmentManager.findFragmentById(R.id.fl_container) as? MainHomeFirstFragment)?.showSections(true)
    }
}
