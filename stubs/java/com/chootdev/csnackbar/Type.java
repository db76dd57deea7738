/* Stand-in for com.chootdev:csnackbar's Type: the kind of bar. */
package com.chootdev.csnackbar;

public enum Type {
    ERROR
}
