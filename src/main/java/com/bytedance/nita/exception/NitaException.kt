package com.bytedance.nita.exception

/**
 * Unchecked exception carrying only a message, for general Nita failures.
 */
class NitaException(detailMessage: String) : RuntimeException(detailMessage)
