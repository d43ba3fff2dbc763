package com.valrorel.butterfly.middleware.network

import com.bytedance.news.common.service.manager.IService

import java.util.HashMap

/**
 * Host-side supplier of token and common headers, URL parameters and BOE bypass lists. Every
 * getter may return null, so callers must handle absence.
 */
interface NetHostParamService: IService {
     /**
      * token头
      */
     fun getTokenHeader(): Map<String, String>?

     /**
      * 请求公共参数
      */
     fun getCommonUrlParm(): java.util.HashMap<String, String>?

     /**
      * 通用请求header
      */
     fun getCommonHeaders(): HashMap<String, String>?

     /**
      * boe 不走泳道的host
      *return cookie 传递 host 头部跳过泳道的host
      */
     fun boePassHost(): List<String?>?

     /**
      * boe cookie 泳道的传递path
      * return path 头部请求传递 cookie跳过泳道的path
      */
     fun boePassPath(): List<String>?

     /**
      * 获取加入分片监听的 host
      */
     fun getShareTokenList(): List<String?>?

     /**
      * 新增分片共享 cookie 管理的host
      */
     fun addShareConfigHost(shareCookieHosts: MutableList<String?>?)

}
