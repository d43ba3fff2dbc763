/*
 * Base type that fixes the feed strategy's source type to CreationRecord.
 */
package com.bytedance.flow.butterfly.creation.arch.scene

import butterfly.api.aigc.creation.kotlin.CreationRecord

abstract class RecordStrategyBase : FeedStrategy<CreationRecord>
