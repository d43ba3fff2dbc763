/*
 * Pairs a tab's matching id with its displayed title.
 */
package com.fenleza.business.home.topic.detail.adapter

data class TopicDetailViewPagerItem(val tabId: String, val tabName: String) {
    companion object
}
