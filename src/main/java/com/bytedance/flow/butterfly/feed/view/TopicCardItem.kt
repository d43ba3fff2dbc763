package com.bytedance.flow.butterfly.feed.view

import butterfly.api.common.topic.kotlin.SimpleArtwork

/** One artwork of a topic card's strip. */
class TopicCardItem(val content: SimpleArtwork)
