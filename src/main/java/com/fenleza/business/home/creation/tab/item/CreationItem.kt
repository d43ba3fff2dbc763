/*
 * Marker type for every entry of the creation list that CreationDiffCallback compares.
 */
package com.fenleza.business.home.creation.tab.item

interface CreationItem
