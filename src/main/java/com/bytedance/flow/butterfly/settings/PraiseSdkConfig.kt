/*
 * Holds the market feedback settings read from JSON. These are an Int dialog switch defaulting to
 * 1, a feedback URL, and an ordered, pipe-separated list of app store package names.
 * PraiseSdkConfigFactory returns an instance built entirely from the constructor defaults.
 */
package com.bytedance.flow.butterfly.settings

import com.google.gson.annotations.SerializedName

data class PraiseSdkConfig (

    @SerializedName("market_feedback_dialog_enable")
    val enable:Int = 1,

    @SerializedName("market_feedback_url")
    val feedBackUrl:String ="",

    @SerializedName("app_market_order")
    val appMarketOrder:String ="com.huawei.appmarket|com.bbk.appstore|com.heytap.market|com.oppo.market|com.xiaomi.market|" +
            "com.meizu.mstore|com.tencent.android.qqdownloader|com.qihoo.appstore|com.wandoujia.phoenix2|com.baidu.appsearch|" +
            "com.sogou.androidtool|com.sec.android.app.samsungapps|com.yingyonghui.market|com.hiapk.marketpho"
) {
    class PraiseSdkConfigFactory{
        fun createDefault(): PraiseSdkConfig {
            return PraiseSdkConfig()
        }
    }
}
