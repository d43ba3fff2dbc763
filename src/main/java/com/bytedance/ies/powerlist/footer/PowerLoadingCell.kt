/*
 * Base for footer cells, binding a PowerCell to a FooterState model.
 */
package com.bytedance.ies.powerlist.footer

import com.bytedance.ies.powerlist.PowerCell

abstract class PowerLoadingCell : PowerCell<FooterState>()
