/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.lorvelia.yibentong;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.lorvelia.yibentong.permission.JPUSH_MESSAGE";
    }
}
