/*
 * Answers setting lookups coming from the native layer. Each GetSetting callback brings a
 * ValueWrapper, and this class fills the slot that matches its type from the ConfigValueReader
 * passed in.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.ConfigValueReader
import com.bytedance.ilasdk.jni.ABSettingDelegate
import com.bytedance.ilasdk.jni.ValueType
import com.bytedance.ilasdk.jni.ValueWrapper

internal class SettingDelegateImpl(depend: ConfigValueReader) : ABSettingDelegate() {

    private val settings = depend

    /**
     * Each read passes the wrapper's current value as its last argument and writes the result back
     * into the same wrapper. A null wrapper, or any other type, leaves everything untouched.
     */
    override fun GetSetting(vw: ValueWrapper?) {
        vw?.run {
            when(type_){
                ValueType.kValueInt->{
                    // Int and string reads assert key_name_ is non-null and throw without it; the
                    // float read passes the key unchecked.
                    vw.int_value_ = settings.getIntValue(vw.key_name_!!, false, false, vw.int_value_)
                }
                ValueType.kValueFloat->{
                    vw.float_value_ = settings.getFloatValue(vw.key_name_, false, false, vw.float_value_)
                }
                ValueType.kValueString->{
                    vw.str_value_ = settings.getStringValue(vw.key_name_!!, false, false, vw.str_value_)
                }
                else ->{}
            }
        }
	}
}
