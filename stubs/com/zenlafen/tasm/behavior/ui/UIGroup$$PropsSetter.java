// Stand-in for the Lynx engine's (renamed com.zenlafen) props setter of UIGroup (see LynxUI$$PropsSetter).
package com.zenlafen.tasm.behavior.ui;

public class UIGroup$$PropsSetter extends LynxUI$$PropsSetter {}
