/*
 * Plain stand-in for the TalkingData analytics SDK: the account type the app reports at login.
 */
package com.tendcloud.tenddata;

public final class TDAccount {
    private TDAccount() {
    }

    public enum AccountType {
        REGISTERED
    }
}
