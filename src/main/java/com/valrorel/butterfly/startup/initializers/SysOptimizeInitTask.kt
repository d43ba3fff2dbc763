package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.bytedance.sysoptimizer.ResolveMethodOptimizer
import com.bytedance.sysoptimizer.VisitBasicBlockOpt

/**
 * The system optimizer's fixes, which nothing else calls: ResolveMethodOptimizer.hook and
 * VisitBasicBlockOpt.fix; each checks the API levels it applies to.
 */
class SysOptimizeInitTask : f() {
    override fun run() {
        val context = ProcessContext.getAppContext()
        ResolveMethodOptimizer.hook(context)
        VisitBasicBlockOpt.fix(context)
    }
}
