/*
 * Wraps a native configuration object and four nested native sub-objects, each behind its own raw
 * handle and ownership flag. The public no-argument constructors allocate a new native object that
 * the wrapper owns, while the protected constructors adopt an existing handle with whatever
 * ownership the caller states. delete() frees the native object only when owned and then zeroes
 * the handle. finalize() calls delete(), so an owned object left undeleted is freed when its
 * wrapper is finalized. No code here ties a nested wrapper to a Config instance; each one is freed
 * on its own.
 */
package com.bytedance.ies.nleimage.jni;

public class Config {
    /**
     * Address of the native object, or 0 once deleted; transient keeps it out of any serialized
     * form.
     */
    private transient long nativeHandle;
    /**
     * True only while this wrapper is responsible for freeing the native object.
     */
    private transient boolean owned;

    public Config() {
        this(NLEImageSwigJNI.new_Config(), true);
    }

    /**
     * Adopts an existing handle; pass owned=false when something else frees the native object, so
     * delete() will only forget it.
     */
    protected Config(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    /**
     * Synchronized and safe to repeat: the flag is cleared before the native free, so a second or
     * concurrent call cannot free the same object twice, and a non-owning wrapper just drops its
     * handle.
     */
    public synchronized void delete() {
        if (nativeHandle != 0) {
            if (owned) {
                owned = false;
                NLEImageSwigJNI.delete_Config(nativeHandle);
            }
            nativeHandle = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Same handle-and-flag lifecycle as Config, with its own native allocate and free calls.
     */
    public static class Experiment {
        private transient long nativeHandle;
        private transient boolean owned;

        public Experiment() {
            this(NLEImageSwigJNI.new_Config_Experiment(), true);
        }

        protected Experiment(long nativeHandle, boolean owned) {
            this.owned = owned;
            this.nativeHandle = nativeHandle;
        }

        public synchronized void delete() {
            if (nativeHandle != 0) {
                if (owned) {
                    owned = false;
                    NLEImageSwigJNI.delete_Config_Experiment(nativeHandle);
                }
                nativeHandle = 0;
            }
        }

        @Override
        protected void finalize() {
            delete();
        }
    }

    /**
     * Same lifecycle again, bound to the Graffiti native allocate and free calls.
     */
    public static class Graffiti {
        private transient long nativeHandle;
        private transient boolean owned;

        public Graffiti() {
            this(NLEImageSwigJNI.new_Config_Graffiti(), true);
        }

        protected Graffiti(long nativeHandle, boolean owned) {
            this.owned = owned;
            this.nativeHandle = nativeHandle;
        }

        public synchronized void delete() {
            if (nativeHandle != 0) {
                if (owned) {
                    owned = false;
                    NLEImageSwigJNI.delete_Config_Graffiti(nativeHandle);
                }
                nativeHandle = 0;
            }
        }

        @Override
        protected void finalize() {
            delete();
        }
    }

    /**
     * Same lifecycle, bound to the ImageMatting native allocate and free calls.
     */
    public static class ImageMatting {
        private transient long nativeHandle;
        private transient boolean owned;

        public ImageMatting() {
            this(NLEImageSwigJNI.new_Config_ImageMatting(), true);
        }

        protected ImageMatting(long nativeHandle, boolean owned) {
            this.owned = owned;
            this.nativeHandle = nativeHandle;
        }

        public synchronized void delete() {
            if (nativeHandle != 0) {
                if (owned) {
                    owned = false;
                    NLEImageSwigJNI.delete_Config_ImageMatting(nativeHandle);
                }
                nativeHandle = 0;
            }
        }

        @Override
        protected void finalize() {
            delete();
        }
    }

    /**
     * Same lifecycle, bound to the Image native allocate and free calls.
     */
    public static class Image {
        private transient long nativeHandle;
        private transient boolean owned;

        public Image() {
            this(NLEImageSwigJNI.new_Config_Image(), true);
        }

        protected Image(long nativeHandle, boolean owned) {
            this.owned = owned;
            this.nativeHandle = nativeHandle;
        }

        public synchronized void delete() {
            if (nativeHandle != 0) {
                if (owned) {
                    owned = false;
                    NLEImageSwigJNI.delete_Config_Image(nativeHandle);
                }
                nativeHandle = 0;
            }
        }

        @Override
        protected void finalize() {
            delete();
        }
    }
}
