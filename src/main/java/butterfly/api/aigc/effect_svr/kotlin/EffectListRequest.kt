/*
 * Empty request body for listing effects; it carries no fields.
 */
package butterfly.api.aigc.effect_svr.kotlin

import java.io.Serializable

class EffectListRequest : Serializable {
    constructor()
}
