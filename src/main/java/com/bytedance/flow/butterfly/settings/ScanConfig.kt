/*
 * Holds the thresholds and switches for face scanning and photo upload as one immutable value that
 * Gson fills from a JSON object. Each constructor parameter is bound to a snake_case JSON key
 * through @SerializedName, so the JSON key and the Kotlin property name can differ and are often
 * unrelated (for example "upload_clarity_filter" fills uploadAfterEffectSharpnessLimitNotOk).
 * Every property is nullable with a Kotlin default, so code that reads it must handle null rather
 * than rely on the default. Paired bounds appear as separate min and max fields, such as pitch -10
 * to 40 and yaw -30 to 30.
 */
package com.bytedance.flow.butterfly.settings

import com.google.gson.annotations.SerializedName

data class ScanConfig(
    @SerializedName("open_control_switch")
    val openControlSwitch: Boolean? = true,
    @SerializedName("open_control_check_avatar_switch")
    val openControlCheckAvatarSwitch: Boolean? = true,
    @SerializedName("can_only_upload")
    val canOnlyUpload: Int? = 0,
    @SerializedName("can_filter_face")
    val canFilterFace: Int? = 1,
    @SerializedName("upload_sharpness_limit_bottom")
    val uploadSharpNessLimitBottom: Float? = 0.79f,
    @SerializedName("upload_face_quality_limit_bottom")
    val uploadFaceScoreLimitBottom: Float? = 1.20f,
    @SerializedName("upload_sharpness_width_limit")
    val uploadFaceRegionWidthLimit: Float? = 80f,
    @SerializedName("upload_sharpness_height_limit")
    val uploadFaceRegionHeightLimit: Float? = 80f,
    @SerializedName("upload_clarity_limit_bottom_v2")
    val uploadAfterEffectSharpnessLimitOkV2: Float? = 0.73f,
    @SerializedName("upload_clarity_filter")
    val uploadAfterEffectSharpnessLimitNotOk: Float? = 0.3f,
    @SerializedName("upload_face_quality_limit_bottom_v2")
    val uploadAfterEffectFaceScoreLimitBottomV2: Float? = 1.24f,
    @SerializedName("upload_face_occulation_limit")
    val uploadFaceOcculationLimit: Float? = 0.7f,
    @SerializedName("upload_pitch_limit_bottom")
    val uploadPitchMin: Float? = -10f,
    @SerializedName("upload_pitch_limit_top")
    val uploadPitchMax: Float? = 40f,

    @SerializedName("upload_yaw_limit_bottom")
    val uploadYawMin: Float? = -30f,
    @SerializedName("upload_yaw_limit_top")
    val uploadYawMax: Float? = 30f,
    @SerializedName("upload_sharpness_resolution_limit_bottom")
    val uploadSharpNessResolutionLimitBottom: Float? = 0.73f,
    @SerializedName("upload_sharpness_resolution_limit_top")
    val uploadSharpNessResolutionLimitTop: Float? = 9999f,

    @SerializedName("upload_color_scale_limit")
    val uploadColorScaleLimit: Float? = 2f,
    @SerializedName("upload_color_scale_filter_limit")
    val uploadColorScaleFilterLimit: Float? = 0.01f,
    @SerializedName("upload_color_scale_filter_count_threshold")
    val uploadColorScaleFilterCountThreshold: Int? = 7,

    // 上传图片时是否先降采样
    @SerializedName("upload_crop_input_downsample")
    val uploadCropInputDownsample: Boolean? = false,


    @SerializedName("upload_similarty")
    val uploadSimilarity: Float? = 0.35f,

    @SerializedName("portrait_similarity")
    val portraitSimilarity: Float? = 0.5f,
    @SerializedName("camera_face_frame_limit")
    val cameraFaceFrameLimit: FloatArray? = floatArrayOf(0.2f, 0.4f, 0.14f, 0.5f),
    @SerializedName("android_hd_camera_enable_min_score")
    val hdCameraEnableMinScore: Float? = 7.3f,
    @SerializedName("upload_picasso_workflow")
    val picassoWorkflow: String? = "{\"execution_id\":\"6348872800514\",\"workflow_id\":\"3158262576642\"," +
            "\"prompt_id\":\"598b8ecf-5675-4080-b6a1-b6d3509faa49\",\"workflow_structure\":\"{\\\"id\\\":" +
            "\\\"42b2176c-0e1d-4a00-97d2-165f26cce7bb\\\",\\\"title\\\":\\\"Untitled\\\",\\\"nodes\\\":[{\\\"id\\\":1," +
            "\\\"type\\\":\\\"BFNodePhotoImageProvider\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFNodePhotoImageProvider\\\"}," +
            "\\\"pos\\\":[198,206],\\\"size\\\":[315,89],\\\"inputs\\\":[],\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\"," +
            "\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[2,32],\\\"shape\\\":3,\\\"slot_index\\\":0}],\\\"widgets_values\\\":[9000000]," +
            "\\\"order\\\":0,\\\"mode\\\":0},{\\\"id\\\":3,\\\"type\\\":\\\"BFNodeCheckFaceCount\\\",\\\"properties\\\":{" +
            "\\\"Node name for S&R\\\":\\\"BFNodeCheckFaceCount\\\"},\\\"pos\\\":[860.4111666645482,-209.83173456609666]," +
            "\\\"size\\\":[393,137],\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":2}," +
            "{\\\"name\\\":\\\"FaceAttribute\\\",\\\"type\\\":\\\"FaceAttribute\\\",\\\"link\\\":33,\\\"slot_index\\\":1}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[58],\\\"shape\\\":3}," +
            "{\\\"name\\\":\\\"FaceCountValidate\\\",\\\"type\\\":\\\"BOOLEAN\\\",\\\"links\\\":[],\\\"shape\\\":3}," +
            "{\\\"name\\\":\\\"FailedReason\\\",\\\"type\\\":\\\"STRING\\\",\\\"links\\\":[],\\\"shape\\\":3}]," +
            "\\\"widgets_values\\\":[1],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":5,\\\"type\\\":\\\"BFNodeCheckFaceRegion\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFNodeCheckFaceRegion\\\"}," +
            "\\\"pos\\\":[1092.0373404988734,267.41099921241255],\\\"size\\\":[406,167]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":59,\\\"slot_index\\\":0}," +
            "{\\\"name\\\":\\\"FaceAttribute\\\",\\\"type\\\":\\\"FaceAttribute\\\",\\\"link\\\":61,\\\"slot_index\\\":1}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[109],\\\"shape\\\":3,\\\"slot_index\\\":0}," +
            "{\\\"name\\\":\\\"FaceRegionValidate\\\",\\\"type\\\":\\\"BOOLEAN\\\",\\\"links\\\":[],\\\"shape\\\":3}," +
            "{\\\"name\\\":\\\"FailedReason\\\",\\\"type\\\":\\\"STRING\\\",\\\"links\\\":[],\\\"shape\\\":3}]," +
            "\\\"widgets_values\\\":[120,120],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":9,\\\"type\\\":\\\"BFNodeRotateFaceImage\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFNodeRotateFaceImage\\\"}," +
            "\\\"pos\\\":[2858.9925403926773,644.6151147670583],\\\"size\\\":[320,154]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":46}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[112],\\\"shape\\\":3,\\\"slot_index\\\":0}]," +
            "\\\"widgets_values\\\":[],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":10,\\\"type\\\":\\\"BFClientNodeAsyncUploadImage\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFClientNodeAsyncUploadImage\\\"}," +
            "\\\"pos\\\":[1343.4613065952158,827.3831543199676],\\\"size\\\":[315,136]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":114,\\\"slot_index\\\":0}," +
            "{\\\"name\\\":\\\"CropIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":112}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[],\\\"shape\\\":3,\\\"slot_index\\\":0}," +
            "{\\\"name\\\":\\\"CropIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[113],\\\"shape\\\":3,\\\"slot_index\\\":1}]," +
            "\\\"widgets_values\\\":[],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":21,\\\"type\\\":\\\"BFNodeBachFaceDetect\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFNodeBachFaceDetect\\\"}," +
            "\\\"pos\\\":[-231.0774633134388,528.8887223635019],\\\"size\\\":[406,155]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":32,\\\"slot_index\\\":0}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"Face3DAttribute\\\",\\\"type\\\":\\\"Face3DAttribute\\\",\\\"links\\\":[69,93],\\\"shape\\\":3,\\\"slot_index\\\":0}," +
            "{\\\"name\\\":\\\"FaceAttribute\\\",\\\"type\\\":\\\"FaceAttribute\\\",\\\"links\\\":[33,61,68,88],\\\"shape\\\":3,\\\"slot_index\\\":1}," +
            "{\\\"name\\\":\\\"AfterEffectAttribute\\\",\\\"type\\\":\\\"AfterEffectAttribute\\\",\\\"links\\\":[60,70,100],\\\"shape\\\":3,\\\"slot_index\\\":2}," +
            "{\\\"name\\\":\\\"ExpressionAttribute\\\",\\\"type\\\":\\\"ExpressionAttribute\\\",\\\"links\\\":[71],\\\"shape\\\":3,\\\"slot_index\\\":3}," +
            "{\\\"name\\\":\\\"FaceQualityAttribute\\\",\\\"type\\\":\\\"FaceQualityAttribute\\\",\\\"links\\\":[],\\\"shape\\\":3,\\\"slot_index\\\":4}]," +
            "\\\"widgets_values\\\":[],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":25,\\\"type\\\":\\\"BFNodeWaitForConfirmSelectImage\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFNodeWaitForConfirmSelectImage\\\"}," +
            "\\\"pos\\\":[1147,1437],\\\"size\\\":[296,83]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":113}," +
            "{\\\"name\\\":\\\"OriginClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":111}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[81],\\\"shape\\\":3,\\\"slot_index\\\":0}," +
            "{\\\"name\\\":\\\"OriginClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[128],\\\"shape\\\":3,\\\"slot_index\\\":1}]," +
            "\\\"widgets_values\\\":[],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":26,\\\"type\\\":\\\"BFNodeSimilarityVerify\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFNodeSimilarityVerify\\\"}," +
            "\\\"pos\\\":[2332.888978071614,341.5765505853422],\\\"size\\\":[305,113]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":48}," +
            "{\\\"name\\\":\\\"FaceFeatures\\\",\\\"type\\\":\\\"List<Float>\\\",\\\"link\\\":49,\\\"slot_index\\\":1}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[46,111,114],\\\"shape\\\":3,\\\"slot_index\\\":0}]," +
            "\\\"widgets_values\\\":[0.35],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":27,\\\"type\\\":\\\"BFNodeFaceFeaturesDetect\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFNodeFaceFeaturesDetect\\\"}," +
            "\\\"pos\\\":[1933.3459413646603,539.268798019641],\\\"size\\\":[305,83]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":89}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[48],\\\"shape\\\":3,\\\"slot_index\\\":0}," +
            "{\\\"name\\\":\\\"FaceFeatures\\\",\\\"type\\\":\\\"List<Float>\\\",\\\"links\\\":[49],\\\"shape\\\":3,\\\"slot_index\\\":1}]," +
            "\\\"widgets_values\\\":[],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":30,\\\"type\\\":\\\"BFNodeCheckSharpnessAndFaceScore\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFNodeCheckSharpnessAndFaceScore\\\"}," +
            "\\\"pos\\\":[1508.9016475385854,-103.48170584479622],\\\"size\\\":[481,197]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":58,\\\"slot_index\\\":0}," +
            "{\\\"name\\\":\\\"AfterEffectAttribute\\\",\\\"type\\\":\\\"AfterEffectAttribute\\\",\\\"link\\\":60,\\\"slot_index\\\":1}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[59],\\\"shape\\\":3,\\\"slot_index\\\":0}," +
            "{\\\"name\\\":\\\"SharpnessValidate\\\",\\\"type\\\":\\\"BOOLEAN\\\",\\\"links\\\":[],\\\"shape\\\":3}," +
            "{\\\"name\\\":\\\"FailedReason\\\",\\\"type\\\":\\\"STRING\\\",\\\"links\\\":[],\\\"shape\\\":3}]," +
            "\\\"widgets_values\\\":[0.73,1.24,0.3],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":34,\\\"type\\\":\\\"BFNodeCalculateIPAScore\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFNodeCalculateIPAScore\\\"}," +
            "\\\"pos\\\":[1316,1090],\\\"size\\\":[406,155]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":81}," +
            "{\\\"name\\\":\\\"AfterEffectAttribute\\\",\\\"type\\\":\\\"AfterEffectAttribute\\\",\\\"link\\\":70}," +
            "{\\\"name\\\":\\\"ExpressionAttribute\\\",\\\"type\\\":\\\"ExpressionAttribute\\\",\\\"link\\\":71}," +
            "{\\\"name\\\":\\\"Face3DAttribute\\\",\\\"type\\\":\\\"Face3DAttribute\\\",\\\"link\\\":69}," +
            "{\\\"name\\\":\\\"FaceAttribute\\\",\\\"type\\\":\\\"FaceAttribute\\\",\\\"link\\\":68}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[116],\\\"shape\\\":3,\\\"slot_index\\\":0}," +
            "{\\\"name\\\":\\\"scores\\\",\\\"type\\\":\\\"FLOAT\\\",\\\"links\\\":[117],\\\"shape\\\":3,\\\"slot_index\\\":1}," +
            "{\\\"name\\\":\\\"gender\\\",\\\"type\\\":\\\"STRING\\\",\\\"links\\\":[127],\\\"shape\\\":3,\\\"slot_index\\\":2}]," +
            "\\\"widgets_values\\\":[],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":43,\\\"type\\\":\\\"BFNodeCheckFaceOcculation\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFNodeCheckFaceOcculation\\\"}," +
            "\\\"pos\\\":[1379.8810738112377,586.7823176355076],\\\"size\\\":[406,137]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":92}," +
            "{\\\"name\\\":\\\"FaceAttribute\\\",\\\"type\\\":\\\"FaceAttribute\\\",\\\"link\\\":88}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[89],\\\"shape\\\":3,\\\"slot_index\\\":0}," +
            "{\\\"name\\\":\\\"OcculationValidate\\\",\\\"type\\\":\\\"BOOLEAN\\\",\\\"links\\\":[],\\\"shape\\\":3}," +
            "{\\\"name\\\":\\\"FailedReason\\\",\\\"type\\\":\\\"STRING\\\",\\\"links\\\":[],\\\"shape\\\":3}]," +
            "\\\"widgets_values\\\":[0.68],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":44,\\\"type\\\":\\\"BFNodeCheckFaceAngle\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFNodeCheckFaceAngle\\\"}," +
            "\\\"pos\\\":[881.118403013809,540.2052358761567],\\\"size\\\":[368,347]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":109}," +
            "{\\\"name\\\":\\\"Face3DAttribute\\\",\\\"type\\\":\\\"Face3DAttribute\\\",\\\"link\\\":93,\\\"slot_index\\\":1}," +
            "{\\\"name\\\":\\\"FaceType\\\",\\\"type\\\":\\\"STRING\\\",\\\"link\\\":-1,\\\"widget\\\":{\\\"name\\\":\\\"FaceType\\\"}}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[92],\\\"shape\\\":3,\\\"slot_index\\\":0}," +
            "{\\\"name\\\":\\\"AngleValidate\\\",\\\"type\\\":\\\"BOOLEAN\\\",\\\"links\\\":[],\\\"shape\\\":3}," +
            "{\\\"name\\\":\\\"FailedReason\\\",\\\"type\\\":\\\"STRING\\\",\\\"links\\\":[],\\\"shape\\\":3}]," +
            "\\\"widgets_values\\\":[\\\"\\\",-10,40,-35,35,-25,25,5,25],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":47,\\\"type\\\":\\\"BFNodeCheckNNSR\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFNodeCheckNNSR\\\"}," +
            "\\\"pos\\\":[1966,1390],\\\"size\\\":[406,173]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":-1}," +
            "{\\\"name\\\":\\\"AfterEffectAttribute\\\",\\\"type\\\":\\\"AfterEffectAttribute\\\",\\\"link\\\":100}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[],\\\"shape\\\":3}," +
            "{\\\"name\\\":\\\"NNSR\\\",\\\"type\\\":\\\"BOOLEAN\\\",\\\"links\\\":[126],\\\"shape\\\":3,\\\"slot_index\\\":1}]," +
            "\\\"widgets_values\\\":[0.79,0.8,1.24],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":49,\\\"type\\\":\\\"BFNodeSortIPAScore\\\",\\\"properties\\\":{\\\"Node name for S&R\\\":\\\"BFNodeSortIPAScore\\\"}," +
            "\\\"pos\\\":[2027,1171],\\\"size\\\":[315,83]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":116}," +
            "{\\\"name\\\":\\\"scores\\\",\\\"type\\\":\\\"FLOAT\\\",\\\"link\\\":117,\\\"widget\\\":{\\\"name\\\":\\\"scores\\\"}}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"links\\\":[124],\\\"shape\\\":3,\\\"slot_index\\\":0}," +
            "{\\\"name\\\":\\\"SortIndex\\\",\\\"type\\\":\\\"INT\\\",\\\"links\\\":[125],\\\"shape\\\":3,\\\"slot_index\\\":1}]," +
            "\\\"widgets_values\\\":[0],\\\"order\\\":0,\\\"mode\\\":0}," +
            "{\\\"id\\\":51,\\\"type\\\":\\\"BFClientNodeCreateDigitAvatar\\\",\\\"bgcolor\\\":\\\"#26272F\\\",\\\"color\\\":\\\"#2E303B\\\"," +
            "\\\"pos\\\":[2626.5861170554954,1236.563018712977],\\\"size\\\":[240,185]," +
            "\\\"inputs\\\":[{\\\"name\\\":\\\"ClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":124}," +
            "{\\\"name\\\":\\\"OriginClientIMAGE\\\",\\\"type\\\":\\\"ClientIMAGE\\\",\\\"link\\\":128}," +
            "{\\\"name\\\":\\\"gender\\\",\\\"type\\\":\\\"STRING\\\",\\\"link\\\":127,\\\"widget\\\":{\\\"name\\\":\\\"gender\\\"}}," +
            "{\\\"name\\\":\\\"NNSR\\\",\\\"type\\\":\\\"BOOLEAN\\\",\\\"link\\\":126,\\\"widget\\\":{\\\"name\\\":\\\"NNSR\\\"}}," +
            "{\\\"name\\\":\\\"SortIndex\\\",\\\"type\\\":\\\"INT\\\",\\\"link\\\":125,\\\"widget\\\":{\\\"name\\\":\\\"SortIndex\\\"}}]," +
            "\\\"outputs\\\":[{\\\"name\\\":\\\"TaskID\\\",\\\"type\\\":\\\"STRING\\\",\\\"links\\\":[],\\\"slot_index\\\":0}]," +
            "\\\"widgets_values\\\":[\\\"\\\",false,\\\"\\\",\\\"3\\\"],\\\"order\\\":0,\\\"mode\\\":0}]," +
            "\\\"links\\\":[[2,1,0,3,0,\\\"ClientIMAGE\\\"],[32,1,0,21,0,\\\"ClientIMAGE\\\"],[33,21,1,3,1,\\\"FaceAttribute\\\"]," +
            "[46,26,0,9,0,\\\"ClientIMAGE\\\"],[48,27,0,26,0,\\\"ClientIMAGE\\\"],[49,27,1,26,1,\\\"List<Float>\\\"]," +
            "[58,3,0,30,0,\\\"ClientIMAGE\\\"],[59,30,0,5,0,\\\"ClientIMAGE\\\"],[60,21,2,30,1,\\\"AfterEffectAttribute\\\"]," +
            "[61,21,1,5,1,\\\"FaceAttribute\\\"],[68,21,1,34,4,\\\"FaceAttribute\\\"],[69,21,0,34,3,\\\"Face3DAttribute\\\"]," +
            "[70,21,2,34,1,\\\"AfterEffectAttribute\\\"],[71,21,3,34,2,\\\"ExpressionAttribute\\\"],[81,25,0,34,0,\\\"ClientIMAGE\\\"]," +
            "[88,21,1,43,1,\\\"FaceAttribute\\\"],[89,43,0,27,0,\\\"ClientIMAGE\\\"],[92,44,0,43,0,\\\"ClientIMAGE\\\"]," +
            "[93,21,0,44,1,\\\"Face3DAttribute\\\"],[100,21,2,47,1,\\\"AfterEffectAttribute\\\"],[109,5,0,44,0,\\\"ClientIMAGE\\\"]," +
            "[111,26,0,25,1,\\\"ClientIMAGE\\\"],[112,9,0,10,1,\\\"ClientIMAGE\\\"],[113,10,1,25,0,\\\"ClientIMAGE\\\"]," +
            "[114,26,0,10,0,\\\"ClientIMAGE\\\"],[116,34,0,49,0,\\\"ClientIMAGE\\\"],[117,34,1,49,1,\\\"FLOAT\\\"]," +
            "[124,49,0,51,0,\\\"ClientIMAGE\\\"],[125,49,1,51,4,\\\"INT\\\"],[126,47,1,51,3,\\\"BOOLEAN\\\"]," +
            "[127,34,2,51,2,\\\"STRING\\\"],[128,25,1,51,1,\\\"ClientIMAGE\\\"]]," +
            "\\\"groups\\\":[],\\\"version\\\":0.4,\\\"config\\\":{},\\\"extra\\\":{\\\"picasso_version\\\":\\\"0.1.4\\\"}," +
            "\\\"last_link_id\\\":128,\\\"last_node_id\\\":51}\",\"sso_cookie\":{\"bdsso_lt_c0\":\"<SSO_TOKEN>\"," +
            "\"bdsso_lt_c0_ss\":\"<SSO_TOKEN>\"}}",
)
