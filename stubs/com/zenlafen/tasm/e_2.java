// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxConfig under its obfuscated name (tasm.e_2):
// what the host hands the engine at init.
package com.zenlafen.tasm;

public class e_2 {}
