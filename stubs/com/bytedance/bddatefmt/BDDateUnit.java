// Stand-in for the localized date formatting library's duration units (com.bytedance.bddatefmt;
// served by no registry), as ICU's MeasureUnit names them.
package com.bytedance.bddatefmt;

import android.icu.util.MeasureUnit;

public enum BDDateUnit {
    MINUTE(MeasureUnit.MINUTE),
    HOUR(MeasureUnit.HOUR),
    DAY(MeasureUnit.DAY);

    final MeasureUnit unit;

    BDDateUnit(MeasureUnit unit) {
        this.unit = unit;
    }
}
