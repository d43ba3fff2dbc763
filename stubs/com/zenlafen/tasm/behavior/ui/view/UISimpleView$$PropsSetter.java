// Stand-in for the Lynx engine's (renamed com.zenlafen) props setter of UISimpleView (see LynxUI$$PropsSetter).
package com.zenlafen.tasm.behavior.ui.view;

import com.zenlafen.tasm.behavior.ui.UIGroup$$PropsSetter;

public class UISimpleView$$PropsSetter extends UIGroup$$PropsSetter {}
