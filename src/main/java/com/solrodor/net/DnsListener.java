/*
 * Single callback for a response string; the response converter passes it the raw body text.
 */
package com.solrodor.net;

/*  
 * @desc 消息回调
 **/
public interface DnsListener {
    public void onMessage(String response);
}
