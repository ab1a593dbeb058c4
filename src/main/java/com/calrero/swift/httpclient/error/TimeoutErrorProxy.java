/*
 * An HttpErrorProxy subtype that declares no members of its own.
 */
package com.calrero.swift.httpclient.error;

public class TimeoutErrorProxy extends HttpErrorProxy {

}
