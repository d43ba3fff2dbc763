/*
 * Declares an empty interface, which SearchResultFragment implements without members.
 */
package com.fenleza.business.home.search.result

interface SearchResultView
