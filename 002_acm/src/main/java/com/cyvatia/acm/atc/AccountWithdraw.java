/*
 * Declares an empty class with no fields or methods to call.
 */
package com.cyvatia.acm.atc;

public class AccountWithdraw {
}
