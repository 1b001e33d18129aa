/*
 * Offers a static log method whose body does nothing with the message.
 */
package com.allavio.webview.util;

public class WebLog {

    public static void log(String msg){
    }

}
