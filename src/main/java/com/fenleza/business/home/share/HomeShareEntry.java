/*
 * Joins the ShareChannelInitializer and ShareSender contracts into one type that adds no members.
 */
package com.fenleza.business.home.share;

public interface HomeShareEntry extends ShareChannelInitializer, ShareSender {

}
