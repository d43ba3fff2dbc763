// Stand-in for the Lynx engine's (renamed com.zenlafen) props setter of UIComponent (see LynxUI$$PropsSetter).
package com.zenlafen.tasm.behavior.ui.view;


public class UIComponent$$PropsSetter extends UIView$$PropsSetter {}
