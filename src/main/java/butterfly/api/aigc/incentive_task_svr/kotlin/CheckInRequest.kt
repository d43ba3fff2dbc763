package butterfly.api.aigc.incentive_task_svr.kotlin

import java.io.Serializable

/**
 * 签到任务类：完成签到任务
 */
class CheckInRequest : Serializable
