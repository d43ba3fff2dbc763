/*
 * The five states of the AI self-show component, covering login, creation progress and whether
 * images exist.
 */
package com.fenleza.business.home.creation.ai_self_show.view

enum class AISelfShowState {
    NOT_CREATED_OR_LOGGED_IN,   //未创建Ai形象/未登录
    CREATING,                   //创建中
    CREATION_FAILED,            //创建失败
    CREATED_NO_ASSETS,          //创建完成/无图
    CREATED_WITH_ASSETS         //创建完成/有图
}
