/*
 * Holds a section id, starting at 0, and a SectionParameters.Builder lambda that by default
 * returns the builder unchanged.
 */
package com.prinotix.homeplus.utils

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class SectionSetter {
    var sectionId: Int = 0
    var params: SectionParameters.Builder.() -> SectionParameters.Builder = {this}
}
