package com.ss.android.ugc.effectmanager.effect.model;

/** The effects an outside provider lists, as the platform answers them. */
public class ProviderEffectModel {
}
