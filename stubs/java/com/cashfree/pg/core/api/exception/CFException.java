// Stand-in for the Cashfree PG SDK: the exception its checkout builders declare.
package com.cashfree.pg.core.api.exception;

public class CFException extends Exception {
    public CFException(String message) {
        super(message);
    }
}
