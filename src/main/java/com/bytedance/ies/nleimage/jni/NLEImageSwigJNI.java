/*
 * Declares the JNI native entry points behind this package's document, layer, filter, resource,
 * config, render, callback and vector wrapper types, plus static Java methods that forward calls
 * onto Java callback objects. Every member is static, so nothing here depends on an instance.
 * Native objects cross the boundary as long handles: most object arguments are a handle followed
 * by its Java wrapper, and handle results come back as bare longs for a wrapper to adopt. Four
 * callback types are linked through director_connect and change_ownership, then reached through
 * the SwigDirector_ forwarders. Class initialization runs swig_module_init before any other member
 * here can run.
 */
package com.bytedance.ies.nleimage.jni;

/**
 * No constructor is declared, so Java supplies a public no-argument one; callers use the static
 * members only, and the class holds no fields or state of its own.
 */
public class NLEImageSwigJNI {
  /**
   * The open and create entry points take no document handle and return a new one as a long;
   * delete_NLEImage is the matching release entry point. The trailing long on openVideo has no
   * wrapper object after it, unlike the object arguments elsewhere in this class.
   */
  final public static native long NLEImage_openImage(String jarg1, int jarg2, int jarg3);
  final public static native long NLEImage_openVideo(String jarg1, int jarg2, int jarg3, long jarg4);
  final public static native long NLEImage_openTemplate(String jarg1);
  final public static native long NLEImage_openTemplateFile(String jarg1);
  final public static native long NLEImage_createNLEImage(int jarg1, int jarg2);
  final public static native long NLEImage_restore(String jarg1);
  /**
   * These two take only the Config or FileSystem handle and its wrapper, with no document handle,
   * so the setting they pass is not tied to any one document instance through this signature.
   */
  final public static native void NLEImage_setConfig(long jarg1, Config jarg1_);
  final public static native void NLEImage_setFileSystem(long jarg1, FileSystem jarg1_);
  /**
   * From here on most NLEImage calls pass the document handle first and its wrapper second; the
   * wrapper argument stays a live JNI local reference for the whole native call, so the Java
   * object cannot be collected while the native side works on it.
   */
  final public static native long NLEImage_getLayers(long jarg1, NLEImage jarg1_);
  final public static native long NLEImage_getResources(long jarg1, NLEImage jarg1_);
  /**
   * The __SWIG_0 and __SWIG_1 suffixes give each native overload its own symbol; the second form
   * adds a String after the layer handle and wrapper. Layer edits report an int status rather than
   * a handle.
   */
  final public static native int NLEImage_addLayer__SWIG_0(long jarg1, NLEImage jarg1_, long jarg2, Layer jarg2_);
  final public static native int NLEImage_addLayer__SWIG_1(long jarg1, NLEImage jarg1_, long jarg2, Layer jarg2_, String jarg3);
  final public static native int NLEImage_updateLayer(long jarg1, NLEImage jarg1_, long jarg2, Layer jarg2_);
  /**
   * Layers are addressed by a String id here, while addLayer and updateLayer take a Layer handle
   * and wrapper instead.
   */
  final public static native int NLEImage_deleteLayer(long jarg1, NLEImage jarg1_, String jarg2);
  final public static native long NLEImage_getLayer(long jarg1, NLEImage jarg1_, String jarg2);
  /**
   * Two redraw overloads: __SWIG_1 adds a boolean, __SWIG_0 takes none.
   */
  final public static native int NLEImage_redraw__SWIG_0(long jarg1, NLEImage jarg1_);
  final public static native int NLEImage_redraw__SWIG_1(long jarg1, NLEImage jarg1_, boolean jarg2);
  /**
   * The callback travels as handle plus wrapper, followed by a String; the same shape is used by
   * NLEImageRender_setRedrawCallback further down.
   */
  final public static native int NLEImage_setRedrawCallback(long jarg1, NLEImage jarg1_, long jarg2, RedrawCallback jarg2_, String jarg3);
  /**
   * Both exports take one String argument and return an int status.
   */
  final public static native int NLEImage_exportImage(long jarg1, NLEImage jarg1_, String jarg2);
  final public static native int NLEImage_exportVideo(long jarg1, NLEImage jarg1_, String jarg2);
  final public static native long NLEImage_getMainImageLayer(long jarg1, NLEImage jarg1_);
  /**
   * Hit tests take a float point and return a bare long handle for the caller to wrap; hittestPro
   * has the same signature.
   */
  final public static native long NLEImage_hittest(long jarg1, NLEImage jarg1_, float jarg2, float jarg3);
  final public static native long NLEImage_hittestPro(long jarg1, NLEImage jarg1_, float jarg2, float jarg3);
  /**
   * These coordinate calls return only an int, so any coordinates come back through the
   * caller-supplied float array; the array must be allocated by the caller and sized to what the
   * native side reads and writes.
   */
  final public static native int NLEImage_getCanvasTransform(long jarg1, NLEImage jarg1_, float[] jarg2);
  final public static native int NLEImage_convertToSurfacePoint(long jarg1, NLEImage jarg1_, float[] jarg2);
  final public static native int NLEImage_convertToNLEPoint(long jarg1, NLEImage jarg1_, float[] jarg2);
  /**
   * The count call and the indexed call work as a pair: read the sub-bounds count for a layer id
   * first, then pass an index to getLayerSubBoundsAt with a float array for the result.
   */
  final public static native int NLEImage_getLayerSubBoundsCount(long jarg1, NLEImage jarg1_, String jarg2);
  final public static native int NLEImage_getLayerSubBoundsAt(long jarg1, NLEImage jarg1_, String jarg2, int jarg3, float[] jarg4);
  /**
   * Bounds and transform queries come in two flavours, plain and InSurface, each filling a
   * caller-allocated float array for the layer id given.
   */
  final public static native int NLEImage_getLayerBounds(long jarg1, NLEImage jarg1_, String jarg2, float[] jarg3);
  final public static native int NLEImage_getLayerBoundsInSurface(long jarg1, NLEImage jarg1_, String jarg2, float[] jarg3);
  final public static native int NLEImage_getLayerTransform(long jarg1, NLEImage jarg1_, String jarg2, float[] jarg3);
  final public static native int NLEImage_getLayerTransformInSurface(long jarg1, NLEImage jarg1_, String jarg2, float[] jarg3);
  /**
   * moveLayerTo takes two layer ids and an int; moveLayerOnTop takes only the id to move.
   */
  final public static native int NLEImage_moveLayerOnTop(long jarg1, NLEImage jarg1_, String jarg2);
  final public static native int NLEImage_moveLayerTo(long jarg1, NLEImage jarg1_, String jarg2, String jarg3, int jarg4);
  /**
   * Count queries return an int directly; the group forms take a layer id.
   */
  final public static native int NLEImage_getPlaceholderCount(long jarg1, NLEImage jarg1_);
  final public static native int NLEImage_getGroupChildrenCount(long jarg1, NLEImage jarg1_, String jarg2);
  final public static native int NLEImage_getLayerIndexInGroup(long jarg1, NLEImage jarg1_, String jarg2);
  /**
   * scaleCanvas takes two floats; layout takes no argument beyond the document.
   */
  final public static native int NLEImage_scaleCanvas(long jarg1, NLEImage jarg1_, float jarg2, float jarg3);
  final public static native int NLEImage_layout(long jarg1, NLEImage jarg1_);
  /**
   * The image list is passed as a StringVector handle and wrapper followed by two ints; the
   * AutoFit variant has an identical signature and differs only in the native symbol it reaches.
   */
  final public static native int NLEImage_applyToImages(long jarg1, NLEImage jarg1_, long jarg2, StringVector jarg2_, int jarg3, int jarg4);
  final public static native int NLEImage_applyToImagesWithAutoFit(long jarg1, NLEImage jarg1_, long jarg2, StringVector jarg2_, int jarg3, int jarg4);
  /**
   * Template application comes from a file path, a String, or another document passed as handle
   * and wrapper. Only applyTemplate__SWIG_2 returns a long instead of an int status, and it takes
   * two floats, two ints and three booleans after the source document.
   */
  final public static native int NLEImage_applyTemplateFile(long jarg1, NLEImage jarg1_, String jarg2);
  final public static native int NLEImage_applyTemplateRespectXt(long jarg1, NLEImage jarg1_, long jarg2, NLEImage jarg2_, boolean jarg3, boolean jarg4);
  final public static native int NLEImage_applyTemplateWithAutoFit(long jarg1, NLEImage jarg1_, long jarg2, NLEImage jarg2_);
  final public static native int NLEImage_applyTemplate__SWIG_0(long jarg1, NLEImage jarg1_, String jarg2);
  final public static native int NLEImage_applyTemplate__SWIG_1(long jarg1, NLEImage jarg1_, long jarg2, NLEImage jarg2_);
  final public static native long NLEImage_applyTemplate__SWIG_2(long jarg1, NLEImage jarg1_, long jarg2, NLEImage jarg2_, float jarg3, float jarg4, int jarg5, int jarg6, boolean jarg7, boolean jarg8, boolean jarg9);
  /**
   * save returns the document state as a String; width, height and version are read per document,
   * while getMaxVersion needs no document.
   */
  final public static native String NLEImage_save(long jarg1, NLEImage jarg1_);
  final public static native int NLEImage_getWidth(long jarg1, NLEImage jarg1_);
  final public static native int NLEImage_getHeight(long jarg1, NLEImage jarg1_);
  final public static native String NLEImage_getVersion(long jarg1, NLEImage jarg1_);
  final public static native String NLEImage_getMaxVersion();
  /**
   * Takes two booleans and returns nothing, so no status is reported for this call.
   */
  final public static native void NLEImage_setImageLayerTransformContent(long jarg1, NLEImage jarg1_, boolean jarg2, boolean jarg3);
  /**
   * Both diff entry points are pure String-to-String calls with no handles involved.
   */
  final public static native String NLEImage_applyDiff6902(String jarg1, String jarg2);
  final public static native String NLEImage_applyDiff7386(String jarg1, String jarg2);
  /**
   * attachRender takes the render handle and wrapper; detachRender takes only the document, so the
   * document alone identifies what is detached.
   */
  final public static native int NLEImage_attachRender(long jarg1, NLEImage jarg1_, long jarg2, NLEImageRender jarg2_);
  final public static native int NLEImage_detachRender(long jarg1, NLEImage jarg1_);
  /**
   * Each delete_ entry point takes only the raw handle with no wrapper object, and returns
   * nothing.
   */
  final public static native void delete_NLEImage(long jarg1);
  final public static native void delete_ImageLayer(long jarg1);
  /**
   * Image layer construction takes two Strings and returns a handle; the getters and setters below
   * read and write properties of the native layer through its handle.
   */
  final public static native long new_ImageLayer(String jarg1, String jarg2);
  final public static native String ImageLayer_getPath(long jarg1, ImageLayer jarg1_);
  final public static native void ImageLayer_setPath(long jarg1, ImageLayer jarg1_, String jarg2);
  /**
   * The matting path has its own getter and setter, separate from the plain image path.
   */
  final public static native String ImageLayer_getPathAfterSmartImageMatting(long jarg1, ImageLayer jarg1_);
  final public static native void ImageLayer_setPathAfterSmartImageMatting(long jarg1, ImageLayer jarg1_, String jarg2);
  final public static native float ImageLayer_getAlpha(long jarg1, ImageLayer jarg1_);
  final public static native void ImageLayer_setAlpha(long jarg1, ImageLayer jarg1_, float jarg2);
  final public static native boolean ImageLayer_getIsMain(long jarg1, ImageLayer jarg1_);
  final public static native void ImageLayer_setIsMain(long jarg1, ImageLayer jarg1_, boolean jarg2);
  final public static native boolean ImageLayer_getTransformLayerContent(long jarg1, ImageLayer jarg1_);
  final public static native void ImageLayer_setTransformLayerContent(long jarg1, ImageLayer jarg1_, boolean jarg2);
  final public static native boolean ImageLayer_getIntelligentCutout(long jarg1, ImageLayer jarg1_);
  final public static native void ImageLayer_setIntelligentCutout(long jarg1, ImageLayer jarg1_, boolean jarg2);
  final public static native boolean ImageLayer_getReplaceable(long jarg1, ImageLayer jarg1_);
  final public static native void ImageLayer_setReplaceable(long jarg1, ImageLayer jarg1_, boolean jarg2);
  /**
   * getResource returns a bare handle for the caller to wrap.
   */
  final public static native long ImageLayer_getResource(long jarg1, ImageLayer jarg1_);
  /**
   * Each concrete layer type has an upcast that turns its own handle into a base Layer handle and
   * a dynamicCast that goes the other way from a Layer handle and wrapper; typeName_get returns
   * the type name string from the native side.
   */
  final public static native long ImageLayer_SWIGSmartPtrUpcast(long jarg1);
  final public static native long ImageLayer_dynamicCast(long jarg1, Layer jarg1_);
  final public static native String ImageLayer_typeName_get();
  /**
   * HittestResult is a plain record: one set and one get entry point per field, a no-argument
   * constructor and a delete.
   */
  final public static native void HittestResult_layer_id_set(long jarg1, HittestResult jarg1_, String jarg2);
  final public static native String HittestResult_layer_id_get(long jarg1, HittestResult jarg1_);
  final public static native void HittestResult_sub_bounds_index_set(long jarg1, HittestResult jarg1_, int jarg2);
  final public static native int HittestResult_sub_bounds_index_get(long jarg1, HittestResult jarg1_);
  final public static native void HittestResult_child_layer_id_set(long jarg1, HittestResult jarg1_, String jarg2);
  final public static native String HittestResult_child_layer_id_get(long jarg1, HittestResult jarg1_);
  final public static native long new_HittestResult();
  final public static native void delete_HittestResult(long jarg1);
  /**
   * A composer filter layer is built from a String plus an EditComponentVector and an
   * HSLComponentVector, each passed as handle and wrapper; getEdit and getHSL hand back bare
   * vector handles.
   */
  final public static native long new_ComposerFilterLayer(String jarg1, long jarg2, EditComponentVector jarg2_, long jarg3, HSLComponentVector jarg3_);
  final public static native long ComposerFilterLayer_getEdit(long jarg1, ComposerFilterLayer jarg1_);
  final public static native void ComposerFilterLayer_setEdit(long jarg1, ComposerFilterLayer jarg1_, long jarg2, EditComponentVector jarg2_);
  final public static native long ComposerFilterLayer_getHSL(long jarg1, ComposerFilterLayer jarg1_);
  final public static native void ComposerFilterLayer_setHSL(long jarg1, ComposerFilterLayer jarg1_, long jarg2, HSLComponentVector jarg2_);
  final public static native long ComposerFilterLayer_SWIGSmartPtrUpcast(long jarg1);
  final public static native long ComposerFilterLayer_dynamicCast(long jarg1, Layer jarg1_);
  final public static native String ComposerFilterLayer_typeName_get();
  final public static native void delete_ComposerFilterLayer(long jarg1);
  /**
   * Category names are read from the native side through getters rather than held as Java
   * constants, so each read is a native call and the values cannot be inlined at compile time.
   */
  final public static native String FilterEditComponent_Category_kStructure_get();
  final public static native String FilterEditComponent_Category_kTone_get();
  final public static native String FilterEditComponent_Category_kSharp_get();
  final public static native String FilterEditComponent_Category_kTemperature_get();
  final public static native String FilterEditComponent_Category_kVibrance_get();
  final public static native String FilterEditComponent_Category_kSaturation_get();
  final public static native String FilterEditComponent_Category_kShadowNegative_get();
  final public static native String FilterEditComponent_Category_kShadow_get();
  final public static native String FilterEditComponent_Category_kHighlight_get();
  final public static native String FilterEditComponent_Category_kContrast_get();
  final public static native String FilterEditComponent_Category_kBrightness_get();
  final public static native String FilterEditComponent_Category_kLightSensation_get();
  final public static native String FilterEditComponent_Category_kExposure_get();
  final public static native String FilterEditComponent_Category_kFade_get();
  final public static native String FilterEditComponent_Category_kGrain_get();
  final public static native String FilterEditComponent_Category_kOilTexture_get();
  /**
   * An edit component is a String category paired with a float value.
   */
  final public static native void FilterEditComponent_category_set(long jarg1, FilterEditComponent jarg1_, String jarg2);
  final public static native String FilterEditComponent_category_get(long jarg1, FilterEditComponent jarg1_);
  final public static native void FilterEditComponent_value_set(long jarg1, FilterEditComponent jarg1_, float jarg2);
  final public static native float FilterEditComponent_value_get(long jarg1, FilterEditComponent jarg1_);
  final public static native String FilterEditComponent_kTypeName_get();
  final public static native long new_FilterEditComponent();
  final public static native void delete_FilterEditComponent(long jarg1);
  /**
   * The do-prefixed calls are indexed list operations on the native vector: doAdd__SWIG_0 appends,
   * doAdd__SWIG_1 takes an int index first, and doRemove, doGet and doSet return element handles
   * as bare longs. doRemoveRange takes two int indexes.
   */
  final public static native boolean EditComponentVector_isEmpty(long jarg1, EditComponentVector jarg1_);
  final public static native void EditComponentVector_clear(long jarg1, EditComponentVector jarg1_);
  final public static native void EditComponentVector_doAdd__SWIG_0(long jarg1, EditComponentVector jarg1_, long jarg2, FilterEditComponent jarg2_);
  final public static native void EditComponentVector_doAdd__SWIG_1(long jarg1, EditComponentVector jarg1_, int jarg2, long jarg3, FilterEditComponent jarg3_);
  final public static native int EditComponentVector_doSize(long jarg1, EditComponentVector jarg1_);
  final public static native long EditComponentVector_doRemove(long jarg1, EditComponentVector jarg1_, int jarg2);
  final public static native long EditComponentVector_doGet(long jarg1, EditComponentVector jarg1_, int jarg2);
  final public static native long EditComponentVector_doSet(long jarg1, EditComponentVector jarg1_, int jarg2, long jarg3, FilterEditComponent jarg3_);
  final public static native void EditComponentVector_doRemoveRange(long jarg1, EditComponentVector jarg1_, int jarg2, int jarg3);
  /**
   * Three constructors: empty, from another vector's handle and wrapper, and from an int count
   * plus one element handle and wrapper.
   */
  final public static native long new_EditComponentVector__SWIG_0();
  final public static native long new_EditComponentVector__SWIG_1(long jarg1, EditComponentVector jarg1_);
  final public static native long new_EditComponentVector__SWIG_2(int jarg1, long jarg2, FilterEditComponent jarg2_);
  /**
   * Capacity and reserve use long sizes, while doSize and the indexes above use int.
   */
  final public static native long EditComponentVector_capacity(long jarg1, EditComponentVector jarg1_);
  final public static native void EditComponentVector_reserve(long jarg1, EditComponentVector jarg1_, long jarg2);
  final public static native void delete_EditComponentVector(long jarg1);
  /**
   * The FileSystem natives call the native implementation of good, read and getFd for a file name;
   * getFd returns an int and read returns a String.
   */
  final public static native boolean FileSystem_good(long jarg1, FileSystem jarg1_, String jarg2);
  final public static native String FileSystem_read(long jarg1, FileSystem jarg1_, String jarg2);
  final public static native int FileSystem_getFd(long jarg1, FileSystem jarg1_, String jarg2);
  final public static native long new_FileSystem();
  final public static native void delete_FileSystem(long jarg1);
  /**
   * Links the Java object obj to the native object at cptr, with the mem_own and weak_global flags
   * passed through as given; change_ownership then takes or releases ownership according to its
   * boolean.
   */
  final public static native void FileSystem_director_connect(FileSystem obj, long cptr, boolean mem_own, boolean weak_global);
  final public static native void FileSystem_change_ownership(FileSystem obj, long cptr, boolean take_or_release);
  /**
   * Config is a tree of nested records: each sub-record getter returns a bare handle, and each
   * setter takes a handle and wrapper of the sub-record type.
   */
  final public static native long new_Config_Image();
  final public static native void delete_Config_Image(long jarg1);
  final public static native void Config_Image_decode_buffer_dir_set(long jarg1, Config.Image jarg1_, String jarg2);
  final public static native String Config_Image_decode_buffer_dir_get(long jarg1, Config.Image jarg1_);
  final public static native long Config_experiment_get(long jarg1, Config jarg1_);
  final public static native void Config_experiment_set(long jarg1, Config jarg1_, long jarg2, Config.Experiment jarg2_);
  final public static native long Config_image_get(long jarg1, Config jarg1_);
  final public static native void Config_image_set(long jarg1, Config jarg1_, long jarg2, Config.Image jarg2_);
  /**
   * A single boolean switch held directly on Config.
   */
  final public static native void Config_enable_hit_transparent_set(long jarg1, Config jarg1_, boolean jarg2);
  final public static native boolean Config_enable_hit_transparent_get(long jarg1, Config jarg1_);
  final public static native long Config_image_matting_get(long jarg1, Config jarg1_);
  final public static native void Config_image_matting_set(long jarg1, Config jarg1_, long jarg2, Config.ImageMatting jarg2_);
  final public static native long Config_graffiti_get(long jarg1, Config jarg1_);
  final public static native void Config_graffiti_set(long jarg1, Config jarg1_, long jarg2, Config.Graffiti jarg2_);
  /**
   * Config has its own constructor and delete, separate from those of its nested records.
   */
  final public static native long new_Config();
  final public static native void delete_Config(long jarg1);
  /**
   * ImageMatting holds two String paths, each with its own set and get.
   */
  final public static native void Config_ImageMatting_cache_path_set(long jarg1, Config.ImageMatting jarg1_, String jarg2);
  final public static native String Config_ImageMatting_cache_path_get(long jarg1, Config.ImageMatting jarg1_);
  final public static native void Config_ImageMatting_default_image_path_after_smart_image_matting_set(long jarg1, Config.ImageMatting jarg1_, String jarg2);
  final public static native String Config_ImageMatting_default_image_path_after_smart_image_matting_get(long jarg1, Config.ImageMatting jarg1_);
  final public static native long new_Config_ImageMatting();
  final public static native void delete_Config_ImageMatting(long jarg1);
  /**
   * Graffiti holds one String cache path.
   */
  final public static native void Config_Graffiti_cache_path_set(long jarg1, Config.Graffiti jarg1_, String jarg2);
  final public static native String Config_Graffiti_cache_path_get(long jarg1, Config.Graffiti jarg1_);
  final public static native long new_Config_Graffiti();
  final public static native void delete_Config_Graffiti(long jarg1);
  /**
   * Experiment holds five independent boolean flags, each with a set and get pair taking the
   * Experiment handle and wrapper.
   */
  final public static native void Config_Experiment_simplify_video_render_tree_add_text_template_to_effect_track_set(long jarg1, Config.Experiment jarg1_, boolean jarg2);
  final public static native boolean Config_Experiment_simplify_video_render_tree_add_text_template_to_effect_track_get(long jarg1, Config.Experiment jarg1_);
  final public static native void Config_Experiment_simplify_video_render_tree_add_text_to_effect_track_set(long jarg1, Config.Experiment jarg1_, boolean jarg2);
  final public static native boolean Config_Experiment_simplify_video_render_tree_add_text_to_effect_track_get(long jarg1, Config.Experiment jarg1_);
  final public static native void Config_Experiment_simplify_video_render_tree_add_info_sticker_to_effect_track_set(long jarg1, Config.Experiment jarg1_, boolean jarg2);
  final public static native boolean Config_Experiment_simplify_video_render_tree_add_info_sticker_to_effect_track_get(long jarg1, Config.Experiment jarg1_);
  final public static native void Config_Experiment_simplify_video_render_tree_add_global_filter_to_effect_track_set(long jarg1, Config.Experiment jarg1_, boolean jarg2);
  final public static native boolean Config_Experiment_simplify_video_render_tree_add_global_filter_to_effect_track_get(long jarg1, Config.Experiment jarg1_);
  final public static native void Config_Experiment_simplify_video_render_tree_remove_image_specific_non_global_filters_set(long jarg1, Config.Experiment jarg1_, boolean jarg2);
  final public static native boolean Config_Experiment_simplify_video_render_tree_remove_image_specific_non_global_filters_get(long jarg1, Config.Experiment jarg1_);
  final public static native long new_Config_Experiment();
  final public static native void delete_Config_Experiment(long jarg1);
  /**
   * The base layer exposes type and id as Strings and float scale, translate and rotate with
   * setters; width and height have getters only here.
   */
  final public static native void delete_Layer(long jarg1);
  final public static native String Layer_getType(long jarg1, Layer jarg1_);
  final public static native String Layer_getId(long jarg1, Layer jarg1_);
  final public static native float Layer_getScaleX(long jarg1, Layer jarg1_);
  final public static native float Layer_getScaleY(long jarg1, Layer jarg1_);
  final public static native void Layer_setScaleX(long jarg1, Layer jarg1_, float jarg2);
  final public static native void Layer_setScaleY(long jarg1, Layer jarg1_, float jarg2);
  final public static native float Layer_getTranslateX(long jarg1, Layer jarg1_);
  final public static native float Layer_getTranslateY(long jarg1, Layer jarg1_);
  final public static native void Layer_setTranslateX(long jarg1, Layer jarg1_, float jarg2);
  final public static native void Layer_setTranslateY(long jarg1, Layer jarg1_, float jarg2);
  final public static native float Layer_getRotate(long jarg1, Layer jarg1_);
  final public static native void Layer_setRotate(long jarg1, Layer jarg1_, float jarg2);
  final public static native float Layer_getWidth(long jarg1, Layer jarg1_);
  final public static native float Layer_getHeight(long jarg1, Layer jarg1_);
  /**
   * Layers can hold resources and child layers; these return bare handles, and getLayer looks up a
   * child by String id, mirroring the NLEImage calls of the same names.
   */
  final public static native long Layer_getResources(long jarg1, Layer jarg1_);
  final public static native long Layer_getLayers(long jarg1, Layer jarg1_);
  final public static native long Layer_getLayer(long jarg1, Layer jarg1_, String jarg2);
  /**
   * Size is a two-float record with a constructor and delete.
   */
  final public static native void Size_width_set(long jarg1, Size jarg1_, float jarg2);
  final public static native float Size_width_get(long jarg1, Size jarg1_);
  final public static native void Size_height_set(long jarg1, Size jarg1_, float jarg2);
  final public static native float Size_height_get(long jarg1, Size jarg1_);
  final public static native long new_Size();
  final public static native void delete_Size(long jarg1);
  /**
   * LayerVector follows the same indexed do-operations as EditComponentVector, with Layer handles
   * as elements.
   */
  final public static native boolean LayerVector_isEmpty(long jarg1, LayerVector jarg1_);
  final public static native void LayerVector_clear(long jarg1, LayerVector jarg1_);
  final public static native void LayerVector_doAdd__SWIG_0(long jarg1, LayerVector jarg1_, long jarg2, Layer jarg2_);
  final public static native void LayerVector_doAdd__SWIG_1(long jarg1, LayerVector jarg1_, int jarg2, long jarg3, Layer jarg3_);
  final public static native int LayerVector_doSize(long jarg1, LayerVector jarg1_);
  final public static native long LayerVector_doRemove(long jarg1, LayerVector jarg1_, int jarg2);
  final public static native long LayerVector_doGet(long jarg1, LayerVector jarg1_, int jarg2);
  final public static native long LayerVector_doSet(long jarg1, LayerVector jarg1_, int jarg2, long jarg3, Layer jarg3_);
  final public static native void LayerVector_doRemoveRange(long jarg1, LayerVector jarg1_, int jarg2, int jarg3);
  final public static native long new_LayerVector__SWIG_0();
  final public static native long new_LayerVector__SWIG_1(long jarg1, LayerVector jarg1_);
  final public static native long new_LayerVector__SWIG_2(int jarg1, long jarg2, Layer jarg2_);
  final public static native long LayerVector_capacity(long jarg1, LayerVector jarg1_);
  final public static native void LayerVector_reserve(long jarg1, LayerVector jarg1_, long jarg2);
  final public static native void delete_LayerVector(long jarg1);
  /**
   * Resource is a record of int type and resource_space plus three String fields, each with set
   * and get.
   */
  final public static native void Resource_type_set(long jarg1, Resource jarg1_, int jarg2);
  final public static native int Resource_type_get(long jarg1, Resource jarg1_);
  final public static native void Resource_resource_id_set(long jarg1, Resource jarg1_, String jarg2);
  final public static native String Resource_resource_id_get(long jarg1, Resource jarg1_);
  final public static native void Resource_effect_id_set(long jarg1, Resource jarg1_, String jarg2);
  final public static native String Resource_effect_id_get(long jarg1, Resource jarg1_);
  final public static native void Resource_platform_set(long jarg1, Resource jarg1_, String jarg2);
  final public static native String Resource_platform_get(long jarg1, Resource jarg1_);
  final public static native void Resource_resource_space_set(long jarg1, Resource jarg1_, int jarg2);
  final public static native int Resource_resource_space_get(long jarg1, Resource jarg1_);
  final public static native long new_Resource();
  final public static native void delete_Resource(long jarg1);
  /**
   * ResourceVector follows the same indexed operations with Resource handles as elements.
   */
  final public static native boolean ResourceVector_isEmpty(long jarg1, ResourceVector jarg1_);
  final public static native void ResourceVector_clear(long jarg1, ResourceVector jarg1_);
  final public static native void ResourceVector_doAdd__SWIG_0(long jarg1, ResourceVector jarg1_, long jarg2, Resource jarg2_);
  final public static native void ResourceVector_doAdd__SWIG_1(long jarg1, ResourceVector jarg1_, int jarg2, long jarg3, Resource jarg3_);
  final public static native int ResourceVector_doSize(long jarg1, ResourceVector jarg1_);
  final public static native long ResourceVector_doRemove(long jarg1, ResourceVector jarg1_, int jarg2);
  final public static native long ResourceVector_doGet(long jarg1, ResourceVector jarg1_, int jarg2);
  final public static native long ResourceVector_doSet(long jarg1, ResourceVector jarg1_, int jarg2, long jarg3, Resource jarg3_);
  final public static native void ResourceVector_doRemoveRange(long jarg1, ResourceVector jarg1_, int jarg2, int jarg3);
  final public static native long new_ResourceVector__SWIG_0();
  final public static native long new_ResourceVector__SWIG_1(long jarg1, ResourceVector jarg1_);
  final public static native long new_ResourceVector__SWIG_2(int jarg1, long jarg2, Resource jarg2_);
  final public static native long ResourceVector_capacity(long jarg1, ResourceVector jarg1_);
  final public static native void ResourceVector_reserve(long jarg1, ResourceVector jarg1_, long jarg2);
  final public static native void delete_ResourceVector(long jarg1);
  /**
   * SetGlobalLogLevel is static and takes only an int level, so it needs no Logger instance.
   */
  final public static native long new_Logger();
  final public static native void delete_Logger(long jarg1);
  final public static native void Logger_SetGlobalLogLevel(int jarg1);
  /**
   * GetMuseId maps one String to another; the k-prefixed getters return fixed id strings from the
   * native side.
   */
  final public static native String FixedResourceIds_GetMuseId(String jarg1);
  final public static native String FixedResourceIds_kSmartImageMatting_get();
  final public static native String FixedResourceIds_kEdit_get();
  final public static native String FixedResourceIds_kHSL_get();
  final public static native String FixedResourceIds_kMaskRect_get();
  final public static native String FixedResourceIds_kMaskCircle_get();
  final public static native String FixedResourceIds_kMaskStar_get();
  final public static native String FixedResourceIds_kMaskHeart_get();
  final public static native String FixedResourceIds_kMaskTriangle_get();
  final public static native String FixedResourceIds_kCurveText_get();
  /**
   * These call the native implementation of the export callbacks; a Java override is reached
   * instead through the SwigDirector_ forwarders near the end of this class.
   */
  final public static native void ExportCallback_onExportSuccess(long jarg1, ExportCallback jarg1_);
  final public static native void ExportCallback_onExportProgress(long jarg1, ExportCallback jarg1_, float jarg2);
  final public static native void ExportCallback_onExportError(long jarg1, ExportCallback jarg1_);
  final public static native long new_ExportCallback();
  final public static native void delete_ExportCallback(long jarg1);
  final public static native void ExportCallback_director_connect(ExportCallback obj, long cptr, boolean mem_own, boolean weak_global);
  final public static native void ExportCallback_change_ownership(ExportCallback obj, long cptr, boolean take_or_release);
  /**
   * The native surface argument is typed Object, so the compiler checks nothing about what is
   * passed; the offscreen form takes two ints instead.
   */
  final public static native void NLEImageRender_attachNativeSurface(long jarg1, NLEImageRender jarg1_, Object jarg2);
  final public static native void NLEImageRender_detachNativeSurface(long jarg1, NLEImageRender jarg1_, Object jarg2);
  final public static native void NLEImageRender_attachOffscreenSurface(long jarg1, NLEImageRender jarg1_, int jarg2, int jarg3);
  final public static native void NLEImageRender_detachOffscreenSurface(long jarg1, NLEImageRender jarg1_);
  /**
   * play and pause take only the render handle and wrapper.
   */
  final public static native void NLEImageRender_play(long jarg1, NLEImageRender jarg1_);
  final public static native void NLEImageRender_pause(long jarg1, NLEImageRender jarg1_);
  /**
   * Info queries return an int status and deliver values through the caller-allocated int array;
   * getVideoInfo adds a bare long after it.
   */
  final public static native int NLEImageRender_getVideoInfo(long jarg1, NLEImageRender jarg1_, String jarg2, int[] jarg3, long jarg4);
  final public static native int NLEImageRender_getImageInfo(long jarg1, NLEImageRender jarg1_, String jarg2, int[] jarg3);
  /**
   * create is static and returns a new render handle from three ints.
   */
  final public static native long NLEImageRender_create(int jarg1, int jarg2, int jarg3);
  /**
   * The export callback is passed as handle and wrapper.
   */
  final public static native int NLEImageRender_setExportCallback(long jarg1, NLEImageRender jarg1_, long jarg2, ExportCallback jarg2_);
  final public static native void delete_NLEImageRender(long jarg1);
  /**
   * Takes a single int and returns nothing.
   */
  final public static native void NLEImageRender_setLinearLayoutShortEdgeMaxLength(long jarg1, NLEImageRender jarg1_, int jarg2);
  final public static native int NLEImageRender_setRedrawCallback(long jarg1, NLEImageRender jarg1_, long jarg2, RedrawCallback jarg2_, String jarg3);
  /**
   * Returns void, so the constraint size is available only through the int array.
   */
  final public static native void NLEImageRender_getConstraintSize(long jarg1, NLEImageRender jarg1_, int[] jarg2);
  /**
   * The resource handler is passed as handle and wrapper.
   */
  final public static native void NLEImageRender_setResourceHandler(long jarg1, NLEImageRender jarg1_, long jarg2, ResourceHandler jarg2_);
  /**
   * destroy is an instance call separate from delete_NLEImageRender, which takes only the raw
   * handle.
   */
  final public static native void NLEImageRender_destroy(long jarg1, NLEImageRender jarg1_);
  /**
   * onRedrawFinish receives a String; new, delete and the director pair follow the same pattern as
   * the other callback types.
   */
  final public static native void RedrawCallback_onRedrawFinish(long jarg1, RedrawCallback jarg1_, String jarg2);
  final public static native long new_RedrawCallback();
  final public static native void delete_RedrawCallback(long jarg1);
  final public static native void RedrawCallback_director_connect(RedrawCallback obj, long cptr, boolean mem_own, boolean weak_global);
  final public static native void RedrawCallback_change_ownership(RedrawCallback obj, long cptr, boolean take_or_release);
  /**
   * HSLComponentVector follows the same indexed operations with FilterHSLComponent handles as
   * elements.
   */
  final public static native boolean HSLComponentVector_isEmpty(long jarg1, HSLComponentVector jarg1_);
  final public static native void HSLComponentVector_clear(long jarg1, HSLComponentVector jarg1_);
  final public static native void HSLComponentVector_doAdd__SWIG_0(long jarg1, HSLComponentVector jarg1_, long jarg2, FilterHSLComponent jarg2_);
  final public static native void HSLComponentVector_doAdd__SWIG_1(long jarg1, HSLComponentVector jarg1_, int jarg2, long jarg3, FilterHSLComponent jarg3_);
  final public static native int HSLComponentVector_doSize(long jarg1, HSLComponentVector jarg1_);
  final public static native long HSLComponentVector_doRemove(long jarg1, HSLComponentVector jarg1_, int jarg2);
  final public static native long HSLComponentVector_doGet(long jarg1, HSLComponentVector jarg1_, int jarg2);
  final public static native long HSLComponentVector_doSet(long jarg1, HSLComponentVector jarg1_, int jarg2, long jarg3, FilterHSLComponent jarg3_);
  final public static native void HSLComponentVector_doRemoveRange(long jarg1, HSLComponentVector jarg1_, int jarg2, int jarg3);
  final public static native long new_HSLComponentVector__SWIG_0();
  final public static native long new_HSLComponentVector__SWIG_1(long jarg1, HSLComponentVector jarg1_);
  final public static native long new_HSLComponentVector__SWIG_2(int jarg1, long jarg2, FilterHSLComponent jarg2_);
  final public static native long HSLComponentVector_capacity(long jarg1, HSLComponentVector jarg1_);
  final public static native void HSLComponentVector_reserve(long jarg1, HSLComponentVector jarg1_, long jarg2);
  final public static native void delete_HSLComponentVector(long jarg1);
  /**
   * An HSL component is an int color mode plus three float channels.
   */
  final public static native String FilterHSLComponent_kTypeName_get();
  final public static native void FilterHSLComponent_color_mode_set(long jarg1, FilterHSLComponent jarg1_, int jarg2);
  final public static native int FilterHSLComponent_color_mode_get(long jarg1, FilterHSLComponent jarg1_);
  final public static native void FilterHSLComponent_hue_set(long jarg1, FilterHSLComponent jarg1_, float jarg2);
  final public static native float FilterHSLComponent_hue_get(long jarg1, FilterHSLComponent jarg1_);
  final public static native void FilterHSLComponent_saturation_set(long jarg1, FilterHSLComponent jarg1_, float jarg2);
  final public static native float FilterHSLComponent_saturation_get(long jarg1, FilterHSLComponent jarg1_);
  final public static native void FilterHSLComponent_brightness_set(long jarg1, FilterHSLComponent jarg1_, float jarg2);
  final public static native float FilterHSLComponent_brightness_get(long jarg1, FilterHSLComponent jarg1_);
  final public static native long new_FilterHSLComponent();
  final public static native void delete_FilterHSLComponent(long jarg1);
  /**
   * An HDR filter layer is built from a String and a Resource handle and wrapper.
   */
  final public static native long HdrFilterLayer_SWIGSmartPtrUpcast(long jarg1);
  final public static native long HdrFilterLayer_dynamicCast(long jarg1, Layer jarg1_);
  final public static native String HdrFilterLayer_typeName_get();
  final public static native long new_HdrFilterLayer(String jarg1, long jarg2, Resource jarg2_);
  final public static native void delete_HdrFilterLayer(long jarg1);
  /**
   * GetResource returns a String and GetResourceObject returns any Object. The SwigExplicit form
   * is the SWIG-style call into the native base implementation, so a Java override that defers to
   * its superclass reaches native code instead of dispatching back into itself.
   */
  final public static native String ResourceHandler_GetResource(long jarg1, ResourceHandler jarg1_, long jarg2, Resource jarg2_);
  final public static native Object ResourceHandler_GetResourceObject(long jarg1, ResourceHandler jarg1_, long jarg2, Resource jarg2_);
  final public static native Object ResourceHandler_GetResourceObjectSwigExplicitResourceHandler(long jarg1, ResourceHandler jarg1_, long jarg2, Resource jarg2_);
  /**
   * The handler has its own constructor, delete and director pair like the other callback types.
   */
  final public static native long new_ResourceHandler();
  final public static native void delete_ResourceHandler(long jarg1);
  final public static native void ResourceHandler_director_connect(ResourceHandler obj, long cptr, boolean mem_own, boolean weak_global);
  final public static native void ResourceHandler_change_ownership(ResourceHandler obj, long cptr, boolean take_or_release);
  /**
   * A resource filter layer pairs a Resource with a float value and a boolean compatible-slide
   * flag; its constructor takes the String, the Resource and the float.
   */
  final public static native long ResourceFilterLayer_getResource(long jarg1, ResourceFilterLayer jarg1_);
  final public static native void ResourceFilterLayer_setResource(long jarg1, ResourceFilterLayer jarg1_, long jarg2, Resource jarg2_);
  final public static native float ResourceFilterLayer_getValue(long jarg1, ResourceFilterLayer jarg1_);
  final public static native void ResourceFilterLayer_setValue(long jarg1, ResourceFilterLayer jarg1_, float jarg2);
  final public static native boolean ResourceFilterLayer_getCompatibleSlide(long jarg1, ResourceFilterLayer jarg1_);
  final public static native void ResourceFilterLayer_setCompatibleSlide(long jarg1, ResourceFilterLayer jarg1_, boolean jarg2);
  final public static native long ResourceFilterLayer_SWIGSmartPtrUpcast(long jarg1);
  final public static native long ResourceFilterLayer_dynamicCast(long jarg1, Layer jarg1_);
  final public static native String ResourceFilterLayer_typeName_get();
  final public static native long new_ResourceFilterLayer(String jarg1, long jarg2, Resource jarg2_, float jarg3);
  final public static native void delete_ResourceFilterLayer(long jarg1);
  /**
   * getInfo returns a bare handle; depend width, depend height and alpha are float properties with
   * setters.
   */
  final public static native long StickerLayer_getInfo(long jarg1, StickerLayer jarg1_);
  final public static native float StickerLayer_getDependWidth(long jarg1, StickerLayer jarg1_);
  final public static native void StickerLayer_setDependWidth(long jarg1, StickerLayer jarg1_, float jarg2);
  final public static native float StickerLayer_getDependHeight(long jarg1, StickerLayer jarg1_);
  final public static native void StickerLayer_setDependHeight(long jarg1, StickerLayer jarg1_, float jarg2);
  final public static native float StickerLayer_getAlpha(long jarg1, StickerLayer jarg1_);
  final public static native void StickerLayer_setAlpha(long jarg1, StickerLayer jarg1_, float jarg2);
  final public static native long StickerLayer_SWIGSmartPtrUpcast(long jarg1);
  final public static native long StickerLayer_dynamicCast(long jarg1, Layer jarg1_);
  final public static native String StickerLayer_typeName_get();
  /**
   * Four sticker constructors: __SWIG_0 takes a String and a Resource, __SWIG_1 adds a
   * StringVector, __SWIG_2 adds a boolean, and __SWIG_3 adds both.
   */
  final public static native long new_StickerLayer__SWIG_0(String jarg1, long jarg2, Resource jarg2_);
  final public static native long new_StickerLayer__SWIG_1(String jarg1, long jarg2, Resource jarg2_, long jarg3, StringVector jarg3_);
  final public static native long new_StickerLayer__SWIG_2(String jarg1, long jarg2, Resource jarg2_, boolean jarg3);
  final public static native long new_StickerLayer__SWIG_3(String jarg1, long jarg2, Resource jarg2_, long jarg3, StringVector jarg3_, boolean jarg4);
  final public static native void delete_StickerLayer(long jarg1);
  /**
   * StringVector elements cross as Java Strings, so doGet, doSet and doRemove return a String
   * where the other vectors return element handles.
   */
  final public static native void StringVector_doAdd__SWIG_0(long jarg1, StringVector jarg1_, String jarg2);
  final public static native void StringVector_doAdd__SWIG_1(long jarg1, StringVector jarg1_, int jarg2, String jarg3);
  final public static native String StringVector_doSet(long jarg1, StringVector jarg1_, int jarg2, String jarg3);
  final public static native void StringVector_doRemoveRange(long jarg1, StringVector jarg1_, int jarg2, int jarg3);
  final public static native long new_StringVector__SWIG_0();
  final public static native long new_StringVector__SWIG_1(long jarg1, StringVector jarg1_);
  final public static native long new_StringVector__SWIG_2(int jarg1, String jarg2);
  final public static native long StringVector_capacity(long jarg1, StringVector jarg1_);
  final public static native void StringVector_reserve(long jarg1, StringVector jarg1_, long jarg2);
  final public static native void delete_StringVector(long jarg1);
  final public static native int StringVector_doSize(long jarg1, StringVector jarg1_);
  final public static native boolean StringVector_isEmpty(long jarg1, StringVector jarg1_);
  final public static native void StringVector_clear(long jarg1, StringVector jarg1_);
  final public static native String StringVector_doRemove(long jarg1, StringVector jarg1_, int jarg2);
  final public static native String StringVector_doGet(long jarg1, StringVector jarg1_, int jarg2);
  /**
   * A text layer is built from two Strings. Fonts are Resource handles with wrappers, while colors
   * cross as bare longs with no wrapper argument.
   */
  final public static native long new_TextLayer(String jarg1, String jarg2);
  final public static native String TextLayer_getText(long jarg1, TextLayer jarg1_);
  final public static native void TextLayer_setText(long jarg1, TextLayer jarg1_, String jarg2);
  final public static native long TextLayer_getFont(long jarg1, TextLayer jarg1_);
  final public static native long TextLayer_getStyleFont(long jarg1, TextLayer jarg1_);
  final public static native void TextLayer_setFont(long jarg1, TextLayer jarg1_, long jarg2, Resource jarg2_);
  final public static native void TextLayer_setStyleFont(long jarg1, TextLayer jarg1_, long jarg2, Resource jarg2_);
  final public static native long TextLayer_getForegroundColor(long jarg1, TextLayer jarg1_);
  final public static native void TextLayer_setForegroundColor(long jarg1, TextLayer jarg1_, long jarg2);
  final public static native long TextLayer_getBackgroundColor(long jarg1, TextLayer jarg1_);
  final public static native void TextLayer_setBackgroundColor(long jarg1, TextLayer jarg1_, long jarg2);
  /**
   * Outline is a boolean, its color a bare long and its width a float; align type is an int.
   */
  final public static native void TextLayer_setOutline(long jarg1, TextLayer jarg1_, boolean jarg2);
  final public static native boolean TextLayer_getOutline(long jarg1, TextLayer jarg1_);
  final public static native void TextLayer_setOutlineColor(long jarg1, TextLayer jarg1_, long jarg2);
  final public static native long TextLayer_getOutlineColor(long jarg1, TextLayer jarg1_);
  final public static native void TextLayer_setOutlineWidth(long jarg1, TextLayer jarg1_, float jarg2);
  final public static native float TextLayer_getOutlineWidth(long jarg1, TextLayer jarg1_);
  final public static native void TextLayer_setAlignType(long jarg1, TextLayer jarg1_, int jarg2);
  final public static native int TextLayer_getAlignType(long jarg1, TextLayer jarg1_);
  /**
   * Font size is an int; bend, bend offset and max line width are floats.
   */
  final public static native void TextLayer_setFontSize(long jarg1, TextLayer jarg1_, int jarg2);
  final public static native int TextLayer_getFontSize(long jarg1, TextLayer jarg1_);
  final public static native void TextLayer_setBend(long jarg1, TextLayer jarg1_, float jarg2);
  final public static native float TextLayer_getBend(long jarg1, TextLayer jarg1_);
  final public static native void TextLayer_setBendOffset(long jarg1, TextLayer jarg1_, float jarg2);
  final public static native float TextLayer_getBendOffset(long jarg1, TextLayer jarg1_);
  final public static native void TextLayer_setMaxLineWidth(long jarg1, TextLayer jarg1_, float jarg2);
  final public static native float TextLayer_getMaxLineWidth(long jarg1, TextLayer jarg1_);
  final public static native long TextLayer_SWIGSmartPtrUpcast(long jarg1);
  final public static native long TextLayer_dynamicCast(long jarg1, Layer jarg1_);
  final public static native String TextLayer_typeName_get();
  final public static native void delete_TextLayer(long jarg1);
  /**
   * Template text is addressed by int index, so getTextCount supplies the upper bound for setText,
   * getText and getTextParam.
   */
  final public static native int TextTemplateLayer_getTextCount(long jarg1, TextTemplateLayer jarg1_);
  final public static native void TextTemplateLayer_setText(long jarg1, TextTemplateLayer jarg1_, int jarg2, String jarg3);
  final public static native String TextTemplateLayer_getText(long jarg1, TextTemplateLayer jarg1_, int jarg2);
  final public static native long TextTemplateLayer_getTextParam(long jarg1, TextTemplateLayer jarg1_, int jarg2);
  final public static native long TextTemplateLayer_SWIGSmartPtrUpcast(long jarg1);
  final public static native long TextTemplateLayer_dynamicCast(long jarg1, Layer jarg1_);
  final public static native String TextTemplateLayer_typeName_get();
  /**
   * A text template layer is built from a String, a Resource and a ResourceVector, each object
   * passed as handle and wrapper.
   */
  final public static native long new_TextTemplateLayer(String jarg1, long jarg2, Resource jarg2_, long jarg3, ResourceVector jarg3_);
  final public static native void delete_TextTemplateLayer(long jarg1);
  /**
   * TextParam mirrors the TextLayer font, color, outline and align accessors but has no text; this
   * class declares no new_TextParam, so its handles here come from TextTemplateLayer_getTextParam.
   */
  final public static native long TextParam_getFont(long jarg1, TextParam jarg1_);
  final public static native void TextParam_setFont(long jarg1, TextParam jarg1_, long jarg2, Resource jarg2_);
  final public static native long TextParam_getStyleFont(long jarg1, TextParam jarg1_);
  final public static native void TextParam_setStyleFont(long jarg1, TextParam jarg1_, long jarg2, Resource jarg2_);
  final public static native long TextParam_getForegroundColor(long jarg1, TextParam jarg1_);
  final public static native void TextParam_setForegroundColor(long jarg1, TextParam jarg1_, long jarg2);
  final public static native long TextParam_getBackgroundColor(long jarg1, TextParam jarg1_);
  final public static native void TextParam_setBackgroundColor(long jarg1, TextParam jarg1_, long jarg2);
  final public static native void TextParam_setOutline(long jarg1, TextParam jarg1_, boolean jarg2);
  final public static native boolean TextParam_getOutline(long jarg1, TextParam jarg1_);
  final public static native void TextParam_setOutlineColor(long jarg1, TextParam jarg1_, long jarg2);
  final public static native long TextParam_getOutlineColor(long jarg1, TextParam jarg1_);
  final public static native void TextParam_setOutlineWidth(long jarg1, TextParam jarg1_, float jarg2);
  final public static native float TextParam_getOutlineWidth(long jarg1, TextParam jarg1_);
  final public static native void TextParam_setAlignType(long jarg1, TextParam jarg1_, int jarg2);
  final public static native int TextParam_getAlignType(long jarg1, TextParam jarg1_);
  final public static native void delete_TextParam(long jarg1);

  /**
   * The forwarders below each call the named method on jself, so a Java subclass override is what
   * runs; any exception it throws propagates to the caller of the forwarder.
   */
  public static void SwigDirector_ExportCallback_onExportSuccess(ExportCallback jself) {
    jself.onExportSuccess();
  }

  public static void SwigDirector_ExportCallback_onExportProgress(ExportCallback jself, float progress) {
    jself.onExportProgress(progress);
  }

  public static void SwigDirector_ExportCallback_onExportError(ExportCallback jself) {
    jself.onExportError();
  }

  /**
   * A new Resource wrapper is built around the raw handle on every call, with false passed as the
   * constructor's second argument, so the handler never sees the same Java object twice even for
   * one native resource.
   */
  public static String SwigDirector_ResourceHandler_GetResource(ResourceHandler jself, long jarg2) {
    return jself.GetResource(new Resource(jarg2, false));
  }

  public static Object SwigDirector_ResourceHandler_GetResourceObject(ResourceHandler jself, long jarg2) {
    return jself.GetResourceObject(new Resource(jarg2, false));
  }

  /**
   * The error String is passed to the callback unchanged.
   */
  public static void SwigDirector_RedrawCallback_onRedrawFinish(RedrawCallback jself, String errorJson) {
    jself.onRedrawFinish(errorJson);
  }

  /**
   * getFd returns the int from the Java override as is; good and read forward the file name the
   * same way.
   */
  public static int SwigDirector_FileSystem_getFd(FileSystem jself, String fileName) {
    return jself.getFd(fileName);
  }

  public static boolean SwigDirector_FileSystem_good(FileSystem jself, String fileName) {
    return jself.good(fileName);
  }

  public static String SwigDirector_FileSystem_read(FileSystem jself, String fileName) {
    return jself.read(fileName);
  }

  /**
   * Private, so only the static initializer below calls it.
   */
  private final static native void swig_module_init();
  static {
    // Runs once during class initialization, before any other member can execute; as with every
    // native here, the library implementing it must already be loaded or the JVM throws
    // UnsatisfiedLinkError.
    NLEImageSwigJNI.swig_module_init();
  }
}
