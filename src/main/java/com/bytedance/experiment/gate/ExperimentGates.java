/*
 * Reads experiment values through one static getter per key. Each getter builds a fresh experiment
 * object to supply a default and the sticky, bind-user and enabled flags. It hands these to
 * ExperimentManager.getValue with the key, the expected result class, the caller's isSyncExp and a
 * trailing null. Plain values take their default from getDefaultValue, and config objects take
 * theirs from createDefault. No state is kept, and all getters except getAiGroup wrap the lookup
 * in a MethodCollector.i/o pair.
 */
package com.bytedance.experiment.gate;

import com.bytedance.abtest.ExperimentManager;
import com.bytedance.flow.butterfly.experiment.AddFriendsExperiment;
import com.bytedance.flow.butterfly.experiment.AiGroupPhotoExperiment;
import com.bytedance.flow.butterfly.experiment.BlurHashExperiment;
import com.bytedance.flow.butterfly.experiment.DefaultIntExperiment;
import com.bytedance.flow.butterfly.experiment.HomepageFollowTabExp;
import com.bytedance.flow.butterfly.experiment.ImageExperiment;
import com.bytedance.flow.butterfly.experiment.flags.ImageResizeOptExp;
import com.bytedance.flow.butterfly.experiment.MainPageTabStyleExperiment;
import com.bytedance.flow.butterfly.experiment.MainTabExp;
import com.bytedance.flow.butterfly.experiment.RelationRecommendExperiment;
import com.bytedance.flow.butterfly.experiment.RememberSyncCommentExperiment;
import com.bytedance.flow.butterfly.experiment.SearchEntranceExperiment;
import com.bytedance.flow.butterfly.experiment.UiStyleExperiment;
import com.bytedance.flow.butterfly.experiment.flags.BitmapMemoryCacheExp;
import com.bytedance.flow.butterfly.experiment.flags.BitmapMemoryProportionExp;
import com.bytedance.flow.butterfly.experiment.flags.EncodeImageCacheExp;
import com.bytedance.flow.butterfly.experiment.flags.ImageDiskCacheExp;
import com.bytedance.flow.butterfly.experiment.flags.PrepareToDrawOptExp;
import com.bytedance.flow.butterfly.experiment.flags.ReuseBitmapOptExp;
import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Static-only holder; the getters are independent and may be called in any order, since none reads
 * a field or another getter's result.
 */
public class ExperimentGates {

    /**
     * The default passed here is a structured UiStyle from createDefault, not a plain value from
     * getDefaultValue.
     */
    public static UiStyleExperiment.UiStyle getPushGuideConfig(boolean isSyncExp) {
        MethodCollector.i(5860);
        UiStyleExperiment experiment = new UiStyleExperiment();
        UiStyleExperiment.UiStyle uiStyle = ExperimentManager.getValue("079_push_guide", UiStyleExperiment.UiStyle.class, experiment.createDefault(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(5860);
        return uiStyle;
    }

    /**
     * Takes its default and flags from ImageResizeOptExp, the same class getBitmapResizeOpt uses,
     * so editing that class changes what both keys receive.
     */
    public static Boolean getCreateAvatarPicasso(boolean isSyncExp) {
        MethodCollector.i(5903);
        ImageResizeOptExp experiment = new ImageResizeOptExp();
        Boolean rt = ExperimentManager.getValue("081_create_avatar_picasso", Boolean.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(5903);
        return rt;
    }

    /**
     * Boolean gate backed by ImageExperiment; isSyncExp is forwarded unchanged, and the answer is
     * not cached here.
     */
    public static Boolean getDownloadUnwatermarkImage(boolean isSyncExp) {
        MethodCollector.i(5947);
        ImageExperiment experiment = new ImageExperiment();
        Boolean rt = ExperimentManager.getValue("081_download_unwatermark_image", Boolean.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(5947);
        return rt;
    }

    /**
     * A new SearchEntranceExperiment is built on every call and dropped once the value is
     * returned.
     */
    public static Boolean getShowSearchEntrance(boolean isSyncExp) {
        MethodCollector.i(5986);
        SearchEntranceExperiment experiment = new SearchEntranceExperiment();
        Boolean rt = ExperimentManager.getValue("085_show_search_entrance", Boolean.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(5986);
        return rt;
    }

    /**
     * Reads a RelationRecommendConfig object; like the other config getters, its default comes
     * from createDefault on a freshly built experiment.
     */
    public static RelationRecommendExperiment.RelationRecommendConfig getRelationRecommend(boolean isSyncExp) {
        MethodCollector.i(6031);
        RelationRecommendExperiment experiment = new RelationRecommendExperiment();
        RelationRecommendExperiment.RelationRecommendConfig relationRecommendConfig = ExperimentManager.getValue("087_relation_recommend", RelationRecommendExperiment.RelationRecommendConfig.class, experiment.createDefault(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6031);
        return relationRecommendConfig;
    }

    /**
     * Same call shape as the other config getters; only the key, the Config class and the
     * experiment supplying the default differ.
     */
    public static HomepageFollowTabExp.Config getFollowTabRedDot(boolean isSyncExp) {
        MethodCollector.i(6033);
        HomepageFollowTabExp experiment = new HomepageFollowTabExp();
        HomepageFollowTabExp.Config config = ExperimentManager.getValue("089_follow_tab_red_dot", HomepageFollowTabExp.Config.class, experiment.createDefault(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6033);
        return config;
    }

    /**
     * MainTabExp provides both the Config default and the three flags for this key.
     */
    public static MainTabExp.Config getMainPageTabConfig(boolean isSyncExp) {
        MethodCollector.i(6066);
        MainTabExp experiment = new MainTabExp();
        MainTabExp.Config config = ExperimentManager.getValue("089_main_page_tab_config", MainTabExp.Config.class, experiment.createDefault(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6066);
        return config;
    }

    /**
     * The default and flags come from RememberSyncCommentExperiment, not from a class named after
     * this key, so edits to that class change what is passed for this key.
     */
    public static RememberSyncCommentExperiment.RememberSyncCommentConfig getPublishImage(boolean isSyncExp) {
        MethodCollector.i(6067);
        RememberSyncCommentExperiment experiment = new RememberSyncCommentExperiment();
        RememberSyncCommentExperiment.RememberSyncCommentConfig config = ExperimentManager.getValue("089_publish_image", RememberSyncCommentExperiment.RememberSyncCommentConfig.class, experiment.createDefault(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6067);
        return config;
    }

    /**
     * Boolean entry gate whose default and flags come from AddFriendsExperiment.
     */
    public static Boolean getAddFriendsEntry(boolean isSyncExp) {
        MethodCollector.i(6104);
        AddFriendsExperiment experiment = new AddFriendsExperiment();
        Boolean rt = ExperimentManager.getValue("091_add_friends_entry", Boolean.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6104);
        return rt;
    }

    /**
     * Unlike the other getters, it has no MethodCollector calls and returns the getValue result
     * directly, so this lookup is not bracketed by tracing.
     */
    public static Integer getAiGroup(boolean isSyncExp) {
        AiGroupPhotoExperiment experiment = new AiGroupPhotoExperiment();
        return ExperimentManager.getValue("091_ai_group", Integer.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
    }

    /**
     * Second user of ImageResizeOptExp, after getCreateAvatarPicasso: both keys get identical
     * defaults and sticky, bind-user and enabled flags.
     */
    public static Boolean getBitmapResizeOpt(boolean isSyncExp) {
        MethodCollector.i(6148);
        ImageResizeOptExp experiment = new ImageResizeOptExp();
        Boolean rt = ExperimentManager.getValue("091_bitmap_resize_opt", Boolean.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6148);
        return rt;
    }

    /**
     * Boolean gate with BlurHashExperiment supplying the default and flags.
     */
    public static Boolean getEnableBlurHash(boolean isSyncExp) {
        MethodCollector.i(6184);
        BlurHashExperiment experiment = new BlurHashExperiment();
        Boolean rt = ExperimentManager.getValue("091_enable_blur_hash", Boolean.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6184);
        return rt;
    }

    /**
     * The Integer default comes from DefaultIntExperiment, a class not named after this key, so
     * any other key using it would share the same default.
     */
    public static Integer getLandingFaceTab(boolean isSyncExp) {
        MethodCollector.i(6220);
        DefaultIntExperiment experiment = new DefaultIntExperiment();
        Integer rt = ExperimentManager.getValue("091_landing_face_tab", Integer.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6220);
        return rt;
    }

    /**
     * Returns a MainPageTabStyle object, with createDefault building the default for the tab-style
     * key.
     */
    public static MainPageTabStyleExperiment.MainPageTabStyle getMainPageTabStyle(boolean isSyncExp) {
        MethodCollector.i(6288);
        MainPageTabStyleExperiment experiment = new MainPageTabStyleExperiment();
        MainPageTabStyleExperiment.MainPageTabStyle mainPageTabStyle = ExperimentManager.getValue("091_main_page_tab_style", MainPageTabStyleExperiment.MainPageTabStyle.class, experiment.createDefault(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6288);
        return mainPageTabStyle;
    }

    /**
     * Float proportion read with BitmapMemoryCacheExp; getBitmapMemoryProportion reads a different
     * key with a different class, BitmapMemoryProportionExp.
     */
    public static Float getAnimBitmapMemoryProportion(boolean isSyncExp) {
        MethodCollector.i(6332);
        BitmapMemoryCacheExp experiment = new BitmapMemoryCacheExp();
        Float rt = ExperimentManager.getValue("anim_bitmap_memory_proportion", Float.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6332);
        return rt;
    }

    /**
     * Float proportion whose default comes from BitmapMemoryProportionExp.
     */
    public static Float getBitmapMemoryProportion(boolean isSyncExp) {
        MethodCollector.i(6377);
        BitmapMemoryProportionExp experiment = new BitmapMemoryProportionExp();
        Float rt = ExperimentManager.getValue("bitmap_memory_proportion", Float.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6377);
        return rt;
    }

    /**
     * Boolean switch with PrepareToDrawOptExp supplying the default and flags.
     */
    public static Boolean getBitmapPrepareToDrawOpt(boolean isSyncExp) {
        MethodCollector.i(6429);
        PrepareToDrawOptExp experiment = new PrepareToDrawOptExp();
        Boolean rt = ExperimentManager.getValue("bitmap_prepare_to_draw_opt", Boolean.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6429);
        return rt;
    }

    /**
     * Float proportion read with EncodeImageCacheExp, following the same pattern as the other
     * Float getters.
     */
    public static Float getEncodeMemoryProportion(boolean isSyncExp) {
        MethodCollector.i(6477);
        EncodeImageCacheExp experiment = new EncodeImageCacheExp();
        Float rt = ExperimentManager.getValue("encode_memory_proportion", Float.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6477);
        return rt;
    }

    /**
     * Float proportion for the disk-cache key, with its default and flags taken from
     * ImageDiskCacheExp.
     */
    public static Float getImageDiskCacheProportion(boolean isSyncExp) {
        MethodCollector.i(6539);
        ImageDiskCacheExp experiment = new ImageDiskCacheExp();
        Float rt = ExperimentManager.getValue("image_disk_cache_proportion", Float.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6539);
        return rt;
    }

    /**
     * Last Boolean switch; ReuseBitmapOptExp supplies its default and flags, and the lookup is
     * traced like the others.
     */
    public static Boolean getReuseBitmapOpt(boolean isSyncExp) {
        MethodCollector.i(6585);
        ReuseBitmapOptExp experiment = new ReuseBitmapOptExp();
        Boolean rt = ExperimentManager.getValue("reuse_bitmap_opt", Boolean.class, experiment.getDefaultValue(), experiment.isSticky(), experiment.isBindUser(), isSyncExp, experiment.isEnabled(), null);
        MethodCollector.o(6585);
        return rt;
    }
}
