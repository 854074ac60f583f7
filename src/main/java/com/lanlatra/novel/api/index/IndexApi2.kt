package com.lanlatra.novel.api.index

import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.index.bean.FreeAdTime
import com.lanlatra.novel.modules.index.bean.PopularUser
import com.lanlatra.novel.sharebean.PopularizeBean
import d.a.w.b.i_2
import i.a0.c_2
import i.a0.e_2
import i.a0.f_2
import i.a0.n
import i.a0.s

interface IndexApi2 {

    @e_2
    @n("deviceregistration")
    fun registerDevice(
        @c_2("device") deviceId: String,
        @c_2("invitCode") code: String,
        @c_2("sign") sign: String,
    ): i_2<BaseResponse<Void>>

    /**
     * 免广告时间
     */
    @f_2("deviceinvitetime")
    fun getFreeAdTime(): i_2<BaseResponse<FreeAdTime>>

    /**
     * 获取推广
     */
    @f_2("deviceinvitnumandcode")
    fun getPopularizeInfo(): i_2<BaseResponse<PopularizeBean>>

    /**
     * 分页查询我的邀请用户列表
     */
    @f_2("devicemyinviteuserlist")
    fun getPopularUsers(
        @s("pageIndex") pageIndex: Int,
        @s("pageSize") pageSize: Int,
    ): i_2<BaseResponse<BaseListBean<PopularUser>>>

    /**
     * 分享上报统计接口
     */
    @f_2("deviceinviteshare")
    fun reportInviteShare(): i_2<BaseResponse<Void>>
}
