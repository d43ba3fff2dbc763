/*
 * Gathers the login module's generated resource ids into nested objects grouped by kind, so the
 * module's code reads them from one place. Each nested object copies its values out of R when it
 * is first used, and @JvmField lets Java code read each value as a plain static field without a
 * getter. The groups hold no logic. If a resource is renamed or removed in the XML, its R
 * reference here stops compiling until it is changed to match.
 */
package com.fenleza.business.login

/**
 * The module's resource ids under the names its code uses: each member is the id that aapt2 gives the
 * resource of the same name in snake case (`phoneInput` is `R.id.phone_input`).
 */
object LoginResources {
    /**
     * Despite the group's name, every member here is a drawable id (R.drawable), not a view or
     * menu id.
     */
    object ActionIds {
        @JvmField val back = R.drawable.back
        @JvmField val close = R.drawable.close
        @JvmField val navBack = R.drawable.nav_back
    }
    /**
     * These are theme attribute ids, not colors. Each one has to be resolved against the current
     * theme first, and only then gives the color value that the theme sets.
     */
    object AttrIds {
        @JvmField val countdownTextColor = R.attr.countdown_text_color
        @JvmField val defaultUnderlineColor = R.attr.default_underline_color
        @JvmField val sendCodeEnabledColor = R.attr.send_code_enabled_color
    }
    /**
     * The member name keeps the resource's own snake case rather than the camel case used in most
     * other groups.
     */
    object DrawableIds {
        @JvmField val login_dialog_background = R.drawable.login_dialog_background
    }
    /**
     * Besides error texts, this group also holds ordinary string ids, such as success, title,
     * resendCode, pasteCode and the age gate dialog's title, message and confirm texts.
     */
    object ErrorStrings {
        @JvmField val accountBlocked = R.string.account_blocked
        @JvmField val accountBlockedConfirm = R.string.account_blocked_confirm
        @JvmField val age_gate_dialog_confirm = R.string.age_gate_dialog_confirm
        @JvmField val age_gate_dialog_message = R.string.age_gate_dialog_message
        @JvmField val age_gate_dialog_title = R.string.age_gate_dialog_title
        @JvmField val age_gate_report_failed = R.string.age_gate_report_failed
        @JvmField val codeSentTo = R.string.code_sent_to
        @JvmField val defaultError = R.string.default_error
        @JvmField val loginError1202 = R.string.login_error1202
        @JvmField val loginFailed = R.string.login_failed
        @JvmField val pasteCode = R.string.paste_code
        @JvmField val resendCode = R.string.resend_code
        @JvmField val sendCodeError1003 = R.string.send_code_error1003
        @JvmField val sendCodeError1206 = R.string.send_code_error1206
        @JvmField val sendCodeErrorDefault = R.string.send_code_error_default
        @JvmField val sendCodeFailed = R.string.send_code_failed
        @JvmField val success = R.string.success
        @JvmField val title = R.string.title
    }
    /**
     * These are view ids (R.id), just like those in ViewIds. The split into two groups only sorts
     * names, so a member from either group works with findViewById.
     */
    object Ids {
        @JvmField val bottom_sheet_container = R.id.bottom_sheet_container
        @JvmField val close_button = R.id.close_button
        @JvmField val login_dialog_title = R.id.login_dialog_title
        @JvmField val login_fragment_container = R.id.login_fragment_container
    }
    /**
     * These are layout ids, for inflating a view or setting an activity's content.
     */
    object LayoutIds {
        @JvmField val activityPhoneLogin = R.layout.activity_phone_login
        @JvmField val activity_verify_age = R.layout.activity_verify_age
        @JvmField val appeal = R.layout.appeal
        @JvmField val countryCodeItem = R.layout.country_code_item
        @JvmField val countryNameItem = R.layout.country_name_item
        @JvmField val fragmentCountryPicker = R.layout.fragment_country_picker
        @JvmField val fragmentPhoneLogin = R.layout.fragment_phone_login
        @JvmField val login_dialog = R.layout.login_dialog
        @JvmField val verificationCodeFragment = R.layout.verification_code_fragment
    }
    /**
     * VerificationCodeInputLayout is the attribute array to pass to obtainStyledAttributes. Each
     * VerificationCodeInputLayout_ member is an index into the typed array that call returns, for
     * example getInt(VerificationCodeInputLayout_codeLength, fallback).
     */
    object Styleable {
        @JvmField val VerificationCodeInputLayout = R.styleable.VerificationCodeInputLayout
        @JvmField val VerificationCodeInputLayout_codeLength = R.styleable.VerificationCodeInputLayout_codeLength
        @JvmField val VerificationCodeInputLayout_cursorColor = R.styleable.VerificationCodeInputLayout_cursorColor
        @JvmField val VerificationCodeInputLayout_cursorHeight = R.styleable.VerificationCodeInputLayout_cursorHeight
        @JvmField val VerificationCodeInputLayout_cursorWidth = R.styleable.VerificationCodeInputLayout_cursorWidth
        @JvmField val VerificationCodeInputLayout_itemHeight = R.styleable.VerificationCodeInputLayout_itemHeight
        @JvmField val VerificationCodeInputLayout_itemSpacing = R.styleable.VerificationCodeInputLayout_itemSpacing
        @JvmField val VerificationCodeInputLayout_itemWidth = R.styleable.VerificationCodeInputLayout_itemWidth
        @JvmField val VerificationCodeInputLayout_textColor = R.styleable.VerificationCodeInputLayout_textColor
        @JvmField val VerificationCodeInputLayout_textSize = R.styleable.VerificationCodeInputLayout_textSize
        @JvmField val VerificationCodeInputLayout_underlineColor = R.styleable.VerificationCodeInputLayout_underlineColor
        @JvmField val VerificationCodeInputLayout_underlineHeight = R.styleable.VerificationCodeInputLayout_underlineHeight
    }
    object ViewIds {
        @JvmField val backButton = R.id.back_button
        @JvmField val birth_date_picker = R.id.birth_date_picker
        @JvmField val codeInput = R.id.code_input
        @JvmField val codeItemName = R.id.code_item_name
        @JvmField val codeItemPhoneCode = R.id.code_item_phone_code
        @JvmField val countryCodeLayout = R.id.country_code_layout
        @JvmField val countryCodeText = R.id.country_code_text
        /**
         * codeInputField is a separate id from codeInput, and each one matches its own view.
         */
        @JvmField val codeInputField = R.id.code_input_field
        @JvmField val countryList = R.id.country_list
        @JvmField val fragmentContainer = R.id.fragment_container
        @JvmField val inputText = R.id.input_text
        @JvmField val loadingView = R.id.loading_view
        @JvmField val nameItemText = R.id.name_item_text
        @JvmField val navBar = R.id.nav_bar
        @JvmField val next_bt = R.id.next_bt
        @JvmField val phoneHint = R.id.phone_hint
        @JvmField val phoneInput = R.id.phone_input
        @JvmField val resend = R.id.resend
        @JvmField val sendCodeButton = R.id.send_code_button
        @JvmField val shapeLayout = R.id.shape_layout
        @JvmField val slideBar = R.id.slide_bar
    }
}
