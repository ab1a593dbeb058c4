/*
 * Empty class that declares no members.
 */
package com.calrero.godten.app;

public class Constant {

}
