/*
 * Empty request body for querying an effect; it sends no fields.
 */
package butterfly.api.aigc.effect_svr.kotlin

import java.io.Serializable

class QueryEffectRequest : Serializable {
    constructor()
}
