/*
 * Marker type, with no members, for views that can host form fields.
 */
package com.bytedance.tux.form

interface FormHost
