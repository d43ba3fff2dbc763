/*
 * Lets a handler receive a raw Intent and a parsed HomeSchemaModel, and only handleSchema must be
 * implemented.
 */
package com.fenleza.business.home.main.fragment

import android.content.Intent
import com.fenleza.fly.roma.HomeSchemaModel

/*
 * schema 协议
 * */
interface SchemaHandler {

    /**
     * 默认空实现，可以选择不处理
     */
    fun handleIntent(intent: Intent?) {}

    fun handleSchema(model: HomeSchemaModel?)

}
