// Stand-in for AIKit's native library native-butterfly-aikit (com.fenleza.aiKit.AIKit's native methods), a device-side
// image kit that is not rebuilt: the host (robolectric.properties, shadows=) answers its native methods here. A face's
// light is even (colour scale 1) and the outline stroke is not drawn: the picture comes back as a copy.
package jni;

import android.graphics.Bitmap;
import android.graphics.RectF;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(com.fenleza.aiKit.AIKit.class)
public class ButterflyAIKit {
    @Implementation
    protected double processFaceColorScale(Bitmap bm, RectF facePoints) {
        return 1.0;
    }

    @Implementation
    protected Bitmap processStroke(Bitmap bm, double red, double blue) {
        return bm.copy(Bitmap.Config.ARGB_8888, true);
    }
}
