/*
 * Orders country JSON objects by their "country_name" field, comparing Collator collation keys;
 * getString throws JSONException when the field is absent.
 */
package com.fenleza.business.login.phone.country

import org.json.JSONObject
import java.text.Collator

class CountryNameComparator(private val collator: Collator) :
    Comparator<JSONObject> {
    override fun compare(p1: JSONObject, p2: JSONObject): Int {
        val cc1 = collator.getCollationKey(p1.getString("country_name"))
        val cc2 = collator.getCollationKey(p2.getString("country_name"))
        return compareValues(cc1, cc2)
    }
}
