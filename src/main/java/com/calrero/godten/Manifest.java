/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.calrero.godten;

public final class Manifest  {
    public static final class permission
    {
        public static final String godten = "getui.permission.GetuiService.com.calrero.godten";
    }
}
