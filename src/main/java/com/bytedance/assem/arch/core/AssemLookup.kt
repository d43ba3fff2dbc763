/*
 * Searches a supervisor's assems for the one matching a slot or content holder, and builds holders
 * from configuring lambdas. Each finder matches the class of the holder's instance when one is
 * set, otherwise the factory's assemClass, then compares position or content view id plus key,
 * returning the first match or null.
 */
package com.bytedance.assem.arch.core

import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Returns the first UISlotAssem whose class, position and key all equal the holder's; null when
 * nothing matches or assems is empty.
 */
fun AssemSupervisor.findSlotAssem(builder: UISlotAssemHolder): Assem? {
    MethodCollector.i(42682)
    var result: Assem? = null
    val defaultInstance = builder.instance
    val defaultBuilder = builder.asUISlotAssemFactory()
    // Classes are compared exactly, so a subclass of the expected class never matches.
    if (defaultInstance != null) {
        template@ for (assem in assems) {
            if (assem is UISlotAssem && assem::class == defaultInstance::class) {
                if (assem.position == defaultBuilder.position && assem.key == defaultBuilder.key) {
                    result = assem
                    break@template
                }
            }
        }
    } else {
        template@ for (assem in assems) {
            if (assem is UISlotAssem && assem::class == defaultBuilder.assemClass) {
                if (assem.position == defaultBuilder.position && assem.key == defaultBuilder.key) {
                    result = assem
                    break@template
                }
            }
        }
    }
    MethodCollector.o(42682)
    return result
}

fun AssemSupervisor.findContentAssem(builder: UIContentAssemHolder): Assem? {
    MethodCollector.i(42672)
    var result: Assem? = null
    val defaultInstance = builder.instance
    val defaultBuilder = builder.asUIContentAssemFactory()
    if (defaultInstance != null) {
        template@ for (assem in assems) {
            if (assem is UIContentAssem
                && assem::class == defaultInstance::class
            ) {
                val targetId = assem.contentView.id
                // The expected id is the factory view's id when a view is set, else its position;
                // with no view and position 7, only an assem whose contentView.id is 7 qualifies.
                val defaultId = defaultBuilder.view?.id ?: defaultBuilder.position
                if (targetId == defaultId && assem.key == defaultBuilder.key) {
                    result = assem
                    break@template
                }
            }
        }
    } else {
        template@ for (assem in assems) {
            if (assem is UIContentAssem
                && assem::class == defaultBuilder.assemClass
            ) {

                val targetId = assem.contentView.id
                val defaultId = defaultBuilder.view?.id ?: defaultBuilder.position
                if (targetId == defaultId && assem.key == defaultBuilder.key) {
                    result = assem
                    break@template
                }
            }
        }
    }
    MethodCollector.o(42672)
    return result
}

/**
 * Creates an empty holder, runs the receiver lambda on it to configure it, and returns it.
 */
inline fun (UISlotAssemHolder.() -> Unit).buildSlot(): UISlotAssemHolder {
    MethodCollector.i(42642)
    val slot = UISlotAssemHolder()
    invoke(slot)
    MethodCollector.o(42642)
    return slot
}

/**
 * Same as buildSlot, for content holders.
 */
inline fun (UIContentAssemHolder.() -> Unit).buildContent(): UIContentAssemHolder {
    MethodCollector.i(42627)
    val content = UIContentAssemHolder()
    invoke(content)
    MethodCollector.o(42627)
    return content
}
