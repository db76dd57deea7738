/* Stand-in for com.chootdev:csnackbar's Align: the message's alignment. */
package com.chootdev.csnackbar;

public enum Align {
    CENTER
}
