/*
 * Performs a once-per-day check-in against the incentive service for a logged-in user while the
 * image experiment is on. Foreground and background changes, logout and home-screen resume all
 * call tryCheckIn. A successful check-in records its time, then after one second reloads the task
 * list and benefit into two LiveData fields for observers. isRequesting allows one check-in
 * request in flight, and isCheckedInToday with lastCheckInTime skips repeats within the same
 * calendar day. decrementDownloadBenefit uses up one benefit quota, then clears and reloads both
 * LiveData values.
 */
package com.bytedance.flow.butterfly.benefit

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.incentive_benefit_svr.kotlin.GetBenefitRequest
import butterfly.api.aigc.incentive_benefit_svr.kotlin.GetBenefitResponse
import butterfly.api.aigc.incentive_benefit_svr.kotlin.UpdateBenefitRequest
import butterfly.api.aigc.incentive_task_svr.kotlin.CheckInRequest
import butterfly.api.aigc.incentive_task_svr.kotlin.QueryIncentiveTaskRequest
import butterfly.api.aigc.incentive_task_svr.kotlin.QueryIncentiveTaskResponse
import butterfly.api.common.incentive_benefit.kotlin.BenefitEntity
import butterfly.api.common.incentive_benefit.kotlin.BizType
import butterfly.api.common.incentive_benefit.kotlin.UpdateType
import butterfly.api.common.incentive_benefit.kotlin.getBenefitKey
import butterfly.api.common.incentive_task.kotlin.TargetType
import com.fenleza.middleware.account.AccountListener
import com.fenleza.middleware.account.AccountManager
import com.bytedance.edu.common.clock.OffsetClock
import com.bytedance.flow.butterfly.experiment.ImageExperiment
import com.bytedance.flow.butterfly.util2.ActivityStack.ActivityStatusListener
import com.bytedance.flow.butterfly.vm.safeLaunch
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object IncentiveCheckInManager : ActivityStatusListener {

    @Volatile
    private var isRequesting = false

    /**
     * Set only after a status-0 check-in response. It is then paired with lastCheckInTime for the
     * same-day test in tryCheckIn.
     */
    @Volatile
    private var isCheckedInToday = false

    // 上次CheckIn成功的调用时间
    @Volatile
    private var lastCheckInTime = 0L

    /**
     * Written only by markTaskListLoaded and resetState; nothing in this object reads it.
     */
    var isTaskListLoaded = false
        private set

    /**
     * Both are updated with postValue because writers run on IO threads. decrementDownloadBenefit
     * posts null to them before reloading.
     */
    val taskListLiveData = MutableLiveData<QueryIncentiveTaskResponse?>()
    val benefitLiveData = MutableLiveData<GetBenefitResponse?>()

    private val accountListener = object : AccountListener {
        override fun onLogoutWithSource(logoutSource: String?) {
            // Clears every flag, so a previous account's check-in does not block the next one. The
            // LiveData values are left as they are.
            resetState()
        }

        override fun onLogout() {
            // tryCheckIn re-runs all of its gates, including the login check.
            tryCheckIn()
        }
    }

    private fun resetState() {
        isRequesting = false
        isCheckedInToday = false
        isTaskListLoaded = false
        lastCheckInTime = 0L
    }


    override fun onForegroundChanged(activity: Activity, isForeground: Boolean) {
        tryCheckIn()
    }

    override fun onBackground() {
        tryCheckIn()
    }

    fun requestTaskList(withDelay: Boolean) {
        // Runs on GlobalScope, so the request is not tied to any screen's lifecycle. withDelay
        // adds a 1000 ms wait before the call.
        GlobalScope.safeLaunch(Dispatchers.IO) {
            if (withDelay) {
                delay(1000)
            }
            val getTaskListResponse = AigcApiService.queryIncentiveTaskSync(
                QueryIncentiveTaskRequest(
                    targetType = TargetType.User
                )
            )
            taskListLiveData.postValue(getTaskListResponse)
        }
    }

    fun requestBenefit(withDelay: Boolean) {
        GlobalScope.safeLaunch(Dispatchers.IO) {
            if (withDelay) {
                delay(1000)
            }
            val benefitResponse = AigcApiService.getBenefitSync(
                GetBenefitRequest(
                    benefitKeys = listOf(getBenefitKey())
                )
            )
            benefitLiveData.postValue(benefitResponse)
        }
    }


    /**
     * The gates run in order: experiment on, no request in flight, not already checked in today,
     * then user logged in. Only after all four pass does it start a request.
     */
    fun tryCheckIn() {
        val enable = ImageExperiment.isImageEnabled
        if (!enable) {
            // 没有实验不调用
            return
        }
        if (isRequesting) {
            return
        }
        if (isCheckedInToday) {
            // lastCheckInTime was taken from System.currentTimeMillis, while "today" comes from
            // OffsetClock.getDate(). Both are read through Calendar with Locale.CHINA.
            val lastCheckInTimeStamp = Date(lastCheckInTime)
            val lastCheckInCalendar =
                Calendar.getInstance(Locale.CHINA).apply {
                    time = lastCheckInTimeStamp
                }
            val lastCheckInYear = lastCheckInCalendar.get(Calendar.YEAR)

            val todayCalendar =
                Calendar.getInstance(Locale.CHINA).apply {
                    time = OffsetClock.getDate()
                }
            val currentYear = todayCalendar.get(Calendar.YEAR)

            // Year is compared first because DAY_OF_YEAR repeats every year. For example, a
            // check-in on day 45 blocks another on day 45 of the same year, but a check-in on Dec
            // 31 does not block Jan 1: the years differ, so a new check-in goes ahead.
            if (lastCheckInYear == currentYear) {
                val lastCheckInDay = Calendar.getInstance(Locale.CHINA).let {
                    it.time = lastCheckInTimeStamp
                    it.get(Calendar.DAY_OF_YEAR)
                }
                val currentDay = Calendar.getInstance(Locale.CHINA).let {
                    it.time = OffsetClock.getDate()
                    it.get(Calendar.DAY_OF_YEAR)
                }
                if (lastCheckInDay == currentDay) {
                    // 同一天内已签到 则不调用
                    return
                }
            }
        }

        val isLogin = AccountManager.isLogin()
        if (!isLogin) {
            return
        }
        // Set before launching, so calls that arrive while this request is in flight return at the
        // isRequesting check.
        isRequesting = true
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val checkInResponse = AigcApiService.checkInSync(CheckInRequest())
                // Cleared for any status code. A non-zero status leaves isCheckedInToday
                // unchanged, so the next trigger tries again.
                isRequesting = false
                val statusCode = checkInResponse.statusInfo.statusCode
                if (statusCode == 0) {
                    isCheckedInToday = true
                    lastCheckInTime = System.currentTimeMillis()
                    // Passing true delays both reloads by one second after the check-in.
                    requestTaskList(true)
                    requestBenefit(true)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // A throw also clears the flag, so later triggers can retry.
                isRequesting = false
            }
        }
    }

    /** The home screen's resume: a chance to check in, as the app's foreground changes are. */
    fun onHomeResume() {
        tryCheckIn()
    }

    fun markTaskListLoaded() {
        isTaskListLoaded = true
    }

    fun decrementDownloadBenefit() {
        GlobalScope.safeLaunch(Dispatchers.IO) {
            // Asks the service to lower this user's benefit quota by 1 for an unwatermarked
            // download.
            val updateBenefitResponse = AigcApiService.updateBenefitSync(
                UpdateBenefitRequest(
                    benefit = BenefitEntity(
                        key = getBenefitKey(),
                        quota = 1
                    ),
                    updateType = UpdateType.DecrQuota,
                    bizType = BizType.UnwatermarkedDownloadDownload
                )
            )
            // Only on status 0 are both values cleared to null and reloaded with no delay. Any
            // other status leaves the current values untouched.
            if (updateBenefitResponse.statusInfo.statusCode == 0) {
                taskListLiveData.postValue(null)
                benefitLiveData.postValue(null)
                requestBenefit(false)
                requestTaskList(false)
            }
        }
    }
}
