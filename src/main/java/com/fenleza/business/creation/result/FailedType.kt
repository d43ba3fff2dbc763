package com.fenleza.business.creation.result

/**
 * Reordering constants changes their ordinal values.
 */
enum class FailedType {
    Other,//其他异常
    UnknownExceptionOnGenerateMore,// 其他异常
    UnknownExceptionOnGenerate,// 其他异常
    PollingImagesFailed,// 生成过程中异常
    GetCreationRecordFailed,// 获取记录异常
    ReviewNotPassImage,
    ReviewNotPassPrompt,//输入审核敏感
    CreationLimitExceeded,// 生图次数达到上限
    CreationImageReviewOutputNotPass,// 返回的图片审核不通过
    ShareRelated, // 分享相关错误码
    UpLoadImageFailed, // 上传图片失败相关错误码
}
