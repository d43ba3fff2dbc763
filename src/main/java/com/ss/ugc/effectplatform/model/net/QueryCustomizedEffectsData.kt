/*
 * Payload of a customized-effects query: the effect list plus two URL prefix lists.
 */
package com.ss.ugc.effectplatform.model.net

import com.ss.ugc.effectplatform.model.Effect

class QueryCustomizedEffectsData(
	var url_prefix: List<String>? = null,
	var url_prefix2: List<String>? = null,
	var effects: List<Effect>? = null
)
