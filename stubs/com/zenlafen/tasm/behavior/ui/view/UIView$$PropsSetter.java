// Stand-in for the Lynx engine's (renamed com.zenlafen) props setter of UIView (see LynxUI$$PropsSetter).
package com.zenlafen.tasm.behavior.ui.view;


public class UIView$$PropsSetter extends UISimpleView$$PropsSetter {}
