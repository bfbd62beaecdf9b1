/*
 * Collects a context, the files to download and an optional title; the context must be assigned
 * before it is read.
 */
package com.prinotix.homeplus.utils

import android.content.Context
import com.prinotix.homeplus.model.api.DownloadFile

class DownloadSetter {
    lateinit var context: Context
    var downloads: List<DownloadFile> = listOf()
    var title: String? = null
}
