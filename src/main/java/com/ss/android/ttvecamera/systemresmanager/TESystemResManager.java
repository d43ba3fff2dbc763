/*
 * Routes CPU boost and restore requests to a pluggable CpuBoostBackend, wrapping each request as a
 * ResourceAction with a type and an integer value. A caller sets the backend, calls initialize
 * with a Context, then sends actions through performAction. Actions are dropped silently until
 * both of those steps have happened.
 */
package com.ss.android.ttvecamera.systemresmanager;

import android.content.Context;

public class TESystemResManager {

    public enum ActionType {
        UNKNOWN,
        BOOST_CPU,
        RESTORE_CPU
    }

    public static class ResourceAction {

        public ResourceAction(ActionType type) {
            this.type = type;
        }

        public ResourceAction(ActionType type, int value) {
            this.type = type;
            this.value = value;
        }

        public ActionType type;
        /**
         * Defaults to 0 when the one-argument constructor is used, and only BOOST_CPU actions read
         * it.
         */
        public int value = 0;
    }

    private boolean initialized = false;

    public CpuBoostBackend backend;

    public void initialize(Context ctx) {
        if (!initialized) {
            if (backend != null) backend.initialize(ctx);
            initialized = true;
        }
    }

    public void performAction(ResourceAction action) {
        // UNKNOWN matches neither branch below, so it does nothing even once initialized.
        if (!initialized || backend == null) return;

        if (action.type == ActionType.BOOST_CPU) {
            backend.boostCpu(action.value);
        } else if (action.type == ActionType.RESTORE_CPU) {
            backend.restoreCpu();
        }
    }

    public void setBackend(CpuBoostBackend backend) {
        initialized = false; // Update next time
        this.backend = backend;
    }
}
