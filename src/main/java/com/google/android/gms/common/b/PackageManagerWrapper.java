/*
 * Thin layer over a Context's package manager and permission check, plus two checks on calling or
 * named uids. Most methods forward directly. isCallerInstantApp and uidHasPackageName choose
 * between two strategies, depending on m.h() and m.d().
 */
package com.google.android.gms.common.b;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.util.m;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public class PackageManagerWrapper {
    /**
     * The Context every query goes through; Wrappers supplies the application context when it
     * exists.
     */
    protected final Context a;
    public PackageManagerWrapper(Context context) {
        this.a = context;
    }
    
    public int checkCallingOrSelfPermission(String permission){
        MethodCollector.i(21466);
        int result = this.a.checkCallingOrSelfPermission(permission);
        MethodCollector.o(21466);
        return result;
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        MethodCollector.i(21541);
        ApplicationInfo result = this.a.getPackageManager().getApplicationInfo(packageName, flags);
        MethodCollector.o(21541);
        return result;
    }
    
    public boolean isCallerInstantApp() {
        String nameForUid;
        // A call from this process's own uid is answered by InstantApps, which caches its result.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(this.a);
        }
        // For another uid, the answer is false unless m.h() holds and the uid maps to a name; the
        // package manager's instant-app query then decides.
        if (!m.h() || (nameForUid = this.a.getPackageManager().getNameForUid(Binder.getCallingUid())) == null) {
            return false;
        }
        return this.a.getPackageManager().isInstantApp(nameForUid);
    }

    public final boolean uidHasPackageName(int uid, String packageName) {
        // When m.d() is true, checkPackage throws SecurityException if the uid does not own the
        // package, and that exception becomes false.
        if (m.d()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) this.a.getSystemService("appops");
                if (appOpsManager == null) {
                    // This NullPointerException is not caught by the SecurityException handler, so
                    // a missing service reaches the caller.
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                appOpsManager.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        }
        // Fallback is a linear scan of the uid's packages. A null package name, or no packages for
        // the uid, gives false.
        String[] packagesForUid = this.a.getPackageManager().getPackagesForUid(uid);
        if (!(packageName == null || packagesForUid == null)) {
            for (String packageForUid : packagesForUid) {
                if (packageName.equals(packageForUid)) {
                    return true;
                }
            }
        }
        return false;
    }


    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        MethodCollector.i(21608);
        PackageInfo result = this.a.getPackageManager().getPackageInfo(packageName, flags);
        MethodCollector.o(21608);
        return result;
    }

    public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        MethodCollector.i(21682);
        PackageManager packageManager = this.a.getPackageManager();
        // Looks up ApplicationInfo with flags 0 first, so an unknown package throws
        // NameNotFoundException.
        CharSequence result = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
        MethodCollector.o(21682);
        return result;
    }
}
