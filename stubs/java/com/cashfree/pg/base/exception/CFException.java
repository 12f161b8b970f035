// Stand-in for the Cashfree PG SDK: the exception its service calls declare.
package com.cashfree.pg.base.exception;

public class CFException extends Exception {
    public CFException(String message) {
        super(message);
    }
}
