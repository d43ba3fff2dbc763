package com.ss.android.ugc.playerkit.model;

import android.graphics.Bitmap;

import java.util.List;

/** How a player shows its picture: the colour lookup tables (LUT) laid over it and their strengths. */
public class DisplayLayout {
    private List<Bitmap> lutBitmaps;
    private List<Float> strengths;
    private boolean useEffect;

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
