/*
 * Answers a handle call with the path of this app's installed package file. It uses
 * ApplicationInfo.sourceDir, or publicSourceDir when sourceDir is null. The four key arguments are
 * ignored, and lookup failures are rethrown unwrapped.
 */
package app.metrics;

import android.content.Context;
import android.content.pm.ApplicationInfo;

final class AppSourceDirProvider extends ShadowRoundRectDrawable.ShadowParams {

    @Override
    public Object handle(int key1, long key2, String key3, Object key4) {
        try {
            Context context = AppContextHolder.getInstance().getContext();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            String sourceDir = appInfo.sourceDir;
            return null == sourceDir ? appInfo.publicSourceDir : sourceDir;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    //不经包装地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
