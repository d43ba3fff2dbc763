package com.fenleza.business.prompt.prompt_impl.theme

import com.bytedance.ies.powerlist.model.CellModel

/**
 *@Description 主题列表中各条目的基类
 */
open class ThemeItem : CellModel
