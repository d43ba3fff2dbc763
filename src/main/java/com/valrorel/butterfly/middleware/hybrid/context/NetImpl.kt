/*
 * Empty marker interface; GeckoContext.getNetImpl returns an implementation of it.
 */
package com.valrorel.butterfly.middleware.hybrid.context

interface NetImpl {}
