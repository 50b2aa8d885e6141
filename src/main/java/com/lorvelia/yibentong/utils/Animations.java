/*
 * Declares a single callback, onAnimationEnd, for implementers to receive.
 */
package com.lorvelia.yibentong.utils;

public interface Animations {

    void onAnimationEnd();
}
