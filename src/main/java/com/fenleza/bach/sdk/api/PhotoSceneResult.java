/*
 * Carries a photo's result type codes as a list of integers.
 */
package com.fenleza.bach.sdk.api;

import java.util.ArrayList;

public class PhotoSceneResult {
    public ArrayList<Integer> resultTypes;
}
