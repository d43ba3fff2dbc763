package com.ss.android.ml.process.bl;

/**
 * A model's configuration as the ml engines receive it.
 */
public class MLConfigModel {
}
