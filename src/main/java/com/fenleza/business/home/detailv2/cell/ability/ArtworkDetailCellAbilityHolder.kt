/*
 * Declares an empty class with no members, body or constructor parameters.
 */
package com.fenleza.business.home.detailv2.cell.ability

class ArtworkDetailCellAbilityHolder
