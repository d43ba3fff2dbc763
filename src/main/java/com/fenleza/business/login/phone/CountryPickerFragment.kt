/*
 * Shows a country list from the activity-scoped AccountViewModel, lets a side letter bar jump
 * within it, and records the chosen phone code back into that view model. Countries arrive through
 * LiveData: each non-null emission fills the multi-type adapter, attaches it to the list and hides
 * the loading dialog shown on first creation. A CountryCodeBinder receives this fragment, and
 * selectCountry logs an event, stores the code and calls onRegionSelected. The owner supplies
 * onRegionSelected, which the back button also calls.
 */
package com.fenleza.business.login.phone

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.login.AccountViewModel
import com.fenleza.business.login.LoginResources
import com.fenleza.business.login.phone.country.CountryCodeBinder
import com.fenleza.business.login.phone.country.CountryCodeBinder.CountryCodeItem
import com.fenleza.business.login.phone.country.CountryItem
import com.fenleza.business.login.phone.country.CountryNameBinder
import com.fenleza.business.login.phone.country.CountryNameBinder.CountryNameItem
import com.fenleza.business.login.widget.SlideBar
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.widget.LoadingDialog
import org.json.JSONObject

class CountryPickerFragment: BaseFragment() {

    override fun getLayoutId(): Int = LoginResources.LayoutIds.fragmentCountryPicker

    override fun getPageName(): String {
        return "login_region_code"
    }

    private var loadingDialog: LoadingDialog? = null

    private val adapter = MultiTypeAdapter()

    /**
     * Scoped to the activity, so this is the instance PhoneLoginActivity fetches countries on, and
     * a phone code set here is seen by its other fragments.
     */
    private val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
    }

    /**
     * Kept only so scrollToLetter can search entries by index; stays empty until the first
     * emission.
     */
    private var countries = arrayListOf<CountryItem>()

    var onRegionSelected: (() -> Unit)? = null

    override fun onDestroyView() {
        // Drops the letter listener so the bar cannot call scrollToLetter once the view is gone.
        requireView().findViewById<SlideBar>(LoginResources.ViewIds.slideBar)?.onLetterSelectedListener = null
        loadingDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SlideBar>(LoginResources.ViewIds.slideBar)?.onLetterSelectedListener = object : SlideBar.OnLetterSelectedListener{
            override fun onLetterSelected(s: String, position: Int) {
                scrollToLetter(s)
            }
        }
        requireView().findViewById<ImageView>(LoginResources.ViewIds.backButton)?.setDebouncedClickListener {
            onRegionSelected?.invoke()
        }
        // The dialog appears only on a fresh start, so a recreated fragment shows no spinner while
        // waiting.
        if (savedInstanceState == null) {
            loadingDialog = LoadingDialog(requireActivity())
            loadingDialog?.show()
        }
        // Null emissions are ignored, so the dialog stays up until a real list arrives.
        accountViewModel.getCountries().observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.setItems(it)
                setupRecyclerView()
                countries = it
                loadingDialog?.dismiss()
            }
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView?>(LoginResources.ViewIds.countryList)?.apply {
            layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = this@CountryPickerFragment.adapter
        }
        adapter.apply {
            register(
                CountryNameItem::class.java,
                CountryNameBinder()
            )
            register(
                CountryCodeItem::class.java,
                CountryCodeBinder(this@CountryPickerFragment)
            )
        }
    }

    /**
     * countryCode is logged under the region-name key and countryName is not used.
     */
    fun selectCountry(countryName: String, countryCode:String, phoneCode:String) {
        CommonEventTracker.trackWithContext(
            "select_region_code",
            JSONObject(mapOf("mobile_region_code" to phoneCode, "mobile_region_name" to countryCode)),
            context = context
        )
        accountViewModel.setPhoneCode(phoneCode)
        onRegionSelected?.invoke()
    }

    // Scrolls the list so that the first entry matching the selected letter is at the top.
    private fun scrollToLetter(s: String) {
        // Linear scan for the first index whose countryName equals the letter; for "C" it stops at
        // the first entry named exactly "C". If the layout manager isn't a LinearLayoutManager,
        // the let yields null and the loop ends. A non-matching entry makes the if yield Unit, so
        // the scan goes on.
        for (i in 0 until countries.size) {
            if ((requireView().findViewById<RecyclerView>(LoginResources.ViewIds.countryList)!!.layoutManager as? LinearLayoutManager)?.let {
                    if (countries[i].countryName == s) {
                        requireView().findViewById<RecyclerView>(LoginResources.ViewIds.countryList)?.scrollToPosition(i)
                        // scrollToPosition alone only brings the row into view; the zero offset
                        // pins it to the top.
                        it.scrollToPositionWithOffset(i, 0)
                        return
                    }
                } == null) {
                return
            }

        }
    }

}
