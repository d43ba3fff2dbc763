// The server replacement's incentive routes (AppServer): the daily check-in that earns downloads without a watermark
// (IncentiveCheckInManager; the record preview's download sheet). Each user's check-in days (in the server's time
// zone) and download quota are kept in the data folder's check_ins table. A check-in marks today once and adds that
// day's downloads (CHECK_IN_DOWNLOADS) to the quota. The task list is one check-in task of CHECK_IN_DAYS days: its
// stage is the day of the round that the user's check-ins in a row (up to today, else yesterday) have reached, and
// the days up to it are received. The benefit is the quota; an update spends from it (a download spends one), and
// spending more than is left fails.
package server

import butterfly.api.aigc.incentive_benefit_svr.kotlin.GetBenefitRequest
import butterfly.api.aigc.incentive_benefit_svr.kotlin.GetBenefitResponse
import butterfly.api.aigc.incentive_benefit_svr.kotlin.UpdateBenefitRequest
import butterfly.api.aigc.incentive_benefit_svr.kotlin.UpdateBenefitResponse
import butterfly.api.aigc.incentive_task_svr.kotlin.CheckInResponse
import butterfly.api.aigc.incentive_task_svr.kotlin.QueryIncentiveTaskRequest
import butterfly.api.aigc.incentive_task_svr.kotlin.QueryIncentiveTaskResponse
import butterfly.api.common.incentive_benefit.kotlin.BenefitEntity
import butterfly.api.common.incentive_benefit.kotlin.UpdateType
import butterfly.api.common.incentive_benefit.kotlin.getBenefitKey
import butterfly.api.common.incentive_task.kotlin.IncentiveTask
import butterfly.api.common.incentive_task.kotlin.RewardStatus
import butterfly.api.common.incentive_task.kotlin.RewardType
import butterfly.api.common.incentive_task.kotlin.TargetTaskProgress
import butterfly.api.common.incentive_task.kotlin.TargetTaskStatus
import butterfly.api.common.incentive_task.kotlin.TargetType
import butterfly.api.common.incentive_task.kotlin.TaskRewardStruct
import butterfly.api.common.incentive_task.kotlin.TaskShowConfig
import java.time.LocalDate
import java.time.ZoneId

/** Downloads without a watermark that a day's check-in gives. */
const val CHECK_IN_DOWNLOADS = 2L

/** The days of one check-in round, as the download sheet shows them. */
const val CHECK_IN_DAYS = 7

/** The check-in task's id (the request's config_task_id). */
const val CHECK_IN_TASK_ID = 1L

/** A user's check-in days (ISO dates) and the downloads without a watermark left. */
data class CheckInRow(var userId: Long = 0, var days: MutableList<String> = mutableListOf(), var quota: Long = 0)

fun registerIncentiveRoutes(server: AppServer) {
    val checkIns = server.store.table("check_ins", CheckInRow::class.java)
    val zone = ZoneId.systemDefault()
    fun seconds(day: LocalDate) = day.atStartOfDay(zone).toEpochSecond()

    server.post("/butterfly/incentive/task/v1/check_in") { call ->
        val user = call.requireUser()
        val today = LocalDate.now(zone).toString()
        if (checkIns[user] == null) checkIns.put(user, CheckInRow(user))
        checkIns.update(user) { if (today !in it.days) { it.days.add(today); it.quota += CHECK_IN_DOWNLOADS } }
        CheckInResponse(AppServer.status())
    }
    server.post("/butterfly/incentive/task/v1/list") { call ->
        val user = call.requireUser()
        val request = call.body<QueryIncentiveTaskRequest>()
        val days = checkIns[user]?.days.orEmpty().map(LocalDate::parse).toSet()
        val today = LocalDate.now(zone)
        val last = if (today in days) today else today.minusDays(1)
        val run = generateSequence(last) { it.minusDays(1) }.takeWhile { it in days }.count()
        val stage = if (run == 0) 0 else (run - 1) % CHECK_IN_DAYS + 1
        val start = if (stage == 0) today else last.minusDays(stage - 1L)
        val rewards = (1..CHECK_IN_DAYS).map {
            TaskRewardStruct(it.toLong(), "Day $it", RewardType.DownloadTimes, CHECK_IN_DOWNLOADS, "", getBenefitKey(),
                if (it <= stage) RewardStatus.Received else RewardStatus.NotReceived)
        }
        val task = IncentiveTask(user, CHECK_IN_TASK_ID, user, TargetType.User, seconds(start),
            seconds(start.plusDays(CHECK_IN_DAYS.toLong())), TargetTaskStatus.InProgress,
            TargetTaskProgress(stage.toLong(), seconds(if (stage == 0) today else last)), version = 1,
            taskShowInfo = TaskShowConfig(showRewardList = rewards))
        QueryIncentiveTaskResponse(listOf(task).filter {
            request.targetType == TargetType.User && (request.configTaskId ?: CHECK_IN_TASK_ID) == CHECK_IN_TASK_ID
        }, AppServer.status())
    }
    server.post("/butterfly/incentive/benefit/v1/get") { call ->
        val user = call.requireUser()
        val keys = call.body<GetBenefitRequest>().benefitKeys.filter { it == getBenefitKey() }
        GetBenefitResponse(keys.map { BenefitEntity(it, checkIns[user]?.quota ?: 0) }, AppServer.status())
    }
    server.post("/butterfly/incentive/benefit/v1/update") { call ->
        val user = call.requireUser()
        val request = call.body<UpdateBenefitRequest>()
        val spent = request.benefit.quota
        if (request.benefit.key != getBenefitKey() || request.updateType != UpdateType.DecrQuota) {
            throw ServerError(AppServer.BAD_REQUEST, "no such benefit update")
        }
        val row = checkIns.update(user) {
            if (it.quota < spent) throw ServerError(AppServer.BAD_REQUEST, "no downloads left")
            it.quota -= spent
        } ?: throw ServerError(AppServer.BAD_REQUEST, "no downloads left")
        UpdateBenefitResponse(BenefitEntity(request.benefit.key, row.quota), AppServer.status())
    }
}
