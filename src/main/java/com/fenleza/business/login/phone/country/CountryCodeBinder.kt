/*
 * Binds a country entry into a list row that can be selected. bindItem writes the country name and
 * the dialing code, with a plus sign added, into the row's two text views. A debounced click on
 * the row passes the name, country code and dialing code back to the picker fragment through
 * selectCountry.
 */
package com.fenleza.business.login.phone.country

import android.widget.TextView
import com.fenleza.business.login.LoginResources
import com.fenleza.business.login.phone.CountryPickerFragment
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder

class CountryCodeBinder(private val listener: CountryPickerFragment) : LayoutViewBinder<CountryCodeBinder.CountryCodeItem>() {

    override fun getLayoutResId2(): Int {
        return LoginResources.LayoutIds.countryCodeItem
    }

    override fun bindItem(holder: KotlinViewHolder, item: CountryCodeItem) {
        holder.itemView.setDebouncedClickListener {
            listener.selectCountry(item.countryName, item.countryCode, item.phoneCode)
        }

        // containerView and each view lookup can be null; if one is missing, that text is skipped
        // and nothing is thrown.
        val textViewName = holder.containerView?.findViewById<TextView>(LoginResources.ViewIds.codeItemName)
        textViewName?.text = item.countryName

        val textViewCode = holder.containerView?.findViewById<TextView>(LoginResources.ViewIds.codeItemPhoneCode)
        // The stored dialing code has no plus sign, so "49" is shown as "+49".
        textViewCode?.text = "+${item.phoneCode}"
    }

    class CountryCodeItem(countryName: String, countryCode: String, phoneCode: String) :
        CountryItem(countryName, countryCode, phoneCode)
}
