package com.bytedance.flow.butterfly.benefit

import butterfly.api.common.incentive_task.kotlin.RewardStatus
import com.bytedance.rpc.RpcService
import com.bytedance.ttnet.utils.RetrofitUtils
import com.ss.android.account.token.TokenInterceptor
import com.ss.android.token.NamePair
import com.ss.android.token.TokenClient
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import com.valrorel.butterfly.testing.signIn
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The record preview's check-in for downloads without a watermark, against the server replacement (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class IncentiveCheckInTest {
    private val server = AppServer.start(0, Files.createTempDirectory("server").toFile())

    @After
    fun tearDown() {
        signIn(false)
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", "")))
        server.stop()
        System.clearProperty(RpcService.HOST_PROPERTY)
    }

    @Test
    fun aCheckInMarksTodayAndGivesDownloadsThatADownloadSpends() {
        System.setProperty(RpcService.HOST_PROPERTY, server.url)
        awaitStartTask("AccountInitializer")
        RetrofitUtils.a(TokenInterceptor())
        val user = server.users.findOrCreateByPhone("+15550100").id
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", server.sessions.open(user))))
        signIn(userId = user)

        IncentiveCheckInManager.tryCheckIn()
        await { IncentiveCheckInManager.taskListLiveData.value != null && IncentiveCheckInManager.benefitLiveData.value != null }
        val task = IncentiveCheckInManager.taskListLiveData.value!!.taskList.single()
        assertEquals(1L, task.taskProgress?.currentStage)
        assertEquals(listOf(RewardStatus.Received) + List(6) { RewardStatus.NotReceived },
            task.taskShowInfo!!.showRewardList!!.map { it.rewardStatus })
        assertEquals(2L, IncentiveCheckInManager.benefitLiveData.value!!.userBenefit.single().quota)

        IncentiveCheckInManager.decrementDownloadBenefit()
        await { IncentiveCheckInManager.benefitLiveData.value?.userBenefit?.single()?.quota == 1L }
    }
}
