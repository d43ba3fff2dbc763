package com.fenleza.business.profile.notice.cell

import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.ies.powerlist.b.a_2

/**
 * The subclasses here override only areItemTheSame and keep these shared content and payload
 * checks.
 */
abstract class NoticeItem(val subNotice: Notice?) : a_2 {
   override fun areContentsTheSame(other: a_2): Boolean {
     return a_2.a_3.a(this,other)
   }

   override fun areItemTheSame(other: a_2): Boolean {
     return a_2.a_3.b(this,other)
   }

   override fun getChangePayload(other: a_2): Any? {
     return a_2.a_3.c(this,other)
   }
}
