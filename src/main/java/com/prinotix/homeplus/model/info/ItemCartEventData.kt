package com.prinotix.homeplus.model.info

import android.widget.TextView
import com.google.gson.JsonObject
import java.lang.ref.WeakReference

/**
 * The item whose purchase drawer is open: where its cart count shows once the drawer adds it.
 */
class ItemCartEventData(val item: JsonObject, val sectionId: Int, val tvCartCnt: WeakReference<TextView>, val gaScreenTitle: String)
