package com.ss.android.ugc.playerkit.model;

import android.graphics.Bitmap;

import java.util.List;

/** How a player shows its picture: the colour lookup tables (LUT) laid over it and their strengths. */
public class DisplayLayout {
    private List<Bitmap> lutBitmaps;
    private List<Float> strengths;
    private boolean useEffect;
    /** The change asked for: 1 set up the LUT, 2 turn it on or off, 3 change its strength, 4 its table, 5 drop it. */
    private int type;
    /** Which of the strengths a strength change takes. */
    private int index = -1;
    /** 1 for a LUT filter. */
    private int effectType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public List<Bitmap> getLutBitmaps() {
        return lutBitmaps;
    }

    public void setLutBitmaps(List<Bitmap> lutBitmaps) {
        this.lutBitmaps = lutBitmaps;
    }

    public List<Float> getStrengths() {
        return strengths;
    }

    public void setStrengths(List<Float> strengths) {
        this.strengths = strengths;
    }

    public boolean isUseEffect() {
        return useEffect;
    }

    public void setUseEffect(boolean useEffect) {
        this.useEffect = useEffect;
    }

    @Override
    public String toString() {
        return "DisplayLayout{luts=" + (lutBitmaps == null ? 0 : lutBitmaps.size()) + ", strengths=" + strengths
                + ", useEffect=" + useEffect + "}";
    }
}
