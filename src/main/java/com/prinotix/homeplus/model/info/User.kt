package com.prinotix.homeplus.model.info

import androidx.databinding.ObservableField
import com.google.gson.JsonObject

/**
 * The user and the stores that serve them: storeIds {hyper|exp: {storeId, orderState}}, where
 * orderState X means no delivery address, N parcel delivery only, Y delivery by the store.
 */
class User {
    /**
     * Starts null, as do the store infos, until a value is set.
     */
    val login = ObservableField<Boolean>()
    /**
     * A plain var: replacing it notifies no observer.
     */
    var storeIds = JsonObject()
    val hyperStoreInfo = ObservableField<JsonObject>()
    val expressStoreInfo = ObservableField<JsonObject>()
    /** Whether the user's adult certificate is done (null: not known). */
    val adultCertificate = ObservableField<Boolean>()
    /** A guest's order kind (VERIFY, PURCHASE), "" for members. */
    var guestOrderType = ""
}
