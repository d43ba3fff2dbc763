/*
 * Gathers the face scan module's resource ids into nested objects by kind (dialog styles, example
 * drawables, colours, view ids, layouts, strings, sheet and spinner styles, plurals), so code
 * names a resource through a short member rather than through R. Each member is a @JvmField val:
 * Kotlin reads it as a property and Java as a public static field of its nested object, with no
 * getter. Its value is read from R once, when that nested object is first loaded. A few members
 * hold the same id under two spellings, and such pairs always compare equal.
 */
package com.fenleza.business.facescan

/**
 * The module's resource ids under the names its code uses: each member is the id that aapt2 gives the
 * resource of the same name in snake case (`phoneInput` is `R.id.phone_input`).
 */
object FaceScanResources {
    /**
     * A style id goes where a theme or style is expected, such as a dialog's theme argument; it is
     * a different resource kind from a view id and finds nothing through findViewById.
     */
    object DialogStyles {
        @JvmField val scanFacePrivacy = R.style.scan_face_privacy
    }
    /**
     * The side images come in pairs, an _active and an _idle drawable for each of front, left and
     * right, while example1 to example4 are four separate drawables numbered like the
     * exampleImage1 to exampleImage4 view ids; the numbers match only by name, and nothing here
     * links a drawable to a view.
     */
    object ExampleImages {
        @JvmField val bg_scan_photo_example = R.drawable.bg_scan_photo_example
        @JvmField val cameraAccess = R.drawable.camera_access
        @JvmField val example1 = R.drawable.example1
        @JvmField val example2 = R.drawable.example2
        @JvmField val example3 = R.drawable.example3
        @JvmField val example4 = R.drawable.example4
        @JvmField val front_active = R.drawable.front_active
        @JvmField val front_idle = R.drawable.front_idle
        @JvmField val guide_full = R.drawable.guide_full
        @JvmField val guide_square = R.drawable.guide_square
        @JvmField val left_active = R.drawable.left_active
        @JvmField val left_idle = R.drawable.left_idle
        @JvmField val right_active = R.drawable.right_active
        @JvmField val right_idle = R.drawable.right_idle
    }
    /**
     * These are R.color ids, not colour values: they must be resolved, for example with
     * ContextCompat.getColor, before going where an ARGB int is expected, and since both are Int
     * the compiler accepts the raw id in that place without complaint.
     */
    object FaceScanColors {
        @JvmField val buttonDisabledBackground = R.color.button_disabled_background
        @JvmField val buttonDisabledText = R.color.button_disabled_text
        @JvmField val sheetBackground = R.color.sheet_background
    }
    /**
     * View ids for findViewById and binding lookups; every one comes from this module's R except
     * the two bottom-sheet members, which read material's R, and a findViewById with any of them
     * returns null when the searched tree lacks that view.
     */
    object FaceScanIds {
        @JvmField val addImage = R.id.add_image
        @JvmField val addPhotoLayout = R.id.add_photo_layout
        // the sheet dialog's own container (material's), which the sheets look up through their dialog
        @JvmField val bottomSheet = com.google.android.material.R.id.design_bottom_sheet
        /**
         * Same value as bottomSheet above under a snake_case name; both read material's
         * design_bottom_sheet, so repointing one leaves the other on the old id.
         */
        @JvmField val bottom_sheet = com.google.android.material.R.id.design_bottom_sheet
        @JvmField val camera_card = R.id.camera_card
        @JvmField val camera_container = R.id.camera_container
        @JvmField val camera_image = R.id.camera_image
        @JvmField val camera_image_layout = R.id.camera_image_layout
        @JvmField val center_camera_card = R.id.center_camera_card
        @JvmField val center_camera_image = R.id.center_camera_image
        @JvmField val chosenPhotoRV = R.id.chosen_photo_rv
        @JvmField val closeButton = R.id.close_button
        @JvmField val close_icon = R.id.close_icon
        @JvmField val confirmButton = R.id.confirm_button
        @JvmField val continueButton = R.id.continue_button
        @JvmField val create_relica = R.id.create_relica
        @JvmField val deleteIcon = R.id.delete_icon
        @JvmField val exampleImage1 = R.id.example_image1
        @JvmField val exampleImage2 = R.id.example_image2
        @JvmField val exampleImage3 = R.id.example_image3
        @JvmField val exampleImage4 = R.id.example_image4
        @JvmField val example_image = R.id.example_image
        @JvmField val extra_animation = R.id.extra_animation
        @JvmField val filteredLayout = R.id.filtered_layout
        @JvmField val filteredPhotoRV = R.id.filtered_photo_rv
        @JvmField val finish_subtitle = R.id.finish_subtitle
        @JvmField val finish_title = R.id.finish_title
        @JvmField val footerText = R.id.footer_text
        @JvmField val fragment_container = R.id.fragment_container
        @JvmField val front_animation = R.id.front_animation
        @JvmField val front_image = R.id.front_image
        @JvmField val guide_image = R.id.guide_image
        @JvmField val hollow_round_view = R.id.hollow_round_view
        @JvmField val left_animation = R.id.left_animation
        @JvmField val left_face_image = R.id.left_face_image
        @JvmField val left_image = R.id.left_image
        /**
         * The limit ids and resetTimePeriod share the limit wording with the
         * scanEntranceControlLimitDialog layout, but an id is not bound to a layout, so a lookup
         * only succeeds inside a view tree that actually declares it.
         */
        @JvmField val limitClose = R.id.limit_close
        @JvmField val limitConfirm = R.id.limit_confirm
        @JvmField val limitResetHour = R.id.limit_reset_hour
        @JvmField val limitText = R.id.limit_text
        @JvmField val limitTitle = R.id.limit_title
        @JvmField val lottie_view = R.id.lottie_view
        @JvmField val main_face_image = R.id.main_face_image
        @JvmField val mask_container = R.id.mask_container
        @JvmField val photo_image = R.id.photo_image
        @JvmField val preview_container = R.id.preview_container
        @JvmField val progress_container = R.id.progress_container
        @JvmField val progress_text = R.id.progress_text
        @JvmField val re_scan_container = R.id.re_scan_container
        @JvmField val reason_text = R.id.reason_text
        @JvmField val reason_text_container = R.id.reason_text_container
        @JvmField val resetTimePeriod = R.id.reset_time_period
        @JvmField val right_animation = R.id.right_animation
        @JvmField val right_camera_card = R.id.right_camera_card
        @JvmField val right_camera_image = R.id.right_camera_image
        @JvmField val right_image = R.id.right_image
        @JvmField val right_left_image_container = R.id.right_left_image_container
        @JvmField val scanUploadRetryLayout = R.id.scan_upload_retry_layout
        @JvmField val scan_frame_container = R.id.scan_frame_container
        @JvmField val scan_guide_view = R.id.scan_guide_view
        @JvmField val scan_ok_button = R.id.scan_ok_button
        @JvmField val scan_title = R.id.scan_title
        @JvmField val selfiesContainer = R.id.selfies_container
        @JvmField val side_face_image = R.id.side_face_image
        @JvmField val startIcon = R.id.start_icon
        @JvmField val status_text = R.id.status_text
        @JvmField val submitButton = R.id.submit_button
        /**
         * Two numbered series: tipText1 to tipText4 and tips1 to tips4 are eight separate ids, and
         * tip_text is a ninth with no number.
         */
        @JvmField val tipText1 = R.id.tip_text1
        @JvmField val tipText2 = R.id.tip_text2
        @JvmField val tipText3 = R.id.tip_text3
        @JvmField val tipText4 = R.id.tip_text4
        @JvmField val tip_text = R.id.tip_text
        @JvmField val tips1 = R.id.tips1
        @JvmField val tips2 = R.id.tips2
        @JvmField val tips3 = R.id.tips3
        @JvmField val tips4 = R.id.tips4
        @JvmField val tipsLayout = R.id.tips_layout
        @JvmField val titleText = R.id.title_text
        @JvmField val uploadContainer = R.id.upload_container
        @JvmField val uploadMask = R.id.upload_mask
        @JvmField val uploadSpinner = R.id.upload_spinner
        @JvmField val uploadTips = R.id.upload_tips
    }
    /**
     * Layout ids name whole XML files to inflate or to hand to a fragment as its content, not
     * views inside them; the names mix camelCase and snake_case, and a caller must use the
     * spelling declared here.
     */
    object FaceScanLayouts {
        @JvmField val dialog_scan_photo_example = R.layout.dialog_scan_photo_example
        @JvmField val fragmentScanUploadPhoto = R.layout.fragment_scan_upload_photo
        @JvmField val fragment_scan_camera = R.layout.fragment_scan_camera
        @JvmField val fragment_scan_finish = R.layout.fragment_scan_finish
        @JvmField val fragment_scan_photo_example = R.layout.fragment_scan_photo_example
        @JvmField val item_scan_photo_example = R.layout.item_scan_photo_example
        @JvmField val item_scan_upload_filtered = R.layout.item_scan_upload_filtered
        @JvmField val scanEntranceControlLimitDialog = R.layout.scan_entrance_control_limit_dialog
        @JvmField val scanEntranceDialog = R.layout.scan_entrance_dialog
        @JvmField val scanUploadPhoto = R.layout.scan_upload_photo
        @JvmField val uploadPhotoTipsDialog = R.layout.upload_photo_tips_dialog
    }
    /**
     * String ids resolve with getString; cameraPermissionTitle and camera_permission_title below
     * hold the same id, while camera_permission_desc and cameraPermissionMessage are two different
     * strings.
     */
    object FaceScanStrings {
        @JvmField val cameraAccessDialogContent = R.string.camera_access_dialog_content
        @JvmField val cameraAccessDialogTitle = R.string.camera_access_dialog_title
        @JvmField val cameraAccessSettingsButton = R.string.camera_access_settings_button
        @JvmField val cameraPermissionMessage = R.string.camera_permission_message
        @JvmField val cameraPermissionTitle = R.string.camera_permission_title
        @JvmField val camera_permission_desc = R.string.camera_permission_desc
        /**
         * Same id as cameraPermissionTitle, so editing the camera_permission_title text changes
         * what both names show.
         */
        @JvmField val camera_permission_title = R.string.camera_permission_title
        @JvmField val cannotCreateStatus1007 = R.string.cannot_create_status1007
        @JvmField val cannotCreateStatus1008 = R.string.cannot_create_status1008
        @JvmField val entranceTitle = R.string.entrance_title
        @JvmField val entranceTitleAlt = R.string.entrance_title_alt
        @JvmField val finishedTip = R.string.finished_tip
        @JvmField val guide_face_left = R.string.guide_face_left
        @JvmField val guide_face_right = R.string.guide_face_right
        @JvmField val loadingTip = R.string.loading_tip
        @JvmField val privacyBulletFirst = R.string.privacy_bullet_first
        @JvmField val privacyBulletSecond = R.string.privacy_bullet_second
        @JvmField val privacyBulletThird = R.string.privacy_bullet_third
        @JvmField val privacyConfirmButton = R.string.privacy_confirm_button
        @JvmField val privacyDialogSubject = R.string.privacy_dialog_subject
        @JvmField val privacyDialogTitle = R.string.privacy_dialog_title
        @JvmField val privacyRejectButton = R.string.privacy_reject_button
        @JvmField val privacySingleConfirmButton = R.string.privacy_single_confirm_button
        @JvmField val processFailed = R.string.process_failed
        @JvmField val scanTips = R.string.scan_tips
        @JvmField val startCreate = R.string.start_create
        @JvmField val tip_angle_left_over = R.string.tip_angle_left_over
        @JvmField val tip_angle_right_over = R.string.tip_angle_right_over
        @JvmField val tip_eyes = R.string.tip_eyes
        @JvmField val tip_face_front = R.string.tip_face_front
        @JvmField val tip_face_left = R.string.tip_face_left
        @JvmField val tip_face_right = R.string.tip_face_right
        @JvmField val tip_multi_face = R.string.tip_multi_face
        @JvmField val tip_no_face = R.string.tip_no_face
        @JvmField val tip_position = R.string.tip_position
        @JvmField val tip_too_close = R.string.tip_too_close
        @JvmField val tip_too_far = R.string.tip_too_far
        /**
         * uploadPhotoTip1 to uploadPhotoTip4 are four separate strings, and uploadTips is yet
         * another, not an alias of any of them; FaceScanIds.uploadTips is a view id of the same
         * name, a different resource kind.
         */
        @JvmField val uploadPhotoTip1 = R.string.upload_photo_tip1
        @JvmField val uploadPhotoTip2 = R.string.upload_photo_tip2
        @JvmField val uploadPhotoTip3 = R.string.upload_photo_tip3
        @JvmField val uploadPhotoTip4 = R.string.upload_photo_tip4
        @JvmField val uploadTips = R.string.upload_tips
        @JvmField val uploadingInProgress = R.string.uploading_in_progress
    }
    /**
     * This bottomSheet is an R.style id, a different resource kind from FaceScanIds.bottomSheet,
     * which is a view id; the two share a name, not a meaning, so each must be read through its
     * own object.
     */
    object FaceScanStyles {
        @JvmField val bottomSheet = R.style.bottom_sheet
    }
    /**
     * A plurals id goes to getQuantityString(id, count, args), which picks the form by count under
     * the locale's rules; in English a count of 1 selects the one form and 3 the other form, and a
     * text that shows the number needs the count passed again as a format argument.
     */
    object PluralStrings {
        @JvmField val photosNeeded = R.plurals.photos_needed
    }
    /**
     * A third style id kept apart from the dialog and sheet styles; a view takes a style only when
     * it is built (through XML, its defStyle constructor argument or a ContextThemeWrapper), since
     * a View has no setter that restyles it later.
     */
    object SpinnerStyles {
        @JvmField val loadingSpinner = R.style.loading_spinner
    }
}
