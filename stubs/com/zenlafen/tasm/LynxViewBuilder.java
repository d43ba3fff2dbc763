// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxViewBuilder (see o).
package com.zenlafen.tasm;

public class LynxViewBuilder extends o {}
