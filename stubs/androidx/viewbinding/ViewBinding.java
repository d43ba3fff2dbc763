// Stand-in for androidx.viewbinding.ViewBinding (view binding's runtime, not served): a binding that holds its layout's root.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
