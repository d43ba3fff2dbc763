/*
 * Extension functions that navigate to the page a SchemeModel describes. A model that is
 * Parcelable or Serializable is routed by its path and attached whole as the "param_schema_model"
 * extra. Any other model is encoded into the url by SchemeParser.buildUrl. Every variant sets a
 * Boolean "need_login" extra, which LoginInterceptor reads. The options variants funnel into
 * routeModelWithExtras, and the Fragment and View variants funnel into routeModel.
 */
package com.bytedance.flow.butterfly.route2

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.edu.common.roma.model.SchemeModel
import com.bytedance.edu.common.roma.util.RomaConfig
import com.bytedance.edu.common.roma.util.SchemeParser
import com.bytedance.flow.butterfly.framework.base.route.navigation.ActivityNavigator
import com.bytedance.router.RouterUtils
import java.io.Serializable

/**
 * Integer.MIN_VALUE means no request code, so start is used instead of startForResult. A null
 * context falls back to RomaConfig.context.
 */
fun SchemeModel.routeModel(context: Context? = null, requestCode: Int = Integer.MIN_VALUE,
                           needLogin: Boolean = false) {
    val realContext = context ?: RomaConfig.context
    val isParcelable = this is Parcelable
    val isSerializable = this is Serializable

    // Only a model that is neither Parcelable nor Serializable has its fields put into the url.
    // The other models travel as the extra instead.
    val router = RouterUtils.route(realContext, if (!isParcelable && !isSerializable) {
        SchemeParser.buildUrl(getPath(), this)
    } else {
        getPath()
    }).putBoolean("need_login", needLogin)

    // Serializable is checked first, so a model that is both Serializable and Parcelable is
    // attached as Serializable.
    if (isSerializable) {
        router.putSerializable("param_schema_model", this as Serializable)
    } else if (isParcelable) {
        router.putParcelable("param_schema_model", this as Parcelable)
    }
    ActivityNavigator.navigate(router, getPath())
    // Integer.MIN_VALUE marks "no request code".
    if (requestCode != Integer.MIN_VALUE) {
        router.startForResult(requestCode)
    } else {
        router.start()
    }
}

/**
 * With no request code and needLogin false, this always ends in a plain start, or in an options
 * launch when options is given.
 */
fun SchemeModel.routeModelWithOptions(
        context: Context,
        extras: HashMap<String, String>? = null,
        options: ActivityOptions? = null) = this.routeModelWithLoginOptions(context, extras, false, options)

fun SchemeModel.routeModelWithLoginOptions(
        context: Context,
        extras: HashMap<String, String>?,
        needLogin: Boolean,
        options: ActivityOptions?) = this.routeModelWithExtras(context, extras, needLogin, Integer.MIN_VALUE, options)

fun SchemeModel.routeModelWithExtras(
        context: Context,
        extras: HashMap<String, String>? = null,
        needLogin: Boolean = false,
        requestCode: Int = Integer.MIN_VALUE,
        options: ActivityOptions? = null,
        flags: Int? = null) {
    val isParcelable = this is Parcelable
    val isSerializable = this is Serializable

    val router = RouterUtils.route(context, if (!isParcelable && !isSerializable) {
        SchemeParser.buildUrl(getPath(), this)
    } else {
        getPath()
    }).putBoolean("need_login", needLogin)

    if (isSerializable) {
        router.putSerializable("param_schema_model", this as Serializable)
    } else if (isParcelable) {
        router.putParcelable("param_schema_model", this as Parcelable)
    }

    // 额外的flags
    if (flags != null) {
        router.addFlags(flags)
    }

    // 额外的flags
    if (flags != null) {
        router.addFlags(flags)
    }

    // Each extra is added as a String extra, after need_login and the model.
    extras?.forEach {
        router.putString(it.key, it.value)
    }

    // When options are given, the intent is built and launched through ActivityNavigator with the
    // options bundle, but only from an Activity context. This branch returns without using
    // requestCode. It also returns without starting anything when the context is not an Activity.
    if (options != null) {
        if (context is Activity) {
            val intent = router.buildIntent()
            ActivityNavigator.navigate(context, intent, options.toBundle())
        }
        return
    }

    ActivityNavigator.navigate(router, getPath())
    if (requestCode != Integer.MIN_VALUE) {
        router.startForResult(requestCode)
    } else {
        router.start()
    }
}

/**
 * fragment.context is null when the fragment is detached; routeModel then falls back to
 * RomaConfig.context.
 */
fun SchemeModel.routeModelFromFragment(fragment: Fragment, needLogin: Boolean = false) {
    return this.routeModel(fragment.context, Integer.MIN_VALUE, needLogin)
}

fun SchemeModel.routeModelFromView(view: View, needLogin: Boolean = false) {
    // view.context is used as given; unlike the Fragment variant, it is not nullable.
    return this.routeModel(view.context, Integer.MIN_VALUE, needLogin)
}
