/*
 * Base result buffer with an integer type tag, readable and settable only through package-private
 * accessors.
 */
package com.fenleza.bach.sdk.core;

public class BachAlgorithmBuffer {
    protected int m_type;
    BachAlgorithmBuffer(){
    }

    int getType() { return m_type; }
    void setType(int type) { m_type = type; }
}
