// Stand-in for the Lynx engine's (renamed com.zenlafen) MethodInvoker (see utils.a_2).
package com.zenlafen.tasm.behavior.utils;

public interface MethodInvoker<T> extends a_2<T> {}
