/*
 * Shared data of both country row types: name, country code, dialing code.
 */
package com.fenleza.business.login.phone.country

abstract class CountryItem(val countryName: String, val countryCode: String, val phoneCode: String)
