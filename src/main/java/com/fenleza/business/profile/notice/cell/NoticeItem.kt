/*
 * Base for the notice cells that hold an optional Notice; all three overrides just forward to the
 * CellModel defaults, and the subclasses shown here replace only areItemTheSame.
 */
package com.fenleza.business.profile.notice.cell

import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.ies.powerlist.model.CellModel as a_2

abstract class NoticeItem(open val subNotice: Notice?) : a_2 {
   override fun areContentsTheSame(other: a_2): Boolean {
     return super.areContentsTheSame(other)
   }

   override fun areItemTheSame(other: a_2): Boolean {
     return super.areItemTheSame(other)
   }

   override fun getChangePayload(other: a_2): Any? {
     return super.getChangePayload(other)
   }
}
