/*
 * IllegalArgumentException with a fixed message that rejects a non-Activity context.
 */
package com.bytedance.nita.exception

class NitaNonActivityContextException :
    IllegalArgumentException("can' not use the  non activity context, please check ")
