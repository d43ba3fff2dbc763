/*
 * Binds a country entry into a list row that shows only its name. Unlike CountryCodeBinder, it
 * sets no click listener, and it leaves the country and dialing codes unused.
 */
package com.fenleza.business.login.phone.country

import android.widget.TextView
import com.fenleza.business.login.LoginResources
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder

class CountryNameBinder : LayoutViewBinder<CountryNameBinder.CountryNameItem>() {
    override fun getLayoutResId2(): Int {
        return LoginResources.LayoutIds.countryNameItem
    }

    override fun bindItem(holder: KotlinViewHolder, item: CountryNameItem) {
        // A missing container or text view makes this bind do nothing.
        val textView = holder.containerView?.findViewById<TextView>(LoginResources.ViewIds.nameItemText)
        textView?.text = item.countryName
    }

    class CountryNameItem(countryName: String, countryCode: String, phoneCode: String) :
        CountryItem(countryName, countryCode, phoneCode)
}
