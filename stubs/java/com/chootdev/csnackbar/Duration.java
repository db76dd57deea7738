/* Stand-in for com.chootdev:csnackbar's Duration: how long the bar stays. */
package com.chootdev.csnackbar;

public enum Duration {
    INFINITE
}
