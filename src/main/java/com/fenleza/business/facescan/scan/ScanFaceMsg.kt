/*
 * Message codes for the scan state machine; BaseScanState matches each incoming Message.what
 * against value.
 */
package com.fenleza.business.facescan.scan

/**
 * @Description 程序状态机用到的参数
 */
enum class ScanFaceMsg(val value: Int) {
    MSG_START_RECOGNIZE(0),

    //介绍画面结束
    MSG_INTRO_DONE(200),

    //动作判定
    MSG_POS_OK(201),
    MSG_POS_NOT_OK(202),

    //拿到一张新图, 成功/失败都有图
    MSG_PHOTO_OK(203),
    MSG_PHOTO_NOT_OK(204),

    MSG_3PHOTO_ALL_FINISH(300),
    MSG_HALTING(-1),
}
