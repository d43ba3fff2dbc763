// Stand-in for the localized date formatting library's duration units (com.bytedance.bddatefmt;
// served by no registry), as ICU's MeasureUnit and RelativeDateTimeFormatter name them.
package com.bytedance.bddatefmt;

import android.icu.text.RelativeDateTimeFormatter;
import android.icu.util.MeasureUnit;

public enum BDDateUnit {
    MINUTE(MeasureUnit.MINUTE, RelativeDateTimeFormatter.RelativeUnit.MINUTES),
    HOUR(MeasureUnit.HOUR, RelativeDateTimeFormatter.RelativeUnit.HOURS),
    DAY(MeasureUnit.DAY, RelativeDateTimeFormatter.RelativeUnit.DAYS);

    final MeasureUnit unit;
    final RelativeDateTimeFormatter.RelativeUnit relative;

    BDDateUnit(MeasureUnit unit, RelativeDateTimeFormatter.RelativeUnit relative) {
        this.unit = unit;
        this.relative = relative;
    }
}
