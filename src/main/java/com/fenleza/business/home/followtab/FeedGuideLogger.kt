/*
 * Reports analytics events for the follow feed's explore-more guide, one for clicks and one for
 * exposure. Both build a JSON payload with a single guide_type field and pass it to
 * CommonEventTracker with the caller's context.
 */
package com.fenleza.business.home.followtab

import android.content.Context
import com.fenleza.business.home.followtab.cell.FeedGuideType
import com.bytedance.flow.butterfly.CommonEventTracker
import org.json.JSONObject

/**
 * Description:关注feed流导流的曝光、点击等埋点上报
 */
object FeedGuideLogger {
    /**
     * feed流导流点击
     * @param feedGuideType 导流的类型
     */
    fun reportExploreMoreClick(feedGuideType : FeedGuideType?,context: Context){
        val eventStruct = JSONObject().apply {
            // guide_type is 1 only for NO_UPDATE. NO_MORE_CONTENT and a null type both report 2.
            put( "guide_type",if(feedGuideType== FeedGuideType.NO_UPDATE) 1 else 2)
        }

        CommonEventTracker.trackWithContext(
            event = "click_explore_more_guide",
            params = eventStruct,
            context  =context
        )
    }

    /**
     * feed流导流曝光
     * @param feedGuideType 导流的类型
     */
    fun reportExploreMoreExpose(feedGuideType : FeedGuideType?,context: Context){
        val eventStruct = JSONObject().apply {
            // Keep this mapping identical to the click event's, so that both events use the same
            // code for each type.
            put( "guide_type",if(feedGuideType== FeedGuideType.NO_UPDATE) 1 else 2)
        }

        CommonEventTracker.trackWithContext(
            event = "expose_explore_more_guide",
            params = eventStruct,
            context  =context
        )
    }

}
